/*
 * Shows one series and lets the user play its episodes. The series id comes from the launching
 * intent, and a Volley GET for the series fills the header views and builds a list of seasons,
 * each holding its own episodes. Picking a season copies its episodes into the shared
 * displayedEpisodes list that the episode adapter shows. Tapping an episode builds a stream URL
 * and, depending on a stored player setting, either starts an in-app player activity or hands the
 * URL to an external player app, offering a store page when that app is missing. A favorites view
 * model, created before the intent is read, decides the favorite button's text and records
 * toggles.
 */
package com.melmeren.zen4kpro.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmeren.zen4kpro.adapter.EpisodeAdapter;
import com.melmeren.zen4kpro.adapter.SeasonAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import base.BaseActivity;
import viewmodel.ViewModelFactory;
import helpers.ActivityHelper;
import models.Episode;
import models.FavoriteEntry;
import models.Season;
import utils.ApiUrls;
import utils.AppSettings;
import utils.RequestQueueHolder;
import favorites.FavoritesViewModel;

public class SeriesDetailsActivity extends BaseActivity {





    @BindView(R.id.movie_name)
    TextView mMovieName;

    @BindView(R.id.movie_rating)
    RatingBar mMovieRating;

    @BindView(R.id.movie_image)
    ImageView mMovieImage;

    @BindView(R.id.movie_background)
    ImageView mMovieBackground;

    @BindView(R.id.movie_year)
    TextView mMovieYear;

    @BindView(R.id.movie_genre)
    TextView mMovieGenre;

    @BindView(R.id.movie_cast)
    TextView mMovieCast;

    @BindView(R.id.movie_director)
    TextView mMovieDirector;

    @BindView(R.id.movie_plot)
    TextView mMoviePlot;


    @BindView(R.id.episodes_listview)
    ListView episodesListView;

    @BindView(R.id.seasons_listview)
    ListView seasonsListView;

    /**
     * Rebuilt by parseSeriesResponse with one Season per key of the episodes object, in the order
     * that JSONObject's keys iterate. It is read by index in updateSeasonList and
     * onSeasonItemClick, and stays null until a response has been parsed.
     */
    private ArrayList<Season> seasons;

    private SeasonAdapter seasonAdapter;

    private EpisodeAdapter episodeAdapter;

    private Season selectedSeason;

    /**
     * This one instance is handed to EpisodeAdapter on the first setEpisodes call. Later season
     * changes clear and refill this same list and only notify the adapter, so the list must not be
     * reassigned.
     */
    private List<Episode> displayedEpisodes = new ArrayList<>();

    @BindView(R.id.fav_btn)
    Button favBtn;


    /**
     * Set by parseSeriesResponse and null until the series response arrives. The in-app player
     * intents use it as the prefix of the episode title.
     */
    String seriesTitle;
    String posterUrl;
    /**
     * Read from the launching intent. It is both the id used in the series request and the key
     * used to save and count favorites.
     */
    String seriesId;


    /**
     * Nothing in this class assigns it; it is only passed to ViewModelProviders in onCreate.
     */
    ViewModelFactory viewModelFactory;
    private FavoritesViewModel viewModel;


    @BindView(R.id.loading_bar)
    ConstraintLayout loadingBar;

    /**
     * Reassigned to a fresh list for each season during parsing, so each Season keeps its own
     * list. After parsing it points at the last season's episodes.
     */
    private List<Episode> episodeList;

