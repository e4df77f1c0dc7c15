/*
 * Declares no members of its own. It only binds EmptyView2 to the EmptyCallback contract on top of
 * BasePresenter.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.chat.contract.EmptyContract;
import com.cybetra.yami.common.base.BasePresenter;

public class ChatSettingsPresenterImpl extends BasePresenter<EmptyContract.EmptyView2> implements EmptyContract.EmptyCallback {
}
