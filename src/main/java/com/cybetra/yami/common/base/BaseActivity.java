/*
 * Serves as the common parent of the app's activities. onCreate forces portrait, optionally wraps
 * the subclass layout under a status-bar placeholder, binds views, registers with EventBus, builds
 * the presenter reflectively and then calls the subclass hooks in a fixed order. The fields
 * rootLayout, statusBarPlaceView and contentPlaceLayout are filled only in compat mode, and the
 * overridden setContentView depends on them, so isStatusBarCompat governs both. A page-source
 * string travels from pageSource, through the startActivity override, into the next activity's
 * sourcePage. The class also owns a lazily created loading page, a permission flow keyed by
 * request code 1, and an EventBus handler that reacts to call-order pushes by hanging up and
 * reporting the hangup.
 */
package com.cybetra.yami.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.integration.AppManager;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.garrolia.pick.im.model.privatechat.AwardEntity;
import com.garrolia.pick.im.model.privatechat.BanLoginOutEntity;
import com.garrolia.pick.im.model.privatechat.CallOrderEntity;
import com.garrolia.pick.im.model.privatechat.GoldNotEnoughEntity;
import com.garrolia.pick.im.model.push.SystemPushEntity;
import com.umeng.analytics.MobclickAgent;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.bundle.EmptyBundleHolder;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.LifecycleSubscriber;
import com.cybetra.yami.common.listener.PermissionCallback;
import com.cybetra.yami.common.listener.TimeCounter;
import com.cybetra.yami.common.utils.ActivityUtils;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.ReflectUtils;
import com.cybetra.yami.common.utils.RomUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.utils.ViewSnapshot;
import com.cybetra.yami.common.widget.dialog.AlertFragmentDialog;
import com.cybetra.yami.common.widget.loading.LoadingPage;
import com.cybetra.yami.gift.svga.GiftStateHolder;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.msg.plugins.media.callkit.SingleCallActivity;
import com.cybetra.yami.ui.user.activity.LoginActivity;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import androidx.annotation.RequiresApi;