    /**
     * The views are bound before initFromIntent runs, and the view model is obtained before it,
     * because initFromIntent sets the favorite button text through isFavorite, which reads
     * viewModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);
        ActivityHelper.inject(this);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);

        initFromIntent();

    }

    @OnClick(R.id.fav_btn)
    public void onFavBtnClicked(){

        // The trailing 4 is the same value isFavorite counts with, so the entry saved here is the
        // one counted later.
        FavoriteEntry favorite = new FavoriteEntry(seriesId,0,true,true,4);

        // The stored state is queried on every click rather than cached. A favorite series gets
        // the same entry saved with the flag cleared, otherwise it is saved as a favorite, and the
        // button text flips to match.
        if (isFavorite(seriesId)){
            favorite.setFavorite(false);
            viewModel.save(favorite);
            favBtn.setText(getResources().getString(R.string.add_fav));
        }else{
            viewModel.save(favorite);
            favBtn.setText(getResources().getString(R.string.remove_fav));
        }



    }

    @OnItemClick(R.id.episodes_listview)
    public void onEpisodeItemClick(AdapterView<?> adapterView, int index) {

        // Falls back to 1 when the preference has never been stored.
        int playerEngine = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-cea85ab6ec625f1b9e8af40f17b89b8d",
                "ScKit-00e89cdcf92c7581"), 1);

        // The adapter's items are displayedEpisodes, so index refers to the season currently
        // shown.
        Episode episode = (Episode) episodeAdapter.getItem(index);
        // The URL is built once from the episode's combined id and is used by every player branch:
        // as an intent extra for cases 0 and 1, and as the intent data for the external players.
        String url = ApiUrls.episodeUrl(StringDecoder.decode("ScKit-5b4b5c7cdb58491a704592caf7d1f9f2",
                "ScKit-00e89cdcf92c7581"), episode.getId());
        Intent intent;

        // 0 and 1 open the in-app players, 2 hands off to MX Player, anything else to VLC
        switch (playerEngine) {

            case 0:
                try {
                    intent = new Intent(SeriesDetailsActivity.this,VodVlcActivity.class);
                    // Both in-app branches put the same three extras and differ only in the target
                    // activity. The title is the series title joined to the episode title by a
                    // fixed separator. Any exception while building the intent returns without
                    // launching anything.
                    intent.putExtra(StringDecoder.decode("ScKit-eaad520efc3bb98b695892d19bea35d3", "ScKit-00e89cdcf92c7581"),
                            seriesTitle+StringDecoder.decode("ScKit-0e6886f155f04a7ef60fe70119b31a7a", "ScKit-00e89cdcf92c7581")+episode.getTitle());
                    intent.putExtra(StringDecoder.decode("ScKit-42f60ec34f1f7d2c3b1ee8c3521611e6", "ScKit-00e89cdcf92c7581"),
                            StringDecoder.decode("ScKit-5b4b5c7cdb58491a704592caf7d1f9f2", "ScKit-00e89cdcf92c7581"));
                    intent.putExtra(StringDecoder.decode("ScKit-4a04b5fc44dc37940cbc8614d3643ee7", "ScKit-00e89cdcf92c7581"),posterUrl);
                } catch (Exception e) {
                    return;
                }
                break;
            case 1:
                try {
                    intent = new Intent(SeriesDetailsActivity.this,VodActivity.class);
                    intent.putExtra(StringDecoder.decode("ScKit-eaad520efc3bb98b695892d19bea35d3", "ScKit-00e89cdcf92c7581"),
                            seriesTitle+StringDecoder.decode("ScKit-0e6886f155f04a7ef60fe70119b31a7a", "ScKit-00e89cdcf92c7581")+episode.getTitle());
                    intent.putExtra(StringDecoder.decode("ScKit-42f60ec34f1f7d2c3b1ee8c3521611e6", "ScKit-00e89cdcf92c7581"),
                            StringDecoder.decode("ScKit-5b4b5c7cdb58491a704592caf7d1f9f2", "ScKit-00e89cdcf92c7581"));
                    intent.putExtra(StringDecoder.decode("ScKit-4a04b5fc44dc37940cbc8614d3643ee7", "ScKit-00e89cdcf92c7581"),posterUrl);
                } catch (Exception e) {
                    return;
                }
                break;
            case 2:
                String playerPackage = StringDecoder.decode("ScKit-6695d8c4bbe1c79c895bb5a6f984996964fe3f323bb78a3d176639fbc1cf28d0",
                        "ScKit-00e89cdcf92c7581");
                // When the package is missing, the download dialog is shown instead. The return
                // skips the shared launch block after the switch, which only cases 0 and 1 reach.
                boolean installed = isPackageInstalled(SeriesDetailsActivity.this, playerPackage);

                if (installed) {
                    openInMxPlayer(Uri.parse(url));
                } else {
                    showDownloadDialog(getString(R.string.mx_player), playerPackage);
                }
                return;

            default:
                // playerPackage and installed are declared in case 2 but share the switch scope. On
                // this path they are unassigned until these lines run.
                playerPackage = StringDecoder.decode("ScKit-66661fb64b6cdaaa69d73b0451debeb5b56b4dc943a27d463ef4ae9e13199894",
                        "ScKit-00e89cdcf92c7581");
                installed = isPackageInstalled(SeriesDetailsActivity.this, playerPackage);

                if (installed) {
                    openInVlc(Uri.parse(url));
                } else {
                    showDownloadDialog(getString(R.string.vlc_player), playerPackage);
                }
                return;
        }

        // Only cases 0 and 1 get here, and both assign intent, so it is always initialised. A
        // failure to start the activity is swallowed and the tap does nothing.
        try {
            intent.putExtra(StringDecoder.decode("ScKit-6f031248d9f39be71c4e2f4b843ab183", "ScKit-00e89cdcf92c7581"), url);

            startActivity(intent);

        } catch (Exception e) {

        }
    }

    private void openInVlc(Uri uri){
        // The package and the component are both set, so only that one named activity of the
        // external app can receive the intent.
        Intent vlcIntent = new Intent(StringDecoder.decode("ScKit-87b7211bba37e3ec071f5bee9de06890f12e84871ef6730d0951454301506063",
                "ScKit-00e89cdcf92c7581"));
        vlcIntent.setPackage(StringDecoder.decode("ScKit-66661fb64b6cdaaa69d73b0451debeb5b56b4dc943a27d463ef4ae9e13199894",
                "ScKit-00e89cdcf92c7581"));
        // setDataAndTypeAndNormalize lowercases the URI scheme and the MIME type before they are
        // attached.
        vlcIntent.setDataAndTypeAndNormalize(uri, StringDecoder.decode("ScKit-1f9bd18161dbf6de5397edb0c296619a",
                "ScKit-00e89cdcf92c7581"));
        vlcIntent.setComponent(new ComponentName(StringDecoder.decode("ScKit-66661fb64b6cdaaa69d73b0451debeb5b56b4dc943a27d463ef4ae9e13199894",
                "ScKit-00e89cdcf92c7581"),
                StringDecoder.decode("ScKit-66661fb64b6cdaaa69d73b0451debeb5ccd85f7fe3b5f7d7fd45a3b51dae54e51a09eacf4f8377c7f1c15f304126dc23",
                "ScKit-00e89cdcf92c7581")));
        // Called only after isPackageInstalled has reported the package present. An
        // ActivityNotFoundException is not caught here.
        startActivity(vlcIntent);
    }

    private void openInMxPlayer(Uri uri) {

        // Unlike openInVlc, only the package is fixed and no component is set, so the system picks
        // a matching activity within that package.
        Intent mxIntent = new Intent(StringDecoder.decode("ScKit-f9dab2cc9a9897d1aeb769bca798279aba47b427448984493223a9677de49caa",
                "ScKit-a8a890592c8e54d4"));
        mxIntent.setDataAndType(uri, StringDecoder.decode("ScKit-ffd2d5efdf078cc498f7200c7869afe2f0f7226c6d0bc662768a66ef3195d5fc",
                "ScKit-a8a890592c8e54d4"));
        mxIntent.setPackage(StringDecoder.decode("ScKit-6695d8c4bbe1c79c895bb5a6f984996964fe3f323bb78a3d176639fbc1cf28d0",
                "ScKit-00e89cdcf92c7581"));
        startActivity(mxIntent);

    }

    private void initFromIntent() {
        // If there are no extras or the id key is absent, nothing loads and the favorite button
        // keeps its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(StringDecoder.decode("ScKit-408ad4092609fae5cb16dbd20ff0fefb", "ScKit-944fea7a66d96833"))) {
                seriesId = bundle.getString(StringDecoder.decode("ScKit-408ad4092609fae5cb16dbd20ff0fefb", "ScKit-944fea7a66d96833"));

               // The load only enqueues a request and returns at once. The favorite check below
               // therefore runs before any series details arrive.
               loadSeriesDetails(seriesId);

                boolean isFaved = isFavorite(seriesId);
                if (isFaved){
                    favBtn.setText(getResources().getString(R.string.remove_fav));
                }else{
                    favBtn.setText(getResources().getString(R.string.add_fav));
                }
            }
        }
    }


    private boolean isFavorite(String id) {
        // The value 4 is the same one the favorite button uses when saving. Any non-zero count is
        // treated as a favorite.
        return viewModel.countFavorites(id, 4) != 0;
    }

    private void loadSeriesDetails(String seriesId) {

        String url = ApiUrls.seriesUrl(seriesId);

        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                response -> { parseSeriesResponse(response); }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Volley's policy here waits 30 s on the first attempt and allows one retry. With a
        // multiplier of 1.0 the retry timeout grows to 30 + 30 × 1.0 = 60 s, so a request can take
        // up to about 90 s. Errors are ignored, leaving the screen unfilled.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        // Volley delivers the success callback on the main thread, so parseSeriesResponse can
        // update views directly.
        RequestQueueHolder.getInstance(this).add(request);
    }


    private void parseSeriesResponse(JSONObject response) {



        if(response == null) return;
        
        // The metadata block and the episode block are wrapped separately, so a missing metadata
        // field does not stop seasons from being parsed, and the reverse. A missing details object
        // throws at once and leaves every header view untouched.
        try {
            // Series metadata
            JSONObject details = response.getJSONObject(StringDecoder.decode("ScKit-67d615b7c09a40c90e8162d659de6740", "ScKit-944fea7a66d96833"));
            seriesTitle = details.optString(StringDecoder.decode("ScKit-7e5d7e947bb3cc1fe0e7e4b6481378d8", "ScKit-944fea7a66d96833"), "");
            mMovieName.setText(seriesTitle);
            mMovieCast.setText(details.optString(StringDecoder.decode("ScKit-32ddc2c845f96c29ef0053f22b525ce0", "ScKit-944fea7a66d96833"), ""));
            mMovieDirector.setText(details.optString(StringDecoder.decode("ScKit-c0a99254d60d6be916c173985310ad79", "ScKit-944fea7a66d96833"), ""));
            mMovieGenre.setText(details.optString(StringDecoder.decode("ScKit-188635a808eea41e053c16d86b15ae1f", "ScKit-944fea7a66d96833"), ""));
            mMoviePlot.setText(details.optString(StringDecoder.decode("ScKit-80f14dcf83000c4c2039e0b4f761b6c3", "ScKit-944fea7a66d96833"), ""));
            String releaseDate = details.optString(StringDecoder.decode("ScKit-70495ac5e0de3a814b16fa3912c86a52", "ScKit-944fea7a66d96833"), "");
            // The year is the first four characters, e.g. "2019-05-01" becomes "2019". A shorter
            // value leaves the year view as it was.
            if (releaseDate.length() >= 4) {
                mMovieYear.setText(releaseDate.substring(0, 4));
            }
            try {
                // A missing rating yields "", and Float.parseFloat("") throws, so the bar is set
                // to 0.
                float rating = Float.parseFloat(details.optString(StringDecoder.decode("ScKit-b7f9f71f476e96bbabcc57fb10df918a", "ScKit-944fea7a66d96833"), ""));
                mMovieRating.setRating(rating);
            } catch (Exception ex) {
                mMovieRating.setRating(0);
            }
            posterUrl = details.optString(StringDecoder.decode("ScKit-19b2981a841143c82ccfb8f65d64e19c", "ScKit-a8a890592c8e54d4"), "");
            // The same center-crop options are reused for the poster and the backdrop.
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(this).load(posterUrl).apply(options).into(mMovieImage);
            // First image of the array becomes the background
            JSONArray backdrops = details.optJSONArray(StringDecoder.decode("ScKit-4cb39f215fb223ff6932f816b4c3ef19", "ScKit-a8a890592c8e54d4"));
            // Only the first entry is used. An absent or empty array leaves the background image
            // unchanged.
            if (backdrops != null && backdrops.length() > 0) {
                String backdropUrl = backdrops.getString(0);
                Glide.with(this).load(backdropUrl).apply(options).into(mMovieBackground);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Parse episodes per season
        try {
            // The list is replaced before parsing. If the episodes object is missing,
            // getJSONObject throws, the exception is swallowed and updateSeasonList is never
            // called.
            seasons = new ArrayList<>();
            Season season;
            JSONObject episodesObject = response.getJSONObject(StringDecoder.decode("ScKit-9d32695ca9cc6ba70df8e1553c7cae0e", "ScKit-a8a890592c8e54d4"));
            Iterator<String> seasonKeys = episodesObject.keys();
            while (seasonKeys.hasNext()) {
                String seasonNumber = seasonKeys.next();
                episodeList = new ArrayList<>();
                JSONArray episodeArray = episodesObject.getJSONArray(seasonNumber);

                Episode episode;
                season = new Season();
                season.setName(seasonNumber);
                // The key is a fixed prefix followed by the season's JSON key, e.g. that prefix +
                // "1" for key "1".
                season.setKey(StringDecoder.decode("ScKit-8f9bf2062af07449117e6b3245683cbd", "ScKit-a8a890592c8e54d4") + seasonNumber);
                
                for(int j=0;j<episodeArray.length(); j++){
                    // optJSONObject returns null for an entry that is not an object. The getString
                    // call below then throws, the outer catch swallows it, and the remaining
                    // seasons and updateSeasonList are skipped.
                    JSONObject item = episodeArray.optJSONObject(j);
                    episode = new Episode();
                    // Every episode gets the same fixed number string, and the title is one field
                    // of the item followed by two fixed strings.
                    episode.setNumber(StringDecoder.decode("ScKit-4671d8772613ea1b6d9eb1d392e24b22", "ScKit-a8a890592c8e54d4"));
                    episode.setTitle(item.getString(StringDecoder.decode("ScKit-33c9e976530246104e53b543974c9795", "ScKit-a8a890592c8e54d4"))
                            +StringDecoder.decode("ScKit-f2da887c745b8e3db504ef86bb727deb", "ScKit-a8a890592c8e54d4")
                            +StringDecoder.decode("ScKit-4671d8772613ea1b6d9eb1d392e24b22", "ScKit-a8a890592c8e54d4"));
                    // The id joins two fields of the item with a separator. onEpisodeItemClick
                    // passes it to ApiUrls.episodeUrl.
                    episode.setId(item.getString(StringDecoder.decode("ScKit-10cad77f08741a908a370b287aff0ed2", "ScKit-a8a890592c8e54d4"))
                            +StringDecoder.decode("ScKit-af46e4c194ad253813f3592271cdcc07", "ScKit-a8a890592c8e54d4")
                            +item.getString(StringDecoder.decode("ScKit-dd32616c87918b6701cf5bdfc56e20c9398be9cb06fe4f6aeae4651e7f4c6ed0", "ScKit-a8a890592c8e54d4")));
                    episodeList.add(episode);
                }
                season.setEpisodes(episodeList);
                seasons.add(season);
            }
            // Called once, after every season has been built.
            updateSeasonList();
            

        } catch (Exception e) {

        }


    }

    public void updateSeasonList(){
        if (seasonAdapter != null){
            seasonAdapter.notifyDataSetChanged();
        }else {
            seasonAdapter = new SeasonAdapter(this,seasons);
            seasonsListView.setAdapter(seasonAdapter);

        }

        // The first season is always shown after a load. An empty seasons list makes get(0) throw,
        // and the only caller's catch swallows it.
        selectedSeason = seasons.get(0);
        displayedEpisodes.clear();
        displayedEpisodes.addAll(selectedSeason.getEpisodes());
        setEpisodes(displayedEpisodes);

    }

    /**
     * The first call creates the adapter around the given list. Later calls only notify it, so the
     * argument is used just once, which is why callers always pass the same displayedEpisodes
     * instance.
     */
    public void setEpisodes(List<Episode> episodes){




        if (episodeAdapter == null){
            episodeAdapter = new EpisodeAdapter(getApplicationContext(),episodes);
            episodesListView.setAdapter(episodeAdapter);
        }else {
            episodeAdapter.notifyDataSetChanged();
        }
        // Focus moves into the episode list and the first row is selected after every season
        // change.
        episodesListView.clearFocus();
        episodesListView.requestFocus();
        episodesListView.requestFocusFromTouch();
        episodesListView.setSelection(0);



    }

