/*
 * Owns the web view that XBrowserActivity controls. getLayoutId reads url and jump_uri from the
 * arguments set by newInstance, applies dialog_style, and creates a Sonic session for the url.
 * initLazy then builds an XWebView, registers the sonic JavaScript interface, shows or hides the
 * loading animation, attaches the chrome and web clients, and starts loading through BrowserHelper
 * when a session exists. Event subscribers and the title bar listeners reach the page by calling
 * JavaScript functions on that view, and onDestroyView tells the page to finish before it tears
 * down the view and the session.
 */
package com.cybetra.yami.common.xh5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.scheme.util.UrlParams;
import com.cybetra.yami.scheme.util.UrlParser;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.bean.RefreshWithDrawExtraData;
import com.cybetra.yami.common.scheme.ui.browserHelp.BrowserHelper;
import com.cybetra.yami.common.scheme.ui.browserHelp.SonicJsInterface;
import com.cybetra.yami.common.scheme.ui.browserHelp.SonicRuntimeImpl;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicConfig;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicEngine;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicRequest;
import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicSessionConfig;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.xh5.widget.XWebView;
import com.cybetra.yami.ui.home.utils.ParserSvga;

import org.simple.eventbus.Subscriber;

public class XBrowserFragment extends BaseFragment {


    /**
     * Error layout that BrowserChromeClient shows when the page title is about:blank.
     */
    @BindView(R.id.error_ly)
    ViewGroup mErrorLy;

    private ParserSvga parserSvga;

    @BindView(R.id.web_container)
    ViewGroup mWebContainer;
    @BindView(R.id.svg_center_loading)
    SVGAImageView svgCenterLoading;

    private String url;
    private String jumpUri;
    /**
     * Created in initLazy and set to null in onDestroyView; createLoadingPage returns it, so
     * callers get null outside that span.
     */
    XWebView webView;
    /**
     * Set when the reload button is pressed and cleared in onDestroyView.
     */
    boolean reloadRequested;
    boolean pageLoaded;

    private BrowserHelper browserHelper;

    /**
     * Session for url created in initSonic. It is null when the engine returns none, and initLazy
     * then loads the url directly.
     */
    SonicRequest sonicSession;

    /**
     * Receives page titles from BrowserChromeClient; the activity sets it before adding the
     * fragment.
     */
    TitleCallback titleCallback;

    boolean dialogStyle;

    @Override
    public void initView() {

    }


    public interface TitleCallback {
        void onTitleChanged(String title);
    }

    /**
     * Initialises the shared engine on first use, then creates a session with the local server
     * enabled. BrowserHelper exists only when a session was created.
     */
    private void initSonic() {
        if (!SonicEngine.isInitialized()) {
            SonicEngine.init(new SonicRuntimeImpl(context
                    .getApplicationContext()), new SonicConfig.Builder().build());
        }
        SonicSessionConfig.Builder build = new SonicSessionConfig.Builder();
        build.setLocalServerEnabled(true);
        build.setSonicClient(new XBrowserSonicClient(this, null));
        build.setSonicFactory(new XBrowserSonicFactory(this));
        sonicSession = SonicEngine.getInstance().createSession(url, build.build());
        if (sonicSession != null) {
            browserHelper = new BrowserHelper();
            sonicSession.bindClient(browserHelper);
        }
    }

