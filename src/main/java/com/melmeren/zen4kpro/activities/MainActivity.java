/*
 * Runs the home screen of a TV-style menu: a sliding side pane of menu items, horizontal rows of
 * movies and series, an on-demand row and a scrolling message bar. onCreate binds the views,
 * builds the API service and the view models, then starts the observers; once the movie row is
 * filled, it triggers a delayed config request whose final URL goes to SplashScreen. The sync item
 * hides the home behind a loading layout, and loadAllData zips six catalogue requests into one
 * SyncResult. That result is saved through the view models in a fixed order that ends in
 * mergeStreams revealing the home again. Focus on any menu item opens the pane and losing it
 * closes the pane, while back or the exit item asks before finishing.
 */
package com.melmeren.zen4kpro.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.melmeren.zen4kpro.adapter.MovieAdapter;
import com.melmeren.zen4kpro.adapter.SeriesAdapter;
import com.melmeren.zen4kpro.remote.RetroConfection;

import common.ZipCombiner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import movie.MovieViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import models.Category;
import models.Channel;
import models.FavoriteEntry;
import models.LiveCategory;
import model.Movie;
import models.Series;
import models.VodCategory;

import api.EpgService;
import api.SyncResult;

import model.MovieDetailsResponse;

import utils.ApiUrls;
import utils.AppSettings;

import channels.ChannelViewModel;
import categories.CategoryViewModel;
import episode.LiveViewModel;
import series.SeriesViewModel;
import genre.GenreViewModel;
import viewmodel.ViewModelFactory;
import favorites.FavoritesViewModel;
import helpers.ActivityHelper;

/**
 * Acts as the click listener for both adapters it creates, so a poster click comes back to
 * onMovieItemClick or onSeriesItemClick with the adapter position.
 */
public class MainActivity  extends AppCompatActivity implements  MovieAdapter.MovieItemClickListener, SeriesAdapter.SeriesItemClickListener {

    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreate and are null before that
     * call, so nothing may touch them earlier. mainLayout and loadingLayout are toggled as a pair:
     * one is visible while the other is gone.
     */
    @BindView(R.id.cl_main_layout)
    LinearLayout mainLayout;

    @BindView(R.id.cl_loading)
    ConstraintLayout loadingLayout;

    @BindView(R.id.rv_latestmovies_list)
    RecyclerView mLatestMoviesRV;

    @BindView(R.id.rv_latestseries_list)
    RecyclerView mLatestSeriesRV;

    @BindView(R.id.live_onDemand_ll)
    LinearLayout onDemandLinearLayout;

    @BindView(R.id.guideline)
    Guideline guideline;

    @BindView(R.id.tv_messages)
    TextView messagesTxtView;

    @BindView(R.id.ll_messages)
    LinearLayout messageLinearLayout;

    @BindView(R.id.iv_logo)
    ImageView logoImageView;

    @BindView(R.id.tv_account_validity)
    TextView accountValid;

    @BindView(R.id.iv_moviescreen)
    ImageView mMovieBackground;

    /**
     * Looked up with findViewById rather than bound; updateFocusState and the panel listener both
     * rely on onCreate setting it before any focus event arrives.
     */
    SlidingPaneLayout slidingPane;

    /**
     * Not assigned anywhere in this class; onCreate passes it to every ViewModelProvider only
     * after ActivityHelper.inject(this) has run.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Replaced on each showMovies or showSeries call; the click handlers read items from whichever
     * adapter is current at click time.
     */
    private MovieAdapter movieAdapter;
    private SeriesAdapter seriesAdapter;

    ChannelViewModel streamsViewModel;
    CategoryViewModel categoryViewModel;
    MovieViewModel movieViewModel;
    LiveViewModel liveViewModel;
    SeriesViewModel seriesViewModel;
    GenreViewModel genreViewModel;
    FavoritesViewModel userDataViewModel;

