/*
 * Shows label groups in a vertical list and keeps a per-group record of which label ids are
 * selected. Arguments pick the mode (fromType), which sets the title, the selection limit, the
 * tracking page name and which presenter query runs in onInitializeView. Presenter results come
 * back through the two query callbacks, and both feed processHobbiesList. That method hands the
 * groups to LabelsAdapter and rebuilds chooseLabels from the labels marked selected. addChooseData
 * and the EVENT_CREATE_LABEL subscriber then edit the adapter's group lists and chooseLabels in
 * step, each refreshing only the affected group row.
 */
package com.cybetra.yami.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatec.lib_component_common.util.EventPoster;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseFragment;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.StatisticsUtils;
import com.cybetra.yami.common.widget.titlebar.TitleBar;
import com.cybetra.yami.ui.home.activity.CreateMyLabelActivity;
import com.cybetra.yami.ui.home.adapter.LabelsAdapter;
import com.cybetra.yami.ui.home.bean.ChooseLabelBean;
import com.cybetra.yami.ui.home.bean.HobbiesLabelBean;
import com.cybetra.yami.ui.home.bean.LabelBean;
import com.cybetra.yami.ui.home.bean.LabelIdBean;
import com.cybetra.yami.ui.home.bean.LabelModifyBean;
import com.cybetra.yami.ui.home.contract.CreateMyLabelContract;
import com.cybetra.yami.ui.home.presenter.CreateMyLabelPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.Subscriber;

/**
 * onReceiveArguments must run before onInitializeView. The adapter is built with fromType, and the
 * mode switch there reads fromType and pageName.
 */
public final class CreateMyLabelFragment extends BaseFragment<CreateMyLabelPresenter> implements CreateMyLabelContract.View {

    /**
     * One entry per group position, each holding the ids selected in that group. Entries are
     * looked up by getPosition(), not by list index, so the order of entries is not meaningful.
     */
    ArrayList<ChooseLabelBean> chooseLabels;
    /**
     * Created in onInitializeView; its getData() list is the same list object that
     * processHobbiesList stores in hobbiesList.
     */
    LabelsAdapter labelsAdapter;

    /**
     * Mode read from the FROM_TYPE argument. 0 and 2 are the personal-label mode, 1 is the
     * interest mode, 3 hides the title bar and confirm button, and any other value falls to the
     * default branches.
     */
    int fromType;
    /**
     * Set to 10 for modes 0 and 2 and to 5 for mode 1; any other mode keeps this initial 5.
     */
    int limitCount = 5;
    final ArrayList<String> saveList = new ArrayList<>();
    /**
     * Holds the last non-null list passed to processHobbiesList, which is also the adapter's data.
     */
    private List<HobbiesLabelBean> hobbiesList;

    /**
     * "my_label_set_up" for modes 0/2 and "my_interest_label_set_up" for mode 1; any other mode
     * keeps the empty string, which is what tracking and the adapter then receive.
     */
    private String pageName = "";//埋点页面标识

    /**
     * Stays -1 only when the fragment has no arguments Bundle. With arguments but no
     * FROM_SUBINDEX_TYPE key, it becomes 0, so the list still scrolls to position 0.
     */
    private int subIndex = -1;

    /**
     * Created once with this fragment and handed to each adapter built in onInitializeView.
     */
    private final LabelCallBack callBack = new LabelCallBack(this);

    /**
     * Raw map from a boxed view id to the view found for it; cleared in onDestroyView so views
     * from a destroyed hierarchy are not handed out.
     */
    private HashMap viewCache;

