/*
 * Links each view field of AudienceFragment to its view in the layout when the constructor runs,
 * and clears those fields again in unbind. The constructor must run after the fragment's view is
 * inflated and before the fragment touches any of these fields. unbind may run only once per
 * binding, because the second call throws. Every field set in the constructor is cleared in
 * unbind, so the two lists must change together.
 */
package com.cybetra.yami.ui.live.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cybetra.yami.R;
import com.cybetra.yami.common.xh5.widget.NoTouchWebView;
import com.cybetra.yami.ui.chatroom.view.view.CarView;
import com.cybetra.yami.ui.chatroom.view.view.UserGuideGiftView;
import com.cybetra.yami.ui.chatroom.view.view.UserGuideHotWordView;
import com.cybetra.yami.ui.home.widget.GiftPmdBroadCastView;
import com.cybetra.yami.ui.home.widget.redpackage.RedPackageMarqueeView;
import com.cybetra.yami.ui.home.widget.redpackage.WaterPrizeMarqueeView;
import com.cybetra.yami.ui.home.widget.redpackage.WeddingPlaneMarqueeView;
import com.cybetra.yami.ui.home.widget.redpackage.XtgMarqueeView;
import com.cybetra.yami.ui.live.im.view.ChatRoomBalloonView;
import com.cybetra.yami.ui.live.utils.transparentvideo.MxVideoView;
import com.cybetra.yami.ui.live.widget.BannerPageView;
import com.cybetra.yami.ui.live.widget.CustomViewSwitcher;
import com.cybetra.yami.ui.live.widget.GameBannerPageView;
import com.cybetra.yami.ui.live.widget.GiftHfLayout;
import com.cybetra.yami.ui.live.widget.LiveAnchorInformation;
import com.cybetra.yami.ui.live.widget.LiveInputView;
import com.cybetra.yami.ui.live.widget.RedPackageView;
import com.cybetra.yami.ui.live.widget.SlideMenu;
import com.cybetra.yami.ui.live.widget.VipUpgradeBanner;
import com.cybetra.yami.ui.live.widget.pk.PkStateView;
import com.garrolia.pick.core.widget.radius.RadiusImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.quatatec.lib_component_canvas.ui.billiardsWebview.BridgeWebView;

/**
 * The view bindings of AudienceFragment (what ButterKnife's processor makes from its @BindView fields).
 */
