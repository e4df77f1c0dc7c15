/*
 * A chat input box that floats as a transparent dialog at the bottom of the screen, where the user
 * switches between the soft keyboard and an emoji panel and sends text. newInstance stores the
 * initial text and whether to open on the emoji panel, and onCreateView reads both and then opens
 * either the panel or the keyboard. setupListeners wires the toggle, send, focus and editor
 * handlers. The emojiVisible flag is shared by those handlers, hideEmojiPanel and close.
 * emojiListener receives a height when the panel opens and 0 on dismiss, so both setters must be
 * called before onCreateView for the first notification to arrive.
 */
package com.cybetra.yami.ui.home.hotchat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatatec.plus.statistic.emoji.EmojiCallback;
import com.quatatec.plus.statistic.filter.LengthInputFilter;
import com.quatatec.plus.statistic.util.DensityUtil;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.LoginManager;
import com.cybetra.yami.common.utils.LoginNavigator;
import com.cybetra.yami.ui.live.im.view.EmojiView;

import org.simple.eventbus.EventBus;

/**
 * Implements EmojiCallback so viewEmoji can insert into and delete from etInput directly.
 */
public class HotChatRoomFloatingInputFragment extends DialogFragment
        implements EmojiCallback {
  @BindView(R.id.et_input)
  EditText etInput;
  @BindView(R.id.img_emoji)
  ImageView imgEmoji;
  @BindView(R.id.rl_emoji)
  RelativeLayout rlEmoji;
  @BindView(R.id.tv_send)
  TextView tvSend;
  @BindView(R.id.rl_send)
  RelativeLayout rlSend;
  @BindView(R.id.rl_popup_input)
  RelativeLayout rlPopupInput;
  @BindView(R.id.view_emoji)
  EmojiView viewEmoji;
  @BindView(R.id.view_root)
  RelativeLayout viewRoot;
  Unbinder unbinder;
  String inputContent = "";

  private Context context;

  /**
   * True while the emoji panel is showing or being opened; close refuses to dismiss while it is
   * set.
   */
  private boolean emojiVisible = false;

  /**
   * Computed once in onCreateView from 230 via DensityUtil.dp2px and passed to emojiListener as
   * the panel height.
   */
  private int keyboardHeight;

  /**
   * Receives trimmed text from the send button; when null, sending does nothing.
   */
  private HotChatRoomContract.ChatRoomView sendListener;

  EmojiPanelListener emojiListener;

  InputMethodManager inputMethodManager;

  private String hint;

  public void setSendListener(HotChatRoomContract.ChatRoomView sendListener) {
    this.sendListener = sendListener;
  }

  public void setEmojiListener(EmojiPanelListener emojiListener) {
    this.emojiListener = emojiListener;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Kept until onDetach nulls it, which makes later hideKeyboard calls return early.
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.hot_chat_room_key_board, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Bottom gravity, a transparent background and full width with wrapped height make the dialog
    // look like a strip over the screen.
    getDialog().getWindow().setGravity(Gravity.BOTTOM); // 设置居于屏幕底部
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false even after dismissing lets the dialog still run its default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          dismissAllowingStateLoss();
        }
        return false;
      }
    });
    inputMethodManager = (InputMethodManager) context.getSystemService(
            Context.INPUT_METHOD_SERVICE);
    keyboardHeight = DensityUtil.dp2px(context, 230);
    // Arguments are read without a null check, so the fragment must be created through
    // newInstance.
    Bundle arguments = getArguments();
    inputContent = arguments.getString("inputContent");
    emojiVisible = arguments.getBoolean("showViewEmoji");
    setupListeners();
    // The keyboard is hidden first and the panel appears 100 ms later, giving the keyboard time to
    // close so both are not shown at once.
    if (emojiVisible) {
      imgEmoji.setImageResource(R.mipmap.icon_hot_room_keyborad);
      inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // The fragment may be unbound before the delay ends, and unbind nulls this field.
          if (viewEmoji != null) {
            viewEmoji.setVisibility(View.VISIBLE);
          }
        }
      }, 100);
      if (emojiListener != null) {
        emojiListener.onEmojiPanelChanged(keyboardHeight, true, false);
      }
    } else {
      showKeyboardAndFocus();
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    EventBus.getDefault().unregister(this);
    if (context != null) {
      context = null;
    }
  }

  @Override
  public void onDismiss(DialogInterface p) {
    try {
      hideKeyboard(context);
      // Retry hiding the keyboard after short delays
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          hideKeyboard(context);
        }
      }, 50);
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          hideKeyboard(context);
        }
      }, 100);
      super.onDismiss(p);
      if (emojiListener != null) {
        emojiListener.onEmojiPanelChanged(0, false, false);
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    emojiVisible = false;
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // A dim amount of 0 leaves the screen behind the dialog undimmed.
    params.dimAmount = 0.0f;
    window.setAttributes(params);
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public int show(FragmentTransaction ft, String tag) {
    try {
      return super.show(ft, tag);
    } catch (IllegalStateException illegal) {
      return -1;
    }
  }

  public static HotChatRoomFloatingInputFragment newInstance(String inputContent,
                                                             boolean showViewEmoji) {
    HotChatRoomFloatingInputFragment fragment = new HotChatRoomFloatingInputFragment();
    Bundle bundle = new Bundle();
    bundle.putString("inputContent", inputContent);
    bundle.putBoolean("showViewEmoji", showViewEmoji);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      super.show(manager, tag);
    } catch (Exception e) {
    }

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // State is intentionally not saved
  }

  private void setupListeners() {
    viewEmoji.setCallback(this);
    // The panel's visibility, not emojiVisible, decides the direction, so the toggle matches what
    // is on screen.
    rlEmoji.setOnClickListener(v -> {
      if (viewEmoji.getVisibility() == View.GONE) {
        emojiVisible = true;
        imgEmoji.setImageResource(R.mipmap.icon_hot_room_keyborad);
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (viewEmoji != null) {
              viewEmoji.setVisibility(View.VISIBLE);
            }
          }
        }, 100);
        if (emojiListener != null) {
          emojiListener.onEmojiPanelChanged(keyboardHeight, true, false);
        }
      } else {
        // Showing the keyboard needs focus on etInput first.
        etInput.requestFocus();
        inputMethodManager.showSoftInput(etInput, 0);
        viewEmoji.setVisibility(View.GONE);
        emojiVisible = false;
        imgEmoji.setImageResource(R.mipmap.icon_biaoqing);
      }
    });
    rlSend.setOnClickListener(v -> {
      // Logged-out users go to login, and nothing is sent.
      if (!LoginManager.isLoggedIn()) {
        LoginNavigator.toLogin(context);
        return;
      }
      // Text with only whitespace is not sent. The box is not cleared here; clearInputIfMatches
      // does that later.
      if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
        if (sendListener != null) {
          sendListener.sendMessage(etInput.getText().toString().trim(), true, false);
        }
      }
    });
    etInput.setFilters(new InputFilter[] {new LengthInputFilter(20)});
    etInput.addTextChangedListener(new InputTextWatcher(this));
    etInput.setOnClickListener(v -> hideEmojiPanel());
    etInput.setOnFocusChangeListener((v, hasFocus) -> {
      // showKeyboardAndFocus requests focus in onCreateView, before the fragment is resumed, so
      // that first focus does not hide a panel opened from the arguments.
      if (hasFocus && isResumed()) {
        hideEmojiPanel();
      }
    });
    etInput.setOnEditorActionListener(new InputEditorActionListener(this));
  }

  private void hideEmojiPanel() {
    emojiVisible = false;
    viewEmoji.setVisibility(View.GONE);
  }

  private void showKeyboardAndFocus() {
    etInput.setFocusable(true);
    etInput.setFocusableInTouchMode(true);
    etInput.requestFocus();
    etInput.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
  }
  /**
   * Hides the keyboard in two ways: through etInput's window token, then through the activity's
   * currently focused view with HIDE_NOT_ALWAYS. Context must be a FragmentActivity, and nothing
   * happens once the activity is finishing.
   */
  private void hideKeyboard(Context context) {
    if (context == null) {
      return;
    }
    Activity activity = (FragmentActivity) context;
    if (!activity.isFinishing()) {
      if (inputMethodManager != null && etInput != null) {
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
      }
      InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
              Context.INPUT_METHOD_SERVICE);
      if (inputMethodManager.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus()
              .getWindowToken() != null) {
        View currentFocus = activity.getCurrentFocus();
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  /**
   * Returns 0 before the view is bound or after unbind.
   */
  public int getViewRootHeight(){
    if(viewRoot!=null){
      return viewRoot.getHeight();
    }
    return 0;
  }

  /**
   * Does nothing while the emoji panel is open or the dialog is not shown, so the user's panel is
   * not closed from outside.
   */
  public void close() {
    try {
      if (!emojiVisible && isVisible() && isAdded()) {
        dismissAllowingStateLoss();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onEmojiDelete() {
    com.garrolia.pick.im.emoji.EmojiUtils.deleteEmoji(etInput);
  }

  /**
   * Clears when either string contains the other. For example, content "hello world" with input
   * "hello" clears, and empty input always clears. Content must be non-null.
   */
  public void clearInputIfMatches(String content) {
    if (etInput != null && (content.contains(etInput.getText().toString()) || etInput.getText()
            .toString()
            .contains(content))) {
      etInput.setText("");
    }
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  @Override
  public void onEmojiSelected(com.garrolia.pick.im.emoji.Emoji emoji) {
    com.garrolia.pick.im.emoji.EmojiUtils.insertEmoji(etInput, emoji);
  }
}
