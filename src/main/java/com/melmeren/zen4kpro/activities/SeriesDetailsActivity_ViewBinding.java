/*
 * Connects a SeriesDetailsActivity to its inflated layout. The constructor finds each required
 * view in source by resource id and stores it in a field of target. It attaches item-click
 * handlers to the episodes and seasons lists and a click handler to the favourite button, each
 * forwarding to a method on target. unbind reverses this: it clears target's view fields and
 * detaches the listeners, and it can run only once per binding. The three View fields hold the
 * views that carry listeners, so unbind can reach them after target's own fields are cleared.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class SeriesDetailsActivity_ViewBinding implements Unbinder {
  private SeriesDetailsActivity target;

  /**
   * Uncast references to the views that get listeners, kept only so unbind can remove those
   * listeners; the same objects are also stored, cast, on target.
   */
  private View episodesList;

  private View seasonsList;

  private View favButtonView;

  public SeriesDetailsActivity_ViewBinding(final SeriesDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source holds no view with that id or the view has another
    // type, and the decoded string names the field in that error. A missing view therefore stops
    // the constructor here, and no field after it is bound.
    target.mMovieName = Utils.findRequiredViewAsType(source, R.id.md_movie_name,
        StringDecoder.decode("ScKit-450bb0542eb40dd4a0628177f451c59177c05d80195b3e7048c21a5e0794a441", "ScKit-26437c6afb20df9a"), TextView.class);
    target.mMovieImage = Utils.findRequiredViewAsType(source, R.id.iv_poster,
        StringDecoder.decode("ScKit-22f2ae5bfc72e48f029c02c037235072ef34f452ff779ca8648edff5aeec1ec3", "ScKit-26437c6afb20df9a"), ImageView.class);
    target.mMovieRating = Utils.findRequiredViewAsType(source, R.id.md_movie_rating,
        StringDecoder.decode("ScKit-6c66c96b8a25df77f2ec208139b835ef424177aadf8f9a434eca03a03e4584d5", "ScKit-26437c6afb20df9a"), RatingBar.class);
    target.mMovieBackground = Utils.findRequiredViewAsType(source, R.id.background_image,
        StringDecoder.decode("ScKit-773839eff2ee95261c91d0393718eae359812a80213dbf82c89f97c8a7287d00", "ScKit-26437c6afb20df9a"), ImageView.class);
    target.mMovieYear = Utils.findRequiredViewAsType(source, R.id.md_movie_year,
        StringDecoder.decode("ScKit-5eafbc10437f2f27c2e2a996128c67bff28de7ec3cee037561e560af7e489f73", "ScKit-26437c6afb20df9a"), TextView.class);
    target.mMovieGenre = Utils.findRequiredViewAsType(source, R.id.md_movie_genre,
        StringDecoder.decode("ScKit-454b390860fc36de2122272ff15cdba5ab458cb451db0f8bd2167918163fc885", "ScKit-df907fe8a386a2b1"), TextView.class);
    target.mMovieDirector = Utils.findRequiredViewAsType(source, R.id.md_movie_director,
        StringDecoder.decode("ScKit-019a89946cc7d2e9646686a933ccb5c28237360bf2ab4387e97c3bc08559a039", "ScKit-df907fe8a386a2b1"), TextView.class);
    target.mMovieCast = Utils.findRequiredViewAsType(source, R.id.md_movie_cast,
        StringDecoder.decode("ScKit-64dfea865fcd9c788565e9d3d9909da5cf5099537ed95568bdc3c4c0ae6d4420", "ScKit-df907fe8a386a2b1"), TextView.class);
    target.mMoviePlot = Utils.findRequiredViewAsType(source, R.id.md_movie_plot,
        StringDecoder.decode("ScKit-4df9ea99eb854c4472286ed653b52411cf5099537ed95568bdc3c4c0ae6d4420", "ScKit-df907fe8a386a2b1"), TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar,
        StringDecoder.decode("ScKit-01b6f1fd0df366d178166e180b0493a0f3090a146aac8daac39847aa387065ee", "ScKit-df907fe8a386a2b1"), ConstraintLayout.class);
    // For views that also get listeners, the lookup and the cast are split so the uncast View can
    // be kept for unbind. castView throws if the view is not a ListView.
    view = Utils.findRequiredView(source, R.id.episodes_list,
        StringDecoder.decode("ScKit-9ef927c87ffc21f0b372c3e034a6514b14e797b65b4a97cf84ca785b6f09e84b888d8a6169a8969261999b415e2e35cb155ec6c4528b6707e7e085ddf7963251", "ScKit-df907fe8a386a2b1"));
    target.episodesListView = Utils.castView(view, R.id.episodes_list,
        StringDecoder.decode("ScKit-9ef927c87ffc21f0b372c3e034a6514b31f6d96a0331d35fbb725288a41b82ed", "ScKit-df907fe8a386a2b1"), ListView.class);
    episodesList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the parent and position reach the activity; the clicked row view and its id are
        // dropped.
        target.onEpisodeItemClick(parent, position);
      }
    });
    view = Utils.findRequiredView(source, R.id.seasons_list,
        StringDecoder.decode("ScKit-7d76c8a08febdfc39cf77dd4c215457e6b1b4f5801573e7fd9a0dee78f0d55c1fbba07b9fbbb9cf8dd9019e590b6b215953ec8801b16b3f060671ff74c7bb93f", "ScKit-df907fe8a386a2b1"));
    target.seasonsListView = Utils.castView(view, R.id.seasons_list,
        StringDecoder.decode("ScKit-7d76c8a08febdfc39cf77dd4c215457e20f1d828b7e5c5c0d52a42059f064bc7", "ScKit-df907fe8a386a2b1"), ListView.class);
    seasonsList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Same shape as the episodes handler: the season row's view and id are ignored, and the
        // activity works from parent and position.
        target.onSeasonItemClick(parent, position);
      }
    });
    view = Utils.findRequiredView(source, R.id.md_fav_btn,
        StringDecoder.decode("ScKit-568c9ae247db776633f6790a5e525f5eae631b164c637b53c3d1f72df31f1f147ca448d4975232ff4c81b3fdf0f6267c", "ScKit-df907fe8a386a2b1"));
    target.favBtn = Utils.castView(view, R.id.md_fav_btn,
        StringDecoder.decode("ScKit-64c10ee7a7b55d25d43f68d92500d33d", "ScKit-df907fe8a386a2b1"), Button.class);
    favButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap calls onFavBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFavBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SeriesDetailsActivity target = this.target;
    // target is cleared on the next line, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-72283121cd767afb7d3fef7d9ed4add01e3669045b9cabeedcd5b26f24f01124", "ScKit-df907fe8a386a2b1"));
    this.target = null;

    // After these assignments, any activity code that still reads a view field sees null, so such
    // code must not run after unbind.
    target.mMovieName = null;
    target.mMovieImage = null;
    target.mMovieRating = null;
    target.mMovieBackground = null;
    target.mMovieYear = null;
    target.mMovieGenre = null;
    target.mMovieDirector = null;
    target.mMovieCast = null;
    target.mMoviePlot = null;
    target.loadingBar = null;
    target.episodesListView = null;
    target.seasonsListView = null;
    target.favBtn = null;

    ((AdapterView<?>) episodesList).setOnItemClickListener(null);
    // The listener was removed through this field on the line above; clearing the field first
    // would leave no reference to detach it through.
    episodesList = null;
    ((AdapterView<?>) seasonsList).setOnItemClickListener(null);
    seasonsList = null;
    favButtonView.setOnClickListener(null);
    favButtonView = null;
  }
}