    /**
     * initLazy reads url, dialogStyle and browserHelper, which are set only here, so this must run
     * first.
     */
    @Override
    public int getLayoutId() {
        Context context = this.context;
        if (context != null) {
            ((FragmentActivity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments default to empty strings.
            url = bundle.getString("url", "");
            jumpUri = bundle.getString("jump_uri", "");

            if (!TextUtils.isEmpty(jumpUri)) {
                UrlParams urlParams = UrlParser.parseParams(jumpUri);
                String ds = urlParams.getValue("dialog_style");
                dialogStyle = TextUtils.equals("1", ds);
            }
        }
        initSonic();
        return R.layout.fragment_x_browser;
    }

    @Override
    public void initLazy() {
        //创建WebView实例
        if (context != null) {
            // Built on the application context; the activity is still reached through context for
            // its intent and for the web client.
            webView = new XWebView(context.getApplicationContext());
            if (parserSvga == null) {
                parserSvga = new ParserSvga(context);
            }
            parserSvga.setLoops(-1);

            Intent intent = ((FragmentActivity) context).getIntent();
            // Removes any object registered under searchBoxJavaBridge_ before the app's own sonic
            // interface is added.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            //设置loadUrl开始时间
            intent.putExtra("loadUrlTime", System.currentTimeMillis());
            //注入接口
            webView.addJavascriptInterface(new SonicJsInterface(browserHelper, intent, getChildFragmentManager()), "sonic");
        }

        // Requires context to have been non-null, since webView and parserSvga are created only in
        // the block above.
        if (!dialogStyle) {
            svgCenterLoading.setVisibility(View.VISIBLE);
            parserSvga.playFromName("svga/loading_center.svga", svgCenterLoading);
        } else {
            // Dialog style makes the web view transparent, so whatever lies under it shows
            // through, and skips the loading animation.
            webView.setBackgroundColor(Color.TRANSPARENT);
            svgCenterLoading.setVisibility(View.GONE);
            svgCenterLoading.e();
        }
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new XBrowserWebClient(this, (FragmentActivity) context, sourcePage));
        // With a session, BrowserHelper binds the view and starts the load; otherwise the url is
        // loaded directly.
        if (browserHelper != null) {
            browserHelper.bindWebView(webView);
            browserHelper.startLoad();
        } else {
            webView.loadUrl(url);
        }
        LogUtils.d("loadUrl:" + url);
        // -1 is MATCH_PARENT, so the view fills the container in both directions.
        mWebContainer.addView(webView, new FrameLayout
                .LayoutParams(-1, -1));

    }

    /**
     * Returns the current web view, or null before initLazy and after onDestroyView.
     */
    public XWebView createLoadingPage() {
        return webView;
    }

    /**
     * Both family events only make the page reload its family data through loadFamily(); the
     * string payload is ignored.
     */
    @Subscriber(tag = "EVENT_MODIFY_FAMILY_SIGN_SUCCESS")
    public void modifyFamilySignSuccess(String cstTeaId) {
        if (webView != null) {
            webView.loadUrl("javascript:loadFamily()");
        }
    }

    @Subscriber(tag = "EVENT_MODIFY_FAMILY_NAME_SUCCESS")
    public void modifyFamilyNameSuccess(String cstTeaId) {
        if (webView != null) {
            webView.loadUrl("javascript:loadFamily()");
        }
    }

    /**
     * Reloads the current page and records that a reload was requested.
     */
    @OnClick({R.id.btn_reload})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reload) {
            webView.reload();
            reloadRequested = true;
        }
    }

    /**
     * The page is told to run finishBrowser before the view is detached, destroyed and nulled, and
     * the session is destroyed last. Exceptions are swallowed, so super.onDestroyView always runs.
     */
    @Override
    public void onDestroyView() {
        try {
            pageLoaded = false;
            reloadRequested = false;
            if (null != webView) {
                if (null != webView) {
                    webView.loadUrl("javascript:(function() { finishBrowser()})()");
                }
            }
            if (null != mWebContainer) {
                mWebContainer.removeAllViews();
            }
            if (null != webView) {
                webView.destroy();
                webView = null;
            }
            if (sonicSession != null) {
                sonicSession.destroy();
                sonicSession = null;
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Subscriber(tag = "REFRESH_WITH_DRAW_WEB_PAGE_STATUS")
    public void refreshWithDrawPageStatus(RefreshWithDrawExtraData extra) {
        if (webView != null && extra != null) {
            // pageType and pageStatus are inserted without quotes, so values 1 and 2 become
            // bindCardJumpPage(1,2) in the page.
            String js = "javascript:(function() { bindCardJumpPage(" + extra.pageType + "," + extra.pageStatus + ")})()";
            webView.loadUrl(js);
        }

    }

    /**
     * getLayoutId reads these arguments back under the same keys.
     */
    public static XBrowserFragment newInstance(String url, String jumpUri) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("jump_uri", jumpUri);
        XBrowserFragment fragment = new XBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }
}
