/*
 * Publishes a dynamic in two steps the screen calls in order. First, uploadMedia uploads the M()
 * paths of entries that have no H() and reports the new entries through onPickResult. Then
 * publishDynamic sends the text along with the entries whose H() is set. The uploading flag is
 * true from the start of an upload until either upload callback runs, and loading is hidden on
 * every outcome of both steps.
 */
package com.cybetra.yami.ui.community.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.mvp.community.contract.SendDynamicView;
import com.cybetra.yami.ui.community.bean.DynamicItemModel;
import com.cybetra.yami.ui.user.utils.UploadManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.quatatec.lib_component_common.util.ToastUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Publish a dynamic: uploads the picked media that have no address yet (UploadManager), then
 * publishes the text with the addresses. A published dynamic is posted as ON_DY_SEND_SUCCESS.
 */
public class SendDynamicPresenter extends BasePresenter<SendDynamicView> {
    private boolean uploading;

    @Override
    public void attachView(SendDynamicView view1) {
        super.attachView(view1);
        // The screen builds its views after attaching, so the draft is shown once that is done.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view != null) {
                view.loadDraft();
            }
        });
    }

    public boolean isUploading() {
        return uploading;
    }

    /** Uploads every item without an address; each gets a key the results are matched by. */
    public void uploadMedia(List<LocalMedia> medias, int type) {
        List<LocalMedia> pending = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia media : medias) {
                // An entry is queued only when H() is null and M() is not empty; entries that
                // already have an H() are left out.
                if (media != null && media.H() == null && !TextUtils.isEmpty(media.M())) {
                    if (TextUtils.isEmpty(media.P())) {
                        // A missing P() gets a random UUID through k(), so each queued entry
                        // carries a value that its result copies.
                        media.k(UUID.randomUUID().toString());
                    }
                    pending.add(media);
                    paths.add(media.M());
                }
            }
        }
        if (pending.isEmpty()) {
            hideLoading();
            if (view != null) {
                // When there is nothing to upload, an empty list is reported with code 2, whatever
                // type was passed.
                view.onPickResult(new ArrayList<>(), 2);
            }
            return;
        }
        uploading = true;
        UploadManager manager = UploadManager.create();
        manager.setListener(new UploadManager.UploadListener() {
            @Override
            public void onSuccess(List<String> urls) {
                uploading = false;
                hideLoading();
                List<LocalMedia> results = new ArrayList<>();
                // Results pair queued entries and returned urls by index, and extra entries are
                // dropped; for example, 3 entries with 2 urls give 2 results.
                for (int i = 0; i < pending.size() && i < urls.size(); i++) {
                    // Each result is a new LocalMedia built from the entry's M() and G(), with its
                    // P() copied by k() and the uploaded url set by f(); the picked entries
                    // themselves are not replaced.
                    LocalMedia result = new LocalMedia(pending.get(i).M(), pending.get(i).G());
                    result.k(pending.get(i).P());
                    result.f(urls.get(i));
                    results.add(result);
                }
                if (view != null) {
                    view.onPickResult(results, type);
                }
            }

            @Override
            public void onFailure() {
                uploading = false;
                hideLoading();
                if (view != null) {
                    // A failure gives a null list with code 3.
                    view.onPickResult(null, 3);
                }
            }
        });
        manager.uploadImages(paths, "dynamic");
    }

    /** Publishes the text with the addresses of the uploaded media (dyType 3 with a video, else 2; 1 text only). */
    public void publishDynamic(List<LocalMedia> medias, String content) {
        List<String> urls = new ArrayList<>();
        int dyType = 1;
        if (medias != null) {
            for (LocalMedia media : medias) {
                // Only entries with a non-empty H() are sent.
                if (media != null && !TextUtils.isEmpty(media.H())) {
                    urls.add(media.H());
                    boolean video = media.G() != null && media.G().startsWith("video");
                    // Any entry whose G() starts with "video" forces 3 regardless of order:
                    // [picture, video] goes 2 then 3, and [video, picture] stays at max(3, 2) = 3.
                    // No entry with an H() leaves the value at 1.
                    dyType = video ? 3 : Math.max(dyType, 2);
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", content == null ? "" : content);
        params.put("urls", urls);
        params.put("dyType", dyType);
        showLoading("", false);
        // The body is built as an object because urls is a list and dyType is a number.
        subscribe2(ApiClient.getOrderApi().publishDynamic(ApiClient.createObjectJsonBody(params)), new HttpCallback<DynamicItemModel>() {
            @Override
            protected void onSuccess(DynamicItemModel item) {
                hideLoading();
                // The new dynamic is posted before the view is told, so subscribers see it even
                // when no view is attached.
                EventBus.getDefault().post(item, "ON_DY_SEND_SUCCESS");
                if (view != null) {
                    view.onSendResult(true);
                }
            }

            @Override
            protected void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(msg);
                if (view != null) {
                    view.onSendResult(false);
                }
            }
        });
    }
}
