/*
 * Builds one centred column of a spinner, an image, a message and a button, and shows either the
 * spinner alone (startLoading) or the other three (show); a new page starts with the spinner. A
 * button tap switches back to the spinner and then calls onReload, onLoadingRetry and
 * onContentCreated in that order; all three are empty here, so a subclass overrides the ones it
 * needs.
 */
package com.cybetra.yami.common.widget.loading;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-size page laid over a screen while its content loads: a spinner, or an image, a message
 * and a button. A tap on the button calls the reload hooks; the owner decides what to redo.
 */
public class LoadingPage extends FrameLayout {

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;
    private final TextView buttonView;

    public LoadingPage(Context context) {
        super(context);
        // Being clickable, the page takes the touches that land on it, so taps do not reach the
        // views beneath while it covers them.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setOnClickListener(v -> {
            // The spinner is shown before the hooks run, so a hook that fails at once can call a
            // show method to replace it.
            startLoading();
            onReload(getContext());
            onLoadingRetry(getContext());
            onContentCreated(getContext());
        });
        box.addView(progressBar);
        box.addView(imageView);
        box.addView(messageView);
        box.addView(buttonView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startLoading();
    }

    protected void onReload(Context context) {
    }

    protected void onLoadingRetry(Context context) {
    }

    protected void onContentCreated(Context context) {
    }

    public void startLoading() {
        // Hides the image, message and button so only the spinner is left; their text and image
        // stay set for the next show.
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        startLoading();
    }

    public void setLoadingPageBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Shows the text, with a button labelled errorText when isError (none if that is empty), else
     * the text alone.
     */
    public void setState(String normalText, String errorText, int imageResId, boolean isError) {
        // Example: setState("No data", "Retry", 0, true) shows the message with a Retry button and
        // no image, while the same call with false shows only the message.
        if (isError) {
            show(normalText, errorText, imageResId);
        } else {
            show(normalText, null, imageResId);
        }
    }

    public void showState(String message, String buttonText, int imageResId, boolean isError) {
        // This and the next three methods pass their first three arguments straight to show, so
        // the button appears whenever its text is non-empty.
        show(message, buttonText, imageResId);
    }

    public void showError(String message, String buttonText, int imageResId, boolean isError) {
        show(message, buttonText, imageResId);
    }

    public void showStatus(String title, String bottomTip, int imageResId, boolean toShake) {
        show(title, bottomTip, imageResId);
    }

    public void showMessage(String message, String buttonText, int imageResId, boolean imageCanCopy) {
        show(message, buttonText, imageResId);
    }

    private void show(String message, String buttonText, int imageResId) {
        progressBar.setVisibility(View.GONE);
        // 0 means no image and hides the view; any other value must be a drawable resource id.
        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        // Empty or null text hides its view, so a message-only state shows no empty button.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        buttonView.setText(buttonText);
        buttonView.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
    }
}
