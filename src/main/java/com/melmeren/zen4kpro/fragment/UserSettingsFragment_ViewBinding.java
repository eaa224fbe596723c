/*
 * Connects a settings fragment's layout to its fields and click handlers. The constructor looks up
 * each view in the source layout, stores six of them on the fragment, and attaches debounced click
 * listeners to six views, each of which calls a fragment method. unbind undoes this by clearing
 * the fragment's fields and every listener. The constructor must run before unbind, and unbind
 * works only once: the first call sets target to null, so a second call throws.
 */
package com.melmeren.zen4kpro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class UserSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private UserSettingsFragment target;

  /**
   * Each view* field keeps a clicked view only so that unbind can remove its listener. The update
   * and reset buttons are held only here, never on the fragment.
   */
  private View viewOldPassword;

  private View viewPassword;

  private View viewConfirmPassword;

  private View viewSavePassword;

  private View viewUpdate;

  private View viewReset;

  public UserSettingsFragment_ViewBinding(final UserSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the decoded text is the
    // description used in that error.
    view = Utils.findRequiredView(source, R.id.old_password, StringDecoder.decode("ScKit-9ec53811006a0008a7c737285a78d60b1957d2243ef6a1c07dbb88f7f4277a94ac986c001c0cdf47f52f8a8182828096cba471c31206162d6a7adcca91cd848a", "ScKit-56959efe24985e92"));
    // castView throws if the found view is not an EditText, so the layout's widget type must match
    // the field type.
    target.mOldPassword = Utils.castView(view, R.id.old_password, StringDecoder.decode("ScKol-7e245jv36x1ay51kuxah706t46ovz8jq80509357lp412e0p23422769uf17p243", "ScKit-56959efe24985e92"), EditText.class);
    viewOldPassword = view;
    // DebouncingOnClickListener drops any click on a view bound this way that arrives before its
    // posted re-enable runs, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOldPasswordClicked(v);
      }
    });
    // Uses the same lookup, cast and click wiring as the old-password field, but this click calls
    // onNewPasswordClicked.
    view = Utils.findRequiredView(source, R.id.password, StringDecoder.decode("ScKit-8162f47f6ee02852c73d22fe8b2e68f18a249c7d8945cba302d95081d462cb6901cf155637bbdd569ef8b246d93197b95d3d8462e50df3150147b4b2c82e96bf", "ScKit-56959efe24985e92"));
    target.mPassword = Utils.castView(view, R.id.password, StringDecoder.decode("ScKol-4u59of08v8d0ayhw3s35k682rk928c9849x4rs1123i60658b2mgdc49t1p3mdge", "ScKit-56959efe24985e92"), EditText.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewPasswordClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password, StringDecoder.decode("ScKit-967bb6cbf5c2f7afe7cdeb7b759a203185ecf051c0c76f87319b229a929bff89b7a5b524fe0ea5f7d3fe137dc54d2aa6b343e36e13986528d8f7eeaef1631bc5", "ScKit-56959efe24985e92"));
    target.mConfirmPassword = Utils.castView(view, R.id.confirm_password, StringDecoder.decode("ScKsq-4n305zig02i6f1pfcl227c2ym8928rz0n886bc8pi6n8ap83bz064x24fb1lju89", "ScKit-56959efe24985e92"), EditText.class);
    viewConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmPasswordClicked(v);
      }
    });
    // The progress bar and run-on-start checkbox are looked up and cast in one call. They get no
    // click listener, so unbind only clears their fields.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, StringDecoder.decode("ScKit-fb402dda8b6b6824d6deaed67ab74927f7ffaf91f24f01a865697dedb98c9c48", "ScKit-66408d9f59c582e3"), ProgressBar.class);
    target.mRunOnStartCheckBox = Utils.findRequiredViewAsType(source, R.id.runOnStart, StringDecoder.decode("ScKit-023136cde1488c8df25d52e12a34144ea3731014ccc33f9c354d0e32cce9f1ae", "ScKit-66408d9f59c582e3"), CheckBox.class);
    // save_password must be a Button, and a click on it calls savePassword.
    view = Utils.findRequiredView(source, R.id.save_password, StringDecoder.decode("ScKit-ym43l5636f0432q602u822y836775850d264vz03e5332ns0w3t49ak3t7fm264087b366r39880980714a6153t36pa954v", "ScKit-66408d9f59c582e3"));
    target.mSaveButton = Utils.castView(view, R.id.save_password, StringDecoder.decode("ScKed-yi28t7032l8042h092q215m7354632405xo8941q90q3d47l10x7aq1i32v8x623", "ScKit-66408d9f59c582e3"), Button.class);
    viewSavePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePassword();
      }
    });
    // Only this binding keeps the view; no fragment field receives it. A click starts checkUpdate.
    view = Utils.findRequiredView(source, R.id.update_btn, StringDecoder.decode("ScKit-9bdd192fe9e74151464c940a9aea7bc670036baf7c7970bb2369175a8644e054", "ScKit-66408d9f59c582e3"));
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    // Works the same way as the update button, but a click calls onResetAppClicked.
    view = Utils.findRequiredView(source, R.id.reset_btn, StringDecoder.decode("ScKit-9ce515b1828dec8487504b306b8621373578af41bb12f31139fc2dd7cd75ee0f", "ScKit-66408d9f59c582e3"));
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetAppClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingsFragment target = this.target;
    // A second unbind throws here because the first one sets target to null just below.
    if (target == null)  throw new IllegalStateException(StringDecoder.decode("ScKit-9a7677143f51b78b11a251f9fa03078e2adc4b6e9927241955dbc074aa8b77d2", "ScKit-66408d9f59c582e3"));
    // The local copy keeps the fragment reachable for the field clears that follow.
    this.target = null;

    target.mOldPassword = null;
    target.mPassword = null;
    target.mConfirmPassword = null;
    target.mLoading = null;
    target.mRunOnStartCheckBox = null;
    target.mSaveButton = null;

    // Removing each listener means the views stop holding the anonymous listeners, which reference
    // the fragment. The view references are dropped after that.
    viewOldPassword.setOnClickListener(null);
    viewOldPassword = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewConfirmPassword.setOnClickListener(null);
    viewConfirmPassword = null;
    viewSavePassword.setOnClickListener(null);
    viewSavePassword = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
