/*
 * Decides whether a fan-club guide dialog may open and passes its button tap on to the view. A
 * caller must set the fragment manager, and usually the attention status, view and gift target,
 * before showGuideDialog; release clears the view and the manager, after which showing and
 * forwarding become no-ops. The dialog reaches the presenter through a package field, so a dialog
 * recreated by the system has none and only dismisses itself.
 */
package com.cybetra.yami.ui.live.module.guidefans;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cybetra.yami.ui.live.model.SelectSendUserGiftBean;
import com.quatatec.plus.statistic.util.EventBusHelper;

/**
 * "Join the anchor's fan club" guide of a live room: after a follow, a dialog (tag GuideFansDialog)
 * offers to become a fan; becoming a fan opens the gift panel for the anchor (the fan-club gift).
 * Not shown to followers who are already fans (attentionStatus 2).
 */
public class GuideFansPresenter {
    private final Context context;
    private GuideFansView view;
    private FragmentManager fragmentManager;
    private SelectSendUserGiftBean giftTarget;
    private int attentionStatus;

    public GuideFansPresenter(Context context) {
        this.context = context;
    }

    public void setView(GuideFansView view) {
        this.view = view;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setGiftTarget(SelectSendUserGiftBean giftTarget) {
        this.giftTarget = giftTarget;
    }

    public void showGuideDialog() {
        // Stops when there is no manager yet or after release, when the viewer is already a fan,
        // or when a dialog with the same tag is still attached; the last check keeps a second
        // follow from stacking another dialog.
        if (fragmentManager == null || attentionStatus == 2 || fragmentManager.findFragmentByTag("GuideFansDialog") != null) {
            return;
        }
        GuideFansDialog dialog = new GuideFansDialog();
        // Assigned after construction instead of through arguments, so the link is lost if the
        // dialog is recreated.
        dialog.presenter = this;
        dialog.show(fragmentManager, "GuideFansDialog");
    }

    /**
     * Quietly does nothing once release has cleared the view.
     */
    void onBecomeFan() {
        if (view != null) {
            view.onBecomeFanClick();
        }
    }

    /**
     * Posts an empty string when no gift target was set.
     */
    public void openFansClub() {
        EventBusHelper.post("EVENT_OPEN_GIFT_FRAGMENT_AND_SELECT", giftTarget != null ? giftTarget.anchorCustomerId : "");
    }

    public void release() {
        view = null;
        fragmentManager = null;
    }

    public static class GuideFansDialog extends DialogFragment {
        GuideFansPresenter presenter;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView button = new TextView(requireContext());
            button.setText("加入粉丝团，成为主播的粉丝");
            // Dismisses even when presenter is null, so a recreated dialog still closes on a tap.
            button.setOnClickListener(v -> {
                if (presenter != null) {
                    presenter.onBecomeFan();
                }
                dismissAllowingStateLoss();
            });
            return button;
        }
    }
}
