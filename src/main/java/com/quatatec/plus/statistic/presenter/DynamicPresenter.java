/*
 * Builds feed requests and posts them to getDynamicList. The general, video and photo loaders all
 * start from the same page map, so each request carries type, pageIndex and pageSize. Every list
 * result reaches onDynamicLoaded together with the caller's refresh flag. Hot topics use a
 * separate call. Delete and share reports are sent without reporting anything back to the view.
 */
package com.quatatec.plus.statistic.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.community.bean.HotTopicNameBean;
import com.cybetra.yami.ui.community.model.DynamicHomeOutModel;
import com.quatatec.plus.statistic.contract.DynamicContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The dynamics feed: follow / hot / newest pages (20 a page), the video and photo lists, hot topics, delete, share. */
public class DynamicPresenter extends BasePresenter<DynamicContract.View> {

    /**
     * The caller chooses the type; a null filter is sent as "", so every key is present in each
     * request.
     */
    public void loadDynamics(boolean refresh, int pageIndex, String loadTime, String type, String areaCode,
                             String topicId, String cityName, int hotTopicFlag) {
        Map<String, String> params = page(pageIndex, type);
        // The ternary applies to the whole || expression: a refresh, or a null loadTime, sends "".
        // For example, refresh=false with loadTime="x" sends "x", and refresh=true sends "" for
        // any loadTime.
        params.put("loadTime", refresh || loadTime == null ? "" : loadTime);
        params.put("areaCode", areaCode == null ? "" : areaCode);
        params.put("topicId", topicId == null ? "" : topicId);
        params.put("cityName", cityName == null ? "" : cityName);
        // The int is sent as text, so 1 becomes "1".
        params.put("hotTopicFlag", String.valueOf(hotTopicFlag));
        load(refresh, params);
    }

    public void loadVideoDynamics(boolean refresh, int pageIndex) {
        // Only type, pageIndex and pageSize are sent, so the type string alone selects the list;
        // video uses "5" and photos use "6".
        load(refresh, page(pageIndex, "5"));
    }

    public void loadPhotoDynamics(boolean refresh, int pageIndex) {
        load(refresh, page(pageIndex, "6"));
    }

    public void loadHotTopics() {
        subscribe2(ApiClient.getOrderApi().getDynamicHotTopics(), new HttpCallback<List<HotTopicNameBean>>() {
            @Override
            protected void onSuccess(List<HotTopicNameBean> list) {
                if (view != null) {
                    view.onHotTopicsLoaded(list);
                }
            }
        });
    }

    public void deleteDynamic(String dynamicId, String customerId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dynamicId);
        params.put("customerId", customerId);
        // The empty callback tells the view nothing, so the view has to remove the item from its
        // list itself.
        subscribe2(ApiClient.getOrderApi().deleteDynamic(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>());
    }

    public void reportShare(String dynamicId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dynamicId);
        subscribe2(ApiClient.getOrderApi().reportDynamicShare(ApiClient.createStringJsonBody(params)), new HttpCallback<Object>());
    }

    /**
     * Returns a new map on each call, so callers can add keys without affecting one another.
     */
    private static Map<String, String> page(int pageIndex, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        return params;
    }

    private void load(boolean refresh, Map<String, String> params) {
        subscribe2(ApiClient.getOrderApi().getDynamicList(ApiClient.createStringJsonBody(params)), new HttpCallback<DynamicHomeOutModel>() {
            @Override
            protected void onSuccess(DynamicHomeOutModel model) {
                if (view != null) {
                    view.onDynamicLoaded(refresh, model);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (view != null) {
                    // A failure reaches the same view method as a success, but with a null model.
                    view.onDynamicLoaded(refresh, null);
                }
            }
        });
    }
}
