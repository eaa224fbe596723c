/*
 * Connects a SplashScreen to its layout. The constructor finds required views by id and stores
 * seven of them in target's fields. It gives the activate button and the username and password
 * fields click handlers that forward to target. unbind clears those fields and detaches the three
 * listeners, and it may be called only once per binding.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  /**
   * Uncast views that carry click listeners, kept so unbind can detach them after target's fields
   * are nulled.
   */
  private View activateView;

  private View usernameView;

  private View passwordView;

  public SplashScreen_ViewBinding(final SplashScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not a
    // Button. The constructor therefore stops at the first missing or mistyped view and leaves
    // later fields unset.
    view = Utils.findRequiredView(source, R.id.activate_btn,
        StringDecoder.decode("ScKit-7388ae037fbe4311bbb87227dcd0e13d0893d18af74a952930575c32106eea736b74355121667016c40177fbf0d174cba7fb364e1503c4fb45d3db4ff84f9c36", "ScKit-d6b0fc7221cc3216"));
    target.activateButton = Utils.castView(view, R.id.activate_btn,
        StringDecoder.decode("ScKit-7388ae037fbe4311bbb87227dcd0e13db1dd839b45f03caa22404d944259b553", "ScKit-d6b0fc7221cc3216"), Button.class);
    activateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startActivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.username_editText,
        StringDecoder.decode("ScKit-e50a393fa39d692fa948a8f46bff76b9feb3953abe704c16959ce8e51f2a4fd23899a1df16e79ceaf68c8355bd8090eacd5795088d1fc552b43a63885c01b83e", "ScKit-d6b0fc7221cc3216"));
    target.usernameEditBox = Utils.castView(view, R.id.username_editText,
        StringDecoder.decode("ScKit-e50a393fa39d692fa948a8f46bff76b99888de656e80a41e39f16e5b734652ae", "ScKit-d6b0fc7221cc3216"), EditText.class);
    usernameView = view;
    // The edit-text handlers pass the clicked view itself to target. As with the button, a repeat
    // click arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUsernameClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_editText,
        StringDecoder.decode("ScKit-a70b53d3618846b96c41ed36be75ff84feb3953abe704c16959ce8e51f2a4fd223bd048318249e6b31d6ef634be39c5fcd5795088d1fc552b43a63885c01b83e", "ScKit-d6b0fc7221cc3216"));
    target.passwordEditBox = Utils.castView(view, R.id.password_editText,
        StringDecoder.decode("ScKit-a70b53d3618846b96c41ed36be75ff849888de656e80a41e39f16e5b734652ae", "ScKit-d6b0fc7221cc3216"), EditText.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPasswordClicked(view);
      }
    });
    // These views get no listeners, so only their typed references are stored and unbind needs no
    // extra field for them.
    target.messageTxtView = Utils.findRequiredViewAsType(source, R.id.activation_message,
        StringDecoder.decode("ScKit-0ed53ceecc4679b74e0739a01d86ee349c4885469092ba82966b186023935934", "ScKit-d6b0fc7221cc3216"), TextView.class);
    target.act_layout = Utils.findRequiredViewAsType(source, R.id.activation_layout,
        StringDecoder.decode("ScKit-8660a50d3b3b86292772c6a05473eaab1da93276c50f871ded6d8dd908691bb2", "ScKit-d6b0fc7221cc3216"), ConstraintLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading,
        StringDecoder.decode("ScKit-f6c47e3d641dd825440368f9c8f679ceb67ebb2ad6077ea01cb3666093486aea", "ScKit-d6b0fc7221cc3216"), ProgressBar.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.showPassword,
        StringDecoder.decode("ScKit-6263f0b39682c63782149da2fab9dfa825af7e63c8b31c9fddaddd343049713a", "ScKit-d6b0fc7221cc3216"), CheckBox.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // A second unbind finds target already cleared by the first call and throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-1822f9e8abf62017bdb392ec335947efef95336cf1d75cd2c5049267884c3602", "ScKit-fb002aef40ef75b1"));
    this.target = null;

    target.activateButton = null;
    target.usernameEditBox = null;
    target.passwordEditBox = null;
    target.messageTxtView = null;
    target.act_layout = null;
    target.mLoading = null;
    target.showPassword = null;

    // Listeners are detached through the kept views before those references are dropped; the order
    // matters because nothing else refers to them here.
    activateView.setOnClickListener(null);
    activateView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
