/*
 * Shows a settings screen whose side navigation swaps one fragment at a time into the fragment
 * container, starting with the user-info page.
 */
package com.melmeren.zen4kpro.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.melmeren.zen4kpro.fragment.PlayerFragment;
import com.melmeren.zen4kpro.fragment.UserInfoFragment;
import com.melmeren.zen4kpro.fragment.UserSettingsFragment;

import tv.shtv.ibopro.R;

import helpers.ActivityHelper;
import base.BaseActivity;

public class SettingsActivity extends BaseActivity {

	@BindView(R.id.settings_navigation)
	NavigationView settingsNavigation;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActivityHelper.inject(this);
		// Must run before the listener is set below, because settingsNavigation stays null until
		// it is bound.
		ButterKnife.bind(this);
		showFragment(new UserInfoFragment());
		settingsNavigation.setNavigationItemSelectedListener( item -> handleMenuItem(item));
	}

	private boolean handleMenuItem(MenuItem item) {
		Fragment fragment;
		switch (item.getItemId()) {
			case R.id.menu_user_info:
				fragment = new UserInfoFragment();
				break;
			case R.id.menu_player:
				fragment = new PlayerFragment();
				break;
			case R.id.menu_user_settings:
				fragment = new UserSettingsFragment();
				break;
			default:
				// An unknown menu id yields null, which showFragment turns into false, so the
				// navigation view does not mark that item as selected.
				fragment = null;
				break;
		}

		return showFragment(fragment);
	}

	private boolean showFragment(Fragment fragment) {
		boolean isActive = false;
		if (fragment != null) {
			// replace removes whatever the container holds, so only one settings page shows at a
			// time; commit schedules the swap rather than running it immediately.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
			isActive=  true;
		}
		return isActive;
	}
}
