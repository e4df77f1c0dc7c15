/*
 * Avatar presenter with no members of its own; all its behaviour comes from BasePresenter.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.ui.user.contract.AvatarContract;

public class PlaceholderPresenter extends BasePresenter<AvatarContract.AvatarView> implements AvatarContract.AvatarPresenter {


}
