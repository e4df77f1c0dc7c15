/*
 * Shows a full-screen, transparent, undimmed dialog with a mention-aware text field, a send button
 * and an emoji panel for a chat room. show() puts the draft text and an optional mention into the
 * arguments, and onCreateView configures the window and reads them back. onViewCreated hands the
 * views to the base panel logic before bindListeners attaches the handlers. On resume it waits for
 * window focus before inserting the mention or restoring the draft, and sendMessage passes the
 * text and its mentions to MessageSender. Panel state 2 shows the emoji panel, and
 * InputPanelListener is told about sends and visibility changes.
 */
package com.cybetra.yami.ui.chatroom.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrolia.pick.im.mention.MentionInfo;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.ScreenUtils;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.chatroom.im.manager.MessageSender;
import com.cybetra.yami.ui.chatroom.im.model.DIChatImMessageType;
import com.cybetra.yami.ui.chatroom.im.widget.ChatRoomMentionEditText;
import com.cybetra.yami.ui.chatroom.view.fragment.pannel.PanelFrameLayout;
import com.cybetra.yami.ui.chatroom.view.fragment.pannel.PanelInputDialogFragment;
import com.cybetra.yami.ui.chatroom.view.fragment.pannel.InputMethodUtils;
import com.cybetra.yami.ui.chatroom.view.widget.ChatRoomEmjView;

public class FloatInputFragmentNew extends PanelInputDialogFragment {
    /**
     * Compared against the base class's panel state; 1 is also the state that makes onResume
     * restore input.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_INPUT2 = 1;
    private static final String CARRY_INPUT_KEY = "EXTRA_CARRY_INPUT_KEY";
    private static final String CARRY_MENTION_KEY = "EXTRA_CARRY_MENTION_KEY";

    private ChatRoomMentionEditText mentionInput;
    private ImageView emojiLabelView;
    private PanelFrameLayout emojiPanelLayout;


    /**
     * Drives the emoji icon. It becomes STATE_INPUT2 only when the icon opens the panel and is
     * reset to STATE_NONE on any other panel state.
     */
    private int emojiState = STATE_NONE;
    /**
     * Panel state saved in onPause. It starts at STATE_INPUT2, so the first onResume restores the
     * draft.
     */
    private int previousState = STATE_INPUT2;


    TextView sendView;
    /**
     * Time of the last accepted send, used for the 800 ms throttle.
     */
    private long lastSendTime = 0;

    //InputPanel 情况下 输入文字临时保存变量
    private String initialText = "";
    private MentionInfo initialMention = null;
    FloatInputFragmentNew.InputPanelListener inputListener;


    private void sendMessage() {
        // The trimmed text is what gets sent; a blank field is just cleared.
        String inputText = mentionInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            mentionInput.setText("");
            return;
        }
        //限制发送频率
        long current = System.currentTimeMillis();
        // A second send within 800 ms, e.g. at 500 ms, is dropped with a toast. lastSendTime only
        // moves on an accepted send.
        if (current - lastSendTime < 800) {
            ToastUtils.show("消息发送过快");
            return;
        }
        lastSendTime = current;
        // The mention list is null when the field holds no mention spans; the callback passed here
        // calls dismissAllowingStateLoss.
        MessageSender.Companion.getInstance().sendText(getContext(), inputText, mentionInput.getMentionInfoList(), DIChatImMessageType.TYPE_TEXT.getValue(), () -> dismissAllowingStateLoss());

        // Clears the field only if its current text and the sent text still contain one another,
        // e.g. "hi " contains the trimmed "hi".
        if (mentionInput != null && ((inputText.contains(mentionInput.getText().toString())) || (mentionInput.getText().toString().contains(inputText))))
            mentionInput.setText("");

