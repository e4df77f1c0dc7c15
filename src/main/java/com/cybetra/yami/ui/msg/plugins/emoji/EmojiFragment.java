/*
 * Shows a paged emoji picker. On the first onCreateView it inflates the layout and fills an
 * UltraViewPager with an EmojiFragmentAdapter over the emoji list, loading that list first if it
 * is empty. It then configures the pager's page indicator and attaches a selection listener. The
 * inflated view is cached in mView and reused until onDestroyView, which releases the adapter,
 * clears the cache and posts an event to hide the bottom emoji panel.
 */
package com.cybetra.yami.ui.msg.plugins.emoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Sa;
import com.cyveno.littlesweet.R;
import com.garrolia.pick.im.emoji.Emoji;
import com.garrolia.pick.im.emoji.EmojiManager;
import com.tmall.ultraviewpager.UltraViewPager;
import com.quatatec.lib_component_common.util.EventBusPoster;

import java.util.List;

public class EmojiFragment extends Fragment {

    private UltraViewPager pager;
    private View mView;

    private void initEmojiPager(View rootView) {
        pager = rootView.findViewById(R.id.viewPager_emoji);

        List<Emoji> emojis = EmojiManager.getEmojis();
        // If nothing has been loaded yet, the list is loaded once from the application context and
        // read again. If it is still empty, the adapter simply gets an empty list.
        if (emojis.isEmpty()) {
            EmojiManager.load(rootView.getContext().getApplicationContext());
            emojis = EmojiManager.getEmojis();
        }

        pager.setAutoMeasureHeight(true);
        EmojiFragmentAdapter emojiFragmentAdapter = new EmojiFragmentAdapter(getActivity(), emojis);
        pager.setAdapter(emojiFragmentAdapter);

        //内置indicator配置
        pager.e()
                .e(Sa.a(10.0F))
                .a(0, 0, 0, Sa.a(16.0F))
                .a(UltraViewPager.Orientation.HORIZONTAL)
                .b(ContextCompat.getColor(rootView.getContext(), com.cybetra.yami.R.color.colorPrimary))
                .f(ContextCompat.getColor(rootView.getContext(), com.cybetra.yami.R.color.colorTextSecondary))
                .setRadius(Sa.a(3.0F))
                .d(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .build();


        // The listener goes onto the adapter already installed in the pager and is given this
        // fragment.
        emojiFragmentAdapter.setEmoJiSelectListener(new EmojiSelectListener(this));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is returned as is, so the pager is not rebuilt while the view exists.
        // Because onDestroyView clears mView, the next call inflates and initialises again.
        if (mView == null) {
            mView = inflater.inflate(com.cybetra.yami.R.layout.fragment_msg_plugin_emoji, container, false);
            initEmojiPager(mView);
        }
        return mView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(pager != null){
            // The adapter is read back from the pager because no separate reference is kept.
            EmojiFragmentAdapter adapter = (EmojiFragmentAdapter) pager.getAdapter();
            if (adapter != null) {
                adapter.release();
            }
        }
       // Clearing the cache matters because the adapter has just been released. Reusing this view
       // would show a pager whose adapter no longer holds its resources.
       mView=null;
        // 底部关闭
        EventBusPoster.post("HIDE_EMOJ_DIALIG","hide_tag");
    }
}