public class AudienceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind. A null value here means unbind has already run.
   */
  private AudienceFragment target;

  /**
   * source is the inflated root that is searched for each id. Every lookup is required: a missing
   * view, or one of the wrong class, throws at once with the quoted field description, so no field
   * is left null after construction.
   */
  @UiThread
  public AudienceFragment_ViewBinding(AudienceFragment target, View source) {
    this.target = target;

    // The tap target that AnchorTouchClickListener is attached to. It is typed as a plain View, so
    // any view class in the layout will bind.
    target.anchorTouch = Utils.findRequiredViewAsType(source, R.id.anchorTouch, "field 'anchorTouch'", View.class);
    target.flTopic = Utils.findRequiredViewAsType(source, R.id.flTopic, "field 'flTopic'", FrameLayout.class);
    target.game_banner = Utils.findRequiredViewAsType(source, R.id.game_banner, "field 'game_banner'", GameBannerPageView.class);
    // The two banner lanes. GiftBannerHelper plays one queue in each of them.
    target.giftFrameLayout1 = Utils.findRequiredViewAsType(source, R.id.frame_anim1, "field 'giftFrameLayout1'", GiftHfLayout.class);
    target.giftFrameLayout2 = Utils.findRequiredViewAsType(source, R.id.frame_anim2, "field 'giftFrameLayout2'", GiftHfLayout.class);
    target.ivLiveBackground = Utils.findRequiredViewAsType(source, R.id.iv_live_background, "field 'ivLiveBackground'", ImageView.class);
    target.iv_svgbg = Utils.findRequiredViewAsType(source, R.id.iv_svgbg, "field 'iv_svgbg'", ImageView.class);
    target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", FrameLayout.class);
    target.line_bottomgift = Utils.findRequiredViewAsType(source, R.id.line_bottomgift, "field 'line_bottomgift'", LinearLayout.class);
    target.mBpvBanner = Utils.findRequiredViewAsType(source, R.id.bpv_banner, "field 'mBpvBanner'", BannerPageView.class);
    // Two separate web views are bound. mSvgaWebView is the NoTouchWebView with the svga_web id,
    // and mBridgeWebView is the BridgeWebView with the mWebView id. Each field must keep its own
    // class, or the cast fails.
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mBridgeWebView'", BridgeWebView.class);
    target.mCarView = Utils.findRequiredViewAsType(source, R.id.view_vCar, "field 'mCarView'", CarView.class);
    target.mInformationBroadCastView = Utils.findRequiredViewAsType(source, R.id.information_broadcast_view, "field 'mInformationBroadCastView'", GiftPmdBroadCastView.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.live_input, "field 'mInputView'", LiveInputView.class);
    // This is the only id looked up in com.cyveno.littlesweet.R and not in the app's own R, so
    // that id must resolve in that package's resources as well.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.iv_avatar, "field 'mIvAvatar'", RadiusImageView.class);
    target.mIvBoxGift = Utils.findRequiredViewAsType(source, R.id.iv_box_gift, "field 'mIvBoxGift'", ImageView.class);
    target.mIvCloseBisai = Utils.findRequiredViewAsType(source, R.id.iv_close_bisai, "field 'mIvCloseBisai'", ImageView.class);
    target.mIvCloseFlower = Utils.findRequiredViewAsType(source, R.id.iv_close_flower, "field 'mIvCloseFlower'", ImageView.class);
    target.mIvFloatBisai = Utils.findRequiredViewAsType(source, R.id.iv_float_bisai, "field 'mIvFloatBisai'", ImageView.class);
    target.mIvTap = Utils.findRequiredViewAsType(source, R.id.iv_tap, "field 'mIvTap'", ImageView.class);
    target.mLiveAnchorInformation = Utils.findRequiredViewAsType(source, R.id.view_LiveAnchor, "field 'mLiveAnchorInformation'", LiveAnchorInformation.class);
    target.mLlBisaiMarquee = Utils.findRequiredViewAsType(source, R.id.ll_bisai_marquee, "field 'mLlBisaiMarquee'", RelativeLayout.class);
    target.mLlBisaiText = Utils.findRequiredViewAsType(source, R.id.ll_bisai_text, "field 'mLlBisaiText'", LinearLayout.class);
    target.mLlHourRank = Utils.findRequiredViewAsType(source, R.id.rl_hour_rank, "field 'mLlHourRank'", RelativeLayout.class);
    target.mRedpView = Utils.findRequiredViewAsType(source, R.id.rp_red_pack_view, "field 'mRedpView'", RedPackageView.class);
    target.mRlBisai = Utils.findRequiredViewAsType(source, R.id.rl_bisai, "field 'mRlBisai'", RelativeLayout.class);
    target.mRlFloatFlower = Utils.findRequiredViewAsType(source, R.id.rl_float_flower, "field 'mRlFloatFlower'", RelativeLayout.class);
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
    // mSVGAImageView, svga_live_background and the video view are three separate views. Gift
    // players and the background loop each get their own.
    target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.svg, "field 'mSVGAImageView'", SVGAImageView.class);
    target.mSmMenu = Utils.findRequiredViewAsType(source, R.id.sm_menu, "field 'mSmMenu'", SlideMenu.class);
    target.mSvgaLiveBackground = Utils.findRequiredViewAsType(source, R.id.svga_live_background, "field 'mSvgaLiveBackground'", SVGAImageView.class);
    target.mSvgaWebView = Utils.findRequiredViewAsType(source, R.id.svga_web, "field 'mSvgaWebView'", NoTouchWebView.class);
    target.mTvBisaiCount = Utils.findRequiredViewAsType(source, R.id.tv_bisai_countDown, "field 'mTvBisaiCount'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countDown, "field 'mTvCountDown'", TextView.class);
    target.mTvHourRankNum = Utils.findRequiredViewAsType(source, R.id.tv_hour_rank_num, "field 'mTvHourRankNum'", TextView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    // The bound class is MxVideoView, which plays mp4 gifts and hides itself when they end.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.video_surface_view, "field 'mVideoSurfaceView'", MxVideoView.class);
    target.mViewBisaiBg = Utils.findRequiredViewAsType(source, R.id.view_bisai_bg, "field 'mViewBisaiBg'", View.class);
    target.mViewBisaiText = Utils.findRequiredViewAsType(source, R.id.view_bisai_text, "field 'mViewBisaiText'", TextView.class);
    target.mViewGuide = Utils.findRequiredViewAsType(source, R.id.view_guide_gift, "field 'mViewGuide'", UserGuideGiftView.class);
    target.mViewGuideHotWord = Utils.findRequiredViewAsType(source, R.id.view_guide_hot_word, "field 'mViewGuideHotWord'", UserGuideHotWordView.class);
    target.mViewPk = Utils.findRequiredViewAsType(source, R.id.view_pk, "field 'mViewPk'", PkStateView.class);
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'mViewSwitcher'", CustomViewSwitcher.class);
    target.mWaterPrizeMarqueeView = Utils.findRequiredViewAsType(source, R.id.view_water_prize_marquee, "field 'mWaterPrizeMarqueeView'", WaterPrizeMarqueeView.class);
    target.mWeddingPlaneMarqueeView = Utils.findRequiredViewAsType(source, R.id.view_wedding_plane_marquee, "field 'mWeddingPlaneMarqueeView'", WeddingPlaneMarqueeView.class);
    target.mXtgMarqueeView = Utils.findRequiredViewAsType(source, R.id.view_xtg_marquee, "field 'mXtgMarqueeView'", XtgMarqueeView.class);
    // rel_svg, together with the caption views around it, makes up a gift container and bottom
    // view of the kind that SvgaGiftPlayer and GiftPlayer show and then hide.
    target.rel_svg = Utils.findRequiredViewAsType(source, R.id.rel_svg, "field 'rel_svg'", RelativeLayout.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    target.tv_gei = Utils.findRequiredViewAsType(source, R.id.tv_gei, "field 'tv_gei'", TextView.class);
    target.tv_giftname = Utils.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
    target.tv_sender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tv_sender'", TextView.class);
    target.tv_songle = Utils.findRequiredViewAsType(source, R.id.tv_songle, "field 'tv_songle'", TextView.class);
    target.viewVipUpgradeBanner = Utils.findRequiredViewAsType(source, R.id.viewVipUpgradeBanner, "field 'viewVipUpgradeBanner'", VipUpgradeBanner.class);
    target.view_balloon = Utils.findRequiredViewAsType(source, R.id.view_balloon, "field 'view_balloon'", ChatRoomBalloonView.class);
    // This is the last binding, and it mirrors the last line cleared in unbind.
    target.view_red_package_marquee = Utils.findRequiredViewAsType(source, R.id.view_red_package_marquee, "field 'view_red_package_marquee'", RedPackageMarqueeView.class);
  }

  /**
   * Drops every view reference, so the fragment holds no views once its view is destroyed. Code
   * that runs after this must not touch the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudienceFragment target = this.target;
    // A second call, or a call after target was already cleared, fails loudly here and not
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even though every field is set to null
    // afterwards, a repeated unbind is still caught by the check above.
    this.target = null;

    // The fields are cleared in the same order as they are bound. A field added to the constructor
    // needs a matching line here.
    target.anchorTouch = null;
    target.flTopic = null;
    target.game_banner = null;
    target.giftFrameLayout1 = null;
    target.giftFrameLayout2 = null;
    target.ivLiveBackground = null;
    target.iv_svgbg = null;
    target.layout_container = null;
    target.line_bottomgift = null;
    target.mBpvBanner = null;
    target.mBridgeWebView = null;
    target.mCarView = null;
    target.mInformationBroadCastView = null;
    target.mInputView = null;
    target.mIvAvatar = null;
    target.mIvBoxGift = null;
    target.mIvCloseBisai = null;
    target.mIvCloseFlower = null;
    target.mIvFloatBisai = null;
    target.mIvTap = null;
    target.mLiveAnchorInformation = null;
    target.mLlBisaiMarquee = null;
    target.mLlBisaiText = null;
    target.mLlHourRank = null;
    target.mRedpView = null;
    target.mRlBisai = null;
    target.mRlFloatFlower = null;
    target.mRvMessageList = null;
    target.mSVGAImageView = null;
    target.mSmMenu = null;
    target.mSvgaLiveBackground = null;
    target.mSvgaWebView = null;
    target.mTvBisaiCount = null;
    target.mTvCountDown = null;
    target.mTvHourRankNum = null;
    target.mTvNick = null;
    target.mVideoSurfaceView = null;
    target.mViewBisaiBg = null;
    target.mViewBisaiText = null;
    target.mViewGuide = null;
    target.mViewGuideHotWord = null;
    target.mViewPk = null;
    target.mViewSwitcher = null;
    target.mWaterPrizeMarqueeView = null;
    target.mWeddingPlaneMarqueeView = null;
    target.mXtgMarqueeView = null;
    target.rel_svg = null;
    target.rl_banner = null;
    target.tv_gei = null;
    target.tv_giftname = null;
    target.tv_receiver = null;
    target.tv_sender = null;
    target.tv_songle = null;
    target.viewVipUpgradeBanner = null;
    target.view_balloon = null;
    // After this line the fragment holds none of the views listed in the constructor.
    target.view_red_package_marquee = null;
  }
}
