/*
 * Intercepts navigation in a WebView hosted by a FragmentActivity. SchemeNavigator scheme URLs are
 * dispatched by path or by the name parameter. They map to native actions: contacting support,
 * sharing, copying, closing the page, picking an audio file, real-person checks or a JavaScript
 * callback. Any other scheme URL is opened through SchemeNavigator, and all scheme URLs are
 * consumed. Three external app schemes are then handed to the system as intents, and everything
 * else loads normally in the WebView.
 */
package com.cybetra.yami.common.scheme.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.RequiresApi;

import com.cyveno.littlesweet.share.ShareInfo;
import com.cyveno.littlesweet.share.ui.ShareDialog;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.realperson.RealPersonCertificationDialog;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.xh5.XBrowserActivity;
import com.cybetra.yami.scheme.util.SchemeNavigator;
import com.cybetra.yami.scheme.util.UrlParams;
import com.cybetra.yami.scheme.util.UrlParser;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.home.activity.LivingCertificationActivity;
import com.cybetra.yami.ui.user.activity.MyEarningsActivity;
import com.cybetra.yami.ui.user.bean.User;

public class SchemeWebViewClient extends WebViewClient {

    /**
     * Host used to launch activities, dialogs and pickers.
     */
    private FragmentActivity activity;
    private String url;

    public SchemeWebViewClient(FragmentActivity activity, String url) {
        if (null != activity) {
            this.activity = activity;
        }
        this.url = url;
    }

