/*
 * Binds SettingsActivity's navigation view from source by id in the constructor, and clears that
 * field in unbind.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.settingsNavigation = Utils.findRequiredViewAsType(source, R.id.settings_navigation,
        StringDecoder.decode("ScKit-e6848c09bbae4a2217a4c214cbb78b1e51e0b16fd0cb98d92f8bec59df8b45d6", "ScKit-f226d9d20ca6cb23"), NavigationView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // unbind works once; a repeat call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-3ef830b0f6a0a7b57ac8b42f19e4b18043cbe43469f6598e8a9ca1b39a420779", "ScKit-f226d9d20ca6cb23"));
    this.target = null;

    target.settingsNavigation = null;
  }
}
