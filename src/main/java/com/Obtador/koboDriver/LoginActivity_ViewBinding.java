/*
 * Binds LoginActivity's view fields to views found by id, and sets them back to null on unbind.
 * The one-argument constructor searches the window's decor view, so it needs the content view set
 * first. Unbind works only once per binding.
 */
package com.Obtador.koboDriver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.signUp = Utils.findRequiredViewAsType(source, R.id.signUpTv, "field 'signUp'", TextView.class);
    target.forgotpsw = Utils.findRequiredViewAsType(source, R.id.forgotPsw, "field 'forgotpsw'", TextView.class);
    target.loginbtn = Utils.findRequiredViewAsType(source, R.id.loginbtn, "field 'loginbtn'", Button.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.emailEdtLogin, "field 'emailTxt'", EditText.class);
    target.pswTxt = Utils.findRequiredViewAsType(source, R.id.pswEditlogin, "field 'pswTxt'", EditText.class);
    target.countryCodetxt = Utils.findRequiredViewAsType(source, R.id.countryCodetxt, "field 'countryCodetxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even though the fields
    // are nulled afterwards.
    this.target = null;

    target.signUp = null;
    target.forgotpsw = null;
    target.loginbtn = null;
    target.emailTxt = null;
    target.pswTxt = null;
    target.countryCodetxt = null;
  }
}
