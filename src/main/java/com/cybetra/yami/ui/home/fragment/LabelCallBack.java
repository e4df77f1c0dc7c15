/*
 * Adapter callback of the my-labels page that edits the fragment's label choice in place. A tap on
 * a selected label clears its flag, takes its id out of the choice list of the matching group and
 * redraws that group row; a tap on an unselected label goes to the fragment's addChooseData
 * together with limitCount. Either way the confirm button is refreshed afterwards. The add tap
 * collects the group's labels whose labelFlag is 1 and opens CreateLabelActivity with them.
 */
package com.cybetra.yami.ui.home.fragment;

import com.cybetra.yami.ui.home.activity.CreateLabelActivity;
import com.cybetra.yami.ui.home.adapter.LabelsAdapter;
import com.cybetra.yami.ui.home.bean.ChooseLabelBean;
import com.cybetra.yami.ui.home.bean.HobbiesLabelBean;
import com.cybetra.yami.ui.home.bean.LabelBean;

import java.util.ArrayList;

/**
 * Label taps of the my-labels page: a chosen label is un-chosen, another one is chosen within the
 * limit; "+" opens the create-label page for that group with its own (user-made) labels.
 */
class LabelCallBack implements LabelsAdapter.CallBack {
    private final CreateMyLabelFragment fragment;

    LabelCallBack(CreateMyLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLabelClick(int parentPosition, int childPosition, LabelBean label) {
        if (label.isSelected() == 1) {
            label.setSelected(0);
            if (fragment.chooseLabels != null) {
                for (ChooseLabelBean bean : fragment.chooseLabels) {
                    // Groups are matched by their stored position, not by list index; a group
                    // whose choice list is null is skipped.
                    if (bean.getPosition() == parentPosition && bean.getChooseList() != null) {
                        bean.getChooseList().remove(label.getLabelId());
                    }
                }
            }
            if (fragment.labelsAdapter != null) {
                fragment.labelsAdapter.notifyItemChanged(parentPosition);
            }
        } else {
            fragment.addChooseData(fragment.limitCount, label.getLabelId(), parentPosition, childPosition);
        }
        // Runs after both branches, so the button follows the choice just changed.
        fragment.enableConfirmButton();
    }

    @Override
    public void onAddLabelClick(int parentPosition, HobbiesLabelBean group) {
        ArrayList<LabelBean> customList = new ArrayList<>();
        if (group.getLabelDetailList() != null) {
            for (LabelBean label : group.getLabelDetailList()) {
                // labelFlag is a boxed Integer, so the null check must come before the comparison
                // to avoid an unboxing NullPointerException; labels with null or any other flag
                // are left out.
                if (label.getLabelFlag() != null && label.getLabelFlag() == 1) {
                    customList.add(label);
                }
            }
        }
        if (fragment.context != null) {
            CreateLabelActivity.Companion.start(fragment.context, fragment.fromType, group.getLabelId(),
                    group.getInterestType(), parentPosition, customList, fragment.sourcePage);
        }
    }
}
