/*
 * Connects a VodActivity to views found under a root view. The constructor fills the activity's
 * five view fields and attaches debounced click listeners that forward to its track, fast-forward,
 * rewind and aspect-ratio handlers. It keeps the clickable views so that unbind can detach their
 * listeners and null them along with the activity's fields. unbind may run only once, since a
 * second call finds target null and throws.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VodActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so null marks the binding as already released.
   */
  private VodActivity target;

  private View trackSelectorView;

  private View ffwdView;

  private View rewView;

  private View aspectRatioView;

  public VodActivity_ViewBinding(final VodActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the text argument
    // names the field in that error.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, StringDecoder.decode("ScKit-901b3ca25ebd64e60b83f40c2eee463242efd59ff07d2579d27ac003530dd3cd", "ScKit-0ffafe0698f376a8"), PlayerView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.exo_pause, StringDecoder.decode("ScKit-d915aba65a6724b3458f9b8f86e6a8824ba4f1374342aae679cafa8f61117e5b", "ScKit-0ffafe0698f376a8"), Button.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, StringDecoder.decode("ScKit-b8552e6c9c33a41d8b97f1dfc3523e55612cb81f7a4a7b5007c871b44f98090b", "ScKit-0ffafe0698f376a8"), ImageView.class);
    target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.md_movie_name, StringDecoder.decode("ScKit-2df2a0a2c5c09d1b86763b616db840da834693488723fc98cf114db3e25eeae6", "ScKit-0ffafe0698f376a8"), TextView.class);
    View view;
    // The track selector is looked up once as a plain view for the listener, then cast to Button
    // for the field, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.track_selector, StringDecoder.decode("ScKit-e750d447379b8f25d18e35172404d4f4ddcd7b72268d87aa4250825125e7fc4d69748d903a71782c9b8be36d18d4e43c79e6bce6632331a91534b994345985e13d489a3d5db931e397b3f9028f2417e6", "ScKit-0ffafe0698f376a8"));
    target.selectTracksButton = Utils.findOptionalViewAsType(view, R.id.track_selector, StringDecoder.decode("ScKit-e750d447379b8f25d18e35172404d4f498145426a4102d9b92690273a45f18a8", "ScKit-0ffafe0698f376a8"), Button.class);
    trackSelectorView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through, and the handler compares it with selectTracksButton.
        target.setSelectTracksButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_ffwd, StringDecoder.decode("ScKit-835b1f7e65c8734b080a9e3b6b8fea6a887f3ba7bd5ebd753cfafed3684dc395", "ScKit-0ffafe0698f376a8"));
    ffwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onffwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_rew, StringDecoder.decode("ScKit-4355be4596067d3a7e953e1085e7db587cc7e1de207bc9a8f5f7b037f0f5094a", "ScKit-0ffafe0698f376a8"));
    rewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.aspect_ratio, StringDecoder.decode("ScKit-7cad44c2f0d4f02b54e7edb6246072906d8d62db2393d11f348f8b707b0ccffc", "ScKit-0ffafe0698f376a8"));
    aspectRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setVideoAspectSize();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method still reach the
    // activity.
    VodActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-eb12bc93739383edeb2e3bba7d3aab2bb3e54cb27ab6b8b4926c943b8ca79bc1", "ScKit-0ffafe0698f376a8"));
    this.target = null;

    target.playerView = null;
    target.btnPause = null;
    target.imageBackground = null;
    target.movieNameTxtView = null;
    target.selectTracksButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    trackSelectorView.setOnClickListener(null);
    trackSelectorView = null;
    ffwdView.setOnClickListener(null);
    ffwdView = null;
    rewView.setOnClickListener(null);
    rewView = null;
    aspectRatioView.setOnClickListener(null);
    aspectRatioView = null;
  }
}
