/*
 * Clickable span for a user mention: a click gives the stored UserModel to the listener if one is
 * set, and drawing applies the stored color with no underline.
 */
package com.quatatec.lib_component_common.textUtilsLib.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quatatec.lib_component_common.textUtilsLib.listener.UserClickListener;
import com.quatatec.lib_component_common.textUtilsLib.model.UserModel;

/**
 * @Es_summary  : 自定义ClickableSpan ---> 用户
 */
public class UserClickableSpan extends ClickableSpan {

    private Context context;
    private UserModel user;
    private UserClickListener listener;
    private int color;

    public UserClickableSpan(Context context, UserModel user, int color, UserClickListener listener) {
        this.context = context;
        this.user = user;
        this.listener = listener;
        this.color = color;
    }


    @Override
    public void onClick(View widget) {
        // With a null listener the click does nothing, which TopicClickableSpan depends on.
        if (listener != null) {
            listener.onUserClick(widget, user);
        }
    }

    /**
     * Super is not called here either, so the base class's link color and underline stay off.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color); // 设置颜色
        ds.setUnderlineText(false); // 设置是否显示下划线
    }
}
