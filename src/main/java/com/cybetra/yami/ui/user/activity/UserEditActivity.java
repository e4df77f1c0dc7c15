/*
 * Registration profile screen where a new user sets an avatar, a nickname, a gender and a
 * birthday, plus an invite code when the app config allows it, and then submits them through the
 * presenter. Input comes from many places: the nickname watcher, the radio listener, the birthday
 * event, avatar upload events and the session user. These share the fields gender, birthday and
 * avatarUrl, and updateSaveButton turns them into canSubmit and the save icon. Save, or back with
 * every field filled, calls updateProfile. The presenter's callbacks then either go on to
 * MainActivity (showUsername) or log a failed submit (showAccount).
 */
package com.cybetra.yami.ui.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.widget.DynamicImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.common.base.BaseActivity;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DensityUtils;
import com.cybetra.yami.common.utils.DialogUtils;
import com.cybetra.yami.common.utils.EventTracker;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.appconfig.AppConfigHolder;
import com.cybetra.yami.ui.user.contract.AccountContract;
import com.cybetra.yami.presenter.ProfileEditPresenter;
import com.cybetra.yami.ui.app.MainActivity;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.UploadPictureType;
import com.cybetra.yami.ui.user.widget.ClearEditText;
import com.cybetra.yami.ui.user.widget.EditBirthDayDialog;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class UserEditActivity extends BaseActivity<ProfileEditPresenter> implements AccountContract.AccountView {
    public static final String EDIT_TYPE_KEY = "editType";
    public static final String NICK_NAME_KEY = "nikeName";

    /**
     * -1 means no gender has been chosen yet. The radio listener sets 1 for radioboy and 0 for
     * radiogirl, and both updateSaveButton and the save check treat -1 as missing.
     */
    private int gender = -1;
    private String birthday = "";
    /**
     * Starts empty and is filled from the session user's headUrl, so an avatar must be stored on
     * the session user before saving becomes possible.
     */
    private String avatarUrl = "";

    @BindView(R.id.et_user_nick)
    ClearEditText etUserNick;
    @BindView(R.id.tv_save)
    ImageView tvSave;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(com.cyveno.littlesweet.R.id.iv_avatar)
    DynamicImageView mIvAvatar;
    @BindView(R.id.radioGroupsex)
    RadioGroup radioGroup;
    @BindView(R.id.tv_invite_code_title)
    TextView tvInviteCodeTitle;
    @BindView(R.id.et_invite_code)
    ClearEditText etInviteCode;


    /**
     * Holds the last updateSaveButton result. onBackPressed uses it to choose between submitting
     * the profile and showing the leave dialog.
     */
    private boolean canSubmit = false;
    /**
     * Fixed page name sent with every tracking event from this screen.
     */
    private final String pageName = "register_page";


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit;
    }

    public static final String PAGE_TYPE_KEY = "page_type";

    /**
     * Casts context to Activity and finishes it after launching this screen, so callers must pass
     * an Activity; any other Context throws ClassCastException after the new screen has already
     * been started.
     */
    public static void start(Context context, int editType, String nicknName, String pageType) {
        Intent intent = new Intent(context, UserEditActivity.class);
        intent.putExtra(EDIT_TYPE_KEY, editType);
        intent.putExtra(NICK_NAME_KEY, nicknName);
        intent.putExtra(PAGE_TYPE_KEY, pageType);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Recomputes canSubmit from all four inputs. For example, a nickname, gender 0 and a birthday
     * with an empty avatarUrl still leave the disabled icon. requireNonNull throws if the edit
     * text has no text object.
     */
    final void updateSaveButton() {
        boolean isHaveNick = !TextUtils.isEmpty(Objects.requireNonNull(etUserNick.getText()).toString());
        boolean isHavegender = gender != -1;
        boolean isHaveBirthday = !TextUtils.isEmpty(birthday);
        canSubmit = isHavegender && isHaveNick && isHaveBirthday && !TextUtils.isEmpty(avatarUrl);
        tvSave.setImageResource(canSubmit ? R.drawable.ic_user_enter_sy_enable : R.drawable.ic_user_enter_sy);
    }

    private TextWatcher createTextWatcher() {
        return new UserEditNickWatcher(this);
    }

    /**
     * Overwrites avatarUrl only when the session user has a non-empty headUrl. Otherwise the
     * placeholder is shown and avatarUrl keeps its previous value. The save icon is refreshed at
     * the end because the avatar is one of its inputs.
     */
    private void loadUserAvatar() {
        User user = UserSession.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.headUrl)) {
            mIvAvatar.loadImage(user.headUrl);
            avatarUrl = user.headUrl;
        } else {
            mIvAvatar.setImageResource(R.drawable.icon_edit_user_head_bag);
        }
        updateSaveButton();
    }

    /**
     * Records a failed registration submit under the same event name that showUsername uses for
     * success; the two are told apart by register_result.
     */
    @Override
    public void showAccount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("register_result", "register_failed");
        } catch (JSONException e) {
            LogUtils.error(e.getMessage());
        }
        EventTracker.trackClick("submit_register_page_click", "注册页面提交按钮点击", pageTag, pageName, jsonObject);

    }

    @Override
    public void initView3() {
        setStatusBarVisibility(View.GONE);
        clearBackgrounds();
        mPresenter.setView(this);
        // pageTag is the page_type extra passed to start and is attached to the tracking events.
        pageTag = getIntent().getStringExtra(PAGE_TYPE_KEY);
        etUserNick.addTextChangedListener(createTextWatcher());
        // Caps the nickname at 10 characters and also applies ClickUtils.emojiInputFilter.
        etUserNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), ClickUtils.emojiInputFilter()});
        User currentUser = UserSession.getCurrentUser();
        if (currentUser != null) {
            avatarUrl = currentUser.headUrl;
        }

        // Any other checked id leaves gender unchanged, and the save icon is refreshed either way.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioboy) {
                gender = 1;
            } else if (checkedId == R.id.radiogirl) {
                gender = 0;
            }
            com.blankj.utilcode.util.kb.b("性别信息注册后不可更改哦");
            updateSaveButton();
        });
        loadUserAvatar();
        //判断是否是邀请码
        if (ObjectsCompat.equals(AppConfigHolder.INSTANCE.getAppConfig().inviteStatus, "1")) {
            // ObjectsCompat.equals is null-safe, so a missing inviteStatus simply leaves these
            // fields as the layout defines them.
            tvInviteCodeTitle.setVisibility(View.VISIBLE);
            etInviteCode.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives the chosen birthday under this event-bus tag. It stores the value, shows it in the
     * label in the filled-in colour and refreshes the save icon.
     */
    @Subscriber(tag = "EVENT_REFRESH_BIRTH_DAY_SELECT")
    public void birthdaySelect(String birthday) {
        this.birthday = birthday;
        mTvBirthday.setText(birthday);
        mTvBirthday.setTextColor(ContextCompat.getColor(activityContext, R.color.color_232323));
        updateSaveButton();
    }

    /**
     * Handles an avatar upload result. A non-empty url is written to the session user, which is
     * saved and refreshed, and RESULT_OK is set. loadUserAvatar then reads that session user back,
     * which is how avatarUrl picks up the new value. An empty url only reloads the current avatar.
     */
    @Override
    public void showEmail(String url) {
        boolean isSuccess = !TextUtils.isEmpty(url);
        if (isSuccess) {
            User te = UserSession.getCurrentUser();
            te.headUrl = url;
            UserSession.saveUser(te);
            UserSession.refreshUserInfo();
            setResult(Activity.RESULT_OK);

        }
        loadUserAvatar();
    }


    /**
     * Success path after updateProfile: shows a toast, posts the login and heartbeat events
     * carrying the session user, finishes, opens MainActivity and records register_success.
     */
    @Override
    public void showUsername(String headUrl) {
        ToastUtils.showToast("保存成功");
        EventBusUtils.postEventWithObject("destory_login_code_activity_result", "true");
        EventBusUtils.postEventWithObject("EVENT_REGISTER_IN_SAVE_INFO", UserSession.getCurrentUser());
        EventBusUtils.postEventWithObject("EVENT_LOGIN_IN", UserSession.getCurrentUser());
        EventBusUtils.postEventWithObject("EVENT_START_BEAT", "start_tag");//开始心跳
        com.chuanglan.shanyan_sdk.a_2.b().a();
        // This runs the finish override below, so the shanyan_sdk call on the previous line runs a
        // second time there.
        this.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("register_result", "register_success");
        } catch (JSONException e) {
            LogUtils.error(e.getMessage());
        }
        EventTracker.trackClick("submit_register_page_click", "注册页面提交按钮点击", pageTag, pageName, jsonObject);

    }

    @Override
    public void finish() {
        super.finish();
        com.chuanglan.shanyan_sdk.a_2.b().a();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back never closes the screen directly. With every field filled it submits the profile;
     * otherwise it shows a non-cancelable dialog whose buttons are wired to UserEditBackCallback.
     */
    @Override
    public void onBackPressed() {
        if (canSubmit) {
            String nickname = etUserNick.getText().toString().trim();
            // The birthday is read from the label text, which birthdaySelect keeps in step with
            // the birthday field.
            String birthDay = mTvBirthday.getText().toString();
            String invite_code = etInviteCode.getText().toString().trim();
            mPresenter.updateProfile(nickname, gender, birthDay, invite_code);

        } else {
            DialogUtils.alertCommonDialogWithUnCancelable(this, "", getString(R.string.submit_personal_info_award), getString(R.string.back), getString(R.string.continue_edit), new UserEditBackCallback(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.trackPageEnd("register_page_view_page", "浏览注册页面", pageTag, pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.trackPageStart("register_page_view_page", "浏览注册页面", pageName);
    }

    @Subscriber(tag = "UPDATE_AVATAR_PRE_START")
    public void onUpdateAvatarStart(UpdateAvatarActivity.PreStartUploadBean bean) {
        // Uploads the file at the path carried by the event through the presenter.
        mPresenter.uploadAvatar(new File(bean.path));
    }

    @OnClick({R.id.close, com.cyveno.littlesweet.R.id.iv_avatar, R.id.rl_birthday, R.id.tv_save})
    public void onViewClicked(View view) {
        // Taps inside ClickUtils' fast-click window are ignored, in addition to the binding's own
        // debouncing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case com.cyveno.littlesweet.R.id.iv_avatar:
                if (activityContext == null) return;
                boolean hasCamera = DensityUtils.hasCamera(activityContext);
                // Without a camera the avatar picker is not opened and only a toast is shown.
                if (!hasCamera) {
                    ToastUtils.showToast(getString(R.string.msg_camera_empty));
                    return;
                }
                try {
                    // Exceptions from opening the picker are logged and not rethrown, so the tap
                    // then has no visible effect.
                    UpdateAvatarActivity.start(UserEditActivity.this, "上传头像", UploadPictureType.UPDATEAVATAR, 4096);
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
                break;
            case R.id.rl_birthday:
                EditBirthDayDialog editBirthDayDialog = EditBirthDayDialog.newInstance();
                editBirthDayDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.close:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Checks stop at the first missing input, so with no avatar and no nickname only
                // the avatar toast appears.
                if (avatarUrl == null || avatarUrl.length() <= 0) {
                    ToastUtils.showToast(getString(R.string.please_upload_avatar));
                    return;
                }
                String nickName = etUserNick.getText().toString().trim();
                if (nickName == null || nickName.length() <= 0) {
                    ToastUtils.showToast(getString(R.string.please_input_nickname));
                    return;
                }

                if (gender == -1) {
                    ToastUtils.showToast(getString(R.string.please_choose_gender));
                    return;
                }
                String birthday = mTvBirthday.getText().toString();
                if (birthday == null || birthday.length() <= 0) {
                    ToastUtils.showToast(getString(R.string.please_choose_birthday));
                    return;
                }
                // The trimmed invite code is sent whether or not its field was made visible.
                mPresenter.updateProfile(nickName, gender, birthday, etInviteCode.getText().toString().trim());
                break;

        }
    }
}
