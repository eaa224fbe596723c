/*
 * Hosts one stream-listing fragment chosen from the launching intent's extras. onCreate injects,
 * sets the layout, then reads a stream type and adds a movies, series or on-demand fragment to the
 * content container. The fragment injector field is handed out through supportFragmentInjector.
 */
package com.melmeren.zen4kpro.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melmeren.zen4kpro.fragment.MoviesFragment;
import com.melmeren.zen4kpro.fragment.OnDemandFragment;
import com.melmeren.zen4kpro.fragment.SeriesFragment;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import helpers.ActivityHelper;
import dagger.android.DispatchingAndroidInjector;
import base.BaseActivity;

public class StreamsActivity extends BaseActivity {
	
	/**
	 * Set only from the intent extras in loadStreamFragment; it stays null when they do not supply
	 * it.
	 */
	private String streamType;

    /**
     * Returned as-is by supportFragmentInjector; nothing in this class assigns it.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.inject(this);
        setContentView(R.layout.activity_streams);

		loadStreamFragment();
	}


    private void loadStreamFragment() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(StringDecoder.decode("ScKit-6af032b1a407ab571486b073e551f6ac", "ScKit-e825ac8544a187d3"))) {
                // If there are no extras, the checked key is absent, or getString finds no string,
                // streamType stays null. A null value matches neither constant below, since equals
                // on null is false, so the on-demand fragment is used.
                streamType = extras.getString(StringDecoder.decode("ScKit-1b14474cd540be0b312ce1a3f52287af", "ScKit-b9f6cbd629571558"));
            }
        }
		// Pick the fragment matching the requested stream type; anything else falls back to on-demand
		Fragment fragment;
		fragment=  (StringDecoder.decode("ScKit-9c004a601a6c9b31e3f52d1a4cefd463", "ScKit-b9f6cbd629571558").equals(streamType)) ? new MoviesFragment() : (StringDecoder.decode("ScKit-2b874e1974e3ba1ef2e2d8b59eb8a744", "ScKit-b9f6cbd629571558").equals(streamType)) ? new SeriesFragment() : new OnDemandFragment();
		replaceFragment(fragment);
    }

    private void replaceFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add places the fragment into the content container without removing anything already
        // there, unlike the replace used in SettingsActivity.
        transaction.add(R.id.content, fragment);
        transaction.commit();

    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
