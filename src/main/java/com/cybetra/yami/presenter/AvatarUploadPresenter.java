/*
 * Drives picture uploads. requestPermissions asks for camera and storage access, and
 * PermissionCallback opens the camera when access is granted. uploadFile sends one file through
 * UploadManager, and UploadResultCallback then routes the returned URL by picture type to one
 * follow-up request here. Each follow-up builds a JSON body or parameter set, subscribes it with
 * subscribe2 and passes a dedicated callback class, and those callbacks use this presenter's view,
 * activity and hideLoading. Type 1 updates the avatar, with an optional face check first, type 0
 * saves an appearance and type 3 a family avatar.
 */
package com.cybetra.yami.presenter;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.PermissionUtils;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.contract.UploadContract;
import com.cybetra.yami.ui.home.bean.VerifyFaceBean;
import com.cybetra.yami.ui.user.utils.UploadManager;
import com.cybetra.yami.ui.user.utils.UploadPictureType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class AvatarUploadPresenter extends BasePresenter<UploadContract.UploadView> implements UploadContract.UploadPresenter {

    /**
     * Asks for the permission group names and the two storage permissions in one request;
     * PermissionCallback chooses what to show when any are refused.
     */
    @SuppressLint("WrongConstant")
    public void requestPermissions() {
        PermissionUtils.permission("STORAGE", "CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionCallback(this))
                .request();
    }

    /**
     * Uploads one file and hands type, verifyFace, score, id and recordId to UploadResultCallback,
     * which picks the follow-up request once the upload returns its URLs.
     */
    @Override
    public void uploadFile(File file, final String type, final String recordExtra, final String recordId, String path, final long id, final float score, final boolean verifyFace) {
        // With a null file nothing is uploaded; only the loading indicator is hidden.
        if (file == null) {
            hideLoading();
            return;
        }
        UploadManager uploadManager = UploadManager.create();
        uploadManager.setListener(new UploadResultCallback(this, type, verifyFace, score, id, recordId));
        // UploadManager takes a list of paths; here it always holds just this file, so the result
        // callback reads index 0.
        List<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        uploadManager.uploadImages(paths, type);
    }

    @Override
    public void saveRecord(String recordId, String imgUrl, long id) {
    }

    /**
     * Sends the image URL as the new avatar in a JSON body {"url": imgUrl}. FaceCheckCallback
     * shows the image on success or clears it on error. It is reached directly for type 1 uploads,
     * or from VerifyFaceCallback after a passed face check.
     */
    @Override
    public void onRecordError(String imgUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("url", imgUrl);
        RequestBody requestBody = ApiClient.createStringJsonBody(params);
        Observable<BaseResponse<Object>> observable = ApiClient.getOrderApi().updateAvatar(requestBody);
        subscribe2(observable, new FaceCheckCallback(this, imgUrl));
    }

    /**
     * Saves an appearance image. An id of 0 means there is no existing record, so addAppearance
     * gets the URL alone. Any other id updates that record through a JSON body; for example, id 42
     * sends {"id":"42","appearanceUrl":url}.
     */
    @Override
    public void onRecordProgress(final String appearanceUrl, String score, long id) {
        Observable<BaseResponse> observable;
        if (id == 0L) {
            observable = ApiClient.getOrderApi().addAppearance(appearanceUrl);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(id));
            params.put("appearanceUrl", appearanceUrl);
            RequestBody requestBody = ApiClient.createStringJsonBody(params);
            observable = ApiClient.getOrderApi().updateAppearance(requestBody);
        }
        subscribe2(observable, new AppearanceCallback(this, appearanceUrl));
    }

    /**
     * Package-private so UploadResultCallback can call it for type 3. It submits the avatar with
     * the FAMILY_HEAD channel and logs the parameters first, and FamilyAvatarCallback posts the
     * URL only when the server accepts it.
     */
    final void uploadFamilyAvatar(String avatarUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("url", avatarUrl);
        params.put("channel", UploadPictureType.FAMILY_HEAD.toString());
        RequestBody requestBody = ApiClient.createStringJsonBody(params);
        LogUtils.log("fu_fu", params.toString());
        Observable<BaseResponse<Object>> observable = ApiClient.getOrderApi().uploadFamilyAvatar(requestBody);
        subscribe2(observable, new FamilyAvatarCallback(this, avatarUrl));
    }

    /**
     * Asks the server to compare the uploaded image with the current user's face, keyed by the
     * session's customerId, so a current user must exist. VerifyFaceCallback moves on to the
     * avatar update only when the result is 1.
     */
    final void verifyFaceAvatar(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("imageUrl", url);
        params.put("customerId", UserSession.getCurrentUser().customerId);
        RequestBody requestBody = ApiClient.createStringJsonBody(params);
        Observable<BaseResponse<VerifyFaceBean>> observable = ApiClient.getOrderApi().verifyFace(requestBody);
        subscribe2(observable, new VerifyFaceCallback(this, url));
    }
}
