/*
 * Hosts one XBrowserFragment under a title bar whose behaviour is set by query parameters of the
 * jump_uri intent extra. isDarkStatusBar reads the url and jump_uri extras, and initView3 reads
 * jumpUri afterwards to build the fragment and wire the title bar listeners. The fragment's web
 * view, reached through createLoadingPage, is used for back navigation, resume-time reloads and
 * delivery of upload results. A picked file returns through onActivityResult, is checked against
 * the limit set by attachLoadingPage, and is uploaded by uploadFile.
 */
package com.cybetra.yami.common.xh5;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cyveno.littlesweet.R;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.scheme.util.SchemeNavigator;
import com.cybetra.yami.scheme.util.UrlParams;
import com.cybetra.yami.scheme.util.UrlParser;
import com.cybetra.yami.scheme.util.UserAgentUtils;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.FilePathUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.ui.app.loading.LoadingDialogHelper;
import com.cybetra.yami.ui.user.utils.UploadManager;

import io.rong.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XBrowserActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(com.cybetra.yami.R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * Created in initView3 and null before that, which the back-key and resume handlers check for.
     */
    XBrowserFragment fragment;

    String url;
    /**
     * Raw jump_uri extra. A query parameter with the value "1" switches a feature on; any other
     * value or an absent key leaves it off.
     */
    String jumpUri;

    /**
     * Upload limit in megabytes, set through attachLoadingPage. While it is still 0, any file
     * larger than 0 bytes is rejected.
     */
    private int maxFileSizeMb;
    /**
     * Set from dialog_style in initView3 and read in finish() to suppress the exit animation.
     */
    private boolean dialogStyle;
    /**
     * True from initView3 until the first onResume, so the resume that follows creation does not
     * reload the page the fragment is already loading.
     */
    private boolean resumePending;
    /**
     * Holds UserSession.isLoggedIn() as last seen; a change between resumes triggers a full
     * reload.
     */
    private boolean wasNightMode;

    /**
     * Target of the fragment's title callback. A non-empty special_title in the jump URI overrides
     * every title the page reports, and any parsing failure falls back to the page title.
     */
    private void setTitleText(String title) {
        if (mTitleBar != null) {
            try {
                if (!TextUtils.isEmpty(jumpUri)) {
                    UrlParams urlParams = UrlParser.parseParams(jumpUri);
                    String specialTitle = urlParams.getValue("special_title");
                    if (!TextUtils.isEmpty(specialTitle)) {
                        mTitleBar.setTitle(specialTitle);
                    } else {
                        mTitleBar.setTitle(title);
                    }
                } else {
                    mTitleBar.setTitle(title);
                }
            } catch (Exception e) {
                mTitleBar.setTitle(title);
            }
        }
    }

    /**
     * Only results with this request code are treated as a picked file in onActivityResult.
     */
    public static final int FILE_REQUEST_CODE = 201;

    @Override
    public int getLayoutId() {
        return com.cybetra.yami.R.layout.activity_x_browser;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView3() {
        // The first onResume is skipped, and the login state the page loads with is recorded for
        // later comparison.
        resumePending = true;
        wasNightMode = UserSession.isLoggedIn();
        boolean noTitle = false;
        if (!TextUtils.isEmpty(jumpUri)) {
            UrlParams urlParams = UrlParser.parseParams(jumpUri);
            dialogStyle = TextUtils.equals("1", urlParams.getValue("dialog_style"));
            noTitle = TextUtils.equals("1", urlParams.getValue("no_title"));
        }

        // Dialog style hides the title bar, clears backgrounds and removes the enter animation;
        // finish() removes the exit animation.
        if (dialogStyle) {
            clearBackgrounds();
            mTitleBar.setVisibility(View.GONE);
            overridePendingTransition(0, 0);
        }

        if (noTitle) {
            setStatusBarVisibility(View.GONE);
            mTitleBar.setVisibility(View.GONE);
        }

        fragment = XBrowserFragment.newInstance(url, jumpUri);
        bindTitleBarActions(fragment);
        // BrowserChromeClient reports page titles through this callback into setTitleText.
        fragment.setTitleCallback(this::setTitleText);
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, so the fragment may be missing if that saved state is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.cybetra.yami.R.id.x_browser_fragment_container, fragment)
                .commitAllowingStateLoss();

    }

    @Override
    public boolean isStatusBarCompat() {
        // Turns on hardware acceleration for the window as a side effect of this query.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return super.isStatusBarCompat();
    }

    @Override
    public boolean isDarkStatusBar() {
        // Besides choosing the status bar style, this is where url and jumpUri are read from the
        // intent. The status bar is dark unless status_bar_black is present and not "1"; for
        // example, "0" gives false and an absent key gives true.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            jumpUri = getIntent().getStringExtra("jump_uri");
            if (!TextUtils.isEmpty(jumpUri)) {
                UrlParams urlParams = UrlParser.parseParams(jumpUri);
                String flag = urlParams.getValue("status_bar_black");
                if (!TextUtils.isEmpty(flag)) {
                    return TextUtils.equals("1", flag);
                }
            }
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the zero-duration transition replaces the default exit
        // animation.
        if (dialogStyle) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Stores the upload limit in megabytes that onActivityResult checks.
     */
    public void attachLoadingPage(int max) {
        maxFileSizeMb = max;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes go straight to the superclass. A failed path
        // lookup leaves filePath empty, and nothing is uploaded.
        if (requestCode == FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri fileUri = data.getData();
            String filePath = "";
            try {
                filePath = FilePathUtils.getPathFromUri(this, fileUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                long fileSize = FileUtils.getFileSize(f);
                // The limit is converted to bytes in long arithmetic, so it does not overflow int;
                // a 5 MB limit allows up to 5242880 bytes.
                if (fileSize > (long) maxFileSizeMb * 1024 * 1024) {
                    ToastUtils.showToast("文件不能超过" + maxFileSizeMb
                            + "M~");
                } else {
                    uploadFile(f);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Posts a refreshHomeRankList event with an empty payload each time this browser is
        // destroyed.
        EventBusUtils.postEventWithObject("refreshHomeRankList", "");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The hardware back key goes back in the web view under the same condition as the back
            // icon, can_go_back=1 with history present; otherwise the superclass handles the key.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (fragment != null) {
                    WebView webView = fragment.createLoadingPage();
                    if (webView != null) {
                        if (webView.canGoBack() && !TextUtils.isEmpty(getIntent().getStringExtra("jump_uri"))) {
                            UrlParams urlParams = UrlParser.parseParams(getIntent().getStringExtra("jump_uri"));
                            String browserBack = urlParams.getValue("can_go_back");
                            if (TextUtils.equals("1", browserBack)) {
                                webView.goBack();
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged, and the key then falls through to the default handling
            // below.
            LogUtils.e(e.getMessage());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshWebView();
    }

    /**
     * On every resume after the first, a change in login state since the last load, or
     * need_resume_refresh=1, resets the user agent and reloads url with user parameters appended.
     * Otherwise, keep_alive=1 calls the page's activated() function.
     */
    private void refreshWebView() {
        try {
            if (!resumePending) {
                String uriParams = getIntent().getStringExtra("jump_uri");
                boolean needRefresh = false;
                boolean keepAlive = false;
                if (!TextUtils.isEmpty(uriParams)) {
                    UrlParams urlParams = UrlParser.parseParams(uriParams);
                    needRefresh = TextUtils.equals("1", urlParams.getValue("need_resume_refresh"));
                    keepAlive = TextUtils.equals("1", urlParams.getValue("keep_alive"));
                }
                boolean isLogin = UserSession.isLoggedIn();
                if (fragment != null) {
                    WebView webView = fragment.createLoadingPage();
                    if (webView != null) {
                        if (isLogin != wasNightMode || needRefresh) {
                            webView.getSettings().setUserAgentString(UserAgentUtils.getUserAgentJson(this));
                            // This local url shadows the field, and the field keeps the original
                            // address, so repeated refreshes do not append parameters twice.
                            String url = SchemeNavigator.appendUserParams(this, UrlParser.parseParams(uriParams), this.url);
                            webView.loadUrl(url);
                            // Updated only after a full reload, so the next resume compares
                            // against the state the page was loaded with.
                            wasNightMode = isLogin;
                        } else if (keepAlive) {
                            webView.loadUrl("javascript:activated()");
                        }
                    }
                }
            }
            // Cleared after the check above, which makes the first resume a no-op.
            if (resumePending) {
                resumePending = false;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Each title bar control gets its own throttled listener holding this activity and the
     * fragment. The right text and icon are set only when right_btn_title, is_share or
     * is_show_kefu ask for them.
     */
    private void bindTitleBarActions(final XBrowserFragment fragment) {
        mTitleBar.getRightTextView().setOnClickListener(new OpenNativeClickListener(this, fragment));
        mTitleBar.getLeftImageView().setOnClickListener(new BackClickListener(this, fragment));
        mTitleBar.getRightImageView().setOnClickListener(new KefuClickListener(this, fragment));
        if (!TextUtils.isEmpty(jumpUri)) {
            UrlParams urlParams = UrlParser.parseParams(jumpUri);
            String rightBtnTitle = urlParams.getValue("right_btn_title");
            if (!TextUtils.isEmpty(rightBtnTitle)) {
                mTitleBar.setRightActionText(rightBtnTitle);
            }

            String share = urlParams.getValue("is_share");
            if (!TextUtils.isEmpty(share) && TextUtils.equals("1", share)) {
                mTitleBar.setRightActionDrawable(com.cybetra.yami.R.drawable.iv_share_special_black);
            }

            // When is_share and is_show_kefu are both "1", this later call replaces the share
            // drawable with iv_lxkf_icon.
            String isShowKefu = urlParams.getValue("is_show_kefu");
            if (!TextUtils.isEmpty(isShowKefu) && TextUtils.equals("1", isShowKefu)) {
                mTitleBar.setRightActionDrawable(com.cybetra.yami.R.drawable.iv_lxkf_icon);
            }
        }
    }

    /**
     * Uploads one file through a new UploadManager with the type argument "4". FilePickCallback
     * dismisses the dialog shown here on either outcome.
     */
    public void uploadFile(File file) {
        LoadingDialogHelper uploadDialog = new LoadingDialogHelper(this, false);
        uploadDialog.show();
        UploadManager manager = UploadManager.create();
        manager.setListener(new FilePickCallback(this, uploadDialog));
        List<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        manager.uploadImages(paths, "4");
    }
}
