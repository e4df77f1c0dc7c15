/*
 * Splits a list of gift categories into pages of eight and shows each page as a four-column
 * RecyclerView grid inside a ViewPager. setGiftLists is the entry point: it slices the categories
 * into pages, records where each category's pages start, builds one RecyclerView per page and
 * selects the first gift. instantiateItem later loads each prebuilt grid with its page, and
 * GiftItemAdapter binds every cell through convertGiftItem. Selection is shared across all grids:
 * the chosen gift's base id, plus the last highlighted cell view and gift, so a new click can
 * reset the old cell and report the change to the listener.
 */
package com.cybetra.yami.ui.msg.plugins.gifts;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolia.pick.core.adapter.ItemViewHolder;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.garrolia.pick.core.util.ListUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.gift.svga.GiftSvgaLoader;
import com.cybetra.yami.ui.home.widget.SpaceItemDecoration;
import com.cybetra.yami.ui.user.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * 礼物列表适配器
 */
public class GiftPagerAdapter extends PagerAdapter {
    /**
     * Gifts per page; GiftViewHelper.updateDotIndicator uses its own literal 8, so the two values
     * must change together.
     */
    private final int pageSize = 8;
    /**
     * One prebuilt grid per page, index-aligned with pages; setGiftLists fills it and
     * instantiateItem fetches from it by position.
     */
    private final List<RecyclerView> recyclerViews = new ArrayList<>();
    /**
     * Page slices in category order; each is a subList view of a category's gift list and is never
     * empty.
     */
    final List<List<ChatGiftBean>> pages = new ArrayList<>();
    /**
     * Start page index of each category after splitGiftPages, e.g. categories of 17 and 5 gifts
     * give [0, 3].
     */
    final LinkedList<Integer> pageOffsets = new LinkedList<>();
    /**
     * Grid of the page the ViewPager last reported as primary.
     */
    RecyclerView currentRecyclerView;
    /**
     * Running page total used while splitting; setGiftLists resets it to 0 before each split.
     */
    int pageCursor = 0;
    /**
     * Base id of the selected gift; convertGiftItem highlights any cell whose gift has this id.
     */
    private int selectedGiftBaseId;
    private OnGiftSelectListener listener;
    /**
     * Cell view and gift last drawn as selected, kept so the next click or selectGift can restore
     * the plain look.
     */
    private View selectedView;
    private ChatGiftBean selectedGift;

    public interface OnGiftSelectListener {
        void onGiftSelected(ChatGiftBean gift);
    }

    private final Activity activity;
    private List<ChatGiftListBean> giftLists;
    /**
     * Created on the first SVGA selection and afterwards retargeted to each newly selected cell's
     * view.
     */
    private GiftSvgaLoader svgaPlayer;

    public GiftPagerAdapter(Activity context) {
        this.activity = context;
    }

    /**
     * Fills pages and pageOffsets from giftLists and expects both, along with pageCursor, to be
     * reset first, as setGiftLists does. A null category adds no pages but still adds an offset. A
     * non-null category must carry a non-null gift list, because its size is read directly.
     */
    private void splitGiftPages() {
        // 章节游标
        this.pageOffsets.add(this.pageCursor);

        // 初始化礼物列表信息
        for (int i = 0; i < giftLists.size(); i++) {
            // Pages needed for this category, rounding up: 17 gifts give ceil(17 / 8.0) = 3.
            int pageCount = giftLists.get(i) == null ? 0 : (int) Math.ceil(giftLists.get(i).getGiftList().size() * 1.0F / this.pageSize);          //按照8个礼物为一组，每组为一页
            this.pageCursor += pageCount;
            this.pageOffsets.add(this.pageCursor);
            // 拆分为每页的礼物列表
            for (int j = 0, curIndex = 0; j < pageCount; j++, curIndex++) {
                // curIndex always equals j, so this is the end bound of page j before clamping to
                // the list size.
                int curCount = this.pageSize * (curIndex + 1);
                int endPageOffset = Math.min(curCount, Objects.requireNonNull(giftLists.get(i).getGiftList()).size());
                List<ChatGiftBean> gifs = giftLists.get(i).getGiftList();
                if (gifs != null) {
                    // Slice j runs from j*8 to min(8*(j+1), size): for 17 gifts, page 2 is [16,
                    // 17), one gift. subList returns a view over the category list, not a copy.
                    List<ChatGiftBean> pageList = gifs.subList(j * this.pageSize, endPageOffset);
                    for (int index = 0; index < pageList.size(); index++) {
                        // Each gift is stamped with its category name, which getTypeNames and the
                        // grid tags later read from a page's first gift.
                        String tabName = giftLists.get(i).getTypeName();
                        if (tabName != null) {
                            pageList.get(index).setTypeName(tabName);
                        }
                    }
                    this.pages.add(pageList);
                }
            }
        }
        // Drops the final running total, leaving one start index per category: [0, 3, 4] becomes
        // [0, 3]. With no categories, [0] becomes empty.
        this.pageOffsets.removeLast();
    }

