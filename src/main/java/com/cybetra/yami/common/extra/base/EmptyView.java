/*
 * Builds a centered vertical stack of an image, a text and a clickable text, all GONE at first.
 * Each setter fills one part, makes it visible and returns this view so calls can chain. Parts
 * that are never set stay GONE and take no space, so an empty state given only text shows just
 * that text.
 */
package com.cybetra.yami.common.extra.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty state of a list: an image, a line of text and an optional button, set in a chain, e.g.
 * new EmptyView(context).setEmptyImage(res).setEmptyText(text). Callers use several names for
 * the same three setters.
 */
public class EmptyView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final TextView buttonView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The children are added in this order, which fixes the top-to-bottom order as image,
        // text, button.
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(GONE);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(buttonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The view gives itself fill-parent params. A parent that adds it with its own params
        // replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * No method here hides a part again once shown. Calling a setter a second time only replaces
     * that part's content.
     */
    public EmptyView setEmptyImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * This and the other image-name variants all forward to setEmptyImage, so a change there
     * reaches every one of them.
     */
    public EmptyView setEmptyIcon(int resId) {
        return setEmptyImage(resId);
    }

    public EmptyView setIcon(int resId) {
        return setEmptyImage(resId);
    }

    public EmptyView setIconRes(int resId) {
        return setEmptyImage(resId);
    }

    public EmptyView setImage(int resId) {
        return setEmptyImage(resId);
    }

    public EmptyView setImageResource(int resId) {
        return setEmptyImage(resId);
    }

    public EmptyView setEmptyText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        return this;
    }

    public EmptyView setText(CharSequence text) {
        return setEmptyText(text);
    }

    public EmptyView setMessage(CharSequence text) {
        return setEmptyText(text);
    }

    public EmptyView setTip(CharSequence text) {
        return setEmptyText(text);
    }

    /**
     * The listener is set on the button text itself. A null listener leaves the button visible,
     * but tapping it does nothing.
     */
    public EmptyView setEmptyButton(CharSequence text, View.OnClickListener listener) {
        buttonView.setText(text);
        buttonView.setOnClickListener(listener);
        buttonView.setVisibility(VISIBLE);
        return this;
    }

    public EmptyView setActionButton(CharSequence text, View.OnClickListener listener) {
        return setEmptyButton(text, listener);
    }

    public EmptyView setButton(CharSequence text, View.OnClickListener listener) {
        return setEmptyButton(text, listener);
    }
}