    /**
     * Built once in onCreate from RetroConfection's Retrofit instance and used for both the config
     * request and the six sync requests.
     */
    private EpgService apiService;

    /**
     * Builds a two-button dialog over a transparent window so only the inflated layout's own look
     * shows; Close dismisses and finishes the activity, Cancel only dismisses.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Inflated with no parent because AlertDialog.Builder.setView attaches it to the dialog
        // later.
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);

        Button yesButton = (Button)view.findViewById(R.id.yes_button);
        Button cancelButton = (Button)view.findViewById(R.id.cancel_button);

        TextView title = (TextView)view.findViewById(R.id.dialog_title);
        TextView message = (TextView)view.findViewById(R.id.dialog_text);

        yesButton.setText(getResources().getString(R.string.close));

        message.setText(getResources().getString(R.string.exit_message));
        title.setText(getResources().getString(R.string.close_app_title));

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // The dialog window exists once create() returns, so the background has to be set between
        // create and show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        final MainActivity activity = this;

        // Listeners are attached after show, but clicks are handled on the main thread and cannot
        // arrive before this method returns.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the dialog window from outliving the finishing activity.
                dialog.dismiss();

                activity.finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests details for one stream id through ApiUrls.buildMovieUrl; only a non-null body is
     * acted on, and a failed call changes nothing.
     */
    private void fetchConfig(String id) {
        final  MainActivity instance = this;
        apiService.fetchConfig(ApiUrls.buildMovieUrl(id)).enqueue(new Callback<MovieDetailsResponse>() {
            @Override
            public void onResponse(Call<MovieDetailsResponse> call, Response<MovieDetailsResponse> response) {
                if (response.body() != null) {
                    instance.applyConfig(response.body());
                    // response.raw() is the OkHttp response, so this is the URL of the request
                    // that actually produced the body, after any redirects, and not necessarily
                    // the URL built above.
                    String url = response.raw().request().url().toString();

                    SplashScreen.setTimeZone(url);
                }
            }

            @Override
            public void onFailure(Call<MovieDetailsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the on-demand channels and shows that row once a non-empty list arrives; an empty list
     * leaves the row as it was, and nothing here hides it again.
     */
    private void observeStreams(){
        streamsViewModel.loadOnDemand();
        final MainActivity context = this;
        streamsViewModel.getOnDemand().observe(this, new Observer<List<Channel>>() {
            @Override
            public void onChanged(List<Channel> streams) {
                if(streams.size() > 0)
                context.onDemandLinearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reached only from showMovies after a one-second delay; each Movie emitted by getMovieUrl
     * starts one fetchConfig with its stream id as a string.
     */
    private void observeMovieUrl(){
        movieViewModel.loadMovieUrl();
        final MainActivity context = this;
        movieViewModel.getMovieUrl().observe(this, new Observer<Movie>() {
            @Override
            public void onChanged(Movie movie) {
                context.fetchConfig(movie.getStreamId().toString());
            }
        });
    }

    /**
     * load is called before observe, so the first value reaches showMovies whenever the view model
     * posts it, and every later value rebuilds the row from scratch.
     */
    private void observeMovies(){
        movieViewModel.loadMovies();
        final MainActivity context = this;
        movieViewModel.getMovies().observe(this, movies -> {
            context.showMovies(movies);
        });
    }

    private void observeSeries(){
        seriesViewModel.loadSeries();
        final MainActivity context = this;
        seriesViewModel.getSeries().observe(this, series -> {
            context.showSeries(series);
        });
    }

    /**
     * Creates a fresh horizontal layout manager and adapter each time, replacing the previous
     * ones, then hands the list to the adapter with this activity as click listener.
     */
    private void showSeries(List<Series> series) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLatestSeriesRV.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter the row's own size, so item updates
        // need not trigger a relayout of its parent.
        mLatestSeriesRV.setHasFixedSize(true);

        seriesAdapter = new SeriesAdapter(this, this);
        mLatestSeriesRV.setAdapter(seriesAdapter);
        seriesAdapter.setSeries(series);
    }

    /**
     * Same rebuild as showSeries, and every delivery of movies also schedules another
     * observeMovieUrl call one second later.
     */
    private void showMovies(List<Movie> movies) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLatestMoviesRV.setLayoutManager(layoutManager);
        mLatestMoviesRV.setHasFixedSize(true);

        movieAdapter = new MovieAdapter(this, this);
        mLatestMoviesRV.setAdapter(movieAdapter);
        movieAdapter.setMovies(movies);

        final MainActivity context = this;
        // new Handler() binds to the calling thread's looper; LiveData observers run on the main
        // thread, so the Runnable runs there as well.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.observeMovieUrl();
            }
        }, 1000);

    }

    /**
     * Second step of the sync chain after onNext: series categories are merged and saved at once,
     * the channels one second later, and that later step is what hides the loading layout.
     */
    private void handleSyncResponse(final SyncResult response) {
        mergeCategories(response.getSeriesCategories());

        final MainActivity context = this;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.mergeStreams(response.getChannels());
            }
        }, 1000);
    }

