/*
 * Parcelable.Creator for UpdateAvatarActivity.PreStartUploadBean. It rebuilds a bean by handing
 * the Parcel to the bean's Parcel constructor and allocates typed arrays when Android unparcels.
 */
package com.cybetra.yami.ui.user.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class PreStartUploadBeanCreator implements Parcelable.Creator<UpdateAvatarActivity.PreStartUploadBean> {
    @Override
    public UpdateAvatarActivity.PreStartUploadBean createFromParcel(Parcel in) {
        return new UpdateAvatarActivity.PreStartUploadBean(in);
    }

    @Override
    public UpdateAvatarActivity.PreStartUploadBean[] newArray(int size) {
        return new UpdateAvatarActivity.PreStartUploadBean[size];
    }
}
