/*
 * Loads the label groups and the user's current labels for the my-labels page and saves a new
 * choice, each through the order API. Every call wraps a map as a JSON body, subscribes with an
 * HttpCallback and passes the reply to the CreateMyLabelContract view when one is attached. The
 * two queries override only onSuccess, so their failures go to HttpCallback's own handling;
 * saveLabels shows the failure message as a toast.
 */
package com.cybetra.yami.ui.home.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.HobbiesLabelBean;
import com.cybetra.yami.ui.home.bean.LabelBean;
import com.cybetra.yami.ui.home.contract.CreateMyLabelContract;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateMyLabelPresenter extends BasePresenter<CreateMyLabelContract.View> {

    /**
     * My chosen labels (describe-yourself page).
     */
    public void queryPersonalLabelList() {
        // An empty map gives an empty JSON object as the body.
        subscribe2(ApiClient.getOrderApi().queryPersonalLabelList(ApiClient.createStringJsonBody(new HashMap<>())),
                new HttpCallback<ArrayList<LabelBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<LabelBean> list) {
                        if (view != null) view.queryLabelPersonalListSuccess(list);
                    }
                });
    }

    /**
     * @param labelType "0" interest labels, "1" personality labels
     */
    public void queryLabelList(String labelType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("labelType", labelType);
        subscribe2(ApiClient.getOrderApi().queryLabelList(ApiClient.createStringJsonBody(map)),
                new HttpCallback<List<HobbiesLabelBean>>() {
                    @Override
                    protected void onSuccess(List<HobbiesLabelBean> list) {
                        if (view != null) view.queryMyFavouriteLabelsSuccess(list);
                    }
                });
    }

    public void saveLabels(List<String> labelIds) {
        HashMap<String, Object> map = new HashMap<>();
        // The ids go in as a list value, which is why this body uses a map of Object values and
        // createObjectJsonBody rather than the string variant used by the queries.
        map.put("labelIds", labelIds);
        subscribe2(ApiClient.getOrderApi().saveLabels(ApiClient.createObjectJsonBody(map)),
                new HttpCallback<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (view != null) view.setSaveLabelSuccess();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
