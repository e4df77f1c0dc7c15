/*
 * Declares a callback and a view with no members of their own; the view only inherits what
 * BaseView declares.
 */
package com.cybetra.yami.chat.contract;

import com.cybetra.yami.common.base.BaseView;

public interface EmptyContract {

    interface EmptyCallback {
    }

    interface EmptyView2 extends BaseView {
    }

}
