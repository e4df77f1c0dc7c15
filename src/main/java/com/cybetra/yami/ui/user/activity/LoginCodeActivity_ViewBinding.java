/*
 * Binds the login screen's views into the activity's fields and wires each clickable view to its
 * own listener, which calls back into the activity. The constructor must run once the layout is in
 * place, since each lookup throws if its view is missing or of the wrong type. unbind may run only
 * once, clearing the fields and detaching every listener kept here; a second call throws.
 */
package com.cybetra.yami.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.user.widget.ClearEditText;
import com.cybetra.yami.ui.user.widget.CountDownTextView;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first by unbind; null marks the bindings as already released.
   */
  private LoginCodeActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener, including the views bound only
   * for clicks.
   */
  private View backButtonView;
  private View sendCodeView;
  private View phoneLoginView;
  private View checkView;
  private View coverPhoneView;
  private View coverCodeView;
  private View userArgumentView;
  private View userSecretView;
  private View wechatView;
  private View qqView;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    backButtonView = view;
    // The listener holds both this binding and the activity; the view keeps it until unbind clears
    // it.
    view.setOnClickListener(new BackClickListener(this, target));
    // Field-only views get no listener, so no reference to them is kept here.
    target.mLoginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'mLoginPhoneEt'", ClearEditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'mSendCodeTv' and method 'onClick'");
    target.mSendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'mSendCodeTv'", CountDownTextView.class);
    sendCodeView = view;
    view.setOnClickListener(new SendCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.phone_login_tv, "field 'mPhoneLoginTv' and method 'onClick'");
    target.mPhoneLoginTv = Utils.castView(view, R.id.phone_login_tv, "field 'mPhoneLoginTv'", Button.class);
    phoneLoginView = view;
    view.setOnClickListener(new PhoneLoginClickListener(this, target));
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", RelativeLayout.class);

    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new AgreementCheckClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.view_cover_phone, "field 'viewCoverPhone' and method 'onClick'");
    // A plain View field needs no cast, so the found view is assigned directly.
    target.viewCoverPhone = view;
    coverPhoneView = view;
    view.setOnClickListener(new PhoneCoverClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.view_cover_code, "field 'viewCoverCode' and method 'onClick'");
    target.viewCoverCode = view;
    coverCodeView = view;
    view.setOnClickListener(new CodeCoverClickListener(this, target));

    target.svgView = Utils.findRequiredViewAsType(source, com.cyveno.littlesweet.R.id.svg_view, "field 'svgView'", SVGAImageView.class);

    // Click-only view: not stored on the activity, only here for unbinding.
    view = Utils.findRequiredView(source, R.id.user_argument_tv, "method 'onClick'");
    userArgumentView = view;
    view.setOnClickListener(new UserAgreementClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.user_secret_tv, "method 'onClick'");
    userSecretView = view;
    view.setOnClickListener(new PrivacyPolicyClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new WechatLoginClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    qqView = view;
    // Listener classes are numbered apart from view order: iv_qq gets QqLoginClickListener.
    view.setOnClickListener(new QqLoginClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // Guards against a second unbind; target is nulled before any field is touched, so the check
    // trips on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.mBtnBack = null;
    target.mLoginPhoneEt = null;
    target.mCodeEt = null;
    target.mSendCodeTv = null;
    target.mPhoneLoginTv = null;
    target.mLlCode = null;

    target.ivCheck = null;
    target.viewCoverPhone = null;
    target.viewCoverCode = null;

    target.svgView = null;

    // Removing listeners breaks the link from each view back to the listener, this binding and the
    // activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    coverPhoneView.setOnClickListener(null);
    coverPhoneView = null;
    coverCodeView.setOnClickListener(null);
    coverCodeView = null;
    userArgumentView.setOnClickListener(null);
    userArgumentView = null;
    userSecretView.setOnClickListener(null);
    userSecretView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
