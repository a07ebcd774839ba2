/*
 * Fills SignupOptionActivity's two button fields by looking up their ids in a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that source.
 */
package com.Obtador.koboDriver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignupOptionActivity_ViewBinding implements Unbinder {
  private SignupOptionActivity target;

  @UiThread
  public SignupOptionActivity_ViewBinding(SignupOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupOptionActivity_ViewBinding(SignupOptionActivity target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException naming this field if the id is absent or the view
    // is not a Button.
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.signInBtn, "field 'signInBtn'", Button.class);
    target.signupBtn = Utils.findRequiredViewAsType(source, R.id.signupBtn, "field 'signupBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupOptionActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInBtn = null;
    target.signupBtn = null;
  }
}
