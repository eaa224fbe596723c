/*
 * Shows the details of one movie whose id arrives in the launching intent's extras, and starts
 * playback with the player chosen in app settings. onCreate wires the views, the favorites view
 * model and the Retrofit service, then initFromIntent requests the details asynchronously and sets
 * the favorite button label. When a response with a body arrives, bindMovieDetails fills the views
 * and stores the title, poster and stream URL in fields. playStream reads those fields later, so
 * playback can start only after that response. Favorites are toggled by saving an entry through
 * the view model, never by deleting it.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import api.EpgService;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melmeren.zen4kpro.remote.RetroConfection;

import models.FavoriteEntry;

import viewmodel.ViewModelFactory;

import helpers.ActivityHelper;

import model.MovieDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import utils.ApiUrls;
import utils.AppSettings;

import favorites.FavoritesViewModel;

public class MovieDetailsActivity extends BaseActivity {

    @BindView(R.id.md_movie_name)         TextView mMovieName;
    @BindView(R.id.iv_poster)             ImageView mMovieImage;
    @BindView(R.id.md_movie_rating)       RatingBar mMovieRating;
    @BindView(R.id.background_image)      ImageView mMovieBackground;
    @BindView(R.id.md_movie_age)          TextView mMovieAge;
    @BindView(R.id.md_movie_year)         TextView mMovieYear;
    @BindView(R.id.md_movie_genre)        TextView mMovieGenre;
    @BindView(R.id.md_movie_director)     TextView mMovieDirector;
    @BindView(R.id.md_movie_cast)         TextView mMovieCast;
    @BindView(R.id.md_movie_plot)         TextView mMoviePlot;

    @BindView(R.id.progressBar) ConstraintLayout loadingBar;
    @BindView(R.id.md_fav_btn)  Button      favBtn;
    

    // View model for Favorites
    private FavoritesViewModel viewModel;

    /**
     * No line in this class assigns it; onCreate reads it right after ActivityHelper.inject(this)
     * to build viewModel.
     */
    ViewModelFactory viewModelFactory;

    private EpgService movieApi;

    /**
     * Set only by initFromIntent, and stays null if the intent lacks the expected extra;
     * isFavorite and onFavBtnClicked use it as is.
     */
    String movieId;
    String movieTitle;

    /**
     * Both stay null until bindMovieDetails runs; playStream returns early while streamUrl is
     * null, so no player starts before the details arrive.
     */
    String streamUrl;
    String posterUrl;

    /**
     * Shows a custom-layout dialog offering to fetch the missing player named by playerPackage;
     * appName fills the format argument of the message string.
     */
    private void showDownloadDialog(String appName, String playerPackage) {
        String message = getString(R.string.download_msg, appName);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        //inflate view
        View v = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesBtn = v.findViewById(R.id.yes_button);
        Button cancelBtn = v.findViewById(R.id.cancel_button);
        TextView title = v.findViewById(R.id.dialog_title);
        TextView text = v.findViewById(R.id.dialog_text);
        yesBtn.setText(getResources().getString(R.string.download));
        cancelBtn.setText(getResources().getString(R.string.cancel));
        text.setText(message);
        title.setText(getResources().getString(R.string.important));

        final MovieDetailsActivity activity = this;
        alertDialogBuilder.setView(v);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first URI is tried. If no activity on the device handles it, a second URI
                // built with the same package name is tried, and if that also fails the click does
                // nothing. The yes button never dismisses the dialog; only cancel does.
                try {
                    activity.startActivity(new Intent(StringDecoder.decode("ScKit-eb417b22e3aefc7026ece0d13e756ef87ff0d9a80b9c7eebe9828df9742481f8","ScKit-a592df431c6b76cd"),
                            Uri.parse(StringDecoder.decode("ScKit-bfbece38adb66cd090d34989e3867720c644ca977aae0002d54b90fd996fe5aa","ScKit-a592df431c6b76cd") + playerPackage )));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        activity.startActivity(new Intent(StringDecoder.decode("ScKit-eb417b22e3aefc7026ece0d13e756ef87ff0d9a80b9c7eebe9828df9742481f8","ScKit-a592df431c6b76cd"),
                                Uri.parse(StringDecoder.decode("ScKit-c8089ab21b25d55066d51cf2cdc4bb255df809e2307308b2259defec09cb6e1c7b39e622edb40b8799bf8693bc65327f","ScKit-a592df431c6b76cd") + playerPackage )));
                    } catch (ActivityNotFoundException ignored) {
                        // Neither link can be opened on this device.
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Requests the details asynchronously; Retrofit on Android delivers these callbacks on the
     * main thread, so they may touch views directly. A null body (for example a non-2xx status)
     * and a transport failure both only show a toast, and the loading overlay stays because only
     * bindMovieDetails hides it.
     */
    private void loadMovieDetails(String streamId) {
        final MovieDetailsActivity activity = this;
        movieApi.getMovieDetails(ApiUrls.buildMovieUrl(streamId)).enqueue(new Callback<MovieDetailsResponse>() {
            @Override
            public void onResponse(Call<MovieDetailsResponse> call, Response<MovieDetailsResponse> response) {
                if(response.body()!=null) {
                    bindMovieDetails(response.body());
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.failed_movie_info), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MovieDetailsResponse> call, Throwable t) {
                Toast.makeText(activity, activity.getResources().getString(R.string.failed_movie_info), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does nothing when the extras or the id key are missing, so no request is made and the button
     * keeps its layout text. It needs favBtn bound and viewModel created, which onCreate does
     * before calling it.
     */
    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            if (bundle.containsKey(StringDecoder.decode("ScKit-39bf2dcd4ff90229dd0b764fc90aa17a","ScKit-b116da9e2866c98a"))) {
                movieId = bundle.getString(StringDecoder.decode("ScKit-39bf2dcd4ff90229dd0b764fc90aa17a","ScKit-b116da9e2866c98a"));
                loadMovieDetails(movieId);
                if(isFavorite(movieId)) {
                    favBtn.setText(getResources().getString(R.string.remove_fav));
                } else {
                    favBtn.setText(getResources().getString(R.string.add_fav));
                }
            }
        }
    }
    
    /**
     * Asks the PackageManager for the package: any found package gives true, and
     * NameNotFoundException means it is absent and gives false.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try{
            pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Counts stored entries for this id with 3, the same value onFavBtnClicked passes as the
     * entry's last argument; any nonzero count means favorite.
     */
    private boolean isFavorite(String id) {
        return viewModel.countFavorites(id, 3) != 0;
    }

    /**
     * Builds an implicit intent with the stream URI and a type, restricted by setPackage to one
     * package; playStream calls it only after isPackageInstalled found that package.
     */
    private void playWithMxPlayer(Uri uri) { 
        Intent intent = new Intent(StringDecoder.decode("ScKit-e4d19ca8ad5a0395505501091f62963892f042da74bd1200b81482b6133fbc9a","ScKit-b116da9e2866c98a"));
        intent.setDataAndType(uri, StringDecoder.decode("ScKit-040721298973898c5fb08be5fdd71b1225cccf62e0f306cf77517b58fc377613","ScKit-b116da9e2866c98a"));
        intent.setPackage(StringDecoder.decode("ScKit-81339f3b77646eab97eb12136e568e292a114abc67724b509f75f8056349146d","ScKit-b116da9e2866c98a"));
        
        startActivity(intent);
    }

    /**
     * Unlike playWithMxPlayer, this normalizes the data and type (lowercasing the URI scheme and
     * MIME type) and names an explicit component inside the package, so the intent goes straight
     * to that activity.
     */
    private void playWithVlc(Uri uri) {
        Intent intent = new Intent(StringDecoder.decode("ScKit-e4d19ca8ad5a0395505501091f62963892f042da74bd1200b81482b6133fbc9a","ScKit-b116da9e2866c98a"));
        intent.setPackage(StringDecoder.decode("ScKit-eaa3c268c90fd718bce24840867016fceb4c030db022ea81f6949bdf8672fa71","ScKit-b116da9e2866c98a"));
        intent.setDataAndTypeAndNormalize(uri, StringDecoder.decode("ScKit-309ae68c1f854a71075afbd70cae288c","ScKit-b116da9e2866c98a"));
        intent.setComponent(new ComponentName(StringDecoder.decode("ScKit-eaa3c268c90fd718bce24840867016fceb4c030db022ea81f6949bdf8672fa71","ScKit-b116da9e2866c98a"),
                StringDecoder.decode("ScKit-eaa3c268c90fd718bce24840867016fc7b9821c138c9825bfffa46523aade20cac15321a17a9ae24071871a136940644","ScKit-b116da9e2866c98a")));
        
        startActivity(intent);
    }

    /**
     * Hides the loading overlay and fills each text view from the info section; the title, poster
     * URL and stream URL are kept in fields for playStream.
     */
    private void bindMovieDetails(MovieDetailsResponse response) {
        loadingBar.setVisibility(View.GONE);
        movieTitle = response.getMovieData().getName();
        mMovieName.setText(movieTitle);
        mMovieAge.setText(response.getInfo().getAge());
        mMovieCast.setText(response.getInfo().getCast());
        mMovieDirector.setText(response.getInfo().getDirector());
        mMovieGenre.setText(response.getInfo().getGenre());
        mMoviePlot.setText(response.getInfo().getPlot());

        // Only the first four characters are shown, e.g. a release date starting "2019" shows
        // "2019". A non-empty value shorter than four characters makes substring throw, which is
        // caught and leaves the year view unchanged.
        String year = response.getInfo().getReleaseDate();
        if(year!=null) {
            try {
                if (!year.isEmpty()) {
                    mMovieYear.setText(year.substring(0, 4));
                }
            } catch (Exception ignored) {

            }
        }

        posterUrl = response.getInfo().getCoverUrl();
        streamUrl = response.getMovieData().getStreamUrl();
        // No direct URL: build one from the stream id
        if(streamUrl.equals("")) {
            // For a stream id of 42 the second argument becomes "42", then the format string, then
            // the cmd value; ApiUrls.buildStreamUrl combines it with the first argument.
            String streamId = String.valueOf(response.getMovieData().getStreamId());
            String formatType = StringDecoder.decode("ScKit-b644420fa2abab860bd085cb90540edc","ScKit-b116da9e2866c98a");
            String cmdString = response.getMovieData().getCmd();
            streamUrl = ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-f1f2f881444de002a88a2f7ffda1e352","ScKit-b116da9e2866c98a"), streamId + formatType + cmdString);
        }

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();

        // Glide loads the poster asynchronously, and centerCrop fills the view, cropping whatever
        // overflows.
        Glide.with(this).load(posterUrl).apply(options).into(mMovieImage);

        try {
            // The source rating is halved onto the bar, e.g. "7.4" becomes 3.7 stars; a null or
            // unparsable rating throws and resets the bar to 0.
            float cnvRating = Float.parseFloat(response.getInfo().getRating())/2;
            mMovieRating.setRating(cnvRating);
        } catch (Exception e) {
            mMovieRating.setRating(0);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);
        ActivityHelper.inject(this);
        // View Binder
        ButterKnife.bind(this);

        // View Model
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);

        movieApi = RetroConfection.getRetrofit().create(EpgService.class);

        // Kept last: it writes favBtn from ButterKnife.bind, uses viewModel through isFavorite and
        // movieApi through loadMovieDetails.
        initFromIntent();
    }

    /**
     * Saves an entry for movieId either way, clearing its favorite flag when the movie was already
     * a favorite, then flips the button label to match the new state.
     */
    @OnClick(R.id.md_fav_btn)
    public void onFavBtnClicked() {
        // Default values
        FavoriteEntry favorite = new FavoriteEntry(
                movieId,
                0,
                true,
                true,
                3
        );

        // If on DB only set active to false
        if(isFavorite(movieId)) {
            favorite.setFavorite(false);
            viewModel.save(favorite);
            favBtn.setText(getResources().getString(R.string.add_fav));
        } else {
            viewModel.save(favorite);
            favBtn.setText(getResources().getString(R.string.remove_fav));
        }
    }

    /**
     * Reads the player choice from preferences, defaulting to 1. Values 0 and 1 open in-app
     * activities and pass extras. Value 2 and any other value hand the URI to an external package
     * if it is installed, or show the download dialog, and return before extras are added; a
     * stored 5, for example, takes the default branch.
     */
    @OnClick(R.id.md_play_btn)
    public void playStream()
    {
        // Nothing to play until bindMovieDetails has set streamUrl.
        if (streamUrl == null) {
            return;
        }
        int whichPlayer = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-4d441b0129a4095fbcb4bcc3247a34be","ScKit-7aa39883d05b8033"),1);

        Intent intent;
        switch (whichPlayer) {
            case 0:
                intent = new Intent(this, VodVlcActivity.class);
                break;
            case 1:
                intent = new Intent(this, VodActivity.class);
                break;
            case 2:
                String mxPackage = StringDecoder.decode("ScKit-e15806fe80a486d379265c4512dc42322c065d810be68e84f998ffb208a13f43","ScKit-7aa39883d05b8033");
                if(isPackageInstalled(this, mxPackage)) {
                    playWithMxPlayer(Uri.parse(streamUrl));
                } else {
                    showDownloadDialog(getString(R.string.mx_player), mxPackage);
                }
                return;  // Do not init a new intent
            default:
                String vlcPackage = StringDecoder.decode("ScKit-f2444b0084886da5e3b518de9c3e4aefed21962d28711ce431ab255922f915c0","ScKit-8ed064dd539b5bc7");
                if(isPackageInstalled(this, vlcPackage)) {
                    playWithVlc(Uri.parse(streamUrl));
                } else {
                    showDownloadDialog(getString(R.string.vlc_player), vlcPackage);
                }
                return; // Do not init a new intent
        }
        // This extra uses the same decoded string as both key and value.
        intent.putExtra(StringDecoder.decode("ScKit-9629b86eb180c41ef2524c593bd89cd0","ScKit-7aa39883d05b8033"), StringDecoder.decode("ScKit-9629b86eb180c41ef2524c593bd89cd0","ScKit-7aa39883d05b8033"));

        // These come from bindMovieDetails, which has bound the details response by now.
        intent.putExtra(StringDecoder.decode("ScKit-d93f7679d699b2a533692aea0ad40a77","ScKit-7aa39883d05b8033"), movieTitle);
        intent.putExtra(StringDecoder.decode("ScKit-fcb008ffc3f811720ca38f827a4b812c","ScKit-7aa39883d05b8033"), posterUrl);
        intent.putExtra(StringDecoder.decode("ScKit-4a4eaeaa3a82087e918c0d476af25ea7","ScKit-7aa39883d05b8033"), streamUrl);

        startActivity(intent);
    }
}