    private BaseQuickAdapter<ChatGiftBean, ItemViewHolder> createGiftAdapter() {
        GiftItemAdapter giftListAdapter = new GiftItemAdapter(this, R.layout.msg_gift_plugin_recycler_item_chat);
        return giftListAdapter;
    }

    public List<ChatGiftListBean> getGiftLists() {
        return giftLists;
    }

    public List<List<ChatGiftBean>> getPages() {
        return pages;
    }

    public LinkedList<Integer> getPageOffsets() {
        return pageOffsets;
    }

    /**
     * One name per page, not per category, taken from each page's first gift; a category with
     * three pages contributes its name three times.
     */
    public List<String> getTypeNames() {
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < this.pages.size(); i++) {
            tabNames.add(this.pages.get(i).get(0).getTypeName());
        }
        return tabNames;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
        // so instantiateItem rebinds each grid to the current pages.
        return POSITION_NONE;
    }

    public List<RecyclerView> getRecyclerViews() {
        return recyclerViews;
    }

    @Override
    public int getCount() {
        // Repeats the page count of splitGiftPages, so it equals pages.size(); instantiateItem
        // relies on this when it indexes pages and recyclerViews by position.
        int size = 0;
        for (int i = 0; i < giftLists.size(); i++) {
            size += giftLists.get(i) == null ? 0 : (int) Math.ceil(giftLists.get(i).getGiftList().size() * 1.0F / this.pageSize);
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 加载RecyclerView数据
        RecyclerView recyclerView = this.recyclerViews.get(position);
        // A failed adapter cast or data load is only logged; the grid is still attached, possibly
        // with old or no data.
        try {
            BaseQuickAdapter giftListAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            giftListAdapter.setNewData(this.pages.get(position));
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
        // The tag holds the page's category name; GiftViewHelper.updateDotIndicator reads it to
        // find the page's category.
        recyclerView.setTag(this.pages.get(position).get(0).getTypeName());

        // The prebuilt view is attached directly; destroyItem detaches it so the same instance can
        // be added again later.
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Besides the pager, each page's grid adapter is refreshed so its cells redraw with the
        // current selection.
        super.notifyDataSetChanged();
        for (RecyclerView recyclerView : this.recyclerViews) {
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // object is the RecyclerView that instantiateItem returned for this position.
        this.currentRecyclerView = (RecyclerView) object;
    }

    /**
     * Binds one grid cell: static icon, price, name label and selection look, then sizes the cell
     * for a four-column row. When the bound gift is the selected one, its view and gift are
     * remembered for later resetting.
     */
    protected void convertGiftItem(ItemViewHolder helper, ChatGiftBean item) {
        // Selection goes by base id, so gifts with equal ids on different pages all draw as
        // selected.
        boolean isSelected = item.getGiftBaseId() == selectedGiftBaseId;

        TextUtils.isEmpty(item.getGiftName());
        helper.setImageUrl(R.id.msg_iv_gift, item.getStaticIcon()).setViewVisible(true, R.id.msg_iv_gift)
                .setViewVisible(false, com.cyveno.littlesweet.R.id.svg_view);
        // 价格
        TextView priceTextView = helper.getView(R.id.msg_tv_gift_price);
        priceTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_c69494));
        priceTextView.setText(String.valueOf(item.getGiftPrice()));

        ViewFlipper viewFlipper = helper.getView(R.id.view_flipper);
        viewFlipper.setInAnimation(this.activity, R.anim.gonggao_change_text_in);
        viewFlipper.setOutAnimation(this.activity, R.anim.gonggao_change_text_out);
        viewFlipper.setFlipInterval(3000);
        // The flipper is cleared and given exactly one name view, so the check below stops
        // flipping; only with more children would the 3000 ms cycle start.
        viewFlipper.removeAllViews();
        viewFlipper.addView(this.createNoticeText(item.getGiftName()));

        if (viewFlipper.getChildCount() > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }

        // Runs before the width is set; for a selected gift it can start an SVGA animation or an
        // image load in this cell.
        this.updateItemState(isSelected, helper.getView(R.id.msg_gift_plugin_layout), item);

        // 更新礼物item 显示大小
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.msg_gift_plugin_layout).getLayoutParams();
        // Screen width minus 45dp of spacing, split over four columns: on a 1080 px screen where
        // 45dp is 135 px, each cell is (1080 - 135) / 4 = 236 px wide.
        layoutParams.width = ((DensityUtils.getScreenWidth(this.activity) - DensityUtils.dp2px(this.activity, 45)) / 4);
        helper.getView(R.id.msg_gift_plugin_layout).setLayoutParams(layoutParams);

        if (isSelected) {
            this.selectedView = helper.itemView;
            this.selectedGift = item;
        }
    }

    @org.jetbrains.annotations.NotNull
    private TextView createNoticeText(String noticeText) {
        TextView text = new TextView(this.activity);
        text.setTextSize(11);
        text.setText(noticeText);
        text.setLines(1);
        text.setTextColor(ContextCompat.getColor(this.activity, R.color.color_262628));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        text.setLayoutParams(lp);
        return text;
    }

    /**
     * Replaces all content: it resets the paging state and splits again. With an activity and a
     * non-empty list it then rebuilds every page grid and selects the first gift of the first
     * category. Finally it refreshes the pager. The split runs before the activity check, so pages
     * are filled even without an activity.
     */
    public void setGiftLists(List<ChatGiftListBean> giftList) {
        this.giftLists = giftList;
        this.pages.clear();
        this.pageOffsets.clear();
        this.pageCursor = 0;
        this.splitGiftPages();

        if (this.activity == null) return;
        if (!ListUtils.isEmpty(giftList)) {
            recyclerViews.clear();
            for (int i = 0; i < this.giftLists.size(); i++) {
                // Same page count as splitGiftPages, except that a null gift list counts as zero
                // pages here.
                int pageCount = giftLists.get(i) == null ? 0 : giftLists.get(i).getGiftList() == null ? 0 : Objects.requireNonNull(giftLists.get(i).getGiftList()).size() > 0 ? (int) Math.ceil(Objects.requireNonNull(giftLists.get(i).getGiftList()).size() * 1.0F / this.pageSize) : 0;          //按照8个礼物为一组，每组为一页

                for (int j = 0; j < pageCount; j++) {
                    // Each page gets its own inflated RecyclerView with a four-column grid and its
                    // own GiftItemAdapter, whose cells call back into convertGiftItem.
                    RecyclerView recyclerView = (RecyclerView) this.activity.getLayoutInflater().inflate(R.layout.gift_plugin_recycler, null).findViewById(R.id.gift_rv);
                    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

                    recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this.activity, 5), DensityUtils.dp2px(this.activity, 6)));
                    recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
                    final BaseQuickAdapter giftListAdapter = this.createGiftAdapter();
                    recyclerView.setAdapter(giftListAdapter);

                    this.recyclerViews.add(recyclerView);

                    // Runs for every page of the first category, so the first gift is selected
                    // again and the listener may be told once per such page. pageCount is above 0
                    // here, so that category has a gift at index 0.
                    if (i == 0) {
                        this.selectedGiftBaseId = Objects.requireNonNull(giftLists.get(0).getGiftList()).get(0).getGiftBaseId();
                        if (this.listener != null) {
                            this.listener.onGiftSelected(Objects.requireNonNull(giftLists.get(0).getGiftList()).get(0));
                        }
                        giftListAdapter.notifyDataSetChanged();
                    }


                    // A click makes the tapped gift the selection. It highlights the cell and
                    // tells the listener, resets the previous cell if it is a different view, and
                    // redraws this page's grid so convertGiftItem reapplies the looks.
                    giftListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        ChatGiftBean gift = (ChatGiftBean) adapter.getItem(position);
                        if (gift == null) return;
                        this.selectedGiftBaseId = gift.getGiftBaseId();
                        this.updateItemState(true, view, gift);
                        if (this.listener != null) {
                            this.listener.onGiftSelected(gift);
                        }
                        if (view != this.selectedView && this.selectedView != null) {
                            this.updateItemState(false, this.selectedView, this.selectedGift);
                        }

                        this.selectedView = view;
                        this.selectedGift = gift;
                        giftListAdapter.notifyDataSetChanged();
                    });

                }
            }
        }
        // Calls the override above, so each page grid is refreshed as well.
        notifyDataSetChanged();
    }

    /**
     * Applies the selected or plain look to a cell. When selected, the background changes. An
     * empty icon then shows the image view, an icon URL containing .svga plays on the SVGA view
     * set to 999 loops, and any other URL loads into the image view. When plain, the SVGA view is
     * hidden and cleared, and the static icon is loaded.
     */
    private void updateItemState(boolean isSelected, View selectedView, ChatGiftBean gift) {
        // The view is null when nothing has been highlighted yet, e.g. when selectGift runs before
        // any selected cell was bound.
        if (selectedView == null) return;
        ((ConstraintLayout) selectedView.findViewById(R.id.msg_gift_plugin_layout)).setBackgroundResource(isSelected ? R.drawable.shape_19fe635b_12 : R.drawable.shape_white_r12_bg);
        ImageView gifImageView = selectedView.findViewById(R.id.msg_iv_gift);
        SVGAImageView svgImageView = selectedView.findViewById(com.cyveno.littlesweet.R.id.svg_view);
        if (isSelected) {
            // 使用动态图
            if (TextUtils.isEmpty(gift.getStaticIcon())) {
                if (gifImageView != null) {
                    gifImageView.setVisibility(View.VISIBLE);
                }
                if (svgImageView != null) {
                    svgImageView.setVisibility(View.INVISIBLE);
                }
            } else if (gift.getStaticIcon().toLowerCase().contains(".svga")) {
                // 播放svga动画
                if (gifImageView != null) {
                    gifImageView.setVisibility(View.INVISIBLE);
                }
                if (svgImageView != null) {
                    svgImageView.setVisibility(View.VISIBLE);
                }
                // One loader is shared across cells; it is pointed at this cell's SVGA view before
                // loading.
                if (svgaPlayer == null) {
                    this.svgaPlayer = new GiftSvgaLoader(this.activity, svgImageView);
                } else {
                    svgaPlayer.setView(svgImageView);
                }
                this.svgaPlayer.setLoops(999);
                svgaPlayer.load(gift.getStaticIcon());
            } else {
                if (gifImageView != null) {
                    gifImageView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(gifImageView, gift.getStaticIcon());
                }
                if (svgImageView != null) {
                    svgImageView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (gifImageView != null) {
                gifImageView.setVisibility(View.VISIBLE);
            }
            if (svgImageView != null) {
                svgImageView.setVisibility(View.GONE);
                svgImageView.a(true);
                Drawable drawable = svgImageView.getDrawable();
                if (drawable != null) {
                    // Detaching the callback keeps the old drawable from invalidating this view
                    // once it is removed.
                    drawable.setCallback(null);
                }
                svgImageView.setImageDrawable(null);
                svgImageView.setBackground(null);
            }
            String giftUrl = isSelected ? gift.getAnimateUrl() : gift.getStaticIcon();
            ImageLoader.loadImage(gifImageView,giftUrl );
        }
    }

    /**
     * Moves the selection from outside the grid: it resets the last highlighted cell, stores the
     * new id and tells the listener. The new cell shows its highlight when convertGiftItem next
     * binds it.
     */
    public void selectGift(int selectedGiftBaseId, ChatGiftBean gift) {
        this.updateItemState(false, this.selectedView, this.selectedGift);
        this.selectedGiftBaseId = selectedGiftBaseId;
        if (this.listener != null) {
            this.listener.onGiftSelected(gift);
        }
    }

    public String formatPrice(ChatGiftBean item) {
        // The empty-string prefix turns the formatter's result into a String.
        return "" + NumberFormatUtils.formatNumber(String.valueOf(item.getGiftPrice()));
    }
}
