/*
 * Chat input bar: a text field with send button, a voice button driven by the first registered
 * plugin, and a row of buttons for the remaining registered plugins. A plugin tap runs
 * selectPlugin, which lazily creates that plugin's fragment and shows it 40 ms later in the
 * Activity's R.id.layout_container; hidePluginPanel clears the selection and hides every fragment.
 * The last plugin is the gift panel: choosing it posts gift events and hides the text row.
 * Selection lives in selectedView, selectedPlugin and selectedIndex, and an 800 ms throttle is
 * shared with the keyboard layout listener. Construction registers with EventBus, so call release
 * when done.
 */
package com.garrolia.pick.im.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garrolia.pick.core.util.ListUtils;
import com.garrolia.pick.im.emoji.EmojiIconEditText;
import com.garrolia.pick.im.model.chatroom.FamilyMembersListEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.utils.LogUtils;

import com.cybetra.yami.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 聊天输入组件
 */
public class InputComponent extends ConstraintLayout {
    /**
     * Context passed to the constructor; getActivity unwraps it, and the default plugin item views
     * are inflated with it.
     */
    Context context;

    ImageView voiceButton;
    public EmojiIconEditText inputEditText;
    TextView sendButton;

    private LinearLayout pluginLayout;

    private View selectedView;
    private Plugin selectedPlugin;
    /**
     * Registered classes minus the first (voice) one; position i matches row child i and the index
     * passed to selectPlugin, and size()-1 marks the gift plugin.
     */
    List<Class<? extends Plugin>> pluginClasses;
    /**
     * One instance per row button; firstPlugin and lastPlugin are separate instances, so each
     * keeps its own cached fragment.
     */
    private List<Plugin> plugins = new ArrayList<>();
    private List<View> pluginViews;

    /**
     * Time of the last call that isThrottled let through.
     */
    private long lastActionTime = 0L;
    boolean keepFocus = true;
    /**
     * Baseline visible-frame bottom recorded by GlobalLayoutListener on its first pass; 0 means
     * not yet recorded.
     */
    int keyboardHeight = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the plugin last passed to selectPlugin: -1 for the voice button, size()-1 for gift.
     * hidePluginPanel reads it to decide whether to post HIDE_GIFT_PANEL.
     */
    private int selectedIndex = 0;

    Plugin firstPlugin; // 第一个和最后一个plugin固定为语音和礼物
    private Plugin lastPlugin;

    InputListener inputListener;
    /**
     * Time of the last accepted row tap, for the 300 ms debounce in PluginItemClickListener; kept
     * apart from lastActionTime.
     */
    long lastItemClickTime;

    public InputComponent(Context context) {
        super(context);
        initView(context);
    }

    public InputComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int dpToPx(float dp) {
        if (getActivity() == null) {
            return 0;
        }
        float density = getActivity().getResources().getDisplayMetrics().density;
        // Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px. Returns 0 when no
        // Activity can be found.
        return (int) (dp * density + 0.5f);
    }

