package com.cybetra.yami.ui.user.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.ui.user.contract.LoginContract;

/**
 * Presenter of the one-key login page; the page only attaches itself, the login runs in
 * OneKeyLoginPresenter and the ShanYan listeners.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> {
}
