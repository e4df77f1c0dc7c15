/*
 * Builds the first-recharge dialog in code. It shows a title, one line for each bonus entry from
 * the serialized FirstChargeBonus argument, and a button that opens RechargeActivity and closes
 * the dialog. newInstance packs the arguments, and onCreateView reads the bonus back from them.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cybetra.yami.ui.user.activity.RechargeActivity;
import com.cybetra.yami.ui.user.bean.FirstChargeBonus;

/**
 * The first-recharge offer (from 2 = live room): what the first recharge brings, and a way to the
 * recharge screen.
 */
public class FirstRechargeFragmentDialog extends DialogFragment {
    private String sourcePage;

    /**
     * The values go into the argument bundle, which the framework keeps when it recreates the
     * dialog; a field set through setSourcePage is not kept that way.
     */
    public static FirstRechargeFragmentDialog newInstance(int from, int index, FirstChargeBonus bonus) {
        FirstRechargeFragmentDialog dialog = new FirstRechargeFragmentDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("from", from);
        arguments.putInt("index", index);
        arguments.putSerializable("bonus", bonus);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was built without arguments, so create it through
        // newInstance. A null bonus still renders, with the default title and no items.
        FirstChargeBonus bonus = (FirstChargeBonus) requireArguments().getSerializable("bonus");
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        // Falls back to the default title when there is no bonus or it has no title.
        title.setText(bonus != null && bonus.title != null ? bonus.title : "首充福利");
        layout.addView(title);
        // A missing bonus list adds no rows; an empty list adds none either, leaving just the
        // title and the button.
        if (bonus != null && bonus.bonusList != null) {
            for (String item : bonus.bonusList) {
                TextView itemView = new TextView(requireContext());
                itemView.setText(item);
                layout.addView(itemView);
            }
        }
        TextView recharge = new TextView(requireContext());
        recharge.setText("去充值");
        // Starts the recharge screen first and then dismisses with state loss allowed, so the
        // close does not throw if state was already saved.
        recharge.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), RechargeActivity.class));
            dismissAllowingStateLoss();
        });
        layout.addView(recharge);
        return layout;
    }
}
