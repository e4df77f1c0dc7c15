/*
 * Shows one list of interactions in a bare RecyclerView: the kind from the arguments is sent with
 * a single request when the view is created, and the rows returned replace the adapter's data. The
 * inner adapter reads the fragment's kind too, so kind decides both how each row's text reads and
 * which screen a tap opens.
 */
package com.cybetra.yami.ui.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybetra.yami.R;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.ui.community.activity.DynamicDetailActivity;
import com.cybetra.yami.ui.community.activity.InteractiveMessageToMeForKindActivity;
import com.cybetra.yami.ui.community.bean.DynamicInteractiveListBean;
import com.cybetra.yami.ui.community.utils.DynamicUtils;
import com.quatatec.lib_component_common.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interactions: kind 1 the likes my dynamics got (a row opens who liked it), kind 2 the dynamics I
 * liked (a row opens the dynamic).
 */
public class InteractiveMessageFragment extends Fragment {
    /**
     * 1 unless the arguments say otherwise; any kind other than 1 is handled like kind 2 when
     * drawing and tapping rows.
     */
    private int kind = 1;
    private Adapter adapter;

    public static InteractiveMessageFragment newInstance(int kind) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        InteractiveMessageFragment fragment = new InteractiveMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments or a missing "kind" key both fall back to 1.
        kind = getArguments() == null ? 1 : getArguments().getInt("kind", 1);
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        // Runs each time a view is created, so a recreated view loads the list again.
        load();
        return recyclerView;
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("kind", String.valueOf(kind));
        RxUtils.subscribe(ApiClient.getOrderApi().queryInteractiveList(ApiClient.createStringJsonBody(params)),
                new HttpCallback<List<DynamicInteractiveListBean>>() {
                    @Override
                    protected void onSuccess(List<DynamicInteractiveListBean> list) {
                        if (adapter != null) {
                            // A null list becomes an empty one, clearing any rows shown before.
                            adapter.setNewData(list == null ? new ArrayList<>() : list);
                        }
                    }
                });
    }

    private final class Adapter extends BaseQuickAdapter<DynamicInteractiveListBean, BaseViewHolder> {
        Adapter() {
            super(R.layout.item_community_notice, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicInteractiveListBean item) {
            helper.setText(R.id.tv_notice_name, item.nickName == null ? "" : item.nickName);
            // For kind 1 the text is a count line, e.g. kudosNum 5 gives "5人赞了你的动态" and null gives
            // 0; other kinds show the content.
            helper.setText(R.id.tv_notice_content, kind == 1 ? (item.kudosNum == null ? 0 : item.kudosNum) + "人赞了你的动态"
                    : item.content == null ? "" : item.content);
            helper.setText(R.id.tv_notice_time, item.createTime == null ? "" : DynamicUtils.formatTime(item.createTime));
            ImageLoader.load((ImageView) helper.getView(R.id.iv_notice_head), item.headUrl);
            ImageView picture = helper.getView(R.id.iv_notice_picture);
            // The picture is shown and loaded only when articleUrl is non-empty, and hidden
            // otherwise so a recycled row keeps no old picture.
            picture.setVisibility(TextUtils.isEmpty(item.articleUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(item.articleUrl)) {
                ImageLoader.load(picture, item.articleUrl);
            }
            helper.itemView.setOnClickListener(v -> {
                if (kind == 1) {
                    // The whole bean goes to the screen listing who liked it.
                    InteractiveMessageToMeForKindActivity.start(v.getContext(), item);
                } else {
                    // The dynamic is opened by dyId with recalledCustomerId as its owner and no
                    // type.
                    DynamicDetailActivity.Companion.start(v.getContext(), item.dyId, item.recalledCustomerId, null);
                }
            });
        }
    }
}
