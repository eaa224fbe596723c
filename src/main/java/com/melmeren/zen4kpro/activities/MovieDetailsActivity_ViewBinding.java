/*
 * Connects the activity's @BindView fields and click handlers to views in its inflated layout, and
 * undoes that in unbind. ButterKnife.bind(this) in the activity's onCreate finds this class by
 * name and calls the constructor with the activity as target and its window's decor view as
 * source. The constructor must run after setContentView, because each lookup is required to
 * succeed. unbind clears the fields and listeners and can run only once.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

public class MovieDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind sets it to null; null here marks the binding as already released.
   */
  private MovieDetailsActivity target;

  /**
   * Kept so unbind can remove the click listeners; the play button has no activity field, so
   * playBtnView is its only reference here.
   */
  private View favBtnView;

  private View playBtnView;

  public MovieDetailsActivity_ViewBinding(final MovieDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the decoded string is the description placed in that message.
    target.mMovieName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_name, StringDecoder.decode("ScKit-782b723f6e594a0306beb8cf1a41c516365757889eec8618039ab75852b30734","ScKit-fb28364860a4a6df"), TextView.class);
    target.mMovieImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_poster, StringDecoder.decode("ScKit-8e2debbbca36618ca51a21d2448a499798238bb2d5476b88c9a527a6cb3e7a80","ScKit-fb28364860a4a6df"), ImageView.class);
    target.mMovieRating = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_rating, StringDecoder.decode("ScKit-beb0dee19815bfcbe9dd74ca7b63da1a59189bff113c342b9eaf7b43856240a8","ScKit-fb28364860a4a6df"), RatingBar.class);
    target.mMovieBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.background_image, StringDecoder.decode("ScKit-ada005c6598c10c5468da80830b4e150039ae90dc4b9e6fbf46afb651c3b2455","ScKit-fb28364860a4a6df"), ImageView.class);
    target.mMovieAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_age, StringDecoder.decode("ScKit-046767915d1746496da9f21f7d0469ca9bc525732bab7709dafb41a84e0d3bef","ScKit-fb28364860a4a6df"), TextView.class);
    target.mMovieYear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_year, StringDecoder.decode("ScKit-2a2a70c0ce85c32e52008c6d1bb2de14a0e495c09145b41b90d7e7b0a83f58e6","ScKit-fb28364860a4a6df"), TextView.class);
    target.mMovieGenre = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_genre, StringDecoder.decode("ScKit-63a7e64e948aa43ceea94ee948806ae4612831e2dc456f347bf10de0d461a5b1","ScKit-fb28364860a4a6df"), TextView.class);
    target.mMovieDirector = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_director, StringDecoder.decode("ScKit-957f09884480247c4d83bca102088f11d96891ab80ac4551d8772e88e5a5dbe2","ScKit-fb28364860a4a6df"), TextView.class);
    target.mMovieCast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_cast, StringDecoder.decode("ScKit-b1fc9d3139a5ad6af67816e5c401257ce887fd71645d9102a0e329ab61eb9cff","ScKit-fb28364860a4a6df"), TextView.class);
    target.mMoviePlot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.md_movie_plot, StringDecoder.decode("ScKit-6a1e95cff348935b98838b0dee67ccaee887fd71645d9102a0e329ab61eb9cff","ScKit-fb28364860a4a6df"), TextView.class);
    target.loadingBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, StringDecoder.decode("ScKit-27d6d39bd618a61951f953a3bfd1fb39883df7d054558250b525a8f3d7531202","ScKit-6b8e87f6248754e3"), ConstraintLayout.class);
    // The favorite button is looked up as a plain View first, so the same reference can carry the
    // click listener, then cast for the field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.md_fav_btn, StringDecoder.decode("ScKit-c7e3049b12a15e7f46089d34a38ba41321136935b071e8ef7a3380ab41b15806eab70465c4a885983974afb1b057444c","ScKit-6b8e87f6248754e3"));
    target.favBtn = butterknife.internal.Utils.castView(view, R.id.md_fav_btn, StringDecoder.decode("ScKit-865a0ca556e1986374ccd504fa7d3360","ScKit-6b8e87f6248754e3"), Button.class);
    favBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is re-enabled
    // on the main thread, so a double tap calls onFavBtnClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavBtnClicked();
      }
    });
    // The play button is bound only for clicks; playStream goes through the same debouncing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.md_play_btn, StringDecoder.decode("ScKit-d2058a775b11436667b774bbcb7d99d60d6b437160b4eb0e78a07c8f9d5cc1e5","ScKit-6b8e87f6248754e3"));
    playBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playStream();
      }
    });
  }

  @Override
  public void unbind() {
    MovieDetailsActivity target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-3e64827b3b9c08591464f3a7f0f91c94a81f1f580e85236c8ca4e7ad83f35c55","ScKit-6b8e87f6248754e3"));
    this.target = null;

    // Clearing the fields stops this binding from holding the views after release; the activity
    // must not use them afterwards.
    target.mMovieName = null;
    target.mMovieImage = null;
    target.mMovieRating = null;
    target.mMovieBackground = null;
    target.mMovieAge = null;
    target.mMovieYear = null;
    target.mMovieGenre = null;
    target.mMovieDirector = null;
    target.mMovieCast = null;
    target.mMoviePlot = null;
    target.loadingBar = null;
    target.favBtn = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity
    // through target.
    favBtnView.setOnClickListener(null);
    favBtnView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
  }
}