    /**
     * When the host is an XBrowserActivity, limitSize must be an integer string, because
     * Integer.valueOf parses it to attach a loading page first. The result returns to the host's
     * onActivityResult with request code 201.
     */
    private void openAudioPicker(String limitSize) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("audio/mpeg");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (activity instanceof XBrowserActivity) {
            ((XBrowserActivity) activity).attachLoadingPage(Integer.valueOf(limitSize));
        }
        try {
            activity.startActivityForResult(i, 201);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 拦截scheme链接并处理
     *
     * @return 返回值：是否截获跳转链接
     */
    public boolean handleUrl(WebView view, String url) {
        // Every branch below falls through to return true, so any scheme URL is consumed, whether
        // or not its branch acts.
        if (SchemeNavigator.isSchemeUrl(url)) {
            String path = Uri.parse(url).getPath();
            UrlParams params = UrlParser.parseParams(url);
            String target = params.getValue("target");// 关闭webview成功后要跳转的页面
            String name = params.getValue("name");
            if (TextUtils.equals("/kefu", path)) {//联系客服
                UrlParams paramsKefu = UrlParser.parseParams(url);
                String type = paramsKefu.getValue("type");
                if (TextUtils.equals(type, "0")) {//qq
                    try {
                        String qq = paramsKefu.getValue("qq");
                        String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web";
                        // A missing handler app surfaces as an exception and shows a toast
                        // instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    } catch (Exception e) {
                        ToastUtils.showToast("你的设备尚未安装手机QQ，\n请下载手机QQ或者拨打客服热线电话");
                    }
                } else if (TextUtils.equals(type, "1")) {//phone
                    // Opens the dialer with the number filled in; ACTION_DIAL does not place the
                    // call. Any other type value does nothing.
                    String phone = "tel:" + paramsKefu.getValue("phone");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    activity.startActivity(intent);
                }
            } else if ("/inviteShare".equals(path)) {
                showShareDialog(url);
            } else if ("/copy".equals(path)) {
                UrlParams paramsCopy = UrlParser.parseParams(url);
                String content = paramsCopy.getValue("content");
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the content parameter as plain text under the label data.
                manager.setPrimaryClip(ClipData.newPlainText("data", content));
                ToastUtils.show(activity.getString(R.string.copy_success));
            } else if ("/close".equals(path)) {//关闭h5
                // Only a scheme target is opened, with request code 241, before the page closes;
                // other targets are ignored.
                if (!TextUtils.isEmpty(target) && SchemeNavigator.isSchemeUrl(target)) {
                    SchemeNavigator.openSchemeForActivity(activity, target, null, 241);
                }
                activity.finish();
            } else if ("/closeWithDraw".equals(path)) {
                Intent intent = new Intent(activity, MyEarningsActivity.class);
                // CLEAR_TOP reuses an existing MyEarningsActivity and removes the activities above
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else if ("uploadLocaiFile".equals(name)) {//上传文件
                openAudioPicker(params.getValue("limitSize"));
            } else if ("/native".equals(path) && "realPersonAuth".equals(name)) {
                // 真人认证
                showRealPersonAuth();
            } else if ("/native".equals(path) && "messageList".equals(name)) {
                Intent intent = new Intent(activity, MainActivity.class);
                // Opens MainActivity carrying extra_jump_tab_home set to 1.
                intent.putExtra("extra_jump_tab_home", "1");
                activity.startActivity(intent);
            } else if ("/isInstall".equals(path)) {
                // 在发起请求的页面里以参数1调用它的回调；只接受函数名形式的回调
                String callback = params.getValue("callback");
                // The pattern allows only letters, digits, underscore, $ and dots, so a dotted
                // name like app.onResult passes, while anything with brackets or quotes is
                // skipped.
                if (callback.matches("[\\w$.]+")) {
                    view.loadUrl("javascript:(function() {" + callback + "(1)})()");
                }
            } else {
                // Unmatched scheme paths go to SchemeNavigator with request code 241, the same as
                // /close targets.
                SchemeNavigator.openSchemeForActivity(activity, url, null, 241);
            }
            return true;
        }
        return false;
    }

    /**
     * 页面加载完成回调
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * 此方法在页面开始加载时调用。
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Scheme URLs take precedence over the external app check below.
        if (handleUrl(view, url)) {
            LogUtils.log("shouldOverrideUrlLoading:", url);
            return true;
        }
        // Uses contains, not startsWith, so these schemes match anywhere in the URL.
        if (url.contains("alipays://") || url.contains("weixin://") || url.contains("alipayqr://")) {
            LogUtils.log("shouldOverrideUrlLoading:", url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the view's context start it even when that context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // The toast text depends only on whether the URL holds the second scheme in the
                // check above; the other two share one message.
                ToastUtils.showToast(url.contains("weixin://") ? "小甜蜜提示:您未安装微信" : "小甜蜜提示:您未安装支付宝");
            }
            return true;
        }
        // Anything else falls back to the default handling, which lets the WebView load it.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        request.isForMainFrame();
    }

    /**
     * Builds the share card from the URL's img, content, share_url and downAppUrl parameters.
     * content fills both text fields, and share_dialog_title titles the dialog.
     */
    private void showShareDialog(String path) {
        ShareInfo info = new ShareInfo(1);
        UrlParams params = UrlParser.parseParams(path);
        info.imageUrl = params.getValue("img");
        info.content = params.getValue("content");
        info.description = params.getValue("content");
        info.shareUrl = params.getValue("share_url");
        info.downAppUrl = params.getValue("downAppUrl");
        ShareDialog.Companion.show(activity, params.getValue("share_dialog_title"), info);
    }

    private void showRealPersonAuth() {
        User user = UserSession.getCurrentUser();
        // Status 0 offers the certification dialog, 1 opens living certification and 2 only shows
        // the accredited message; any other value does nothing.
        if (user.realPersonStatus == 0) {
            RealPersonCertificationDialog dialog = RealPersonCertificationDialog.Companion.newInstance("h5", 4, user.headUrl, user.nickName);
            dialog.show(activity.getSupportFragmentManager(), "RealPersonCertificationDialog");
        } else if (user.realPersonStatus == 1) {
            LivingCertificationActivity.start(activity, user.headUrl, 1);
        } else if (user.realPersonStatus == 2) {
            ToastUtils.showToast(activity.getString(R.string.accredited));
        }
    }

}
