/*
 * Presenter for the report screen. onSubmitCancel reads the target id, a content prefix and a file
 * path from the activity's intent into fields. onSubmitSuccess passes the stored file path to the
 * view. submitReport validates the input and sends it. The fields stay null until onSubmitCancel
 * has run, so the prefix and file path only take effect after it.
 */
package com.cybetra.yami.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.ReportContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ReportPresenter extends BasePresenter<ReportContract.ReportView> implements ReportContract.ReportPresenter {
    private String targetId;
    private String repContent;
    private String filePath;

    @Override
    public void onSubmitSuccess() {
        // A null or empty file path shows nothing.
        if (!TextUtils.isEmpty(filePath)) {
            view.showReportError(filePath);
        }
    }

    @Override
    public void onSubmitCancel() {
        Activity activity = this.activity;
        if (activity != null && activity.getIntent() != null) {
            Intent intent = this.activity.getIntent();
            targetId = intent.getStringExtra("targetId");
            repContent = intent.getStringExtra("REP_CONTENT");
            filePath = intent.getStringExtra("REPORT_EXTRA_FILE_PATH");
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: missing type, missing
     * content, then content under 10 characters. For example, "abc" fails the length check. A
     * 12-character text passes and, if a prefix was read from the intent, is sent with the prefix
     * in front, because the length is checked before the prefix is added.
     */
    @Override
    public void submitReport(String customerId, String showReport, String reportType, List<String> listPaths, String r) {
        if (TextUtils.isEmpty(reportType)) {
            ToastUtils.show("请选择举报类型");
            return;
        } else if (TextUtils.isEmpty(r)) {
            ToastUtils.show("请输入举报内容");
            return;
        } else if (r.length() < 10) {
            ToastUtils.show("最少填写10个字");
            return;
        } else if (!TextUtils.isEmpty(repContent)) {
            r = repContent + r;
        }
        Map<String, String> params = new HashMap<>();
        params.put("targetCustomerId", customerId);
        params.put("type", reportType);
        params.put("bizType", showReport);
        params.put("content", r);
        RequestBody requestBody = ApiClient.createStringJsonBody(params);
        subscribe2(ApiClient.getUserApi().report(requestBody), new ReportCallback(this));
    }
}