    /**
     * Wires the title bar's back arrow and the confirm button to listener objects that receive
     * this fragment. A view that is absent from the layout is skipped.
     */
    @Override
    public void onInitializeViewListener() {
        super.onInitializeViewListener();
        TitleBar titleBar = (TitleBar) attachLoadingPage(R.id.title_bar);
        if (titleBar != null) {
            ImageView leftImageView = titleBar.getLeftImageView();
            if (leftImageView != null) {
                leftImageView.setOnClickListener(new BackClickListener(this));
            }
        }
        TextView tvConfirm = (TextView) attachLoadingPage(R.id.tv_confirm);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new ConfirmClickListener(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving-page tracking: mode 1 logs the interest page, and modes 0/2 also pass sourcePage
        // ahead of pageName. Mode 3 and any other value log nothing here.
        switch (fromType) {
            case 1:
                StatisticsUtils.trackPageView("my_interest_label_set_up_view_page", "我的兴趣标签设置页面浏览", pageName);//我的兴趣标签设置页面浏览
                break;
            case 0:
            case 2:
                StatisticsUtils.trackPageView("my_label_set_up_view_page", "我的标签设置页面浏览", sourcePage, pageName);//我的标签设置页面浏览
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onPause, the default branch here covers mode 1 and any value other than 0, 2 and
        // 3, so all of them log the interest page. Modes 0/2 log without sourcePage, and mode 3
        // logs nothing.
        switch (fromType) {
            default:
                StatisticsUtils.trackPageView("my_interest_label_set_up_view_page", "我的兴趣标签设置页面浏览", pageName);//我的兴趣标签设置页面浏览
                break;
            case 0:
            case 2:
                StatisticsUtils.trackPageView("my_label_set_up_view_page", "我的标签设置页面浏览", pageName);//我的标签设置页面浏览
                break;
            case 3:
                break;
        }

    }

    /**
     * Builds the list and adapter, then starts the load for the current mode. Results arrive later
     * through queryLabelPersonalListSuccess or queryMyFavouriteLabelsSuccess.
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerViewLabels = (RecyclerView) attachLoadingPage(R.id.recycle_view_labels);
        if (recyclerViewLabels != null) {
            recyclerViewLabels.setLayoutManager(linearLayoutManager);
        }

        // The adapter is rebuilt each time the view is initialised. The callback and page names
        // must be set on it before it is attached to the RecyclerView.
        labelsAdapter = new LabelsAdapter(fromType);
        if (labelsAdapter != null) {
            labelsAdapter.setCallBack(callBack);
        }
        if (labelsAdapter != null) {
            labelsAdapter.setCurrentPage(pageName);
        }
        if (labelsAdapter != null) {
            // A null sourcePage is passed to the adapter as an empty string.
            labelsAdapter.setSourcePage(sourcePage != null ? sourcePage : "");
        }
        RecyclerView recyclerViewLabels2 = (RecyclerView) attachLoadingPage(R.id.recycle_view_labels);
        if (recyclerViewLabels2 != null) {
            recyclerViewLabels2.setAdapter(labelsAdapter);
        }
        // Old selections are cleared here as well as in processHobbiesList, so a reloaded view
        // starts with no recorded choices until new data arrives.
        if (chooseLabels != null) {
            chooseLabels.clear();
        }

        // Modes 0/2 load the user's personal labels; mode 3 hides the chrome and loads with "1";
        // every other mode loads with "0" under the what_do_you_like title.
        switch (fromType) {
            case 0:
            case 2: {
                TitleBar titleBar = (TitleBar) attachLoadingPage(R.id.title_bar);
                if (titleBar != null) {
                    titleBar.setTitle(context != null ? context.getString(R.string.describe_yourself) : null);
                }
                if (presenter != null) {
                    presenter.queryPersonalLabelList();
                }
                break;
            }
            case 3: {
                TitleBar titleBar = (TitleBar) attachLoadingPage(R.id.title_bar);
                if (titleBar != null) {
                    titleBar.setVisibility(View.GONE);
                }
                TextView tvConfirm = (TextView) attachLoadingPage(R.id.tv_confirm);
                if (tvConfirm != null) {
                    tvConfirm.setVisibility(View.GONE);
                }
                if (presenter != null) {
                    presenter.queryLabelList("1");
                }
                break;
            }
            default: {
                TitleBar titleBar = (TitleBar) attachLoadingPage(R.id.title_bar);
                if (titleBar != null) {
                    titleBar.setTitle(context != null ? context.getString(R.string.what_do_you_like) : null);
                }
                if (presenter != null) {
                    presenter.queryLabelList("0");
                }
                break;
            }
        }

    }

    /**
     * Registers this fragment as the presenter's view; presenter is dereferenced here without the
     * null checks used elsewhere.
     */
    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    /**
     * Intentionally empty: the initial load is triggered from onInitializeView according to
     * fromType.
     */
    @Override
    public void loadData() {
    }

    /**
     * Wraps the flat personal list into a single group titled selected_label, so the adapter and
     * chooseLabels see group position 0. A null list still produces that group, with no labels to
     * select.
     */
    @Override
    public void queryLabelPersonalListSuccess(@Nullable ArrayList<LabelBean> list) {
        HobbiesLabelBean labelBean = new HobbiesLabelBean();
        labelBean.setLabelDetailList(list);
        labelBean.setLabelName(getString(R.string.selected_label));
        ArrayList<HobbiesLabelBean> arrayList = new ArrayList<>();
        arrayList.add(labelBean);
        processHobbiesList(arrayList);
    }

    /**
     * A null list leaves the adapter and chooseLabels unchanged, because processHobbiesList
     * ignores null.
     */
    @Override
    public void queryMyFavouriteLabelsSuccess(@Nullable List<HobbiesLabelBean> list) {
        processHobbiesList(list);
    }


    /**
     * Does nothing when activity is null. Otherwise it posts the update event with an empty
     * payload, then queues DelayedRunnable 200 ms later on the title bar, provided the title bar
     * view is found.
     */
    @Override
    public void setSaveLabelSuccess() {
        if (activity != null) {
            EventPoster.post("EVENT_UPDATE_SAVE_LABEL_SUCCESS", "");
            TitleBar titleBar = (TitleBar) attachLoadingPage(R.id.title_bar);
            if (titleBar != null) {
                titleBar.postDelayed(new DelayedRunnable(this), 200);
            }
        }
    }

    /**
     * Re-runs the same "1" query that mode 3 uses; the result replaces the data through
     * processHobbiesList.
     */
    public final void updata() {
        if (presenter != null) {
            presenter.queryLabelList("1");
        }
    }

    /**
     * Restores full opacity and enables the confirm button; the button is looked up through the
     * view cache, so both lookups return the same view.
     */
    final void enableConfirmButton() {
        TextView tvConfirm2 = (TextView) attachLoadingPage(R.id.tv_confirm);
        if (tvConfirm2 != null) {
            tvConfirm2.setAlpha(1.0F);
        }
        TextView tvConfirm3 = (TextView) attachLoadingPage(R.id.tv_confirm);
        if (tvConfirm3 != null) {
            tvConfirm3.setEnabled(true);
        }
    }

    /**
     * Receives label add/remove batches for one group. It acts only when bean is non-null and the
     * host context is CreateMyLabelActivity, and only when the batch is non-empty and names a
     * parent position. That position must be a valid index into the adapter data, or get() throws.
     */
    @Subscriber(tag = "EVENT_CREATE_LABEL")
    public final void createDefaultLabel(@Nullable LabelModifyBean bean) {
        if (bean != null && context instanceof CreateMyLabelActivity) {
            List<LabelIdBean> labelDetailList = bean.getLabelDetailList();
            int arraySize = labelDetailList != null ? labelDetailList.size() : 0;
            boolean addNewLabel = false;
            //新创建的标签对应到哪个标签组
            if (bean.getLabelDetailList() != null && arraySize > 0) {
                // Example: position 1 with [{id "a", addLabel true}] inserts "a" at the top of
                // group 1 and shows the review dialog. With [{id "b", addLabel false}], "b" is
                // removed from group 1's labels and from that group's selection entry.
                Integer targetIndex = bean.getParentLabelPosition();
                if (targetIndex != null) {
                    int targetIndex2 = targetIndex.intValue();
                    for (int elementIndex = 0; elementIndex < arraySize; elementIndex++) {
                        List<LabelIdBean> labelList = bean.getLabelDetailList();
                        LabelIdBean labelIdBean = labelList != null ? labelList.get(elementIndex) : null;
                        // Each element is either an addition or, when the flag is false, a removal
                        // by id.
                        if (labelIdBean != null && labelIdBean.getAddLabel()) {
                            //新增标签
                            LabelBean newLabelBean = new LabelBean();
                            List<LabelIdBean> labelList2 = bean.getLabelDetailList();
                            LabelIdBean labelIdBean3 = labelList2 != null ? labelList2.get(elementIndex) : null;
                            newLabelBean.setLabelId(labelIdBean3 != null ? labelIdBean3.getLabelId() : null);
                            List<LabelIdBean> labelList3 = bean.getLabelDetailList();
                            LabelIdBean labelIdBean4 = labelList3 != null ? labelList3.get(elementIndex) : null;
                            newLabelBean.setLabelName(labelIdBean4 != null ? labelIdBean4.getLabelName() : null);
                            // A newly created label enters with flag 1 and unselected, so it is
                            // not added to chooseLabels.
                            newLabelBean.setLabelFlag(1);
                            newLabelBean.setSelected(0);

                            if (labelsAdapter != null) {
                                List<HobbiesLabelBean> data = labelsAdapter.getData();
                                if (data != null) {
                                    HobbiesLabelBean hobbiesLabelBean = data.get(targetIndex2);
                                    if (hobbiesLabelBean != null) {
                                        ArrayList<LabelBean> groupLabelList = hobbiesLabelBean.getLabelDetailList();
                                        if (groupLabelList != null) {
                                            // Inserted at index 0 so new labels appear first in
                                            // the group; batches with several additions end up in
                                            // reverse order.
                                            groupLabelList.add(0, newLabelBean);
                                        }
                                    }
                                }
                            }

                        } else {
                            //移除标签
                            Iterator<LabelBean> it = null;
                            // Removal walks the group's label list with an iterator so entries can
                            // be deleted during the scan. Ids are compared case-sensitively, and
                            // two null ids count as equal.
                            if (labelsAdapter != null) {
                                List<HobbiesLabelBean> data2 = labelsAdapter.getData();
                                if (data2 != null) {
                                    HobbiesLabelBean hobbiesLabelBean2 = data2.get(targetIndex2);
                                    if (hobbiesLabelBean2 != null) {
                                        ArrayList<LabelBean> labelDetailList2 = hobbiesLabelBean2.getLabelDetailList();
                                        if (labelDetailList2 != null) {
                                            it = labelDetailList2.iterator();
                                        }
                                    }
                                }
                            }
                            while (it != null && it.hasNext()) {
                                LabelBean temp = it.next();
                                String labelId2 = temp != null ? temp.getLabelId() : null;
                                List<LabelIdBean> labelList4 = bean.getLabelDetailList();
                                LabelIdBean removedLabel = labelList4 != null ? labelList4.get(elementIndex) : null;
                                if (StringsKt.equals(labelId2, removedLabel != null ? removedLabel.getLabelId() : null, false)) {
                                    it.remove();
                                }
                            }

                            // Reads the selection entry whose group position is targetIndex2.
                            ChooseLabelBean targetChoose = findChooseLabel(targetIndex2);
                            // The count of selected ids is taken once before removal; each pass
                            // rescans the live list through a fresh iterator.
                            int chooseLabelsSize = targetChoose != null && targetChoose.getChooseList() != null ? targetChoose.getChooseList().size() : 0;
                            for (int m = 0; m < chooseLabelsSize; m++) {
                                Iterator<String> itTemp = targetChoose != null && targetChoose.getChooseList() != null ? targetChoose.getChooseList().iterator() : null;
                                while (itTemp != null && itTemp.hasNext()) {
                                    String temp2 = itTemp.next();
                                    List<LabelIdBean> labelList5 = bean.getLabelDetailList();
                                    LabelIdBean removedLabel2 = labelList5 != null ? labelList5.get(elementIndex) : null;
                                    if (StringsKt.equals(temp2, removedLabel2 != null ? removedLabel2.getLabelId() : null, false)) {
                                        itTemp.remove();
                                    }
                                }
                            }
                        }
                        List<LabelIdBean> labelList6 = bean.getLabelDetailList();
                        // Only the first element of the batch decides whether the review dialog is
                        // shown; it is re-checked on every iteration with the same result.
                        if ((labelList6 != null ? labelList6.size() : 0) > 0) {
                            List<LabelIdBean> labelList7 = bean.getLabelDetailList();
                            if (labelList7 != null) {
                                LabelIdBean labelIdBean2 = labelList7.get(0);
                                if (labelIdBean2 != null && labelIdBean2.getAddLabel()) {
                                    addNewLabel = true;
                                }
                            }
                        }
                    }
                    // A single row refresh covers all the batch's changes, because every change
                    // targets the same group.
                    if (labelsAdapter != null) {
                        labelsAdapter.notifyItemChanged(targetIndex2);
                    }
                }
            }
            // Shows the one-button in_check_label notice after an addition-led batch, with a null
            // click handler.
            if (addNewLabel) {
                DialogUtils.INSTANCE.alertMsgBtnOneDialog(context, context.getString(R.string.in_check_label), context.getString(R.string.in_check_label_tips), context.getString(R.string.i_known_new), false, null);
            }

        }
    }

    /**
     * Rebuilds chooseLabels from the labels marked selected, grouping ids by group index j.
     * Example: group 0 has selected "x" and "y" and group 2 has selected "z". The result is two
     * entries: position 0 with [x, y] and position 2 with [z].
     */
    private void processHobbiesList(List<HobbiesLabelBean> list) {
        if (list != null) {
            hobbiesList = list;
            if (labelsAdapter != null) {
                labelsAdapter.setNewData(list);
            }
            // The list is reused rather than replaced, so anything holding the old reference sees
            // the cleared contents.
            if (chooseLabels == null) {
                chooseLabels = new ArrayList<>();
            } else {
                chooseLabels.clear();
            }
            // chooseLabels is rebuilt from the loaded data, so each selected id is recorded once.
            int size = list.size();
            // Groups or detail lists that are null count as having zero labels and add nothing.
            for (int j = 0; j < size; j++) {
                ArrayList<LabelBean> labelDetailList = null;
                int size2 = (list.get(j) == null || (labelDetailList = list.get(j).getLabelDetailList()) == null) ? 0 : labelDetailList.size();//每个一级标签下的二级标签数量
                if (size2 > 0) {
                    for (int i = 0; i < size2; i++) {
                        if (list.get(j) != null) {
                            ArrayList<LabelBean> labelDetailList2 = list.get(j).getLabelDetailList();
                            LabelBean labelBean = labelDetailList2 != null ? labelDetailList2.get(i) : null;
                            // Only a selected value of exactly 1 counts as chosen.
                            if (labelBean != null && labelBean.isSelected() == 1) {
                                boolean addTag = false;
                                int chooseSize = chooseLabels != null ? chooseLabels.size() : 0;//已经选中的
                                // Appends to the existing entry for group j when one exists.
                                // Because this method creates at most one entry per position, the
                                // first selected label of a group creates the entry and later ones
                                // append to it.
                                if (chooseSize > 0) {
                                    for (int k = 0; k < chooseSize; k++) {
                                        if ((chooseLabels != null ? chooseLabels.get(k) : null) != null) {
                                            ChooseLabelBean chooseLabelBean = chooseLabels != null ? chooseLabels.get(k) : null;
                                            if (chooseLabelBean != null && chooseLabelBean.getPosition() == j) {
                                                ArrayList<String> chooseList = chooseLabels != null && chooseLabels.get(k) != null ? chooseLabels.get(k).getChooseList() : null;
                                                if (chooseList != null) {
                                                    List<HobbiesLabelBean> list2 = hobbiesList;
                                                    HobbiesLabelBean hobbiesLabelBean = list2 != null ? list2.get(j) : null;
                                                    ArrayList<LabelBean> labelDetailList3 = hobbiesLabelBean != null ? hobbiesLabelBean.getLabelDetailList() : null;
                                                    LabelBean labelBean2 = labelDetailList3 != null ? labelDetailList3.get(i) : null;
                                                    chooseList.add(labelBean2 != null ? labelBean2.getLabelId() : null);
                                                }
                                                addTag = true;
                                            }
                                        }
                                    }
                                    if (!addTag) {
                                        ChooseLabelBean bean = new ChooseLabelBean();//{ position, chooseList }
                                        bean.setPosition(j);
                                        bean.setChooseList(new ArrayList<>());

                                        ArrayList<String> chooseList2 = bean.getChooseList();
                                        List<HobbiesLabelBean> list3 = hobbiesList;
                                        HobbiesLabelBean hobbiesLabelBean2 = list3 != null ? list3.get(j) : null;
                                        ArrayList<LabelBean> labelDetailList4 = hobbiesLabelBean2 != null ? hobbiesLabelBean2.getLabelDetailList() : null;
                                        LabelBean labelBean3 = labelDetailList4 != null ? labelDetailList4.get(i) : null;
                                        if (chooseList2 != null) {
                                            chooseList2.add(labelBean3 != null ? labelBean3.getLabelId() : null);
                                        }

                                        if (chooseLabels == null) {
                                            chooseLabels = new ArrayList<>();
                                        }
                                        if (chooseLabels != null) {
                                            chooseLabels.add(bean);
                                        }
                                    }

                                } else {
                                    // The first selected label overall always starts a new entry,
                                    // as chooseLabels is empty at that point.
                                    ChooseLabelBean bean2 = new ChooseLabelBean();
                                    bean2.setPosition(j);
                                    bean2.setChooseList(new ArrayList<>());

                                    ArrayList<String> chooseList4 = bean2.getChooseList();
                                    List<HobbiesLabelBean> list5 = hobbiesList;
                                    HobbiesLabelBean hobbiesLabelBean3 = list5 != null ? list5.get(j) : null;
                                    ArrayList<LabelBean> labelDetailList5 = hobbiesLabelBean3 != null ? hobbiesLabelBean3.getLabelDetailList() : null;
                                    LabelBean labelBean4 = labelDetailList5 != null ? labelDetailList5.get(i) : null;
                                    if (chooseList4 != null) {
                                        chooseList4.add(labelBean4 != null ? labelBean4.getLabelId() : null);
                                    }

                                    if (chooseLabels == null) {
                                        chooseLabels = new ArrayList<>();
                                    }
                                    if (chooseLabels != null) {
                                        chooseLabels.add(bean2);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Scrolls after the new data is set, so the requested position exists in the adapter
            // when it is valid.
            if (subIndex != -1) {
                RecyclerView recyclerViewLabels = (RecyclerView) attachLoadingPage(R.id.recycle_view_labels);
                if (recyclerViewLabels != null) {
                    recyclerViewLabels.scrollToPosition(subIndex);
                }
            }
        }
    }

    /**
     * The bundle parameter is not used; both values are read from getArguments(), and fromType
     * defaults to 0 when the key is absent.
     */
    @Override
    public void onReceiveArguments(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromType = arguments.getInt("FROM_TYPE", 0);
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            subIndex = arguments2.getInt("FROM_SUBINDEX_TYPE", 0);
        }
        // Modes other than 0, 1 and 2 keep the initial limitCount of 5 and an empty pageName.
        switch (fromType) {
            case 0:
            case 2:
                limitCount = 10;
                pageName = "my_label_set_up";
                break;
            case 1:
                limitCount = 5;
                pageName = "my_interest_label_set_up";
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_my_label;
    }


    /**
     * Marks one label selected and records its id under its group, enforcing limit per group.
     * Example with limit 5: a group already holding 4 ids accepts the fifth, while one holding 5
     * shows the max-limit toast and changes nothing. A group with no entry yet goes to addLabel,
     * which does not check the limit.
     */
    final void addChooseData(int limit, String labelId, int parentPosition, int childPosition) {

        int chooseSize = chooseLabels != null ? chooseLabels.size() : 0;
        if (chooseSize > 0) {
            boolean addTag = false;
            for (int k = 0; k < chooseSize; k++) {
                if ((chooseLabels != null ? chooseLabels.get(k) : null) != null) {
                    ChooseLabelBean tempCheck = chooseLabels != null ? chooseLabels.get(k) : null;
                    if (tempCheck != null && parentPosition == tempCheck.getPosition()) {
                        ArrayList<String> chooseList = null;
                        ChooseLabelBean it = chooseLabels != null ? chooseLabels.get(k) : null;
                        if (it != null) {
                            chooseList = it.getChooseList();
                        }
                        // A null choose list counts as size 0, so it always passes the limit check
                        // and is replaced with an empty list before the id is added.
                        if ((chooseList != null ? chooseList.size() : 0) < limit) {
                            //跟新item
                            if (labelsAdapter != null) {
                                List<HobbiesLabelBean> data = labelsAdapter.getData();
                                if (data != null) {
                                    HobbiesLabelBean hobbiesLabelBean = data.get(parentPosition);
                                    if (hobbiesLabelBean != null) {
                                        ArrayList<LabelBean> labelDetailList = hobbiesLabelBean.getLabelDetailList();
                                        if (labelDetailList != null) {
                                            LabelBean labelBean = labelDetailList.get(childPosition);
                                            if (labelBean != null) {
                                                labelBean.setSelected(1);
                                            }
                                        }
                                    }
                                }
                            }
                            if (labelsAdapter != null) {
                                labelsAdapter.notifyItemChanged(parentPosition);
                            }
                            // Guarantees a non-null list on the entry before the append below.
                            if ((chooseLabels != null ? chooseLabels.get(k) : null) != null) {
                                ArrayList<String> chooseList2 = chooseLabels != null ? chooseLabels.get(k).getChooseList() : null;
                                if (chooseList2 == null) {
                                    ChooseLabelBean chooseLabelBean = chooseLabels != null ? chooseLabels.get(k) : null;
                                    if (chooseLabelBean != null) {
                                        chooseLabelBean.setChooseList(new ArrayList<>());
                                    }
                                }
                            }
                            ChooseLabelBean chooseLabelBean2 = chooseLabels != null ? chooseLabels.get(k) : null;
                            ArrayList<String> chooseList3 = chooseLabelBean2 != null ? chooseLabelBean2.getChooseList() : null;
                            if (chooseList3 != null) {
                                chooseList3.add(labelId);
                            }

                        } else {
                            // The toast gets a null message when context is null.
                            Context temp = context;
                            String ctx = temp != null ? temp.getString(R.string.label_choose_max_limit) : null;
                            ToastUtils.show(ctx);
                        }
                        // Set whether the id was added or rejected, so addLabel runs only when no
                        // entry for this group exists.
                        addTag = true;
                    }
                }
            }
            if (!addTag) {
                addLabel(parentPosition, childPosition, labelId);
            }
        } else {
            addLabel(parentPosition, childPosition, labelId);
        }

    }

    /**
     * Marks the label selected in the adapter data and starts a new selection entry for the group.
     * A null or empty labelId still selects and refreshes the row but records nothing in
     * chooseLabels.
     */
    private final void addLabel(int parentPosition, int childPosition, String labelId) {
        //跟新item
        if (labelsAdapter != null) {
            List<HobbiesLabelBean> data = labelsAdapter.getData();
            if (data != null) {
                HobbiesLabelBean hobbiesLabelBean = data.get(parentPosition);
                if (hobbiesLabelBean != null) {
                    ArrayList<LabelBean> labelDetailList = hobbiesLabelBean.getLabelDetailList();
                    if (labelDetailList != null) {
                        LabelBean labelBean = labelDetailList.get(childPosition);
                        if (labelBean != null) {
                            labelBean.setSelected(1);
                        }
                    }
                }
            }
        }
        if (labelsAdapter != null) {
            labelsAdapter.notifyItemChanged(parentPosition);
        }
        if (labelId != null && labelId.length() > 0) {
            ChooseLabelBean bean = new ChooseLabelBean();
            bean.setPosition(parentPosition);
            bean.setChooseList(new ArrayList<>());
            ArrayList<String> chooseList = bean.getChooseList();
            if (chooseList != null) {
                chooseList.add(labelId);
            }

            if (chooseLabels == null) {
                chooseLabels = new ArrayList<>();
            }
            if (chooseLabels != null) {
                chooseLabels.add(bean);
            }
        }
    }

    /**
     * Returns the first entry for the group position, or null when there is none or chooseLabels
     * is null.
     */
    private ChooseLabelBean findChooseLabel(int position) {
        if (chooseLabels != null) {
            for (ChooseLabelBean item : chooseLabels) {
                if (item != null && item.getPosition() == position) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Clears cached view lookups only; the map itself is kept for reuse.
     */
    public void createLoadingPage() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The cache is cleared after the view is destroyed, so lookups after a recreate go to the new
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        createLoadingPage();
    }

    /**
     * Returns a view from the cache or finds it in the fragment's view and caches it. Returns null
     * without caching while getView() is null.
     */
    public View attachLoadingPage(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null is treated as a miss, so ids absent from the layout are looked up again on
        // each call.
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View fragmentView = getView();
        if (fragmentView == null) {
            return null;
        }
        // Stores the result even when it is null, which has no effect on later lookups given the
        // miss rule above.
        View findViewById = fragmentView.findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