/**
 * 公共的activity父类。处理了1 处理沉浸式状态栏，2 初始化共同的数据，3，初始化一些常用的方法
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, TimeCounter.TimeListener, ActivityCallback {

    /**
     * 挂断类型，随挂断请求上报
     */
    public static String callSource = "1";

    /**
     * Copied from isStatusBarCompat() once in onCreate, so setContentView keeps making the same
     * choice for the life of the activity.
     */
    private boolean statusBarCompat;

    /**
     * True from showLoadingState until resetLoadingState; it keeps the loading page from being
     * attached twice.
     */
    private boolean loadingShowing;

    /**
     * Set by each requestPermissions2 call and read in onRequestPermissionsResult; a newer request
     * replaces the callback of an older one.
     */
    private PermissionCallback permissionListener;

    /**
     * Container id given to the last showLoadingState call; -1 until one is recorded.
     */
    private int loadingType = -1;

    /**
     * 视图管理
     */
    private Unbinder unbinder;

    /**
     * Created in onCreate from ReflectUtils.newInstance(this, 0) and may be null, so callers must
     * check it; mPresenter refers to the same object.
     */
    public T presenter;
    public T mPresenter;
    /**
     * activityContext, mContext and activity are all set to this in onCreate, before any of the
     * init hooks run.
     */
    public Context activityContext;
    public Context mContext;

    public FragmentActivity activity;

    /**
     * Reset to true in every onCreate; a subclass that wants the keyboard to stay open on outside
     * taps sets it to false after super.onCreate.
     */
    public boolean hideKeyboardOnTouch = true;
    /**
     * Defaults to -1, which as an Android colour int is opaque white (0xFFFFFFFF), unless
     * getStatusBarColor is overridden.
     */
    private int statusBarColor;

    /**
     * Created lazily by showLoadingState and kept for reuse; removeLoadingPage only detaches it
     * from its parent.
     */
    private LoadingPage loadingPage;

    /**
     * Used by requestHangup, which binds the hangup request through bindUntilDestroy.
     */
    private LifecycleSubscriber requestManager;
    public String pageTag;
    /**
     * Written as the source_page extra into intents this activity starts; null unless a subclass
     * sets it.
     */
    public String pageSource;
    /**
     * Filled in onCreate from the incoming source_page extra, and only when that extra is
     * non-empty.
     */
    public String sourcePage;

    /**
     * Found only in compat mode and null otherwise, which is why clearBackgrounds checks it.
     */
    public LinearLayout rootLayout;

    /**
     * 状态栏占位图View
     */
    private View statusBarPlaceView;

    /**
     * 内容占位图
     */
    private FrameLayout contentPlaceLayout;

    /**
     * Looked up by id sharedImage after each setContentView; it is null when the layout has no
     * such view.
     */
    public ImageView sharedImageView;

    /**
     * Created at the end of onCreate with this activity as its listener, started in onResume and
     * stopped with a report in onPause.
     */
    public TimeCounter pageTracker;

    /**
     * The anonymous subclass sends the loading page's reload action to the overridable
     * onLoadingRetry(Context).
     */
    private LoadingPage createLoadingPage() {
        LoadingPage page = new LoadingPage(this) {
            @Override
            protected void onReload(Context context) {
                onLoadingRetry(context);
            }
        };
        return page;
    }

    protected void onLoadingRetry(Context context) {

    }

    /**
     * Only removes the page from its current parent; the object stays in loadingPage for the next
     * showLoadingState.
     */
    private void removeLoadingPage() {
        if (loadingPage != null) {
            ViewGroup parent = (ViewGroup) loadingPage.getParent();
            if (parent != null) {
                parent.removeView(loadingPage);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced before any layout is set, for every subclass.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityUtils.addActivity(this, this.getClass());
        hideKeyboardOnTouch = true;
        statusBarCompat = isStatusBarCompat();
        // 是否设置状态栏字体黑色
        boolean darkStatusBar = isDarkStatusBar();
        statusBarColor = -1;
        // 获取state bar 颜色
        statusBarColor = getStatusBarColor();
        // The enter animation is applied right after super.onCreate; finish plays the matching
        // back animation.
        if (hasActivityTransition()) {
            overridePendingTransition(R.anim.a_to_b_of_in, R.anim.a_to_b_of_out);
        }
        if (getIntent() != null) {
            String strSourcePage = getIntent().getStringExtra("source_page");
            if (!TextUtils.isEmpty(strSourcePage)) {
                sourcePage = strSourcePage;
            }
        }
        // Compat mode inflates the wrapper with super.setContentView, so the override does not
        // treat the wrapper as subclass content. The placeholder is given the status bar's height,
        // so content starts below the transparent bar.
        if (statusBarCompat) {
            try {
                // 透明状态栏 适配
                super.setContentView(R.layout.activity_compat_status_bar);
                rootLayout = findViewById(R.id.ll_Root);
                statusBarPlaceView = findViewById(R.id.view_status_bar_place);

                contentPlaceLayout = (FrameLayout) findViewById(R.id.frame_layout_content_place);

                ViewGroup.LayoutParams layoutParams = statusBarPlaceView.getLayoutParams();
                layoutParams.height = DensityUtils.getStatusBarHeight(this);
                statusBarPlaceView.setLayoutParams(layoutParams);
                initStatusBar(darkStatusBar, statusBarColor);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
        int layoutResId = getLayoutId();
        // 如果getLayoutId返回0,则不会调用setContentView()，子类可自行设置内容视图
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        // 视图绑定，必须在setContentView()的后面，不然会出现空指针
        unbinder = ButterKnife.bind(this);
        // Every BaseActivity registers, so each live instance receives receiveSystemPushNotify;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        activityContext = this;
        mContext = this;
        activity = this;
        requestManager = new LifecycleSubscriber();
        // The presenter receives this activity as both context and activity before any hook can
        // use it.
        presenter = (T) ReflectUtils.newInstance(this, 0);
        if (presenter != null) {
            presenter.context = this;
            presenter.activity = this;
        }
        mPresenter = presenter;
        // An intent without extras yields an empty Bundle, so initExtras and handleArguments never
        // receive null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        initExtras(bundle);
        handleArguments(bundle);
        // The hooks run in this fixed order, after views are bound and the presenter exists;
        // loadData comes last so it can rely on all the setup before it.
        initData2();
        initListeners();
        initView3();
        initView();
        onInitializeView();
        onInitilizeView();
        onInitializeViewListener();
        initPresenter();
        loadData();
        if (loadingShowing) {
            attachLoadingPage(loadingType);
        }
        // Created last, so it already exists for the onResume that follows onCreate.
        pageTracker = new TimeCounter(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initExtras(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopAndReport in onPause, so each visible period is measured once.
        pageTracker.start();
        //友盟数据上传
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DensityUtils.onActivityPaused(this);
        pageTracker.stopAndReport();
        //友盟数据上传
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: views are unbound, the presenter is told to destroy, the activity is
        // dropped from ActivityUtils, the loading page is detached, then the EventBus subscription
        // is removed.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        ActivityUtils.removeActivity(this);
        removeLoadingPage();

        EventBus.getDefault().unregister(this);
    }

    public abstract int getLayoutId();

    /**
     * Returning false skips only the enter animation in onCreate; finish still plays its back
     * animation.
     */
    public boolean hasActivityTransition() {
        return true;
    }

    public void initView3() {
    }

    public void handleArguments(Bundle bundle) {
    }

    public void initView() {
    }

    public void onInitializeView() {
    }

    public void onInitilizeView() {
    }

    public void onInitializeViewListener() {
    }

    public void loadData() {
    }

    /**
     * Read once in onCreate; returning false means no status-bar placeholder, and the layout is
     * set directly on the window.
     */
    public boolean isStatusBarCompat() {
        return true;
    }

    /**
     * Asks for dark status-bar text; initStatusBar falls back to a light grey bar where dark text
     * cannot be set.
     */
    public boolean isDarkStatusBar() {
        return true;
    }

    public void initPresenter() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * By default this returns the field, which onCreate sets to -1 just before calling it, so the
     * base colour is opaque white; subclasses override it to choose another colour.
     */
    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadingRetry() {

    }

    public void resetLoadingState() {
        loadingShowing = false;
        removeLoadingPage();
    }

    /**
     * Adds this activity's pageSource as source_page only when the caller has not set one; the
     * started BaseActivity reads it into sourcePage. A null pageSource puts a null extra, which
     * the next onCreate treats as empty.
     */
    @Override
    public void startActivity(Intent intent) {
        if (null != intent) {
            //不重复设置页面来源
            if (null == intent.getStringExtra("source_page")) {
                intent.putExtra("source_page", pageSource);
            }
        }
        super.startActivity(intent);
        LogUtils.debug("BaseActivity", "startActivity: ");
    }

    public FrameLayout getContentPlaceLayout() {
        return contentPlaceLayout;
    }

    public FrameLayout getFrameLayoutContent() {
        return contentPlaceLayout;
    }

    /**
     * Transparency is applied first, so the placeholder's background becomes the visible bar
     * colour. The colour argument is replaced only below API 23 on ROMs other than MIUI and Flyme;
     * everywhere else dark mode is requested and the given colour is kept.
     */
    protected void initStatusBar(boolean darkStatusBar, int color) {
        setStatusBarTransparent();
        if (darkStatusBar) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !RomUtils.isMiui() && !RomUtils.isFlyme()) {
                //不支持深色状态栏字体时，状态栏背景设为浅灰色
                color = Color.LTGRAY;
            } else {
                setStatusBarDarkMode(true);
            }
        }

        setStatusBarBackground(color);
    }

    /**
     * Colours the placeholder view, not the window's status bar, which stays transparent; does
     * nothing outside compat mode.
     */
    public void setStatusBarBackground(int color) {
        try {
            if (statusBarPlaceView != null) {
                statusBarPlaceView.setBackgroundColor(color);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * setTitleBarVisibility and setTitleVisibility both just toggle the status-bar placeholder.
     */
    public void setTitleBarVisibility(int visibility) {
        setStatusBarVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        setStatusBarVisibility(visibility);
    }

    public void applyImmersiveStatusBar() {
        setStatusBarTransparent();
    }

    /**
     * GONE removes the placeholder's height, so content moves up under the transparent status bar.
     */
    public void setStatusBarVisibility(int visibility) {
        try {
            if (statusBarPlaceView != null) {
                statusBarPlaceView.setVisibility(visibility);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * From API 21 the layout extends under the status bar and the bar is drawn transparent; below
     * that only the translucent-status flag is available.
     */
    private void setStatusBarTransparent() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //取消状态栏透明
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    /**
     * we define our custom onTouchDown events .
     */
    protected void onTouchDown() {
    }

    /**
     * To test if we touch outside a EditText ,
     * then hide the virtual keyboard.
     *
     * @param v  the view you has touched with downMotionEvent
     * @param ev a downMotionEvent
     * @return true if we should hide keyboard
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Bounds come from getLocationInWindow and are compared with the event coordinates, which
        // are window-relative in dispatchTouchEvent. Example: an EditText at left 100, top 200,
        // 300 wide and 50 high spans x 100 to 400 and y 200 to 250, so a touch at (150, 300) is
        // outside and hides the keyboard. Touches exactly on an edge count as outside because the
        // comparisons are strict.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // When focus is on anything other than an EditText, the keyboard is never hidden.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // Gets the input method service from the application instance; a null window token
            // does nothing.
            InputMethodManager im = (InputMethodManager) App.getInstance().getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception while dispatching is logged, and the event is reported as unhandled
        // (false).
        boolean ret = false;
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (v != null && hideKeyboardOnTouch && isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
                // onTouchDown runs on every ACTION_DOWN, whether or not the keyboard was hidden.
                onTouchDown();
            }
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return ret;
    }

    @Override
    public Resources getResources() {
        // Built once and cached. Configuration.setToDefaults resets values such as font scale to
        // 1, so the system font-size setting does not scale this activity's resources.
        if (mResources == null) {
            //拿到系统默认的资源对象
            mResources = super.getResources();
            //获取一个配置对象
            Configuration configuration = new Configuration();
            //将配置对象设置成默认的的配置对象
            configuration.setToDefaults();
            //使用默认的配置内容更新资源
            Resources resources = mResources;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return mResources;
    }

    private Resources mResources;

    @RequiresApi(23)
    public void requestPermissions2(String[] permissions, PermissionCallback permissionListener) {
        // Only permissions that are currently denied are requested, under request code 1, which
        // onRequestPermissionsResult matches.
        this.permissionListener = permissionListener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                permissionList.add(permission);
            }
        }
        // If everything is already granted, onGranted runs synchronously and no system dialog
        // appears.
        if (permissionList.isEmpty()) {
            this.permissionListener.onGranted();
        } else {
            LogUtils.error("");
            String[] mRequestPermissions = new String[permissionList.size()];
            requestPermissions(permissionList.toArray(mRequestPermissions), 1);    //请求未被允许的权限
        }
    }


    /**
     * This overload takes a callback, unlike Activity.requestPermissions(String[], int), and
     * delegates to requestPermissions2.
     */
    public void requestPermissions(String[] permissions, PermissionCallback permissionListener) {
        requestPermissions2(permissions, permissionListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // nextRequest stays true only if no denied permission returns true from
                // shouldShowRequestPermissionRationale. Example: camera denied with a rationale
                // available and audio granted gives onDenied([camera], false).
                boolean nextRequest = true;
                List<String> permissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    String strPermission = permissions[i];
                    if (result == PackageManager.PERMISSION_DENIED) {
                        permissionList.add(permissions[i]);
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, strPermission)) {
                            nextRequest = false;
                        }
                    }
                }
                if (permissionList.isEmpty()) { //权限都已允许
                    // A RuntimeException thrown by onGranted is turned into onDenied for every
                    // requested permission, with true.
                    try {
                        permissionListener.onGranted();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        permissionListener.onDenied(Arrays.asList(permissions), true);
                    }
                } else {
                    permissionListener.onDenied(permissionList, nextRequest);
                }
                break;
        }
    }

    /**
     * Goes through the overridden startActivity, so the source_page extra is added.
     */
    public void openActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * Uses startActivityForResult, not the startActivity override, so no source_page extra is
     * added on this path.
     */
    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Has no effect until showLoadingState has created the loading page.
     */
    public void setLoadingPageState(String normalText, String errorText, int resId, boolean isError) {
        if (loadingPage != null) {
            loadingPage.setState(normalText, errorText, resId, isError);
        }
    }


    /**
     * Colour 0 is fully transparent; views that are absent outside compat mode are skipped.
     */
    public void clearBackgrounds() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(0);

        }

        if (statusBarPlaceView != null) {
            statusBarPlaceView.setBackgroundColor(0);

        }
    }

    @Override
    public String getSourcePage() {
        return sourcePage;
    }

    /**
     * In a LinearLayout the view is added at index 0, so it comes first. In other groups it is
     * appended (index -1) and drawn over earlier children. Both dimensions are -1, that is
     * MATCH_PARENT, and addView errors are only logged.
     */
    private void attachToGroup(View view, int groupId) {
        if (null != view) {
            boolean isLinearLayout = false;
            ViewGroup groupView = null;
            if (groupId != -1) {
                groupView = (ViewGroup) findViewById(groupId);
                if (groupView instanceof LinearLayout) {
                    isLinearLayout = true;
                }
            }
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(-1, -1);
            if (null != groupView) {
                try {
                    groupView.addView(view, isLinearLayout ? 0 : -1, layoutParam);
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
            }
        }
    }

    private void attachLoadingPage(int groupId) {
        attachToGroup(loadingPage, groupId);
    }

    public void showLoading() {
        showLoadingState(-1);
    }

    /**
     * The loadingShowing guard makes repeated calls do nothing while the page is shown, even with
     * a different groupId; resetLoadingState must run before the page can be shown somewhere else.
     */
    public void showLoadingState(int groupId) {
        if (!loadingShowing) {
            loadingShowing = true;
            if (loadingPage == null) {
                loadingPage = createLoadingPage();
            }
            loadingType = groupId;
            loadingPage.showLoadingView();
            attachLoadingPage(groupId);
        }
    }

    /**
     * 设置当前状态栏深色模式
     */
    public void setStatusBarDarkMode(boolean dark) {
        //小米
        try {
            // Three independent try blocks cover MIUI, Flyme and API 23 and later; a failure in
            // one, such as the MIUI class missing on other ROMs, is logged and the next still
            // runs. MIUI's setExtraFlags takes a value and then a mask, so passing 0 with the mask
            // clears the flag.
            Window window = getWindow();
            Class<? extends Window> clazz = window.getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method m = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                //状态栏亮色且黑色字体
                m.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                m.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        //魅族
        try {
            Window window = getWindow();
            // The Flyme block reads a flag bit by reflection, sets or clears it in the window
            // attributes, then reapplies them with setAttributes.
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

        //android6.0+系统
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    // setSystemUiVisibility replaces the whole mask, so the LAYOUT_STABLE flag set
                    // in setStatusBarTransparent is not kept after this call.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }


    /**
     * Every registered BaseActivity receives this event, but it acts only when the Activity
     * obtained through the app component is this same instance, so one page handles each push. A
     * null App instance or manager leaves base_activity null, and nothing happens.
     */
    @Subscriber(tag = "RECEIVE_SYSTEM_PUSH_NOTIFY")
    public void receiveSystemPushNotify(SystemPushEntity systemPushEntity) {
        Activity base_activity = null;
        AppManager appManager = (App.getInstance() != null) ? App.getInstance().getAppComponent().a() : null;
        if (appManager != null) {
            base_activity = appManager.e();
        }
        if (base_activity != null && base_activity == activity) {
            Object object = systemPushEntity.msgContent;
            // Dispatch is by the runtime type of msgContent; other types are ignored.
            if (object instanceof AwardEntity) {
                AwardEntity award = (AwardEntity) object;
                DialogUtils.showAwardRedPacket(activityContext, award);
            } else if (object instanceof BanLoginOutEntity) {
                BanLoginOutEntity banLoginOutEntity = (BanLoginOutEntity) object;
                if (presenter != null) {
                    presenter.checkBanState(banLoginOutEntity);
                }
            } else if (object instanceof CallOrderEntity) {
                CallOrderEntity callOrderEntity = (CallOrderEntity) object;
                int type = callOrderEntity.getMatchOrderType();
                // For match order type 2 with status 1, the hangup is reported with hangupType
                // source + 1 (for example, source 1 reports "2"), and the entity is re-posted
                // under RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO.
                if (type == 2) {
                    int status = callOrderEntity.getStatus();
                    if (status == 1) {
                        String orderNumber = callOrderEntity.getOrderNumber();
                        requestHangup(orderNumber, UserSession.getUid(), String.valueOf(callOrderEntity.getSource() + 1));
                        EventBusUtils.post("RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO", callOrderEntity);
                    }
                } else {
                    // All other order types need an active Rong call session; without one the push
                    // is ignored.
                    RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                    if (callSession != null) {
                        int status = callOrderEntity.getStatus();
                        if (status == 1) {
                            int source = callOrderEntity.getSource();
                            // Source 1 sets callSource to 3 and, when this user started the call,
                            // opens the recharge page. Source 2 sets it to 2 and sets
                            // SingleCallActivity.remoteNetworkError. Any other source leaves the
                            // static callSource at whatever an earlier push set.
                            if (source == 1) {
                                if (!TextUtils.isEmpty(callSession.getInviterUserId()) && callSession.getInviterUserId().equals(callSession.getSelfUserId())) {
                                    DialogUtils.gotoRechargePage(activityContext, "home_page");
                                }
                                callSource = "3";
                            } else if (source == 2) {
                                callSource = "2";
                                SingleCallActivity.remoteNetworkError = true;
                            }
                            RongCallClient.getInstance().hangUpCall();
                            // After hanging up, only the side that did not start the call reports
                            // the hangup, using the callSource just chosen.
                            if (!TextUtils.isEmpty(callSession.getInviterUserId()) && !callSession.getInviterUserId().equals(callSession.getSelfUserId())) {
                                requestHangup(callOrderEntity.getOrderNumber(), UserSession.getUid(), callSource);
                            }
                        } else if (!GiftStateHolder.getInstance().isEnabled()) {
                            requestHangup(callOrderEntity.getOrderNumber(), "", "2");
                        }
                    }
                }
            } else if (object instanceof GoldNotEnoughEntity) {
                GoldNotEnoughEntity goldNotEnoughEntity = (GoldNotEnoughEntity) object;
                EventBusUtils.post("RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO_GOLD_NOT_ENOUGH", goldNotEnoughEntity);
            }
        }
    }

    /**
     * 请求业务系统挂断通话订单
     */
    private void requestHangup(String orderNumber, String hangupId, String hangupType) {
        // Sends orderNumber, hangupId and hangupType as a JSON string body to hangUp; the call is
        // passed to requestManager.bindUntilDestroy with a MakePhoneCallSubscriber holding this
        // activity.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("hangupId", hangupId);
        map.put("hangupType", hangupType);

        RequestBody params = ApiClient.createStringJsonBody(map);
        LogUtils.debug("", map.toString());
        requestManager.bindUntilDestroy(ApiClient.getFeedApi().hangUp(params), new MakePhoneCallSubscriber(this));
    }

    @Subscriber
    public void onEventEmpty(EmptyBundleHolder bundleHolder) {
    }

    @Override
    public void onCallOrderReceived(String callOrderNumber) {

    }

    @Override
    public void onCallOrderFrom(String orderNumber, String from) {

    }

    @Override
    public void countTime(long currentPeriod) {

    }

    public void gotoLogin() {
        LoginActivity.Companion.start(activity);
    }

    @Override
    public void finish() {
        // Snapshot bitmaps are cleared before finishing, and the back transition is set after
        // super.finish so it replaces the default exit animation.
        ViewSnapshot.clearBitmaps();
        super.finish();
        overridePendingTransition(R.anim.a_back_b_of_in, R.anim.a_back_b_of_out);
    }

    public void updateSharedImage() {
        // Captures the activity first so getBlurredBitmap reflects the current screen; the capture
        // happens even when sharedImageView is null.
        ViewSnapshot.captureActivity(activity);
        if (sharedImageView!=null) {
            sharedImageView.setImageBitmap(ViewSnapshot.getBlurredBitmap());
        }
    }
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        try {
            // Compat mode inflates with a null parent and adds the result to contentPlaceLayout.
            // The layout root's layout_ attributes are therefore not applied, and it takes
            // FrameLayout's default match_parent size. Each call adds another child rather than
            // replacing the previous one.
            if (statusBarCompat) {
                View view = LayoutInflater.from(this).inflate(layoutResID, null);
                contentPlaceLayout.addView(view);
            } else {
                super.setContentView(layoutResID);
            }
            sharedImageView = (ImageView) findViewById(R.id.sharedImage);
        } catch (Exception e) {
            // Exceptions are only printed, and the new content is then not shown.
            e.printStackTrace();
        }

    }
    /**
     * 在指定容器中放入{@link Fragment}
     */
    public void addFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in containerId. commitAllowingStateLoss lets this
        // run after state is saved, at the cost of the transaction possibly being lost on restore.
        fragmentTransaction.replace(containerId, fragment);
        fragmentTransaction.setTransition(4097);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示权限不足的弹窗
     * @param title         提示
     * @param shouldFinish    是否出去页面，true关闭页面
     */
    public void showPermissionDeniedDialog(String title,boolean shouldFinish) {
        // An empty title is replaced by a default built from the app name. The right button opens
        // this app's system settings page through a package: URI, and with shouldFinish the left
        // button finishes the activity.
        String name = getResources().getString(R.string.app_name);
        if (TextUtils.isEmpty(title)) {
            title = name + "\"缺少必要权限";
        }
        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(this);
        if (shouldFinish) {
            builder.setLeftBtnText("")
                    .setLeftCallBack(this::finish);
        } else {
            builder.setLeftBtnText("");
        }
        builder.setContent(title + "" + name + "\"访问您的权限").setRightBtnText("")
                .setRightCallBack(obj -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }).build();
    }

    /** This page's name as statistics and checks name it: pageSource when set, else the class name. */
    public String getCurrentPage() {
        return pageSource != null ? pageSource : getClass().getSimpleName();
    }
}