    /**
     * Swaps the shown episodes to the tapped season. Any exception, such as seasons still being
     * null before a response, is swallowed.
     */
    @OnItemClick(R.id.seasons_listview)
    public void onSeasonItemClick(AdapterView<?> adapterView, int position) {

        try {
            selectedSeason =   seasons.get(position);
            displayedEpisodes.clear();
            displayedEpisodes.addAll(selectedSeason.getEpisodes());
            setEpisodes(displayedEpisodes);
        } catch (Exception e) {

        }
    }

    private void showDownloadDialog(final String playerName, final String packageName) {
        // The player name is substituted into the download_msg resource as its format argument.
        String message = getString(R.string.download_msg, playerName);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_message, null);
        Button downloadButton = view.findViewById(R.id.yes_button);
        Button cancelDownloadButton = view.findViewById(R.id.cancel_button);
        TextView titleTextView = view.findViewById(R.id.dialog_title);
        TextView messageTextView = view.findViewById(R.id.dialog_text);

       downloadButton.setText(getResources().getString(R.string.download));
        cancelDownloadButton.setText(getResources().getString(R.string.cancel));
        messageTextView.setText(message);
        titleTextView.setText(getResources().getString(R.string.important));

        // set the custom layout
        builder.setView(view);

        // The dialog is shown before the button listeners are attached. The download button leaves
        // the dialog open; only cancel dismisses it.
        final AlertDialog dialog = builder.create();
        dialog.show();

