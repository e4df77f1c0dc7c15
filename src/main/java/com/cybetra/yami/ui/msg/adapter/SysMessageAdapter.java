/*
 * Binds SysMessage rows: a formatted timestamp, an optional title, the HTML body rendered in a
 * WebView with scripting off, an optional action label and an optional background image. Tapping
 * the row container hands off to SysMessageClickListener. That listener reads this adapter's
 * listener and flag fields when the click happens, so setters called later still apply to rows
 * already bound.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.garrolia.pick.core.image.GlideImageLoader;
import com.garrolia.pick.core.widget.radius.RadiusRelativeLayout;
import com.garrolia.pick.core.widget.radius.RadiusTextView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseListAdapter;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.TextViewUtils;
import com.cybetra.yami.common.utils.TimeFormatUtils;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.msg.bean.SysMessage;
import com.cybetra.yami.ui.msg.widget.NoClickWebview;

import java.text.SimpleDateFormat;

public class SysMessageAdapter extends BaseListAdapter<SysMessage> {

    /**
     * Package-visible so the click listener can read it; when null, clicks still route but notify
     * no one.
     */
    TargetUrlListener listener;
    private long time;
    String            flag;

    /**
     * Picks "HH:mm" when TimeUtils.i accepts the time and "MM-dd HH:mm" otherwise, so the second
     * form adds a month-day prefix before the clock time.
     */
    private String formatTime(long time) {
        if (TimeUtils.i(time)) {
            return TimeUtils.millis2String(time, new SimpleDateFormat("HH:mm"));
        } else {
            return TimeUtils.millis2String(time, new SimpleDateFormat("MM-dd HH:mm"));
        }
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFlag(final String flag) {
        this.flag = flag;
    }

    public void setListener(final TargetUrlListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_system_message;
    }

    @Override
    protected boolean isRecyclable() {
        // Rows are reused, so bindView sets every visibility and setting on each call instead of
        // relying on the previous state.
        return true;
    }

    @Override
    protected void bindView(final int position, final View itemView, final SysMessage model) {
        final RadiusRelativeLayout rrlMessageContainer = itemView.findViewById(R.id.rrlMessageContainer);
        final RadiusTextView timeTv = itemView.findViewById(R.id.time_tv);
        final TextView titleTv = itemView.findViewById(R.id.title_tv);
        final ImageView imgIv = itemView.findViewById(R.id.img_iv);
        final NoClickWebview tvContent = itemView.findViewById(R.id.desc_tv);
        WebSettings webSettings = tvContent.getSettings();
        // The body is message-supplied HTML, rendered without JavaScript.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAppCacheEnabled(true);

        // 启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 不显示webview缩放按钮
            webSettings.setDisplayZoomControls(false);
        }

        // setMixedContentMode exists only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            tvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDomStorageEnabled(true);  // 允许使用DOM storage API

        webSettings.setDatabaseEnabled(true);  // 启用数据库
        // Points WebView database storage at an app-private directory obtained through
        // getDir("database").
        String dir = App.getInstance().getDir("database", Context.MODE_PRIVATE).getPath(); // 设置数据库路径
        tvContent.getSettings().setDatabasePath(dir);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);  // 提高渲染的优先级
        // 适应内容大小
        webSettings.setUseWideViewPort(true );
        webSettings.setLoadWithOverviewMode( true );
        webSettings.setLoadsImagesAutomatically( true );
        tvContent.setScrollContainer(false);

        // 取消webview 滚动条
        tvContent.setVerticalScrollBarEnabled(false);
        tvContent.setHorizontalScrollBarEnabled(false);

        final TextView clickShowTv = itemView.findViewById(R.id.clickShow_tv);
        TextViewUtils.applyStyle(timeTv);
        timeTv.setText(TimeFormatUtils.formatTime(model.createTime));
        titleTv.setText(model.title);
        titleTv.setVisibility(!TextUtils.isEmpty(model.title) ? View.VISIBLE : View.GONE);
        // With a null base URL, relative links in the HTML have no base to resolve against.
        tvContent.loadDataWithBaseURL(null, model.messageContent, "text/html", "utf-8", null);

        // 将webview设置为单列排版
        tvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Consuming the long click stops the WebView from starting text selection on a message.
        tvContent.setOnLongClickListener(view -> true);
        // The action label appears only when there is a target URL, and "立即查看" is used when
        // operation is empty.
        clickShowTv.setVisibility(TextUtils.isEmpty(model.targetUrl) ? View.GONE : View.VISIBLE);
        clickShowTv.setText(TextUtils.isEmpty(model.operation) ? "立即查看" : model.operation);
        imgIv.setVisibility(TextUtils.isEmpty(model.backgroundImageUrl) ? View.GONE : View.VISIBLE);
        // A fresh listener per bind ties the click to this row's current model, not one from a
        // recycled row.
        rrlMessageContainer.setOnClickListener(new SysMessageClickListener(this, model));
        // No background image means the image view is already hidden, so the Glide load is
        // skipped.
        if (TextUtils.isEmpty(model.backgroundImageUrl)) {
            return;
        }
        final Context context = itemView.getContext();
        // Target width is screen width minus 26dp; for example, on a 1080px screen at density 3,
        // that is 1080 − 78 = 1002px.
        final int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 26.0F);
        GlideImageLoader.loadImage(imgIv, model.backgroundImageUrl, R.drawable.transparent, R.drawable.transparent, width);
    }

    public interface TargetUrlListener {
        void onTargetClick(String targetUrl);
    }
}
