/*
 * Counts a user's dynamics by asking for a single item of the list and reading the total from its
 * count field; the count is posted on the EventBus, not given to the view.
 */
package com.cybetra.yami.ui.community.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.utils.UserUtils;
import com.cybetra.yami.ui.community.contract.PersonalCommunityListContract;
import com.cybetra.yami.ui.community.model.DynamicHomeOutModel;

import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's dynamics page: reads how many dynamics the user (extra "targetId", else the current
 * user) has and posts it as EVENT_UPDATE_MY_DYNAMIC_TOTAL or EVENT_UPDATE_OTHER_USER_DYNAMIC_TOTAL.
 */
public class PersonalCommunityListPresenter extends BasePresenter<PersonalCommunityListContract.View> {

    @Override
    public void attachView(PersonalCommunityListContract.View view1) {
        super.attachView(view1);
        // Posted to the main looper so the query runs after attachView has returned, not inside
        // it.
        new Handler(Looper.getMainLooper()).post(this::queryTotal);
    }

    private void queryTotal() {
        // With no activity, or with a missing or empty extra, the current user is meant, and so is
        // an extra equal to the current uid.
        String target = activity == null ? null : activity.getIntent().getStringExtra("targetId");
        boolean mine = TextUtils.isEmpty(target) || TextUtils.equals(target, UserUtils.getUid());
        Map<String, String> params = new HashMap<>();
        params.put("type", "4");
        params.put("pageIndex", "1");
        // Only the count is read, so one item per page is enough.
        params.put("pageSize", "1");
        params.put("targetCustomerId", mine ? UserUtils.getUid() : target);
        subscribe2(ApiClient.getOrderApi().getDynamicList(ApiClient.createStringJsonBody(params)), new HttpCallback<DynamicHomeOutModel>() {
            @Override
            protected void onSuccess(DynamicHomeOutModel model) {
                int total = 0;
                // A missing or non-numeric count posts 0; for example, "12" posts 12 and "abc"
                // posts 0.
                if (model != null && model.count != null) {
                    try {
                        total = Integer.parseInt(model.count);
                    } catch (NumberFormatException ignored) {
                    }
                }
                // Posted even when no view is attached.
                EventBus.getDefault().post(total, mine ? "EVENT_UPDATE_MY_DYNAMIC_TOTAL" : "EVENT_UPDATE_OTHER_USER_DYNAMIC_TOTAL");
            }
        });
    }
}
