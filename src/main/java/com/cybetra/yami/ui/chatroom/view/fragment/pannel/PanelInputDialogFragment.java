/*
 * A bottom dialog that switches between idle, keyboard input and a custom panel sized to the
 * keyboard height. A subclass must call init with its views before any state change. init wires
 * the input click, binds a KeyboardHeightHelper to the keyboard view and sizes the panel layout.
 * setPanelState records the new state and calls the onPanelStateChanged hook, then on a real
 * change shows or hides the panel and the soft keyboard. dismiss reports STATE_IDLE to the shared
 * InputPanelManager listener and to the local listener, and onDestroy rebinds the helper with
 * nulls.
 */
package com.cybetra.yami.ui.chatroom.view.fragment.pannel;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.cybetra.yami.common.utils.ScreenUtils;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.chatroom.view.fragment.InputPanelManager;

/**
 * 带动过度效果的输入面板基类
 */

public class PanelInputDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * The three values of panelState, which starts at STATE_IDLE both by default and in init;
     * applyPanelVisibility ignores any other value.
     */
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_INPUT = 1;
    protected static final int STATE_PANEL = 2;

    int panelState;
    // 输入框视图
    private EditText inputText;
    // 键盘视图
    private View keyboardView;
    View panelBody;
    PanelFrameLayout panelLayout;
    PanelStateListener stateListener;

    protected KeyboardHeightHelper panelHelper;

    public interface PanelStateListener {
        void onStateChanged(int state);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = requireDialog().getWindow();
        if (window != null) {
            // The keyboard starts hidden and the window resizes when it appears, so the content
            // moves up instead of being covered.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (panelHelper != null) {
            // Rebinding with nulls replaces the view and callback passed in init; the null check
            // covers a fragment destroyed before init ran.
            panelHelper.bind(null, null);
        }
    }

    protected int getPanelHeight() {
        // Needs init to have created panelHelper. A nonzero height is treated as dp and converted
        // to px for the app's density, and 0, meaning no height is known yet, stays 0.
        int height = panelHelper.getKeyboardHeight();
        if (height != 0) {
            return ScreenUtils.dp2px(App.getInstance(), height);
        }
        return 0;
    }

    protected int getPanelState() {
        return panelState;
    }

    @Override
    public void dismiss() {
        // The base dismiss may return early, but both listeners still get STATE_IDLE; panelState
        // itself is not reset here.
        super.dismiss();
        if (InputPanelManager.getInstance().getPanelListener() != null) {
            InputPanelManager.getInstance().getPanelListener().onStateChanged(STATE_IDLE);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(STATE_IDLE);
        }
    }

    public void setOnPanelStateChangedListener(PanelStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * The hook runs even when the state is unchanged, while the layout and keyboard changes run
     * only on a real transition.
     */
    protected void setPanelState(int newState) {
        int oldState = panelState;
        this.panelState = newState;
        onPanelStateChanged(oldState, newState);
        if (oldState != newState) {
            applyPanelVisibility(oldState, newState);
        }
    }

    private void applyPanelVisibility(int oldState, int newState) {
        switch (newState) {
            // Panel: coming from idle the layout is remeasured to take the panel height; coming
            // from input the keyboard is hidden instead.
            case STATE_PANEL:
                panelLayout.setShowing(true);
                if (oldState == STATE_IDLE) {
                    // If previous state is IDLE
                    panelLayout.requestLayout();
                } else {
                    // Previous state is STATE_INPUT
                    InputMethodUtils.hideSoftInput(inputText);
                }
                break;
            case STATE_INPUT:
                // Input: the panel stops reserving height, with no layout request here, and the
                // keyboard opens for the input field.
                panelLayout.setShowing(false);
                InputMethodUtils.showSoftInput(inputText);
                break;
            case STATE_IDLE:
                // Idle: the panel collapses through a layout pass and the keyboard is hidden.
                panelLayout.setShowing(false);
                panelLayout.requestLayout();
                InputMethodUtils.hideSoftInput(inputText);
                break;
        }
    }

    /**
     * Hook for subclasses, called on every setPanelState, before any visibility change.
     */
    protected void onPanelStateChanged(int oldState, int newState) {
        // do nothing
    }

    /**
     * The panel height is read right after the helper is bound, so it is 0 if the helper has no
     * keyboard height yet.
     */
    protected void init(View keyboardView, View panelBody, PanelFrameLayout panelLayout, EditText inputText) {
        this.keyboardView = keyboardView;
        this.panelBody = panelBody;
        this.panelLayout = panelLayout;
        this.inputText = inputText;

        panelState = STATE_IDLE;
        // Only taps on the input field switch to STATE_INPUT.
        InputClickListener listener = new InputClickListener();
        this.inputText.setOnClickListener(listener);

        this.panelHelper = new KeyboardHeightHelper();
        this.panelHelper.bind(this.keyboardView, new PanelHeightCallback(this));

        // Read once here; later height reports reach the panel only through PanelHeightCallback.
        this.panelLayout.setPanelHeight(getPanelHeight());
    }

    private class InputClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == inputText) {
                setPanelState(STATE_INPUT);
            }
        }
    }
}