        if (inputListener != null) {
            inputListener.onMessageSent();
        }
    }

    private void bindListeners() {

        // From the emoji panel (state 2) this switches to state 1 and focuses the field. Otherwise
        // it opens the emoji panel, marks the icon selected and reports visibility false to the
        // listener.
        emojiLabelView.setOnClickListener(v -> {
            if (getPanelState() == 2) {
                setPanelState(STATE_INPUT2);
                mentionInput.requestFocus();
            } else {
                emojiState = STATE_INPUT2;
                setPanelState(2);
                if (inputListener != null) {
                    inputListener.onPanelVisibilityChanged(false);
                }
            }

        });

        mentionInput.addTextChangedListener(new InputTextWatcher(this));
        // Replaces the edit text's red default for mentions added from now on.
        mentionInput.setMentionTextColor(getResources().getColor(R.color.color_333333));
        // Every editor action, not only send, triggers a send and is consumed.
        mentionInput.setOnEditorActionListener((v, actionId, event) -> {
            sendMessage();
            return true;
        });
        sendView.setOnClickListener((v) -> {
            sendMessage();
        });
    }

    private void showEmojiPanel(boolean put) {
        // A new emoji view is built on each call. Since it is not yet a child, the loop hides
        // every existing child, and addEmojiView then adds the new view.
        ChatRoomEmjView emjView = new ChatRoomEmjView(getContext(), getPanelHeight());
        emjView.setEditText(mentionInput);
        int count = emojiPanelLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = emojiPanelLayout.getChildAt(i);
            if (child != emjView) {
                child.setVisibility(View.INVISIBLE);
            } else {
                child.setVisibility(View.VISIBLE);
            }
        }

        addEmojiView(emjView, put);
    }


    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, @Nullable android.os.Bundle bundle) {
        Window window = requireDialog().getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The back key calls dismiss() and swallows IllegalStateException. Returning false leaves
        // the key to the dialog's own handling.
        requireDialog().setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    dismiss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            return false;
        });
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.bottom_panel_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The arguments come from show(). When the mention is present, onResume inserts it and
        // does not restore the draft text.
        initialText = getArguments().getString(CARRY_INPUT_KEY, "");
        initialMention = getArguments().getParcelable(CARRY_MENTION_KEY);
        android.view.View v = layoutInflater.inflate(R.layout.fragment_float_input_2, viewGroup, false);
        return v;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later dismiss or send no longer reaches the listener.
        inputListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so that onResume restores input only when the panel was in state 1.
        previousState = getPanelState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (previousState == STATE_INPUT2) {
            // The restore waits until the window regains focus, and the listener unregisters
            // itself so it runs once. The soft keyboard is hidden first. A mention is inserted
            // together with its @, and the saved text is used only when there is no mention.
            mentionInput.setWindowFocusChangeListener(hasWindowFocus -> {
                if (hasWindowFocus) {
                    mentionInput.setWindowFocusChangeListener(null);
                    InputMethodUtils.hideSoftInput(requireDialog().getWindow().getCurrentFocus());
                    if (initialMention != null) {
                        mentionInput.addMentionInfo(initialMention, true);
                    } else {
                        mentionInput.setText(initialText);
                        // Puts the cursor at the end of the restored draft.
                        mentionInput.setSelection(initialText.length());
                    }

                }
            });

            mentionInput.requestFocus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim amount leaves the content behind the dialog undarkened.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);

        mentionInput = (ChatRoomMentionEditText) view.findViewById(R.id.msg_input_et);
        emojiLabelView = (ImageView) view.findViewById(R.id.emj_label_iv);
        emojiPanelLayout = (PanelFrameLayout) view.findViewById(R.id.chat_emj_panel_layout);
        sendView = (TextView) view.findViewById(R.id.send_operate_tv);
        android.view.View placeHolderView = view.findViewById(com.cyveno.littlesweet.R.id.empty_place_holder_view);
        // Wraps text over up to four lines instead of scrolling sideways.
        mentionInput.setHorizontallyScrolling(false);
        mentionInput.setMaxLines(4);
        android.view.View inputRegionLayout = view.findViewById(R.id.input_region_layout);
        placeHolderView.setOnTouchListener(new PlaceholderTouchListener(this));

        // The base class init receives the root, the input region, the panel container and the
        // edit text before the listeners are bound.
        init(view, inputRegionLayout, emojiPanelLayout, mentionInput);
        bindListeners();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reports true on dismiss, the opposite of the false sent when the emoji panel opens.
        if (inputListener != null) {
            inputListener.onPanelVisibilityChanged(true);
        }
    }


    /**
     * Returns null when the manager is null or show throws; otherwise returns the new fragment.
     * The same tag is used to look up an existing instance and to show the new one.
     */
    public static FloatInputFragmentNew show(FragmentManager fragmentManager, String inputContent, MentionInfo mentionInfo) {
        FloatInputFragmentNew fifn = null;
        if (fragmentManager == null)
            return fifn;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (fragmentTransaction == null)
            return fifn;

        Fragment remove = fragmentManager.findFragmentByTag("CHAT_ROOM_INPUT_FRAGMENT_TAG");
        if (remove != null) {
            fragmentTransaction.remove(remove);
        }

        fragmentTransaction.addToBackStack(null);

        fifn = new FloatInputFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString(CARRY_INPUT_KEY, inputContent);
        bundle.putParcelable(CARRY_MENTION_KEY, mentionInfo);
        fifn.setArguments(bundle);

        try {
            fifn.show(fragmentManager, "CHAT_ROOM_INPUT_FRAGMENT_TAG");
            return fifn;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPanelStateChanged(int lastState, int state) {
        super.onPanelStateChanged(lastState, state);

        switch (state) {
            case 2:
                // Passes whether the previous state was 1, which makes addEmojiView insert the
                // view without requesting a layout.
                showEmojiPanel(lastState == STATE_INPUT2);
                break;
            default:
                emojiState = STATE_NONE;
                break;
        }

        emojiLabelView.setImageResource(emojiState == STATE_INPUT2 ? R.drawable.iv_widget_chat_bottom_emo_sel : R.drawable.iv_widget_chat_bottom_emo_un_sel);
    }

    public void setInputListener(FloatInputFragmentNew.InputPanelListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface InputPanelListener {
        void onTextChanged(String text);
        void onMessageSent();
        void onPanelVisibilityChanged(boolean isVisible);
    }

    private void addEmojiView(android.view.View v, boolean put) {
        // Adds the view only when it has no parent, at screen width and the panel's full height.
        // With put it goes to index 0 through addViewInLayout, which skips the layout request.
        if (v.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(App.getAppContext()), ViewGroup.LayoutParams.MATCH_PARENT);
            if (put) {
                emojiPanelLayout.addViewInLayout(v, 0, layoutParams, true);
            } else {
                emojiPanelLayout.addView(v, layoutParams);
            }
        }
    }

    @Override
    public int getTheme() {
        return R.style.float_input_dialog;
    }


}
