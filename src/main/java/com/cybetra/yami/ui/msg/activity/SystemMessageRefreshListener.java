package com.cybetra.yami.ui.msg.activity;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.e_2;

/**
 * Both callbacks reload messages of the activity's current type. a passes true to loadPage and
 * b passes false.
 */
class SystemMessageRefreshListener implements e_2 {
  final SystemMessageActivity activity;

  SystemMessageRefreshListener(SystemMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(j_2 refreshLayout) {
    activity.presenter.loadPage(activity.mMessageType, true);
  }

  @Override
  public void b(@NonNull j_2 refreshlayout) {
    activity.presenter.loadPage(activity.mMessageType, false);
  }
}
