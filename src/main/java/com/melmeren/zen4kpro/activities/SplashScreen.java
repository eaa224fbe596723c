/*
 * Drives the launch screen: it restores saved credentials or takes them from the form, asks the
 * server to activate the account, stores the returned account details in AppSettings, and then
 * either reloads the catalogue or opens MainActivity directly. onCreate binds views, builds the
 * EpgService and view models, and on API 23 and up asks for permissions first, continuing in
 * onRequestPermissionsResult. A successful activation goes through checkTrialExpiry, which allows
 * loadInitialData at most once per 24 hours; that method zips six requests into one SyncResult and
 * saves each part. Favourites are then merged into series categories and channels before
 * MainActivity starts and this activity finishes, with showLoading and showContent swapping the
 * progress bar and the form along the way.
 */
package com.melmeren.zen4kpro.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melmeren.zen4kpro.remote.RetroConfection;

import base.BaseActivity;
import common.ZipCombiner;

import helpers.ActivityHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import movie.MovieViewModel;

import channels.ChannelViewModel;
import categories.CategoryViewModel;
import episode.LiveViewModel;
import series.SeriesViewModel;
import genre.GenreViewModel;
import favorites.FavoritesViewModel;
import viewmodel.ViewModelFactory;
import api.EpgService;
import api.SyncResult;
import responses.ActivationResponse;
import utils.AppSettings;
import utils.ApiUrls;
import models.FavoriteEntry;
import models.Category;
import models.Channel;
import models.ListHeader;
import models.SortHeader;

