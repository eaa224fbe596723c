/*
 * Connects a PlayerFragment to its layout: the constructor finds four spinners in the given root
 * view and stores them in the fragment's fields, and unbind clears those same fields. Each lookup
 * passes the view id, a decoded description string and Spinner.class to ButterKnife's
 * Utils.findRequiredViewAsType.
 */
package com.melmeren.zen4kpro.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import butterknife.internal.Utils;

public class PlayerFragment_ViewBinding implements Unbinder {
    private PlayerFragment target;

    /**
     * All lookups run once, here. source must be the inflated root that holds all four spinner
     * ids, because a missing or wrongly typed view makes findRequiredViewAsType throw.
     */
    public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
        this.target = target;
        target.mLiveSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_live, StringDecoder.decode("ScKit-02ed719b1d5492025e19454539d61d9da0e29c64e71a4a558100261d0d664216", "ScKit-347afe9b16242e4b"), Spinner.class);
        target.mMoviesSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_movies, StringDecoder.decode("ScKit-0752e0d8d6e15b0083b128d0307ca76dbaee9799f6f527cbe9bfd0937c502aee", "ScKit-347afe9b16242e4b"), Spinner.class);
        target.mSeriesSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_series, StringDecoder.decode("ScKit-eec4b853b26e735f16dcf0f398047d87baee9799f6f527cbe9bfd0937c502aee", "ScKit-347afe9b16242e4b"), Spinner.class);
        target.mOnDemandSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_ondemand, StringDecoder.decode("ScKit-6749699dbe369b279e2cd7b9d6b52071b3b250036dc953e4c09a17e62468f636", "ScKit-347afe9b16242e4b"), Spinner.class);
    }

    @Override
    public void unbind() {
        PlayerFragment target = this.target;
        // A null target means unbind has already run, so a second call throws rather than passing
        // silently.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("ScKit-de91943bb602579d5bb6ac4205ce470c4dd2f945dfd25ad88bb96790c61b587b", "ScKit-347afe9b16242e4b"));
        }
        // The binding drops its own reference first, and then the fragment's four spinner fields
        // are cleared.
        this.target = null;
        target.mLiveSpinner = null;
        target.mMoviesSpinner = null;
        target.mSeriesSpinner = null;
        target.mOnDemandSpinner = null;
    }
}
