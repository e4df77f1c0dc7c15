/*
 * A full-screen activity with one looping video player built in code. onCreate queries the
 * dynamic's detail by id and plays its first url once the detail arrives. The request is bound to
 * the DESTROY event that onDestroy emits. onResume and onPause pass on to the player, and the
 * player's new-click opens the detail activity for the same id.
 */
package com.cybetra.yami.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cybetra.yami.common.http.ActivityLifeCycleEvent;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.common.http.RxUtils;
import com.cybetra.yami.ui.community.bean.CommunifyItemBean;
import com.cybetra.yami.ui.community.widget.VideoDetailsControlVideo;

import rx.subjects.PublishSubject;

/**
 * The video of a video dynamic, full screen: the dynamic is read by id and its first address
 * played in a loop; a tap on the player's "new" area opens the dynamic's detail.
 */
public class DynamicDetailsFromVideoActivity extends FragmentActivity {
    private static final String EXTRA_ID = "dynamic_id";
    private static final String EXTRA_SHOW_COMMENT = "show_comment";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_PROPORTION = "img_proportion";

    private VideoDetailsControlVideo player;
    /**
     * Emits lifecycle events for the request's transformer; only onDestroy sends one, DESTROY.
     */
    private final PublishSubject<ActivityLifeCycleEvent> lifecycle = PublishSubject.create();

    public static void start(Context context, String dynamicId, boolean showComment, int position, double imgProportion) {
        Intent intent = new Intent(context, DynamicDetailsFromVideoActivity.class);
        intent.putExtra(EXTRA_ID, dynamicId);
        intent.putExtra(EXTRA_SHOW_COMMENT, showComment);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_PROPORTION, imgProportion);
        // A context that is not an activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        player = new VideoDetailsControlVideo(this);
        root.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        player.setLooping(true);
        String id = getIntent().getStringExtra(EXTRA_ID);
        // The id is captured here, so the detail opened is always the one this screen was started
        // for, even before the query returns.
        player.setOnNewClickListener(v -> DynamicDetailActivity.Companion.start(this, id, null, null));
        ApiClient.getOrderApi().queryArticleDetail(id)
                .compose(RxUtils.lifecycleTransformer(ActivityLifeCycleEvent.DESTROY, lifecycle))
                .subscribe(new HttpCallback<CommunifyItemBean>() {
                    @Override
                    protected void onSuccess(CommunifyItemBean bean) {
                        // Plays only with a non-empty address list and while the activity is not
                        // finishing, since the response can arrive after the user has left.
                        if (bean != null && bean.url != null && !bean.url.isEmpty() && !isFinishing()) {
                            // Only the first address of the list is played.
                            player.setUp(bean.url.get(0), true, "");
                            player.startPlayLogic();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DESTROY is the event the detail request was bound to in onCreate; the player is released
        // after it.
        lifecycle.onNext(ActivityLifeCycleEvent.DESTROY);
        player.release();
    }
}
