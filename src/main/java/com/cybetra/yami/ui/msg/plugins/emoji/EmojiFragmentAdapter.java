/*
 * Lays out an emoji list as ViewPager pages. Each page is a GridLayout of text cells, built on
 * demand in instantiateItem and removed in destroyItem. A page holds up to 20 emojis followed by
 * one delete cell, and taps go to the listener set through setEmoJiSelectListener. release drops
 * both the listener and the context.
 */
package com.cybetra.yami.ui.msg.plugins.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garrolia.pick.im.emoji.Emoji;

import java.util.List;

/**
 * Pages of the emoji panel: 3 rows of 7, the last cell of each page is the delete key.
 */
public class EmojiFragmentAdapter extends PagerAdapter {
    private static final int COLUMNS = 7;
    /**
     * One of the 21 cells on a page is the delete key, which leaves 20 for emojis.
     */
    private static final int PER_PAGE = COLUMNS * 3 - 1;

    private Context context;
    private final List<Emoji> emojis;
    private OnEmojiSelectListener listener;

    public EmojiFragmentAdapter(Context context, List<Emoji> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    public void setEmoJiSelectListener(OnEmojiSelectListener listener) {
        this.listener = listener;
    }

    /**
     * After this call, taps on cells that are already built do nothing, because each handler
     * checks the listener for null.
     */
    public void release() {
        listener = null;
        context = null;
    }

    @Override
    public int getCount() {
        // Ceiling division: 45 emojis give (45 + 19) / 20 = 3 pages, and the last page holds 5. An
        // empty list gives 0 pages, so no delete key is shown.
        return (emojis.size() + PER_PAGE - 1) / PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridLayout page = new GridLayout(container.getContext());
        page.setColumnCount(COLUMNS);
        // Clamps the last page: with 45 emojis, page 2 covers indices 40 to 44.
        int end = Math.min(emojis.size(), (position + 1) * PER_PAGE);
        for (int i = position * PER_PAGE; i < end; i++) {
            Emoji emoji = emojis.get(i);
            // Each cell captures its own emoji, but it reads the listener only at tap time, so a
            // later set or release also affects cells already built.
            page.addView(cell(container.getContext(), emoji.getText(), v -> {
                if (listener != null) {
                    listener.onEmojiSelected(emoji);
                }
            }));
        }
        // Added after the emojis, so on a short last page it sits right after the last emoji and
        // not in the grid's final cell; with 5 emojis it is the 6th cell.
        page.addView(cell(container.getContext(), "⌫", v -> {
            if (listener != null) {
                listener.onDeleteClick();
            }
        }));
        // The page is added to the container and returned as its key; isViewFromObject matches the
        // two by identity.
        container.addView(page);
        return page;
    }

    private TextView cell(Context c, String text, View.OnClickListener click) {
        TextView cell = new TextView(c);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(24);
        cell.setText(text);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // A width of 0 together with weight 1 makes the seven columns share the row equally.
        params.width = 0;
        cell.setLayoutParams(params);
        cell.setOnClickListener(click);
        return cell;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnEmojiSelectListener {
        void onEmojiSelected(Emoji emoji);

        void onDeleteClick();
    }
}
