/*
 * Assigns the five views of a channel row (number, name, image, favourite icon and lock icon) to a
 * LiveAdapter.ViewHolder, and nulls them in unbind(). Each lookup is required and checked against
 * its class. A missing id or a wrong view type throws during construction, and ButterKnife.bind in
 * the holder's constructor fails along with it.
 */
package com.melmeren.zen4kpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import butterknife.internal.Utils;

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LiveAdapter.ViewHolder target;

    /**
     * Here target is the ViewHolder and source is the row view.
     */
    public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
        this.target = target;
        // The decoded string passed with each lookup describes the field for the failure message.
        target.channelNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_channel_number, StringDecoder.decode("ScKit-db4a714543ad7ef82f8f3fa6ccf17b3874a504958a450940792c8cdc7244be5a", "ScKit-ba8f2d8a34a9e58d"), TextView.class);
        target.channelName = Utils.findRequiredViewAsType(source,
                R.id.tv_channel_name, StringDecoder.decode("ScKit-9ad3e9198c0d68f789da337b50bbb3c71f6153089ef0ae727c5fb40bb504741c", "ScKit-ba8f2d8a34a9e58d"), TextView.class);
        target.channelImage = Utils.findRequiredViewAsType(source,
                R.id.iv_channel_image,
                StringDecoder.decode("ScKit-34bd8e9467990ec79a21b99e6e992a6fd7279a2b7041f9f25fbe477a62cf58fe", "ScKit-ba8f2d8a34a9e58d"),
                ImageView.class);
        target.channelFav = Utils.findRequiredViewAsType(source,
                R.id.iv_channel_fav,
                StringDecoder.decode("ScKit-bb8f456e92cd9afb9a8bc350f36bbb7634ef3cd63587531bd4192d4418be06aa", "ScKit-ba8f2d8a34a9e58d"),
                ImageView.class);
        target.channelLock = Utils.findRequiredViewAsType(source,
                R.id.iv_channel_lock,
                StringDecoder.decode("ScKit-303a567fc0fe4d26ec4383378747aee1c3c291764f5e0a00c11feb2ed186f69c", "ScKit-ba8f2d8a34a9e58d"),
                ImageView.class);
    }

    @Override
    public void unbind() {
        LiveAdapter.ViewHolder target = this.target;
        // target is nulled on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-2ac4b288e2af74952acaec8fa5a8caf39d65c3a699a05c31f3bd9f76beb40b0f", "ScKit-ba8f2d8a34a9e58d"));
        // Marked as released before any holder field is touched.
        this.target = null;

        // Only the holder's references are dropped. The row view and its children stay as they
        // are, so a recycled row still shows whatever it last displayed.
        target.channelNumber = null;
        target.channelName = null;
        target.channelImage = null;
        target.channelFav = null;
        target.channelLock = null;
    }
}
