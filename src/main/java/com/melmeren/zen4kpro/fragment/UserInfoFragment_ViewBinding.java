/*
 * Looks up the six text views of UserInfoFragment in a root view and stores them in the fragment's
 * fields, then clears them again on unbind. ButterKnife.bind in UserInfoFragment.onCreateView
 * leads to this constructor. Each field is set through Utils.findRequiredViewAsType from its id, a
 * decoded description string and TextView.class, and unbind nulls the same six fields.
 */
package com.melmeren.zen4kpro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import butterknife.internal.Utils;

public class UserInfoFragment_ViewBinding implements Unbinder {
    private UserInfoFragment target;

    /**
     * source must contain all six ids as TextViews. A missing or wrongly typed view throws partway
     * through, and the fields assigned before it stay set.
     */
    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;
        target.mUserCode = Utils.findRequiredViewAsType(source, R.id.tv_userCode, StringDecoder.decode("ScKit-a27dcd904d5aa5dce1025140a3f91b18f2724a2544de228e61ceef08b080217f", "ScKit-7e5276a81a29cf4d"), TextView.class);
        target.mExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, StringDecoder.decode("ScKit-55c32edb37ca7aead64d729e7498e7f938fbabd6061897786568778a1e7289ec", "ScKit-7e5276a81a29cf4d"), TextView.class);
        target.mCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, StringDecoder.decode("ScKit-e9f718be81948a75589af71cb4d1a6f638fbabd6061897786568778a1e7289ec", "ScKit-7e5276a81a29cf4d"), TextView.class);
        target.mIsTrial = Utils.findRequiredViewAsType(source, R.id.tv_isTrial, StringDecoder.decode("ScKit-c09854ea9bb5dec5cf9978bb1432dd743f98abd67d5086a704447cf0d95444cb", "ScKit-7e5276a81a29cf4d"), TextView.class);
        target.mMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_macAddress, StringDecoder.decode("ScKit-3fe9256fd710723a7c2af98c816b35dde56ce604e503ce9bebbcae20c803f627", "ScKit-7e5276a81a29cf4d"), TextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, StringDecoder.decode("ScKit-29021c1dcdeb7bb3e83f58dc611b90813f98abd67d5086a704447cf0d95444cb", "ScKit-7e5276a81a29cf4d"), TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        if (target == null) {
            // A null target means unbind has already run, so a repeated call throws instead of
            // passing silently.
            throw new IllegalStateException(StringDecoder.decode("ScKit-f8c9579daebeb528131b0da827d89701b3dd5d1192dbb00d78d08594913bbc4c", "ScKit-7e5276a81a29cf4d"));
        }
        // The binding drops its fragment reference first, and then all six fields are cleared, so
        // the fragment no longer holds these views.
        this.target = null;
        target.mUserCode = null;
        target.mExpireDate = null;
        target.mCreateDate = null;
        target.mIsTrial = null;
        target.mMacAddress = null;
        target.mVersion = null;
    }
}
