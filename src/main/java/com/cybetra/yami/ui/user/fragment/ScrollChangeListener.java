/*
 * Logs each scroll change of the page's NestedScrollView and feeds the new vertical position to
 * UserCenterFragment.updateTitleAlpha.
 */
package com.cybetra.yami.ui.user.fragment;

import androidx.core.widget.NestedScrollView;

import com.cybetra.yami.common.utils.LogUtils;

class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
  final UserCenterFragment fragment;

  ScrollChangeListener(UserCenterFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    LogUtils.log("onScrollChange scrollY " + scrollY + " oldScrollY " + oldScrollY);
    // Only scrollY is passed on; horizontal and old positions are used for logging alone.
    fragment.updateTitleAlpha(scrollY);
  }
}
