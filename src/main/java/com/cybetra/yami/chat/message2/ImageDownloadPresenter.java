/*
 * Saves a chat image into the app's image directory for the view. downloadImage fetches the file
 * through Glide in an observable, copies it under a timestamped name and hands the copy to
 * SaveImageObserver. SaveImageObserver then triggers a media scan and reports the result to the
 * view.
 */
package com.cybetra.yami.chat.message2;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.O;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.cybetra.yami.chat.contract.ImagePickContract;
import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.utils.audio.CountdownTransformer;
import com.cybetra.yami.constants.PreferenceKeys;
import com.cybetra.yami.ui.msg.bean.Image;

import io.reactivex.Observable;

import java.io.File;

public class ImageDownloadPresenter extends BasePresenter<ImagePickContract.ImagePickView> implements
        ImagePickContract.ImagePickCallback {
    public ImageDownloadPresenter() {
    }

    @Override
    public void downloadImage(Image image) {
        // Read once into a local, so the emitter lambda and the observer both use this same
        // activity even if the field changes later.
        Activity activity = this.activity;
        // A missing activity, image or path reports failure at once and starts no download.
        if (activity == null || image == null || TextUtils.isEmpty(image.getPath())) {
            view.onDownloadResult(false, "下载失败");
            return;
        }
        Observable<File> observable = Observable.create(emitter -> {
            try {
                // Integer.MIN_VALUE for both sizes is Glide's original-size marker, which requests
                // the full source. get() blocks the subscribing thread until the file is ready.
                File file = GlideArms.with(activity).load(image.getPath()).downloadOnly(Integer.MIN_VALUE, Integer
                        .MIN_VALUE).get();
                if (file == null || !file.exists()) {
                    emitter.onError(null);
                    return;
                }
                // The copy is named by the current milliseconds with a .png extension, whatever
                // the source format is.
                File saveFile = new File(PreferenceKeys.imageDirectory, System.currentTimeMillis() + ".png");
                O.a(file, saveFile);
                emitter.onNext(saveFile);
            } catch (Exception e) {
                // Any exception during the download or the copy becomes the same error, which
                // SaveImageObserver turns into the failure message.
                emitter.onError(null);
            }
        });
        observable.compose(new CountdownTransformer<>()).subscribe(new SaveImageObserver(this, activity));
    }
}