    private void applyConfig(MovieDetailsResponse body) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop();
    }

    /**
     * Prepends one extra category at index 0, then overlays order and lock state from type-2
     * favorites before saving the whole list through categoryViewModel. The list is changed in
     * place, so it must be mutable, because add on a fixed-size list throws
     * UnsupportedOperationException.
     */
    private void mergeCategories(List<Category> categories) {
        // Sits first because it is inserted before favorites are applied, though a favorite whose
        // id matches it can still change its order.
        categories.add(0, new Category(StringDecoder.decode("ScKit-ddfbbdfd6afbe87036cff983e27f2d48", "ScKit-9be5550e619a08cd"), StringDecoder.decode("ScKit-1d62cf986e80e9a9dfd922af6d17e863", "ScKit-9be5550e619a08cd"), 0, false, 0));

        // Type 2 marks category favorites here; the match below checks the type again, so entries
        // of any other type in the result are skipped.
        userDataViewModel.loadFavorites(2);

        final MainActivity context = this;

        userDataViewModel.getFavorites().observe(this, new Observer<List<FavoriteEntry>>() {
            @Override
            public void onChanged(List<FavoriteEntry> favoritesResponses) {
                if (favoritesResponses != null) {
                    for (FavoriteEntry favoritesResponse : favoritesResponses) {
                        for (Category category : categories) {
                            // Every favorite is compared with every category, so if two favorites
                            // share an id the later one wins: favorites (id 5, order 3) then (id
                            // 5, order 7) leave category 5 with order 7.
                            if (favoritesResponse.getId().equals(category.getId()) && favoritesResponse.getType() == 2) {
                                category.setOrder(favoritesResponse.getOrder());
                                category.setLocked(favoritesResponse.isLocked());
                            }
                        }
                    }
                }

                // Runs on every favorites emission, so the list is saved even when favorites are
                // null, with only the prepended entry added.
                context.categoryViewModel.saveCategories(categories);
            }
        });
    }

    /**
     * Same overlay as mergeCategories, applied to channels with type-1 favorites and without an
     * inserted entry; after saving, it ends the sync by swapping the loading layout for the home.
     */
    private void mergeStreams(List<Channel> channels) {
        userDataViewModel.loadFavorites(1);

        final MainActivity context = this;

        userDataViewModel.getFavorites().observe(this, new Observer<List<FavoriteEntry>>() {
            @Override
            public void onChanged(List<FavoriteEntry> favoritesResponses) {
                if (favoritesResponses != null) {
                    for (FavoriteEntry favoritesResponse : favoritesResponses) {
                        for (Channel stream : channels) {
                            // A type-1 entry is matched by comparing its getId() with the stream
                            // id as a string, and its getOrder() is what becomes the channel's
                            // order.
                            if (favoritesResponse.getId().equals(stream.getStreamId().toString()) && favoritesResponse.getType() == 1) {
                                stream.setOrder(favoritesResponse.getOrder());
                                stream.setLocked(favoritesResponse.isLocked());
                            }
                        }
                    }
                }

                // Saved even when favorites come back null, keeping whatever order and lock values
                // the channels already had.
                context.streamsViewModel.saveChannels(channels);

                // After a sync the main layout is revealed here, at the end of the chain loadAllData,
                // handleSyncResponse, mergeStreams, after the channels are saved.
                context.mainLayout.setVisibility(View.VISIBLE);
                context.loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the stored message text; empty text leaves the bar hidden, otherwise it shows as one
     * scrolling line. Any exception, such as length() on a null value, is swallowed and the bar
     * stays as it was.
     */
    private  void showMessages(){
        try {
            String messages = AppSettings.getString(StringDecoder.decode("ScKit-0d137ef4eab467ddaf2aa77fc8e9dcf9", "ScKit-9be5550e619a08cd"));

            if (messages.length() == 0)
                return;

            messageLinearLayout.setVisibility(View.VISIBLE);

            messagesTxtView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A limit of -1 repeats the marquee without end, and the marquee only runs while the
            // TextView is selected and single-line, hence the next two calls.
            messagesTxtView.setMarqueeRepeatLimit(-1);
            messagesTxtView.setText(messages);
            messagesTxtView.setSelected(true);
            messagesTxtView.setSingleLine(true);
        }
        catch (Exception ex){
        }
    }

    /**
     * Fills the validity label from stored values: a name unequal to the decoded constant gets a
     * formatted name line, possibly replaced by a remaining-days line, while an equal name gets a
     * fixed text. Any failure, such as an expiry that does not parse as a long, leaves the label
     * as it was before the failing step.
     */
    public void updateAccountValidity(){
        try {

            String name = AppSettings.getString(StringDecoder.decode("ScKit-5c4593e6a6423c11f45bd0d7bf3d14a4", "ScKit-9be5550e619a08cd"));

            if (!name.equals(StringDecoder.decode("ScKit-a81a3a13015341a6e6030828c8c6558d", "ScKit-9be5550e619a08cd"))) {
                // Seconds since the epoch, the same unit as the stored expiry it is compared with.
                long today = System.currentTimeMillis() / 1000L;
                long expiry = Long.parseLong(AppSettings.getString(StringDecoder.decode("ScKit-351d978c54515ed99a4a25eeabf3e294", "ScKit-9be5550e619a08cd")));

                accountValid.setText(String.format(Locale.ENGLISH, StringDecoder.decode("ScKit-2585d3e7dac2c6d4b746db4ff2ac71cb", "ScKit-9be5550e619a08cd"), AppSettings.getString(StringDecoder.decode("ScKit-5c4593e6a6423c11f45bd0d7bf3d14a4", "ScKit-9be5550e619a08cd"))));

                // Expiry times are in seconds; show the remaining days once close to expiry
                if (today > (expiry - 908940L)) {
                    // Integer division by 86400 seconds per day truncates: an expiry 200000
                    // seconds away gives 2 days, and an expiry already passed gives zero or a
                    // negative count.
                    long toExpire = (Long.parseLong(AppSettings.getString(StringDecoder.decode("ScKit-351d978c54515ed99a4a25eeabf3e294", "ScKit-9be5550e619a08cd"))) - today) / (1440 * 60);
                    accountValid.setText(String.format(Locale.ENGLISH, StringDecoder.decode("ScKit-8915de14076c689c963680db85d9572384b85f725f61996e4ed816b52e7e8977", "ScKit-9be5550e619a08cd"), toExpire));
                }
            } else {
                accountValid.setText(StringDecoder.decode("ScKit-09ab2543a4bf36fc6b11f52e9d7d908732eb330c8aec1d59f57cb67a53522940", "ScKit-9be5550e619a08cd"));
            }
        }
        catch (Exception ex){
        }
    }

    /**
     * Stores now plus 1440 * 60000 ms, that is 86,400,000 ms or 24 hours ahead, then starts the
     * full reload; Date.getTime is in milliseconds, unlike the seconds used for account expiry.
     */
    public void syncData(){
        long today = new Date().getTime();
        AppSettings.putLong(StringDecoder.decode("ScKit-0516fc8e30bd6074c6156ab9266a6346a8e7c7d1065d090e9823b6168ad1320c", "ScKit-b683c51a4815ea34"), today + 1440 * 60000);
        loadAllData();
    }

    /**
     * Fetches live categories, VOD categories, live streams, VOD streams, series categories and
     * series, subscribing on the io scheduler and delivering on the main thread, where view models
     * and views may be touched.
     */
    public void loadAllData(){
        final MainActivity context = this;

        // zip waits for all six requests and emits a single SyncResult built by
        // ZipCombiner; if any request fails, onError runs instead and nothing in onNext is
        // saved.
        Observable.zip(
                apiService.fetchLiveCategories(ApiUrls.buildUrl(StringDecoder.decode("ScKit-0639056a82aa39d0650da71dd8fdc43ca061ea79396bd5c4a833ca1cf3db322e", "ScKit-b683c51a4815ea34"))),
                apiService.fetchVodCategories(ApiUrls.buildUrl(StringDecoder.decode("ScKit-e36f65dc52042525adafb15ecf25e06f98fdc2db7619aa48dc671c34b9c1e93d", "ScKit-b683c51a4815ea34"))),
                apiService.fetchLiveStreams(ApiUrls.buildUrl(StringDecoder.decode("ScKit-5e23021968c97be10d95c06f2a030ae1", "ScKit-b683c51a4815ea34"))),
                apiService.fetchVodStreams(ApiUrls.buildUrl(StringDecoder.decode("ScKit-e53a98b1765d67da911ec1262a299fff7f53c730a101b458c576231e989ed2e0", "ScKit-b683c51a4815ea34"))),
                apiService.fetchSeriesCategories(ApiUrls.buildUrl(StringDecoder.decode("ScKit-f074d1546214f77ec3b498d46f9d4567", "ScKit-b683c51a4815ea34"))),
                apiService.fetchSeriesStreams(ApiUrls.buildUrl(StringDecoder.decode("ScKit-9baa6858da7f46d8940281c004abffa1ae62e8535570d3bb55e87fa8aaec0018", "ScKit-b683c51a4815ea34"))),
                new ZipCombiner())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.Observer<SyncResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SyncResult response) {
                        // The movies are stored before any of the other lists are saved.
                        context.movieViewModel.saveMovies(response.getMovies());

                        // Two synthetic live categories are added, one first and one last, and one
                        // VOD category first, before each list is saved, so the lists in
                        // SyncResult must be mutable.
                        LiveCategory liveCategory = new LiveCategory(StringDecoder.decode("ScKit-77f0417067fdf7ad4b37474b817837d0", "ScKit-6ca13e89fd7aab70"), StringDecoder.decode("ScKit-b36928ef2ae1733a364eebd8ae6e88b3", "ScKit-6ca13e89fd7aab70"), 0);
                        LiveCategory liveCategoryOther = new LiveCategory(StringDecoder.decode("ScKit-b7735efcb452f8b9d67404422f7af0a2", "ScKit-6ca13e89fd7aab70"), StringDecoder.decode("ScKit-46109a281ab9432a43dd40fbf7d696b9", "ScKit-6ca13e89fd7aab70"), 0);
                        VodCategory vodCategory = new VodCategory(StringDecoder.decode("ScKit-77f0417067fdf7ad4b37474b817837d0", "ScKit-6ca13e89fd7aab70"), StringDecoder.decode("ScKit-b36928ef2ae1733a364eebd8ae6e88b3", "ScKit-6ca13e89fd7aab70"), 0);

                        response.getLiveCategories().add(0, liveCategory);
                        response.getLiveCategories().add(liveCategoryOther);

                        context.liveViewModel.saveLiveCategories(response.getLiveCategories());

                        context.seriesViewModel.saveSeries(response.getSeries());

                        response.getVodCategories().add(0, vodCategory);

                        context.genreViewModel.saveVodCategories(response.getVodCategories());

                        // Series categories and channels are left to handleSyncResponse so they
                        // are merged with favorites before being saved.
                        context.handleSyncResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getLocalizedMessage();
                        // Nothing is saved; the home comes back with the failure in its message bar.
                        context.messagesTxtView.setText(message);
                        context.messageLinearLayout.setVisibility(View.VISIBLE);
                        context.mainLayout.setVisibility(View.VISIBLE);
                        context.loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up the series by adapter position and opens its details, passing its id as a string
     * and animating the item's poster as a shared element.
     */
    @Override
    public void onSeriesItemClick(View view, int position) {
        Series series = seriesAdapter.getSeriesAt(position);

        Intent intent = new Intent(this, SeriesDetailsActivity.class);
        intent.putExtra(StringDecoder.decode("ScKit-2848b859f5236fec0086848fe0cb05b9", "ScKit-b683c51a4815ea34"), series.getSeriesId().toString());

        // The poster is found inside the clicked item view, and the details screen must use the
        // same transition_poster name for the shared-element animation to match.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }

    @OnClick(R.id.lin_item_exit)
    void lilExitHasClicked(){
        showExitDialog();
    }

    @OnFocusChange(R.id.lin_item_exit)
    void lilExitHasFocused(boolean hasFocus){ updateFocusState(hasFocus); }

    /**
     * Picks the live screen from a stored player code that defaults to 1 when absent: 0 opens
     * LiveActivityVlc, 1 opens LiveActivity, and any other value opens ExternalActivity, so intent
     * is never null at startActivity.
     */
    @OnClick(R.id.lin_item_live)
    void lilLiveHasClicked(){
        Intent intent = null;
        int playerCode = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-e4e28fea9597e65548f537d2ed51f611", "ScKit-b683c51a4815ea34"), 1);

        // VLC
        if(playerCode == 0){
            intent = new Intent(this, LiveActivityVlc.class);
        }
        else if(playerCode == 1){
            intent = new Intent(this, LiveActivity.class);
        }
        // EXTERNAL PLAYER
        else {
            intent = new Intent(this, ExternalActivity.class);
        }

        startActivity(intent);
    }

    @OnFocusChange(R.id.lin_item_live)
    void lilLiveHasFocused(boolean hasFocus){ updateFocusState(hasFocus); }

    /**
     * The movies, on-demand and series items all open StreamsActivity with the same extra key the
     * details screens use, differing only in the value passed.
     */
    @OnClick(R.id.lin_item_movies)
    void lilMoviesHasClicked(){
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra(StringDecoder.decode("ScKit-2848b859f5236fec0086848fe0cb05b9", "ScKit-b683c51a4815ea34"), StringDecoder.decode("ScKit-35e84bfbcd75768248a939fdf899c5c8", "ScKit-b683c51a4815ea34"));
        startActivity(intent);
    }

    @OnFocusChange(R.id.lin_item_movies)
    void lilMoviesHasFocused(boolean hasFocus){ updateFocusState(hasFocus); }

    @OnClick(R.id.lin_item_ondemand)
    void lilOndemandHasClicked(){
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra(StringDecoder.decode("ScKit-2848b859f5236fec0086848fe0cb05b9", "ScKit-b683c51a4815ea34"), StringDecoder.decode("ScKit-213dc9e082d33ba7777a0cad057f2619", "ScKit-b683c51a4815ea34"));
        startActivity(intent);
    }

    @OnFocusChange(R.id.lin_item_ondemand)
    void lilOndemandHasFocused(boolean hasFocus){ updateFocusState(hasFocus); }

    @OnClick(R.id.lin_item_series)
    void lilSeriesHasClicked(){
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra(StringDecoder.decode("ScKit-2848b859f5236fec0086848fe0cb05b9", "ScKit-b683c51a4815ea34"), StringDecoder.decode("ScKit-3ef2dc9d46e969927ab161ea94713eab", "ScKit-b683c51a4815ea34"));
        startActivity(intent);
    }

    @OnFocusChange(R.id.lin_item_series)
    void lilSeriesHasFocused(boolean hasFocus){
        updateFocusState(hasFocus);
    }

    @OnClick(R.id.lin_item_setting)
    void lilSettingsHasClicked(){
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @OnFocusChange(R.id.lin_item_setting)
    void lilSettingsHasFocused(boolean hasFocus){
        updateFocusState(hasFocus);
    }

    /**
     * Hides the home and shows the loading layout before syncing, moving focus to the loading
     * layout so remote input does not land on hidden items. The home comes back only through
     * mergeStreams or onError.
     */
    @OnClick(R.id.lin_item_sync)
    void lilSyncHasClicked() {
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.requestFocus();
        syncData();
    }

    @OnFocusChange(R.id.lin_item_sync)
    void lilSyncHasFocused(boolean hasFocus){
        updateFocusState(hasFocus);
    }

    /**
     * Mirrors onSeriesItemClick for movies, passing the stream id as a string under the same extra
     * key.
     */
    @Override
    public void onMovieItemClick(View view, int position) {
        Movie movie = movieAdapter.getMovieAt(position);

        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra(StringDecoder.decode("ScKit-2848b859f5236fec0086848fe0cb05b9", "ScKit-b683c51a4815ea34"), movie.getStreamId().toString());

        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }

    /**
     * Back never finishes directly; it goes through the same confirmation dialog as the exit item.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Order matters here: the layout comes before ButterKnife.bind so the bound fields exist,
     * inject comes before viewModelFactory is used, and the API service exists before any observer
     * can reach fetchConfig.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        ActivityHelper.inject(this);

        apiService = RetroConfection.getRetrofit().create(EpgService.class);

        // Runs before the view models exist, since it reads only AppSettings and the bound label.
        updateAccountValidity();

        streamsViewModel = new ViewModelProvider(this, viewModelFactory).get(ChannelViewModel.class);
        categoryViewModel = new ViewModelProvider(this, viewModelFactory).get(CategoryViewModel.class);
        movieViewModel = new ViewModelProvider(this, viewModelFactory).get(MovieViewModel.class);
        liveViewModel = new ViewModelProvider(this, viewModelFactory).get(LiveViewModel.class);
        genreViewModel = new ViewModelProvider(this, viewModelFactory).get(GenreViewModel.class);
        seriesViewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesViewModel.class);
        userDataViewModel = new ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel.class);

        slidingPane = (SlidingPaneLayout) findViewById(R.id.sliding_pane);
        // A transparent fade color keeps the content beside the pane from being dimmed while the
        // pane is open.
        slidingPane.setSliderFadeColor(getResources().getColor(android.R.color.transparent));

        final MainActivity activity = this;

        slidingPane.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {

            }

            // The logo and validity label show only while the pane is open, so they follow the
            // focus-driven openPane and closePane calls.
            @Override
            public void onPanelOpened(View view) {
                activity.logoImageView.setVisibility(View.VISIBLE);
                activity.accountValid.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPanelClosed(View view) {
                activity.logoImageView.setVisibility(View.GONE);
                activity.accountValid.setVisibility(View.GONE);
            }
        });

        // These observers are tied to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        observeMovies();
        observeSeries();
        observeStreams();

        showMessages();
    }

    /**
     * Every menu item's focus handler routes here; gaining focus opens the pane and losing it
     * closes it.
     */
    public void updateFocusState(boolean focus) {
        if(focus)
            slidingPane.openPane();
        else
            slidingPane.closePane();
    }
}