        // The first URI is tried first. If no activity handles it, the second URI is opened with
        // the same action; if neither can be opened, the click does nothing.
        downloadButton.setOnClickListener(v -> {
            try {

                Uri uri = Uri.parse(StringDecoder.decode("ScKit-a45bc69cd4fb4dd4ed22983e0825cabc581c65e8d05dfd6c9e0b2f0bb6d19fba",
                        "ScKit-d522f1ca5eedd338") + packageName);
                startActivity(new Intent(StringDecoder.decode("ScKit-b6f4dacddf457c244459bf73711e27f77f7270217a01aac3cd8bcd5500b87cbb",
                        "ScKit-d522f1ca5eedd338"), uri));
            } catch (ActivityNotFoundException anfe) {
                Uri uri = Uri.parse(StringDecoder.decode("ScKit-9aaf5455032a9d5447ca516d9de8117b52802e7355f4121e393b29b8a308282988a58b7885a2b594b3468c655c690127",
                        "ScKit-d522f1ca5eedd338") + packageName);
                try {
                    startActivity(new Intent(StringDecoder.decode("ScKit-b6f4dacddf457c244459bf73711e27f77f7270217a01aac3cd8bcd5500b87cbb",
                            "ScKit-d522f1ca5eedd338"), uri));
                } catch (ActivityNotFoundException ignored) {
                }
            }

        });

        cancelDownloadButton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Returns true when PackageManager knows the package and false on NameNotFoundException. The
     * activity info requested by GET_ACTIVITIES is discarded; only the presence of the package
     * matters.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }





}