import androidx.core.app.ActivityCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class SplashScreen extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call, so no method
     * that touches them may run earlier.
     */
    @BindView(R.id.act_layout) ConstraintLayout act_layout;
    @BindView(R.id.activateBtn) Button activateButton;

    @BindView(R.id.usernameEditBox) EditText usernameEditBox;
    @BindView(R.id.passwordEditBox) EditText passwordEditBox;
    @BindView(R.id.showPassword) CheckBox showPassword;
    @BindView(R.id.messageTxtView) TextView messageTxtView;
    @BindView(R.id.progressBar) ProgressBar mLoading;
    /**
     * Built in onCreate from the shared Retrofit instance and used by both requestActivation and
     * loadInitialData.
     */
    private EpgService epgService;

    /**
     * Read in onCreate after ActivityHelper.inject to build every view model below; this class
     * never assigns it itself.
     */
    ViewModelFactory viewModelFactory;
    ChannelViewModel channelViewModel;
    CategoryViewModel categoryViewModel;
    MovieViewModel movieViewModel;
    LiveViewModel liveViewModel;
    SeriesViewModel seriesViewModel;
    GenreViewModel genreViewModel;
    FavoritesViewModel favoritesViewModel;

    static {
        // Loads a native library, whose name comes from StringDecoder.decode, once when the class
        // is initialised; if it cannot be loaded, UnsatisfiedLinkError stops class initialisation.
        System.loadLibrary(StringDecoder.decode("ScKit-e83b56b465b4580ff944efab76fbdb53","ScKit-a36eafdd755a1825"));
    }

    /**
     * checks authentication status from api
     */
    private void requestActivation() {

        // Captured so the anonymous callback can call this activity's methods explicitly.
        final SplashScreen activity = this;

        Call < ActivationResponse > call = epgService.activate(ApiUrls.activationUrl());

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the callbacks may touch views.
        call.enqueue(new Callback < ActivationResponse > () {
            @Override
            public void onResponse(Call < ActivationResponse > call, Response < ActivationResponse > response) {
                // A null body covers both a non-2xx reply and an empty one; either way the form
                // comes back with an offline toast.
                if (response.body() == null) {
                    showToast(getString(R.string.not_online));
                    showContent();
                } else {
                    // The result field is checked before the status; any other result is treated
                    // as an unknown account.
                    if (response.body().getData().getResult().equals(StringDecoder.decode("ScKit-af073f23cacad5400564f472b8c448f6","ScKit-a1dfcf288f118d25"))
                    ) {
                        // Each status branch except the success one shows its message and returns
                        // to the form; a status that matches none of the four leaves the loading
                        // indicator showing.
                        String status = response.body().getData().getStatus();
                        if (status.equals(StringDecoder.decode("ScKit-64a234676c363f1a0102d2c66fbd1fd7","ScKit-a1dfcf288f118d25"))) {
                            activity.showMessage(activity.getResources().getString(R.string.activate_expired));
                            activity.showContent();
                        } else if (status.equals(StringDecoder.decode("ScKit-65a27c78e950abf8b2e8f4c419d8648f","ScKit-a1dfcf288f118d25"))) {
                            activity.showMessage(activity.getResources().getString(R.string.activate_disabled));
                            activity.showContent();
                        } else if (status.equals(StringDecoder.decode("ScKit-22453593a66d81ac466f510e92e3706c","ScKit-a1dfcf288f118d25"))) {
                            // Success branch: account data are written to AppSettings before
                            // checkTrialExpiry, which decides whether to reload data or open
                            // MainActivity directly.
                            AppSettings.putString(StringDecoder.decode("ScKit-2be8e87af7ba9666231d5058af3f5965","ScKit-a1dfcf288f118d25"),  response.body().getData().getStatus() );
                            AppSettings.putString(StringDecoder.decode("ScKit-4cf6e4c9b543fde4cc284bbdf5a2a13e","ScKit-a1dfcf288f118d25"),  response.body().getData().getSessionId() );
                            AppSettings.putString(StringDecoder.decode("ScKit-9e050ed30740b1fc817e18943e521e9d","ScKit-a25035aa37d9e380"),  response.body().getData().getUsername() );
                            setTimeZone(response.raw().request().url().toString());
                            AppSettings.putString(StringDecoder.decode("ScKit-fe1051686752a029a84df29ca9c2c326","ScKit-a25035aa37d9e380"),  response.body().getInfo().getName() );
                            AppSettings.putString(StringDecoder.decode("ScKit-c4330a76bb8f535020386f309eaab3ca","ScKit-a25035aa37d9e380"),  response.body().getData().getPlan() );
                            // formatTimestamp would throw NumberFormatException on an empty
                            // string, so an empty expiry date stores a fixed value instead and
                            // skips the raw-value key.
                            if (response.body().getData().getExpiryDate().equals("")) {
                                AppSettings.putString(StringDecoder.decode("ScKit-880230674ed95888d3961dcdc180814b","ScKit-a25035aa37d9e380"),  StringDecoder.decode("ScKit-065829ad8bcfc3b277b23ec4059c4827","ScKit-a25035aa37d9e380") );
                            } else {
                                AppSettings.putString(StringDecoder.decode("ScKit-880230674ed95888d3961dcdc180814b","ScKit-a25035aa37d9e380"),  formatTimestamp(response.body().getData().getExpiryDate(), StringDecoder.decode("ScKit-ca218d52fa28945179f2188b48ac122d","ScKit-a25035aa37d9e380") ) );
                                AppSettings.putString(StringDecoder.decode("ScKit-548727926f0b1b75e0b6e63143350f84","ScKit-707c1c7612864e76"),  response.body().getData().getExpiryDate() );
                            }
                            // Server time is stored twice, once formatted for display and once as
                            // the raw seconds string.
                            AppSettings.putString(StringDecoder.decode("ScKit-7154c176111eec5a291365c61146651d","ScKit-a25035aa37d9e380"),  formatTimestamp(response.body().getData().getServerTime(), StringDecoder.decode("ScKit-ca218d52fa28945179f2188b48ac122d","ScKit-a25035aa37d9e380") ) );
                            AppSettings.putString(StringDecoder.decode("ScKit-d3c64b0acd29329dd84ce27b0f21f176","ScKit-a25035aa37d9e380"),  response.body().getData().getServerTime() );
                            // Stores one of two fixed values depending on whether the returned
                            // server URL equals a given value.
                            AppSettings.putString(StringDecoder.decode("ScKit-44d22e2db3e87b2a4b2572dbef1b0a7e","ScKit-a25035aa37d9e380"),  response.body().getData().getServerUrl().equals(StringDecoder.decode("ScKit-de9148718cd2ecd88fb8e73f80a687b9","ScKit-a25035aa37d9e380")) ? StringDecoder.decode("ScKit-761b1daa50cce514abf66ba1e11596ce","ScKit-a25035aa37d9e380") : StringDecoder.decode("ScKit-482a050c55843f26f5669836a3656d1d","ScKit-707c1c7612864e76") );
                            checkTrialExpiry();
                        } else if (status.equals(StringDecoder.decode("ScKit-de4a811d56e091202168ea2a3cd4cea1","ScKit-a1dfcf288f118d25"))) {
                            activity.showMessage(activity.getResources().getString(R.string.activate_banned));
                            activity.showContent();
                        }
                    } else {
                        activity.showMessage(activity.getResources().getString(R.string.account_notexist));
                        activity.showContent();
                    }
                }
            }

            // A network or parsing failure is handled the same way as a null body: offline toast
            // and back to the form.
            @Override
            public void onFailure(Call < ActivationResponse > call, Throwable t) {
                t.getLocalizedMessage();
                showToast(getString(R.string.not_online));
                showContent();
            }
        });
    }

    /**
     * hides the loading indicator and shows the activation layout
     */
    private void showContent() {
        // Exact inverse of showLoading, so exactly one of the progress bar and the form is
        // visible.
        mLoading.setVisibility(View.GONE);
        act_layout.setVisibility(View.VISIBLE);
        // Focus moves to the button so a remote or D-pad user can activate without navigating.
        activateButton.requestFocus();
    }

    /**
     * Sets up AppSettings and, if a username was saved earlier, fills the form and activates
     * automatically instead of waiting for input.
     */
    private void checkSavedCredentials() {

        // AppSettings.preferences and editor are static and used by every AppSettings get and put
        // in this class, so this assignment must happen before any of them.
        AppSettings.preferences = getSharedPreferences(StringDecoder.decode("ScKit-37e590aacaa8657463e956c7aef70a71","ScKit-a36eafdd755a1825"), Context.MODE_PRIVATE);
        AppSettings.editor = AppSettings.preferences.edit();

        // A non-empty saved username is the only test for stored credentials; the password is
        // restored without being checked.
        if (AppSettings.getString(StringDecoder.decode("ScKit-24587d01fac5a72738247ec1f3d7bedf","ScKit-a36eafdd755a1825")).length() != 0) {
            usernameEditBox.setText(AppSettings.getString(StringDecoder.decode("ScKit-b07cd9fc78ef829acb7d7ab832013eac","ScKit-a36eafdd755a1825") ));
            passwordEditBox.setText(AppSettings.getString(StringDecoder.decode("ScVgr-3947838gx662lx26qs362fre5470i3l3","ScKit-3d38999a76dd19ea") ));
            showLoading();
            requestActivation();
        } else {
            showContent();
        }

    }

    /**
     * Asks for three permissions under request code 1, which onRequestPermissionsResult matches;
     * both SDK branches request the same list.
     */
    private void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{ StringDecoder.decode("ScKit-30273e731ab23b5a278cd28619bae201d9fc50d0b39e503328a766e01e5e7c9b","ScKit-a36eafdd755a1825"), StringDecoder.decode("ScKit-30273e731ab23b5a278cd28619bae201f4fdaf5cd7fe1edd3ce35575f3dd63625336ce35d982115aa3b46d81586bdb78","ScKit-a36eafdd755a1825"), StringDecoder.decode("ScKit-30273e731ab23b5a278cd28619bae20185cd1cfc0075748340366748620d2be542c4bcbe41f7838f44bddc342cb21f7b","ScKit-a36eafdd755a1825") }, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{ StringDecoder.decode("ScKit-30273e731ab23b5a278cd28619bae201d9fc50d0b39e503328a766e01e5e7c9b","ScKit-a36eafdd755a1825"), StringDecoder.decode("ScKit-30273e731ab23b5a278cd28619bae201f4fdaf5cd7fe1edd3ce35575f3dd63625336ce35d982115aa3b46d81586bdb78","ScKit-a36eafdd755a1825"), StringDecoder.decode("ScKit-30273e731ab23b5a278cd28619bae20185cd1cfc0075748340366748620d2be542c4bcbe41f7838f44bddc342cb21f7b","ScKit-a36eafdd755a1825") }, 1);
        }
    }

    /**
     * Saves the series categories first and opens the main screen with the channels one second
     * later, so the favourites load for type 2 is requested before the one for type 1.
     */
    private void onDataLoaded(SyncResult result) {

        prepareTopList(result.getSeriesCategories());

        final SplashScreen activity = this;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.openMainWithList(result.getChannels());
            }
        }, 1000);

    }

    /**
     * Only sets and reveals the text; nothing here hides it again.
     */
    private void showMessage(String message) {
        messageTxtView.setText(message);
        messageTxtView.setVisibility(View.VISIBLE);
    }

    /**
     * adds a default category at the top and applies the saved entries to the categories
     */
    private void prepareTopList(final List < Category > list) {
        // Inserts at index 0 of the caller's list, so the SyncResult's own series category list
        // gains this entry as well.
        list.add(0, new Category(StringDecoder.decode("ScKit-d6a71e5a00f4f19e5c0241c49705b791","ScKit-a36eafdd755a1825"), StringDecoder.decode("ScKit-e25798d11592c167451b9b0c3810d99e","ScKit-a36eafdd755a1825"),0,false,0));

        final SplashScreen activity = this;
        favoritesViewModel.loadFavorites(2);
        // The observer is tied to this activity's lifecycle and can fire more than once; each call
        // re-applies the favourites and saves the whole list again, which also happens when
        // favorites is null.
        favoritesViewModel.getFavorites().observe(this, new androidx.lifecycle.Observer < List < FavoriteEntry >> () {
            @Override
            public void onChanged(List < FavoriteEntry > favorites) {

                if (favorites != null) {

                    // Nested scan, favourites times categories; an entry applies only when its id
                    // matches and its type is 2, and with duplicate ids the last matching entry
                    // wins.
                    for (FavoriteEntry entry: favorites) {
                        for (Category category: list) {
                            if (entry.getId().equals(category.getId())) {
                                if (entry.getType() == 2) {
                                    category.setOrder(entry.getOrder());
                                    category.setLocked(entry.isLocked());
                                }
                            }
                        }
                    }
                }
                activity.categoryViewModel.saveCategories(list);
            }
        });
    }

    /**
     * Applies type 1 favourites to the channels, saves them and replaces this activity with
     * MainActivity.
     */
    private void openMainWithList(final List < Channel > list) {

        final SplashScreen activity = this;

        favoritesViewModel.loadFavorites(1);
        favoritesViewModel.getFavorites().observe(this, new androidx.lifecycle.Observer < List < FavoriteEntry >> () {
            @Override
            public void onChanged(List < FavoriteEntry > favorites) {

                if (favorites != null) {
                    for (FavoriteEntry entry: favorites) {
                        for (Channel channel: list) {
                            // Channel ids are compared through streamId.toString(), so a favourite
                            // id must be the decimal string of the stream id to match.
                            if (entry.getId().equals(channel.getStreamId().toString())) {
                                if (entry.getType() == 1) {
                                    channel.setOrder(entry.getOrder());
                                    channel.setLocked(entry.isLocked());
                                }
                            }
                        }
                    }
                }

                // Channels are saved before MainActivity starts, and finish removes the splash
                // screen from the back stack.
                activity.channelViewModel.saveChannels(list);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    private void showKeyboard(View view) {
        // getSystemService may return null, hence the guard before showSoftInput; flags 0 requests
        // the keyboard with no extra options.
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode("ScKit-b4a828863f6532953495d5dbfe767136","ScKit-a36eafdd755a1825") );
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        // The progress bar takes focus because the form it hides can no longer hold it.
        mLoading.requestFocus();
        act_layout.setVisibility(View.GONE);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts a timestamp in seconds to text in the given pattern, using English month and day
     * names and the device's default time zone; for example "60" becomes 60000 ms, one minute
     * after the epoch. Non-numeric or empty input throws NumberFormatException, and values above
     * Long.MAX_VALUE / 1000 overflow when multiplied.
     */
    public static String formatTimestamp(String time, String format) {
        DateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(time) * 1000);
        return formatter.format(cal.getTime());
    }

    public static void setTimeZone(String url) {
    }

    /**
     * reloads the initial data at most once every 24 hours, otherwise opens the main screen
     */
    public void checkTrialExpiry() {
        Date date = new Date();
        long now = date.getTime();

        if (now > AppSettings.getLong(StringDecoder.decode("ScKit-5fe9e4dd617ca0ef1be0daed6b76160c48856599ac8bd13fc576d9c647ae26ca","ScKit-3d38999a76dd19ea") )) {
            // The next deadline is written before loading starts, so a failed load still blocks
            // reloads for 24 hours.
            AppSettings.putLong(StringDecoder.decode("ScKit-5fe9e4dd617ca0ef1be0daed6b76160c48856599ac8bd13fc576d9c647ae26ca","ScKit-3d38999a76dd19ea"), now + (1000 * 60 * 60 * 24) );
            loadInitialData();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * loads all initial data into view models
     */
    public void loadInitialData() {
        final SplashScreen activity = this;
        // zip waits until all six requests have emitted and combines them with ZipCombiner into
        // one SyncResult; an error in any of them goes straight to onError and nothing is saved.
        Observable.zip(epgService.fetchLiveCategories(ApiUrls.buildUrl(StringDecoder.decode("ScKit-7ce37363aa278e6b1a6ad9d29c20abc29fb4b5d90fff7db37d1731a301ce554f","ScKit-3d38999a76dd19ea"))),
                epgService.fetchVodCategories(ApiUrls.buildUrl(StringDecoder.decode("ScKit-b721a2724a4b4480f07d41212ce5fe4c74c998fb521ec6f8b29c8b2bf23149d9","ScKit-3d38999a76dd19ea"))),
                epgService.fetchLiveStreams(ApiUrls.buildUrl(StringDecoder.decode("ScKit-10582d146a2b6c6acdce45e4355e6780","ScKit-3d38999a76dd19ea"))),
                epgService.fetchVodStreams(ApiUrls.buildUrl(StringDecoder.decode("ScKit-ee5df5a5be5cfc3d898e08a1c952cc5ddae7a90d3b1fc46c4c80cc2ea255b8a7","ScKit-3d38999a76dd19ea"))),
                epgService.fetchSeriesCategories(ApiUrls.buildUrl(StringDecoder.decode("ScKit-b58982adbfbb73989e34ac47ede41cb1","ScKit-3d38999a76dd19ea"))),
                epgService.fetchSeriesStreams(ApiUrls.buildUrl(StringDecoder.decode("ScKit-c8d2c783a0cd301c8851379bd488ebf56854e2c59959eadae0ba6eb34e69989e","ScKit-3d38999a76dd19ea"))),
                new ZipCombiner()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new Observer < SyncResult > () {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SyncResult result) {
                    // Each part of the result is saved to its own view model before onDataLoaded
                    // handles series categories and channels.
                    activity.movieViewModel.saveMovies(result.getMovies());
                    // insert a header and a footer in the bottom list
                    ListHeader header = new ListHeader(StringDecoder.decode("ScKit-12319d58b92a845587e8961ef5294c41","ScKit-0f0404e635b162a7"), StringDecoder.decode("ScKit-dc67352dba2108f60bb092c2907e3033","ScKit-0f0404e635b162a7"), 0);
                    ListHeader footer = new ListHeader(StringDecoder.decode("ScKit-801b4f15f26d105f0e5bfd1476f3a4be","ScKit-0f0404e635b162a7"), StringDecoder.decode("ScKit-b119ce914e496766dae421cb3fa0eb5e","ScKit-0f0404e635b162a7"), 0);
                    SortHeader sortHead = new SortHeader(StringDecoder.decode("ScKit-12319d58b92a845587e8961ef5294c41","ScKit-0f0404e635b162a7"), StringDecoder.decode("ScKit-dc67352dba2108f60bb092c2907e3033","ScKit-0f0404e635b162a7"), 0);
                    // The header goes to index 0 and the footer to the end, so the real categories
                    // sit between them.
                    result.getLiveCategories().add(0, header);
                    result.getLiveCategories().add(footer);

                    activity.liveViewModel.saveLiveCategories(result.getLiveCategories());
                    activity.seriesViewModel.saveSeries(result.getSeries());
                    // insert sort header in category list
                    result.getVodCategories().add(0, sortHead);
                    activity.genreViewModel.saveVodCategories(result.getVodCategories());
                    activity.onDataLoaded(result);
                }

                @Override
                public void onError(Throwable e) {
                    e.getLocalizedMessage();
                    showToast(getString(R.string.not_online));
                    showContent();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and injection must run before the view
        // models are created from viewModelFactory.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ButterKnife.bind(this);

        ActivityHelper.inject(this);

        // Create the api service
        epgService = RetroConfection.getRetrofit().create(EpgService.class);

        // Get viewmodels
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        // All view models come from this activity's ViewModelProvider, so they survive
        // configuration changes with it.
        categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        movieViewModel = ViewModelProviders.of(this, viewModelFactory).get(MovieViewModel.class);
        liveViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveViewModel.class);
        genreViewModel = ViewModelProviders.of(this, viewModelFactory).get(GenreViewModel.class);
        seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
        favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);

        // request permissions or check saved credentials
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            checkSavedCredentials();
        }

        final SplashScreen activity = this;

        // show password onCheckedChangeListener
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                activity.passwordEditBox.setTransformationMethod(!isChecked ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            }
        });

    }

    @OnClick(R.id.passwordEditBox)
    public void onPasswordClicked(View view) {
        showKeyboard(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 1 is handled, and only the first result is inspected; a denial closes
        // the activity.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkSavedCredentials();
            } else {
                finish();
            }
        }
    }

    @OnClick(R.id.usernameEditBox)
    public void onUsernameClicked(View view) {
        showKeyboard(view);
    }

    @OnClick(R.id.activateBtn)
    public void startActivate() {

        String username = usernameEditBox.getText().toString().trim();
        String password = passwordEditBox.getText().toString().trim();
        // Both fields must be non-empty after trimming; otherwise the click does nothing and shows
        // no message.
        if (!username.isEmpty() && !password.isEmpty()) {
            // Credentials are saved before activation so checkSavedCredentials can restore them on
            // the next launch.
            AppSettings.putString(StringDecoder.decode("ScKit-2ee4cd125427b2ff50b84e08bc1b3e95","ScKit-3d38999a76dd19ea"), usernameEditBox.getText().toString().trim() );
            AppSettings.putString(StringDecoder.decode("ScVgr-3947838gx662lx26qs362fre5470i3l3","ScKit-3d38999a76dd19ea"), passwordEditBox.getText().toString().trim() );
            // A boolean setting is reset to false on every manual activation.
            AppSettings.putBoolean(StringDecoder.decode("ScKit-b182d9955a3b58aac0529c7ee79d0e04","ScKit-3d38999a76dd19ea"), false );
            showLoading();
            showMessage(getResources().getString(R.string.loading));
            requestActivation();
        }

    }

}
