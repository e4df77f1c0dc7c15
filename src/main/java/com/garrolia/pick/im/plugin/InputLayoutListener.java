/*
 * Reports keyboard show and hide to InputComponent's inputListener, based on changes in the bar's
 * top edge during layout.
 */
package com.garrolia.pick.im.plugin;

import android.view.View;

import com.blankj.utilcode.util.Ma;
import com.jess.arms.c.e_2;

class InputLayoutListener implements View.OnLayoutChangeListener {
    final InputComponent owner;

    InputLayoutListener(InputComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int screenHeight = Ma.e();
        if (owner.inputListener != null && oldTop != top) {
            // top小于oldTop，说明键盘弹了起来。
            boolean keyBoardShow = top < oldTop;
            // The change is measured as |e_2.i(context) + oldTop - top|, and the callback runs
            // only when it exceeds a quarter of Ma.e(); top is passed as the bottom argument, and
            // smaller shifts are ignored.
            int keyBoardHeight = Math.abs(e_2.i(owner.context) + oldTop - top);
            // 键盘只要不是等于0就行，放大一些值来过滤
            boolean keyBoardClose = keyBoardHeight > (screenHeight / 4);
            if (keyBoardClose) {
                owner.inputListener.onKeyboardChanged(keyBoardShow, top);
            }
        }
    }
}
