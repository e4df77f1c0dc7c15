/*
 * Sends create-label and remove-label requests through the order API and reports the results to
 * the attached CreateLabelContract view. Each request puts strings in a map, wraps it as a JSON
 * body and hands it to subscribe2 with a callback; each callback skips the view when it is null.
 * Failures are shown as a toast, and only the create request also tells the view.
 */
package com.cybetra.yami.ui.home.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.home.bean.LabelIdBean;
import com.cybetra.yami.ui.home.contract.CreateLabelContract;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.HashMap;

public class CreateLabelPresenter extends BasePresenter<CreateLabelContract.View> {

    public void createDefinitionLabel(String parentLabelId, String labelName) {
        HashMap<String, String> map = new HashMap<>();
        // A null parent id is sent as an empty string so the key is still present in the body.
        map.put("parentLabelId", parentLabelId == null ? "" : parentLabelId);
        map.put("labelName", labelName);
        subscribe2(ApiClient.getOrderApi().createLabel(ApiClient.createStringJsonBody(map)),
                new HttpCallback<LabelIdBean>() {
                    @Override
                    protected void onSuccess(LabelIdBean bean) {
                        // labelName comes from the request, not the reply, so the view gets the
                        // name even when no bean is returned; a null bean gives a null id.
                        if (view != null) view.createDefinitionLabelSuccess(bean == null ? null : bean.getLabelId(), labelName);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ToastUtils.show(msg);
                        if (view != null) view.createDefinitionLabelFail(msg);
                    }
                });
    }

    public void removeLabel(Integer position, LabelIdBean bean) {
        HashMap<String, String> map = new HashMap<>();
        // bean is dereferenced here, so it must not be null; a null id inside it is sent as an
        // empty string.
        map.put("labelId", bean.getLabelId() == null ? "" : bean.getLabelId());
        subscribe2(ApiClient.getOrderApi().removeLabel(ApiClient.createStringJsonBody(map)),
                new HttpCallback<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (view != null) view.removeLabelSuccess(position, bean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
