package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import butterknife.internal.Utils;

/**
 * Binds videoView; unbind clears it and the target, so a second unbind throws
 * IllegalStateException.
 */
public class IntroActivity_ViewBinding implements Unbinder {
    private IntroActivity target;

    public IntroActivity_ViewBinding(IntroActivity target, View source) {
        this.target = target;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView,
                StringDecoder.decode("ScKit-5cfcbb8c14afad8539ec8b339770f345c151394432889a89c88b052c688275ca",
                "ScKit-c83be48a5e6e630c"), VideoView.class);
    }

    @Override
    public void unbind() {
        IntroActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("ScKit-3b647008b98a4aa615129304f67e349f8ba09b6892aee316a109aa2d0fb9470f",
                    "ScKit-c83be48a5e6e630c"));
        }
        // Target nulled first so the guard above rejects any later call.
        this.target = null;
        target.videoView = null;
    }
}
