/*
 * Binds the views of a VodVlcActivity's layout to the activity's fields and wires four click
 * handlers, then undoes both in unbind(). The constructor looks up each view by resource id inside
 * the source view. Each lookup gets a decoded description string, which the helper uses when a
 * lookup fails. The pause, play, fast-forward and rewind views are also kept in private fields, so
 * that unbind() can detach their listeners after it clears the activity's references. One instance
 * serves a single bind/unbind cycle.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import org.videolan.libvlc.util.VLCVideoLayout;

import tv.shtv.ibopro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VodVlcActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(). Once it is null, this binding counts as
     * already released.
     */
    private VodVlcActivity target;

    /**
     * Kept only so that unbind() can remove the click listener set here. The activity holds the
     * same view object as btnPause.
     */
    private View pauseButton;

    private View playButton;

    private View fastForwardButton;

    private View rewindButton;

    public VodVlcActivity_ViewBinding(final VodVlcActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not the
        // requested type. A layout that drops any of these ids therefore makes the whole binding
        // fail at once, not later at the first use.
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading, StringDecoder.decode("ScKit-7481f431e955c8ab67d98996bbb3f887a0c987064bdff210c860a562ea78ed76", "ScKit-7c89eb02050cee88"), ProgressBar.class);
        target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_bar, StringDecoder.decode("ScKit-42ffb2ce712bbc38d526ccd3a5ab50817954f86905b9d1e239d36cbe6435365c", "ScKit-7c89eb02050cee88"), ConstraintLayout.class);
        View view;
        // The pause view is looked up once and cast to Button for btnPause, and that same View
        // object receives the click listener. DebouncingOnClickListener drops rapid repeat clicks
        // before it calls doClick.
        view = Utils.findRequiredView(source, R.id.exo_pause, StringDecoder.decode("ScKit-b124c5cfd503903abe5c030de339915be41209b1369d7862ad2dd4cb5c575dce6330e23d35199c4b42d892559dd194eb", "ScKit-7c89eb02050cee88"));
        target.btnPause = Utils.castView(view, R.id.exo_pause, StringDecoder.decode("ScKit-b124c5cfd503903abe5c030de339915b7900ec1970efebb0564b1dd98bc8da5c", "ScKit-7c89eb02050cee88"), Button.class);
        pauseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPauseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.exo_play, StringDecoder.decode("ScKit-a3568936048b65fee90ed083154f952957342f486ef6f9f0f8c8ff42a6ebe927922abeedd16d735c8abf30e37d020071", "ScKit-7c89eb02050cee88"));
        target.btnPlay = Utils.castView(view, R.id.exo_play, StringDecoder.decode("ScKit-6295c578f64c23ad5762e4bd896ff3d3", "ScKit-7c89eb02050cee88"), Button.class);
        playButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClick();
            }
        });
        target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, StringDecoder.decode("ScKit-4235eb13b84feda044b7aac3867d9375ce35e850a1add6a0fbc3c75430a40b1a", "ScKit-7c89eb02050cee88"), ImageView.class);
        target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.md_movie_name, StringDecoder.decode("ScKit-06f1e83a09719ceb201229090f58025534307ac93d1f72900f56eaa3763cb9a8", "ScKit-7c89eb02050cee88"), TextView.class);
        target.seekPlayerProgress = Utils.findRequiredViewAsType(source, R.id.seekbar, StringDecoder.decode("ScKit-29e34179c19712475415c636d241e30e55775070d82dd0fa0c1c655f5d1a4d84", "ScKit-7c89eb02050cee88"), SeekBar.class);
        target.txtDuration = Utils.findRequiredViewAsType(source, R.id.exo_duration, StringDecoder.decode("ScKit-931b18b66d0dfe571257cdb206e2aec4eb794f67e6c284133064c9aa9f363d4a", "ScKit-7c89eb02050cee88"), TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.exo_position, StringDecoder.decode("ScKit-fcbef73a40957b346ff48ae196cc9c31eb794f67e6c284133064c9aa9f363d4a", "ScKit-7c89eb02050cee88"), TextView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, StringDecoder.decode("ScKit-a9f4e20f2c2b3acdf2b0e293a9361cfc74ba12c0cb0cdf63c1ffb861487c8657", "ScKit-7c89eb02050cee88"), VLCVideoLayout.class);
        // Looked up without a type check, so any kind of view at player_root is accepted.
        target.mRootView = Utils.findRequiredView(source, R.id.player_root, StringDecoder.decode("ScKit-ead0852ea373739f34a279707fcf4f358e35cdf14b7e1e1aadfd74b2cc3d4672", "ScKit-7c89eb02050cee88"));
        // The fast-forward and rewind views only get listeners. No activity field receives them,
        // so these private fields are the only references this binding keeps.
        view = Utils.findRequiredView(source, R.id.exo_ffwd, StringDecoder.decode("ScKit-cac103a76f6ee3486bfd96498b346477151057370b498a3c2bc98e91381df78a", "ScKit-7c89eb02050cee88"));
        fastForwardButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onffwdClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.exo_rew, StringDecoder.decode("ScKit-37445601ec2f4f294b60c8c70dc27554862a72bdd9f9edc2fb324ecedf79343e", "ScKit-7c89eb02050cee88"));
        rewindButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRewClicked();
            }
        });

    }

    /**
     * Clears every activity field assigned in the constructor, then detaches the four click
     * listeners.
     */
    @Override
    public void unbind() {
        VodVlcActivity target = this.target;
        // A second unbind() finds target null and throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-b28bb1e2c0626c9f078b89b7db9d20e9544e576b745eb02395e4cf13968d0a5e", "ScKit-e1d9744a3f20202b"));
        this.target = null;

        target.loadingProgress = null;
        target.controlLayout = null;
        target.btnPause = null;
        target.btnPlay = null;
        target.imageBackground = null;
        target.movieNameTxtView = null;
        target.seekPlayerProgress = null;
        target.txtDuration = null;
        target.txtPosition = null;
        target.mVideoLayout = null;
        target.mRootView = null;

        // Each anonymous listener captures the activity, so removing them stops the views from
        // keeping the activity reachable through their click handlers.
        pauseButton.setOnClickListener(null);
        pauseButton = null;
        playButton.setOnClickListener(null);
        playButton = null;
        fastForwardButton.setOnClickListener(null);
        fastForwardButton = null;
        rewindButton.setOnClickListener(null);
        rewindButton = null;
    }
}
