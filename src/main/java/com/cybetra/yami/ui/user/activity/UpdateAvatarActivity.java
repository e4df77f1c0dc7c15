/*
 * Shows a picture-selection panel over a dimmed background and sends the chosen image on to an
 * upload. The static start overloads put the title, UploadPictureType and optional room,
 * background and compare values into the intent, and initView3 reads them into fields that later
 * steps share. Button clicks start permission requests. openCamera calls selectPicture, which sets
 * up compression and cropping on the cached takePhoto object. The picked result arrives in a(g_2),
 * which maps pictureType to upload codes and then either posts a pre-start event or calls
 * presenter.uploadFile. The UploadView callbacks showImage, showThumb and showVideo each finish
 * the screen.
 */
package com.cybetra.yami.ui.user.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.R;
import com.cybetra.yami.bundle.NullStringHolder;
import com.cybetra.yami.log.YamiLog;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.ui.user.contract.UploadContract;
import com.cybetra.yami.presenter.AvatarUploadPresenter;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.BitmapUtils;
import com.cybetra.yami.ui.user.utils.UploadPictureType;

import java.io.File;

import org.devio.takephoto.app.d_2;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.b_2;
import org.devio.takephoto.model.e_2;
import org.devio.takephoto.model.g_2;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.c_2;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 修改头像提交页面
 */