    final Activity getActivity() {
        Context context = this.context;
        // Unwraps ContextWrapper layers until an Activity turns up; a chain without one ends the
        // loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Hides, rather than removes, every fragment in the Activity's support FragmentManager and
     * reports whether there was at least one; any failure is logged and the flag gathered so far
     * is returned.
     */
    private boolean removeAllFragments() {
        boolean hasFragment = false;
        try {
            Activity activity = getActivity();

            if (activity instanceof AppCompatActivity) {
                FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();

                List<Fragment> fragments = fm.getFragments();
                if (!ListUtils.isEmpty(fragments)) {
                    hasFragment = true;
                }

                for (Fragment fragment : fragments) {
                    // commitAllowingStateLoss lets hiding run even after the Activity has saved
                    // its state.
                    fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        return hasFragment;
    }


    private void addPluginViews(List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // Width 0 with weight 1 splits the row evenly, so four plugins each take a quarter.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            pluginLayout.addView(view, lp);
        }
    }

    private void addPluginView(int index, View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        pluginLayout.addView(view, lp);
    }

    private void updatePluginIcon(@Nullable Plugin plugin, @Nullable View itemView) {
        // Only ViewGroup item views have an R.id.iv_icon to swap, so the plain ImageView voice
        // button is skipped.
        if (plugin == null || !(itemView instanceof ViewGroup)) {
            return;
        }
        ImageView iconView = itemView.findViewById(R.id.iv_icon);
        if (itemView.isSelected()) {
            iconView.setImageResource(plugin.getSelectedIconRes());
        } else {
            iconView.setImageResource(plugin.getIconRes());
        }
    }

    void selectPlugin(View view, final int index, Plugin plugin, boolean needToggle, FamilyMembersListEntity info) {
        selectedIndex = index;
        // Gift events are posted before the canShow and throttle checks below, so they go out even
        // when the panel itself is not shown.
        if (index == pluginClasses.size() - 1) {
            EventBusUtils.postEventWithObject("SHOW_GIFT_PANEL", "");

            if (info != null) {
                EventBusUtils.postEventWithObject("SHOW_GIFT_PANEL_RECEIVER", info);
            }
        }
        if (!plugin.canShow()) {
            return;
        }

        // When it lets the call through, this also starts a new 800 ms window.
        if (isThrottled()) {
            return;
        }

        if (plugin.selectable) {
            // Unselect the previously chosen button and restore its normal icon before switching.
            if (selectedView != view && selectedView != null) {
                selectedView.setSelected(false);
                updatePluginIcon(selectedPlugin, selectedView);
            }

            selectedView = view;
            selectedPlugin = plugin;

            // The fragment is created once and cached on the plugin; a plugin returning null from
            // createFragment stops here.
            if (plugin.fragment == null) {
                plugin.fragment = plugin.createFragment();
                if (plugin.fragment == null) {
                    return;
                }
            }

            // An unselected button opens its panel after 40 ms; a second tap on the selected one
            // closes it only when needToggle is set, which showGiftPanel does not set.
            if (!view.isSelected()) {
                postDelayed(new PluginShowRunnable(this, index, info, plugin), 40);

            } else if (needToggle) {
                hidePluginPanel();
            }
        }
    }

    /**
     * 红点显示逻辑
     */
    public void showPluginRedPoint(String tag, boolean visible) {
        if (pluginViews != null) {
            for (View view : pluginViews) {
                // Each tag holds a plugin's simple class name, set in initPlugins, so tag must be
                // that name; INVISIBLE keeps the dot's space in the layout.
                if (ObjectsCompat.equals(view.getTag(R.id.tag_position), tag)) {
                    View viewRedPoint = view.findViewById(R.id.view_red_point);
                    viewRedPoint.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 设置输入框的view可见性
     */
    void setInputVisible(boolean visible) {
        // Hidden together while the gift panel is open, and restored by hidePluginPanel.
        voiceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        inputEditText.setVisibility(visible ? View.VISIBLE : View.GONE);
        pluginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Marks the selected button, then hides all fragments and shows this one. A fragment that is
     * already added is shown again; otherwise a remove is tried before adding it to
     * R.id.layout_container, and each step is guarded so one failure does not stop the next.
     */
    void showPluginFragment(Fragment fragment, int index) {
        try {

            if (selectedPlugin != null && selectedPlugin.selectable) {
                selectedView.setSelected(true);
            }

            updatePluginIcon(selectedPlugin, selectedView);

            Activity activity = getActivity();
            if (activity instanceof AppCompatActivity) {
                FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();

                // This also hides the fragment about to be shown, so the show below must come
                // after it.
                removeAllFragments();

                if (fragment.isAdded()) {
                    fm.beginTransaction().show(fragment).commit();
                } else {
                    try {
                        fm.beginTransaction().remove(fragment).commit();
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                    try {
                        fm.beginTransaction().add(R.id.layout_container, fragment).commit();
                    } catch (Exception e) {
                        LogUtils.error(e.getMessage());
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach only the row plugins; firstPlugin and lastPlugin are not in this list.
        for (Plugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void dispatchPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (Plugin plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 检查并限制一定时间内不能连续点击
     */
    public boolean isThrottled() {
        long now = System.currentTimeMillis();
        // Example: calls at 1000, 1500 and 1900 ms return false, true, false, because a refused
        // call leaves the stamp at 1000.
        if (now - lastActionTime < 800) {
            return true;
        } else {
            lastActionTime = now;
            return false;
        }
    }

    private void initView(Context context) {
        // Registration is needed for the showGiftPanel subscriber; release undoes it.
        EventBus.getDefault().register(this);
        this.context = context;
        setBackgroundColor(Color.TRANSPARENT);

        // Views must be inflated before the findViewById calls, and listeners and plugins are
        // bound after them.
        View.inflate(this.context, R.layout.msg_include_input_bar, this);
        inputEditText = findViewById(R.id.msg_edt_input);
        sendButton = findViewById(R.id.tv_send);
        voiceButton = findViewById(R.id.iv_voice);
        pluginLayout = findViewById(R.id.plugin_layout);

        bindListeners();
        initPlugins();

        addOnLayoutChangeListener(new InputLayoutListener(this));

    }

    public void clearInput() {
        inputEditText.setText("");
    }

    private void bindListeners() {

        inputEditText.addTextChangedListener(new TextChangeWatcher(this));

        inputEditText.setOnClickListener(new ToggleClickListener(this));
        setOnClickListener(new EmptyClickListener(this));
        inputEditText.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        voiceButton.setOnClickListener(new PluginButtonClickListener(this));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initPlugins() {
        // Copies the registry so removing the first class does not change it. At least two classes
        // must be registered, or remove(0) or get(size-1) throws.
        pluginClasses = new ArrayList<>(PluginRegistry.getRegisteredPlugins());
        Class firstPluginClass = pluginClasses.remove(0);
        try {
            // Plugins need an accessible no-argument constructor; a failure here is logged and
            // leaves firstPlugin null, which makes the voice button do nothing.
            firstPlugin = (Plugin) firstPluginClass.newInstance();
            firstPlugin.activity = this.getActivity();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        // lastPlugin is a fresh instance of the same class as the last row button; showGiftPanel
        // uses it.
        Class lastPluginClass = pluginClasses.get(pluginClasses.size() - 1);
        try {
            lastPlugin = (Plugin) lastPluginClass.newInstance();
            lastPlugin.activity = this.getActivity();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        int size = pluginClasses.size();
        pluginViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Class<? extends Plugin> pluginClass = pluginClasses.get(i);
            try {
                Plugin plugin = pluginClass.newInstance();
                plugin.activity = this.getActivity();
                plugins.add(plugin);

                // A plugin may supply its own view; otherwise the default item layout is inflated
                // with the plugin's normal icon.
                View v = plugin.getCustomView();
                if (v == null) {
                    // 加载普通样式
                    v = View.inflate(context, R.layout.msg_inflate_plugin_item, null);
                    ImageView iconView = v.findViewById(R.id.iv_icon);
                    iconView.setImageResource(plugin.getIconRes());
                }
                v.setTag(R.id.tag_position, plugin.getClass().getSimpleName());
                pluginViews.add(v);
                // i is the row index: with five registered classes, the row buttons get 0 to 3,
                // and index 3 is the gift plugin.
                v.setOnClickListener(new PluginItemClickListener(this, i, plugin));
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        addPluginViews(pluginViews);
    }


    public String getContent() {
        return inputEditText.getText().toString().trim();
    }

    public EmojiIconEditText getEditText() {
        return inputEditText;
    }

    public void triggerFirstPlugin() {
        // Needs at least five row buttons and clicks row child 0, the first row plugin rather than
        // the voice button; keepFocus is cleared first.
        if (pluginLayout.getChildCount() >= 5) {
            keepFocus = false;
            pluginLayout.getChildAt(0).performClick();
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        void onKeyboardChanged(boolean show, int bottom);
    }

    public void setOnSendClickListener(@NonNull OnClickListener listener) {
        sendButton.setOnClickListener(new DelegatingClickListener(this, listener));
    }

    @Subscriber(tag = "SHOW_P2P_CHAT_GIFT_PANEL")
    public void showGiftPanel(FamilyMembersListEntity info) {
        if (lastPlugin != null) {
            setInputVisible(false);
            // needToggle is false, so repeating the event never closes an open gift panel.
            selectPlugin(pluginLayout.getChildAt(pluginClasses.size() - 1), pluginClasses.size() - 1, lastPlugin, false, info);
        }
    }

    public boolean hidePluginPanel() {

        if (selectedIndex == pluginClasses.size() - 1) {
            EventBusUtils.postEventWithObject("HIDE_GIFT_PANEL", "");
        }
        // The text row is restored even when nothing is selected.
        setInputVisible(true);

        // Returns false when nothing was selected; otherwise returns whether any fragment existed
        // to hide.
        if (selectedView == null) {
            return false;
        }

        if (selectedPlugin != null && selectedPlugin.selectable) {
            selectedView.setSelected(false);
        }
        updatePluginIcon(selectedPlugin, selectedView);
        selectedView = null;
        return removeAllFragments();
    }

    public void resetPluginState() {
        hidePluginPanel();
    }

    public void clearEditFocus() {
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    public void clickThirdPlugin() {
        // Requires at least four row buttons and clicks the third.
        if (pluginLayout.getChildCount() >= 4) {
            pluginLayout.getChildAt(2).performClick();
        }
    }

    /**
     * Call when the bar is discarded: drops the EventBus registration made in initView and any
     * pending handler messages.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void clickLastPlugin() {
        if (pluginLayout.getChildCount() >= 4) {
            keepFocus = false;
            // Clicks the gift button, which is row child pluginClasses.size()-1.
            pluginLayout.getChildAt(pluginClasses.size() - 1).performClick();
        }
    }
}
