/*
 * Shows the matched user's nickname and signature in an alert, plus a follow button unless the
 * card's attentionStatus is 1. Tapping follow sends an attention request with the card's
 * customerId and status 1. On success a toast confirms it and the runnable given to
 * setFollowListener runs. The card travels in the arguments set by newInstance.
 */
package com.cybetra.yami.ui.msg.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.ui.home.bean.UserCardBean;
import com.quatatec.lib_component_common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The matched user's card: name and sign, and "follow" while I don't follow them yet.
 */
public class MatchUserCardDialogFragment extends DialogFragment {
    private Runnable followListener;

    public static MatchUserCardDialogFragment newInstance(UserCardBean card) {
        MatchUserCardDialogFragment fragment = new MatchUserCardDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("card", card);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFollowListener(Runnable listener) {
        this.followListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UserCardBean card = (UserCardBean) requireArguments().getSerializable("card");
        // Expects a non-null card in the arguments, as newInstance puts it there.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(card.nickName)
                .setMessage(card.signName);
        // Without a positive button, an already-followed user (attentionStatus 1) sees only the
        // texts.
        if (card.attentionStatus != 1) {
            builder.setPositiveButton("关注", (d, which) -> follow(card));
        }
        return builder.create();
    }

    private void follow(UserCardBean card) {
        Map<String, String> params = new HashMap<>();
        params.put("targetCustomerId", card.customerId);
        params.put("status", "1");
        // Captured before the request, so the success callback runs the listener that was set when
        // the tap happened, even if it is replaced later.
        Runnable listener = followListener;
        RxUtils.subscribe(ApiClient.getOrderApi().attentionUser(ApiClient.createStringJsonBody(params)),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showToast("关注成功");
                        if (listener != null) {
                            listener.run();
                        }
                    }
                });
    }
}