public class UpdateAvatarActivity extends BaseActivity<AvatarUploadPresenter> implements UploadContract.UploadView, org.devio.takephoto.app.a_2.a_3, org.devio.takephoto.permission.a_2 {
    /**
     * Intent extra keys written by the start overloads and read in getLayoutId and initView3; not
     * every overload writes every key, so the readers fall back to defaults for absent ones.
     */
    public static final String KEY_TITLE_NAME = "PARAMETER_TITLENAME";
    public static final String KEY_PICTURE_TYPE = "PARAMETER_PICTURETYPE";
    public static final String KEY_IS_COMPARE_PIC = "PARAMETER_IS_COMPARE_PIC";
    public static final String KEY_ROOM_ID = "PARAMETER_ROOM_ID";
    public static final String KEY_BG_URL = "PARAMETER_BG_URL";
    public static final String KEY_OLD_BG_ID = "PARAMETER_OLD_BG_ID";
    @BindView(R.id.tv_photograph)
    TextView tvPhotograph;
    @BindView(R.id.tv_album_choose)
    TextView tvAlbumChoose;
    @BindView(com.cyveno.littlesweet.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(com.cyveno.littlesweet.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.view_bg)
    View viewBg;
    private String titleName;
    /**
     * Assigned only in initView3 from the intent and used to choose labels, crop ratio, capture
     * mode and upload codes; a null type matches none of the explicit branches.
     */
    UploadPictureType pictureType;
    /**
     * Stored only when a(b_2) gets WAIT, then handed to PermissionManager in
     * onRequestPermissionsResult.
     */
    b_2 invokeParam;
    /**
     * Created in onCreate through getTakePhoto; selectPicture and onSaveInstanceState use it
     * without a null check, so they rely on onCreate having run first.
     */
    private org.devio.takephoto.app.a_2 takePhoto;

    /**
     * The empty default is overwritten in initView3 by getStringExtra, which yields null when the
     * launch set no KEY_ROOM_ID; selectPicture uses TextUtils.isEmpty, which treats null and empty
     * alike.
     */
    private String roomId = "";

    private String bgUrl = "";

    private long oldBgId;

    /**
     * Only the five-argument start overload writes this extra; every other launch reads false.
     */
    private boolean isComparePic = false;

    @Override
    public int getLayoutId() {
        // Reads the extra directly because the pictureType field is assigned later, in initView3;
        // UPDATEAVATAR gets the _with_illustrate layout, and every other type, including null,
        // gets the plain one.
        UploadPictureType pictureType = (UploadPictureType) getIntent().getSerializableExtra(KEY_PICTURE_TYPE);
        if (pictureType == UploadPictureType.UPDATEAVATAR) {
            return R.layout.activity_select_head_picture_with_illustrate;
        } else {
            return R.layout.activity_select_head_picture;
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView3() {
        this.presenter.attachView((UploadContract.UploadView) this);
        // Dims the background to half opacity and slides the content panel from 300 pixels below
        // its resting place up to 0 over 300 ms.
        viewBg.setAlpha(0.5f);
        llContent.setAlpha(1);
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(llContent, "translationY", 300, 0);
        objAnim.setDuration(300);
        objAnim.start();
        Intent mIntent = getIntent();
        titleName = mIntent.getStringExtra(KEY_TITLE_NAME);
        pictureType = (UploadPictureType) mIntent.getSerializableExtra(KEY_PICTURE_TYPE);
        isComparePic = mIntent.getBooleanExtra(KEY_IS_COMPARE_PIC, false);
        // getStringExtra returns null for an absent key, so roomId and bgUrl lose their
        // empty-string defaults when the launch did not set them.
        roomId = mIntent.getStringExtra(KEY_ROOM_ID);
        bgUrl = mIntent.getStringExtra(KEY_BG_URL);
        oldBgId = mIntent.getLongExtra(KEY_OLD_BG_ID, 0);
        tvTitle.setText(titleName);
        // UPDATECARD_EDIT relabels the two buttons, but onViewClicked still routes them by id, so
        // the first still goes through presenter.requestPermissions and the second through
        // requestStoragePermission; SELECT_ROOM_IMG replaces the title and hides the first button.
        if (pictureType == UploadPictureType.UPDATECARD_EDIT) {
            tvPhotograph.setText("相册选择");
            tvAlbumChoose.setText("删除");
        } else if (pictureType == UploadPictureType.SELECT_ROOM_IMG) {
            tvTitle.setText("更多操作");
            tvPhotograph.setVisibility(View.GONE);
        }
    }

    public void onRetry() {
    }

    /**
     * Closes on any event with this tag; the payload is ignored.
     */
    @Subscriber(tag = "CLOSE_UPDATE_AVATAR_ACTIVITY")
    public void closeActivity(String event) {
        finish();
    }

    @Subscriber(tag = "COMPARE_FACE_ALI_PASS")
    public void compareFaceAliPass(String event) {
        // Forwards the payload unchanged under the refresh tag, then closes.
        EventBusUtils.postEventWithObject("COMPARE_FACE_ALI_PASS_REFRESH", event);
        finish();
    }

    @OnClick({R.id.tv_photograph, R.id.tv_album_choose, com.cyveno.littlesweet.R.id.tv_cancel, R.id.view_bg})
    public void onViewClicked(View view) {
        // Cancel and the dimmed background both just close; each picture button starts a different
        // permission request before any picture is taken.
        switch (view.getId()) {
            case R.id.tv_photograph:
                //拍照
                presenter.requestPermissions();
                break;
            case R.id.tv_album_choose:
                //相册选择 动态申请读写sdk卡权限
                requestStoragePermission();
                break;
            case R.id.view_bg:
            case com.cyveno.littlesweet.R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showImage(String avatarUrl) {
        // A null or empty URL skips the session update and RESULT_OK, so the caller gets the
        // default cancelled result; the screen closes either way.
        if (!TextUtils.isEmpty(avatarUrl)) {
            User currentUser = UserSession.getCurrentUser();
            currentUser.headUrl = avatarUrl;
            UserSession.saveUser(currentUser);
            UserSession.refreshUserInfo();
            setResult(Activity.RESULT_OK);
        }
        finish();
    }


    @Override
    public void showThumb(String path) {
        // Posts the path under the personal-photo tag, then a NullStringHolder through
        // notifyUploadSuccess, then closes without setting an activity result.
        EventBusUtils.postEventWithObject("EVENT_EDIT_USER_PERSONAL_PHOTO", path);
        notifyUploadSuccess();
        finish();
    }

    public void requestStoragePermission() {
        // Both storage permissions are requested together, and the outcome goes to
        // UpdateAvatarPermissionCallback, which is given this activity.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        new RxPermissions(this)
                .request(permissions)
                .subscribe(new UpdateAvatarPermissionCallback(this));
    }

    @Override
    public void finish() {
        // Every close, including those from event subscribers and upload callbacks, suppresses the
        // exit animation, matching the zero transition the start overloads use on entry.
        super.finish();
        overridePendingTransition(0, 0);
    }

    public org.devio.takephoto.app.a_2 getTakePhoto() {
        // Built on first call and cached, so later calls return the same object.
        if (takePhoto == null) {
            takePhoto = (org.devio.takephoto.app.a_2) c_2.a(this).a(new d_2(this, this));
        }
        return takePhoto;
    }

    @Override
    public boolean isStatusBarCompat() {
        return false;
    }

    @Override
    public boolean hasActivityTransition() {
        return false;
    }

    public void notifyUploadSuccess() {
        YamiLog.info("successful");
        // Posted on the default bus without a tag, so subscribers match it by its type.
        EventBus.getDefault().post(new NullStringHolder());
    }

    @Override
    public void showVideo(String path) {
        // Video results are not processed; the screen just closes.
        finish();
    }

    @Override
    public void openCamera() {
        // UPDATECARD_EDIT uses index 2, matching initView3 relabelling its first button as album
        // choice; every other type uses index 1.
        if (pictureType == UploadPictureType.UPDATECARD_EDIT) {
            selectPicture(2);
        } else {
            selectPicture(1);
        }
    }

    public void selectPicture(int index) {
        // Crop ratio defaults to 1:1, is 4:3 for both card types and 9:16 for room images; these
        // values are used only on the cropping path below.
        int width = 1;
        int height = 1;
        if (pictureType == UploadPictureType.UPDATECARD || pictureType == UploadPictureType.UPDATECARD_EDIT) {
            //自定义裁剪的宽和高
            width = 4;
            height = 3;
        } else if (pictureType == UploadPictureType.SELECT_ROOM_IMG) {
            width = 9;
            height = 16;
        }
        //定义压缩规则
        CompressConfig compressConfig;
        // A non-empty roomId changes the first two builder values from 1080 to 4032, while the
        // third, 524288, is the same in both branches; a null roomId counts as empty.
        if (!TextUtils.isEmpty(roomId)) {
            LubanOptions option = new LubanOptions.a_2()
                    .a(4032)
                    .c(4032)
                    .b(524288)
                    .a();
            compressConfig = CompressConfig.ofLuban(option);
        } else {
            LubanOptions option = new LubanOptions.a_2()
                    .a(1080)
                    .c(1080)
                    .b(524288)
                    .a();
            compressConfig = CompressConfig.ofLuban(option);
        }

        //将这些压缩规则告诉TakePhoto
        takePhoto.a(compressConfig, true);
        //指定图片的存储位置
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri imageUri = Uri.fromFile(file);
        // The friend, specific and voice picture types skip cropping, and their index 2 call
        // passes no target Uri; all other types build CropOptions from width and height. An index
        // other than 1 or 2 does nothing.
        if (pictureType == UploadPictureType.MAKEFRIENDPICTURE || pictureType == UploadPictureType.SPECIFICPICTURE || pictureType == UploadPictureType.VOICEPICTURE) {
            if (index == 1) {
                takePhoto.a(imageUri);
            } else if (index == 2) {
                takePhoto.b();
            }
        } else {
            //创建一个裁剪需求对象
            CropOptions options = new CropOptions.a_2()
                    .b(height)
                    .a(width)
                    .a(true)
                    .a();
            if (index == 1) {
                takePhoto.a(imageUri, options);
            } else if (index == 2) {
                takePhoto.c(imageUri, options);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results are forwarded only when takePhoto exists, and any exception raised while
            // handling them is caught, with a fixed failure message passed to a utility, so a bad
            // result does not crash the activity.
            if (takePhoto != null) {
                //Camera和gallery的回调
                takePhoto.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.kb.a("图片获取失败");
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates and caches takePhoto right after super.onCreate and passes it the saved Bundle,
        // which is null on a first launch; onSaveInstanceState passes its Bundle to the same
        // object before calling super.
        takePhoto = getTakePhoto();
        takePhoto.a(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @org.jetbrains.annotations.NotNull String[] permissions, @org.jetbrains.annotations.NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results, the invokeParam kept by a(b_2) and this activity to
        // PermissionManager; invokeParam is null if a(b_2) never returned WAIT.
        PermissionManager.a(this,
                PermissionManager.a(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //保存TakePhoto自身的状态
        takePhoto.b(outState);
        super.onSaveInstanceState(outState);
    }

    public static void start(Activity activity, String strTitle, UploadPictureType type, int requestCode) {
        // Delegates with isComparePic false; neither this overload nor the next writes room id or
        // background URL, so initView3 reads those as null.
        start(activity, strTitle, type, requestCode, false);
    }

    public static void start(Activity activity, String strTitle, UploadPictureType type, int requestCode, boolean isComparePic) {
        Intent intent = new Intent(activity, UpdateAvatarActivity.class);
        intent.putExtra(KEY_TITLE_NAME, strTitle);
        intent.putExtra(KEY_PICTURE_TYPE, type);
        intent.putExtra(KEY_IS_COMPARE_PIC, isComparePic);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);//去除页面切换效果
    }

    /**
     * Writes the old background id but not the compare flag, so that flag reads false.
     */
    public static void start(Activity activity, String strTitle, UploadPictureType type, int requestCode, long oldBgId) {
        Intent intent = new Intent(activity, UpdateAvatarActivity.class);
        intent.putExtra(KEY_TITLE_NAME, strTitle);
        intent.putExtra(KEY_PICTURE_TYPE, type);
        intent.putExtra(KEY_OLD_BG_ID, oldBgId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);//去除页面切换效果
    }

    /**
     * The only launch that writes roomId and bgUrl, which selects the 4032 compression values and
     * passes both values to uploadFile.
     */
    public static void start(Activity activity, String strTitle, UploadPictureType type, int requestCode, String roomId, String bgUrl, long oldBgId) {
        Intent intent = new Intent(activity, UpdateAvatarActivity.class);
        intent.putExtra(KEY_TITLE_NAME, strTitle);
        intent.putExtra(KEY_PICTURE_TYPE, type);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_BG_URL, bgUrl);
        intent.putExtra(KEY_OLD_BG_ID, oldBgId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);//去除页面切换效果
    }

    @Override
    public PermissionManager.TPermissionType a(b_2 invokeParam) {
        // Asks PermissionManager for this invocation's permission state; only WAIT stores
        // invokeParam, and other results leave the field as it was.
        PermissionManager.TPermissionType type = PermissionManager.a(e_2.a(this), invokeParam.b());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void a(g_2 result) {
        // A null result or a null first element ends handling silently, as does a null compressed
        // path below.
        if (result == null || result.a() == null) {
            return;
        }
        String url = result.a().getCompressPath();
        if (url == null) return;
        // A compressed path ending in .gif is replaced by the original path; any other path keeps
        // the compressed file.
        if (url.endsWith(".gif")) {
            url = result.a().getOriginalPath();
        } else {
            url = result.a().getCompressPath();
        }
        // Codes start at uploadType 3 and advertisingType 0. Traced: UPDATEAVATAR gives 1/0,
        // UPDATEPICTURE 0/1, MAKEFRIENDPICTURE 3/5, SPECIFICPICTURE 3/9, VOICEPICTURE 3/13,
        // SELECT_ROOM_IMG 14/0, the card types and FAMILY_HEAD 3/0, and any other type, including
        // null, 0/0. The friend, specific and voice types also run BitmapUtils.processImage on the
        // file.
        String uploadType = "3";
        String advertisingType = "0";
        if (pictureType == UploadPictureType.UPDATEAVATAR) {
            uploadType = "1";
        } else if (pictureType == UploadPictureType.UPDATEPICTURE) {
            uploadType = "0";
            advertisingType = "1";
        } else if (pictureType == UploadPictureType.MAKEFRIENDPICTURE) {
            advertisingType = "5";
            BitmapUtils.processImage(url);
        } else if (pictureType == UploadPictureType.SPECIFICPICTURE) {
            advertisingType = "9";
            BitmapUtils.processImage(url);
        } else if (pictureType == UploadPictureType.VOICEPICTURE) {
            advertisingType = "13";
            BitmapUtils.processImage(url);
        } else if (pictureType == UploadPictureType.SELECT_ROOM_IMG) {
            uploadType = "14";
        } else if (pictureType != UploadPictureType.UPDATECARD && pictureType != UploadPictureType.UPDATECARD_EDIT
                && pictureType != UploadPictureType.FAMILY_HEAD) {
            uploadType = "0";
        }
        /**
         * 如果是头像走这里先更新头像，其他的走原来流程
         */
        if (UploadPictureType.UPDATEAVATAR == pictureType && !isComparePic) {
            PreStartUploadBean bean = new PreStartUploadBean(pictureType, url);
            EventBusUtils.postEventWithObject("UPDATE_AVATAR_PRE_START", bean);
            finish();
            return;
        }
        // Copies the values into finals for the lambda; the upload call is posted to the UI thread
        // with the room, background and compare values from initView3 and a fixed 0 as the seventh
        // argument.
        final String finalUrl = url, finalUploadType = uploadType, finalAdvertisingType = advertisingType;
        runOnUiThread(() -> presenter.uploadFile(new File(finalUrl), finalUploadType, finalAdvertisingType, roomId, bgUrl, oldBgId, 0, isComparePic));
    }

    @Override
    public void a(g_2 result, String msg) {
        // A failure is only printed to standard output; the screen stays open and no upload
        // starts.
        System.out.println("takeFail " + msg);
    }

    /**
     * Carries an avatar pick to listeners of UPDATE_AVATAR_PRE_START; as a Parcelable it can also
     * travel in a Bundle or Intent.
     */
    public static class PreStartUploadBean implements Parcelable {
        public UploadPictureType pictureType;
        public String path;

        public PreStartUploadBean(UploadPictureType type, String path) {
            this.pictureType = type;
            this.path = path;
        }

        public PreStartUploadBean() {
        }

        protected PreStartUploadBean(Parcel in) {
            // Reads in the order writeToParcel writes, int then string; -1 means a null type, and
            // any other int is an ordinal, so writer and reader need the same UploadPictureType
            // constant order.
            int tmpPictureType = in.readInt();
            this.pictureType = tmpPictureType == -1 ? null : UploadPictureType.values()[tmpPictureType];
            this.path = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the ordinal, or -1 for null, then the path; keep this order in step with the
            // Parcel constructor.
            dest.writeInt(this.pictureType == null ? -1 : this.pictureType.ordinal());
            dest.writeString(this.path);
        }

        /**
         * Parcelable unmarshalling entry point; createFromParcel delegates to the Parcel
         * constructor.
         */
        public static final Creator<PreStartUploadBean> CREATOR = new Creator<PreStartUploadBean>() {
            @Override
            public PreStartUploadBean createFromParcel(Parcel source) {
                return new PreStartUploadBean(source);
            }

            @Override
            public PreStartUploadBean[] newArray(int size) {
                return new PreStartUploadBean[size];
            }
        };
    }
}
