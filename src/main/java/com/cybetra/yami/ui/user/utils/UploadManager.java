/*
 * Uploads up to nine local files in two steps. uploadImages sends the file type and each path's
 * extension to the server, which answers with upload URLs. UploadTokenCallback then starts one
 * upload per URL, and ItemUploadCallback fills the slot array and raises completedCount until the
 * batch is done, when the listener receives the non-empty URLs. The listener and counter are
 * package fields shared with those callbacks, so setListener must be called before uploadImages
 * for any result to be delivered.
 */
package com.cybetra.yami.ui.user.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cybetra.yami.common.http.ActivityLifeCycleEvent;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.log.YamiLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UploadManager {
    private static UploadManager instance;
    UploadListener listener;
    int completedCount = 0;

    /**
     * Returns a new manager on every call, so separate callers never share a listener or counter.
     */
    public static UploadManager create() {
        return new UploadManager();
    }

    public interface UploadListener {
        void onSuccess(List<String> urls);

        void onFailure();
    }

    public void uploadImages(List<String> uploads, String str) {
        // A null or empty list, or one with more than nine paths, returns silently and the
        // listener is never called.
        if (uploads == null || uploads.size() == 0) {
            return;
        }
        if (uploads.size() > 9) {
            return; // 图片多于9张
        }

        // Reset so that a reused manager counts only the new batch.
        completedCount = 0;
        // One slot per path, filled by index as each upload succeeds.
        String[] slots = new String[uploads.size()];

        List strs = new ArrayList();
        for (String upload : uploads) {
            if (!TextUtils.isEmpty(upload)) {
                // Takes everything from the last dot, dot included, so "dir/photo.jpg" gives
                // ".jpg". Empty paths and paths with no dot add nothing, so the extension list can
                // be shorter than the path list.
                if (upload.indexOf(".") != -1) {
                    String s = upload.substring(upload.lastIndexOf("."));
                    strs.add(s);
                }

            }
        }

        JSONObject json = new JSONObject();
        json.put("fileType", str);
        json.put("filePostfix", strs);
        // The body is JSON of the form {"fileType":<str>,"filePostfix":[".jpg",...]}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        YamiLog.info(json.toJSONString());
        Observable observable = ApiClient.getOrderApi().getUploadUrls(body);


        bindLifecycle(observable,
                new UploadTokenCallback(this, uploads, slots));
    }

    /**
     * Drops null and empty slots and keeps the order of the rest; a null array gives an empty
     * list.
     */
    List<String> filterNonEmpty(String[] uploads) {
        List<String> list = new ArrayList<>();
        if (uploads != null) {
            for (String url : uploads) {
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
        }
        return list;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    private static PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /**
     * 绑定生命周期
     */
    public static void bindLifecycle(Observable observable, HttpCallback subscriber) {
        observable.compose(RxUtils.lifecycleTransformer(ActivityLifeCycleEvent.DESTROY, lifecycleSubject)).subscribe(subscriber);
    }
}
