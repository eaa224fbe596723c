/*
 * Runs a full-screen live TV player on LibVLC. Categories from CategoryViewModel fill the left
 * list, picking one loads its channels through ChannelViewModel, and the first channel list to
 * arrive starts playback. Remote keys, taps and list clicks change channels, open the menu overlay
 * and drive numeric channel entry. Each switch through playChannelAt shows an info panel with EPG
 * data fetched over Retrofit, and a Handler timer hides it again. Categories and channels can be
 * locked behind a stored password, marked favorite or reordered, and every change is written to
 * the view models and to FavoritesViewModel. onCreate must run first, because it builds the
 * player, view models, adapters and popups that every other method uses.
 */
package com.melmeren.zen4kpro.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

import api.EpgService;
import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import categories.CategoryViewModel;
import channels.ChannelViewModel;

import com.melmeren.zen4kpro.adapter.LiveAdapter;
import com.melmeren.zen4kpro.adapter.LiveCatAdapter;
import com.melmeren.zen4kpro.remote.RetroConfection;

import viewmodel.ViewModelFactory;
import favorites.FavoritesViewModel;
import helpers.ActivityHelper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import models.Category;
import models.Channel;
import models.FavoriteEntry;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import response.EpgResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import utils.ApiUrls;
import utils.AppSettings;

/**
 * Bound views and the injected factory stay null until onCreate calls ActivityHelper.inject and
 * ButterKnife.bind, so no method here may run before that.
 */
public class LiveActivityVlc extends BaseActivity {

    private static String decodedValue = StringDecoder.decode("ScKit-9a79b0a8d3d1a3122deb2f65fb4425c91bf93b2c66d771e90a4211964d392441a4bab6815730518f9eafd3e4ebdb5039", "ScKit-71e564ec1f643351");

    /**
     * Taken from mediaPlayer once in onCreate. onPause and onDestroy detach views through this
     * field, while onStop asks the player for its output again.
     */
    private IVLCVout vlcOutput;

    /**
     * Receives every touch from onTouchEvent; GestureListener below decides whether a touch was a
     * tap or a fling.
     */
    private GestureDetector gestureDetector;

    /**
     * Counts the one-second ticks since the last digit key. startChannelNumberCheck resets it to 0
     * and scheduleChannelNumberApply adds one before each new posting.
     */
    private int idleTicks;

    /**
     * The one Handler task this activity tracks: either the info-panel hide or the channel-number
     * check. Each place that replaces it first removes the earlier posting, so starting the panel
     * timer cancels a running number countdown, and the reverse.
     */
    private Runnable idleRunnable;

    /**
     * Built from the shared Retrofit instance in onCreate; loadEpg queues one call on it for each
     * channel shown.
     */
    private EpgService epgService;

    /**
     * Filled by ActivityHelper.inject in onCreate. The three view models are obtained through it,
     * so injection has to come before the ViewModelProviders calls.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Supplies the channel lists, search results and channel updates; its LiveData results are
     * observed with this activity as lifecycle owner.
     */
    private ChannelViewModel channelViewModel;

    private CategoryViewModel categoryViewModel;
    /**
     * Stores FavoriteEntry records for both channels and categories, keyed by stream id or
     * category id.
     */
    private FavoritesViewModel favoritesViewModel;

    /**
     * Info panel for the current channel. showChannelDetails and the right key reveal it, and a
     * posted hide removes it after 8 seconds.
     */
    @BindView(R.id.mChannelContainer)
    ConstraintLayout channelDetailsLayout;
    /**
     * Its visibility is the menu-open flag that isMenuVisible reads; toolsLayout is always shown
     * and hidden together with it.
     */
    @BindView(R.id.menu_layout)
    ConstraintLayout menuLayout;
    @BindView(R.id.menu_layout_2)
    ConstraintLayout toolsLayout;
    /**
     * Rows follow channelAdapter. A click plays the row and a long click opens the channel
     * settings popup.
     */
    @BindView(R.id.channels)
    ListView channelsRV;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.epg_description)
    TextView epgDescription;

    @BindView(R.id.epg_end)
    TextView epgEnd;

    @BindView(R.id.epg_start)
    TextView epgStart;

    @BindView(R.id.epg_title)
    TextView epgTitle;
    /**
     * Not bound by an annotation. setupSearch looks it up inside the SearchView, so hideSearch may
     * only run after setupSearch.
     */
    EditText searchEditText;
    /**
     * Shows the digits typed so far, or a notice when the number is larger than the channel count.
     */
    @BindView(R.id.search_key)
    TextView search_key;

    /**
     * Rows follow categoryAdapter. A click opens the category, subject to its lock, and a long
     * click opens the category settings popup.
     */
    @BindView(R.id.packages)
    ListView packagesRV;

    /**
     * Anchor for both settings popups; attachVideo also keeps the screen on through it.
     */
    @BindView(R.id.mRootView)
    View mRootView;

    @BindView(R.id.mChannelGroup)
    TextView mChannelGroup;

    @BindView(R.id.mChannelImage)
    ImageView mChannelImage;

    @BindView(R.id.mChannelName)
    TextView mChannelName;

    @BindView(R.id.mChannelNumber)
    TextView mChannelNumber;

    /**
     * Surface that attachVideo hands to the player for video output.
     */
    @BindView(R.id.mVideoLayout)
    VLCVideoLayout mVideoLayout;

    @BindView(R.id.selectTracksButton)
    Button selectTracksButton;

    /**
     * Shown while a Buffering event reports under 100 percent and hidden once it reaches 100 or an
     * error occurs.
     */
    @BindView(R.id.pb_loading)
    ProgressBar loadingProgress;



    /**
     * Every channel index in this class, currentChannelIndex included, points into this adapter's
     * current list. That list is replaced on each category load or search.
     */
    private LiveAdapter channelAdapter;

    /**
     * Both are created once in onCreate and serve every channel: switching only sets a new Media
     * on the same player. onDestroy releases both.
     */
    private LibVLC libVlc = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * The Media most recently given to the player. onStart treats a non-null value as proof that
     * something was played and plays it again.
     */
    private Media currentMedia;
    /**
     * Static, so a single manager is shared by every instance of this activity. onCreate installs
     * it as the process-wide default CookieHandler. ACCEPT_ORIGINAL_SERVER accepts only cookies
     * whose domain matches the server that sent them.
     */
    private static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }


    /**
     * Zero-based row in channelAdapter; the number shown on screen is this value plus one.
     */
    private int currentChannelIndex = 0;



    private LiveCatAdapter categoryAdapter;


    /**
     * Row in categoryAdapter whose channels are loaded. onCreate sets it to 1, so the first
     * automatic load uses the category in position 1.
     */
    private int currentPackageIndex = 0;
    /**
     * Decimal digits typed so far. Playback, an out-of-range number or an invalid apply clears it.
     */
    private String digitBuffer = "";
    /**
     * Created while the activity is constructed, so runnables posted to it run on the UI thread
     * and may touch views. onDestroy removes everything still queued.
     */
    private Handler handler = new Handler();
    /**
     * A channel played from search results. Once its category's list arrives, the selection moves
     * to its row and its category.
     */
    private Channel searchedChannel;

    /**
     * Asks for the password before playing the locked channel at row i. On a match it plays that
     * row itself, skipping playChannelAt's lock test, then repeats that method's follow-up steps.
     * The dialog closes whether or not the entry matches, and a wrong or empty entry shows a toast
     * instead of playing.
     */
    private void promptChannelPassword(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText password = view.findViewById(R.id.password);
        Button unlockButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog unlockDialog = builder.create();
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPassword = password.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-38271da34ebb399713baf4fdb97965fe", "ScKit-8f0d26a92767e0b7"));
                // An empty entry is rejected before the comparison, so it can never count as a
                // match.
                if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                    // Builds the stream address the same way as playChannelAt, from the row's
                    // stream id plus a fixed suffix. The player keeps the event listener that
                    // playChannel installed.
                    mediaPlayer.setMedia(currentMedia = new Media(libVlc, Uri.parse(ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-bf2d6ff1de7238118b9d67d8df98635f", "ScKit-18fabea9f265ee32"), channelAdapter.getChannelAt(i).getStreamId() + StringDecoder.decode("ScKit-1c8a4000a5a5726b517132447aa5345a", "ScKit-18fabea9f265ee32")))));
                    mediaPlayer.play();
                    showChannelDetails(i);
                    hideMenu();
                    digitBuffer = "";
                    if (isSearchVisible()) {
                        hideSearch();
                        // searchedChannel is set before loadChannels so that the category
                        // observer, which may fire as soon as it is registered, already sees the
                        // channel to select.
                        searchedChannel = channelAdapter.getChannelAt(i);
                        loadChannels(channelAdapter.getChannelAt(i).getCategoryId());
                    }
                } else {
                    showToast(StringDecoder.decode("ScKit-b85f8cc3bdda356a98e23341b6eb97cc", "ScKit-355c8245fe1e3c69"));
                }
                unlockDialog.dismiss();
            }
        });
    }

    /**
     * Password gate for opening a locked category. On a match it does what an unlocked click in
     * onPackageItemClick does, but leaves the category locked, so the next click asks again.
     */
    private void promptPackagePassword(Category category, int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText password = view.findViewById(R.id.password);
        Button unlockButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog unlockDialog = builder.create();
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPassword = password.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-38271da34ebb399713baf4fdb97965fe", "ScKit-8f0d26a92767e0b7"));
                if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                    currentPackageIndex = i;
                    currentChannelIndex = 0;
                    loadChannels(category.getId());
                    onChannelChanged();
                    channelsRV.requestFocus();
                    channelsRV.setSelection(0);
                } else {
                    showToast(StringDecoder.decode("ScKit-72b0a2dce8512c726411b8c3b46594ee", "ScKit-8f0d26a92767e0b7"));
                }
                unlockDialog.dismiss();
            }
        });
    }

    /**
     * Removes the lock from a category for good once the password matches, stores the change and
     * closes the category settings popup. A wrong entry leaves the lock and the popup as they are.
     */
    private void promptUnlockPackage(Category category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText password = view.findViewById(R.id.password);
        Button unlockButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog unlockDialog = builder.create();
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPassword = password.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-38271da34ebb399713baf4fdb97965fe", "ScKit-8f0d26a92767e0b7"));

                if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                    // The flag changes on the adapter's own Category object, so
                    // notifyDataSetChanged inside persistCategory shows the new state straight
                    // away.
                    category.setLocked(false);
                    persistCategory(category);
                    categorySettingsPopup.dismiss();
                } else {
                    showToast(StringDecoder.decode("ScKit-a29e7346681b95cfa09dbef10ec782e5", "ScKit-476037a7a9cb6418"));
                }
                unlockDialog.dismiss();
            }
        });
    }

    /**
     * Channel counterpart of promptUnlockPackage: a match clears the lock, persists the channel
     * and closes the channel settings popup.
     */
    private void promptUnlockChannel(Channel channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText password = view.findViewById(R.id.password);
        Button unlockButton = view.findViewById(R.id.enter_password);
        builder.setView(view);
        AlertDialog unlockDialog = builder.create();
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unlockDialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userPassword = password.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-38271da34ebb399713baf4fdb97965fe", "ScKit-8f0d26a92767e0b7"));

                if (!userPassword.isEmpty() && userPassword.equals(savedPassword)) {
                    channel.setLocked(false);
                    persistChannel(channel);
                    channelSettingsPopup.dismiss();
                } else {
                    showToast(StringDecoder.decode("ScKit-e3bd098727dbca32566f745bc3650230", "ScKit-8e987e3ca6d0bedd"));
                }
                unlockDialog.dismiss();
            }
        });
    }


    /**
     * Guards the automatic start, so that later list emissions only refresh the adapter instead of
     * restarting playback.
     */
    private boolean firstLoad = true;

    /**
     * Clears all four EPG fields first. That way a previous channel's listing never stays on
     * screen while the request is pending, and a failed request leaves them blank because
     * onFailure does nothing.
     */
    private void loadEpg(String id) {
        this.epgStart.setText("");
        this.epgEnd.setText("");
        this.epgTitle.setText("");
        this.epgDescription.setText("");

        // The id passed in is the channel's stream id as text; ApiUrls.epgUrl turns it into the
        // request address.
        this.epgService.getEpg(
                ApiUrls.epgUrl(id)
        ).enqueue(new Callback<EpgResponse>() {
            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> res) {
                // Only the first entry is shown. Title and description arrive Base64-encoded and
                // become text in the platform default charset.
                // Base64.decode throws IllegalArgumentException on malformed input.
                if (res.body() != null && res.body().getListings().size() > 0) {
                    // Start and end are formatted by SplashScreen.formatTimestamp with one fixed
                    // pattern shared by both fields.
                    LiveActivityVlc.this.epgStart.setText(SplashScreen.formatTimestamp(res.body().getListings().get(0).getStart(), StringDecoder.decode("ScKit-9b140da92d83cb023ecb403fe7a33b73", "ScKit-b7ec002a4d1a8fe3")));
                    LiveActivityVlc.this.epgEnd.setText(SplashScreen.formatTimestamp(res.body().getListings().get(0).getEnd(), StringDecoder.decode("ScKit-9b140da92d83cb023ecb403fe7a33b73", "ScKit-b7ec002a4d1a8fe3")));
                    byte[] decodedBytes = android.util.Base64.decode(res.body().getListings().get(0).getTitle(), android.util.Base64.DEFAULT);
                    LiveActivityVlc.this.epgTitle.setText(new String(decodedBytes));
                    byte[] decodedBytes2 = android.util.Base64.decode(res.body().getListings().get(0).getDescription(), android.util.Base64.DEFAULT);
                    LiveActivityVlc.this.epgDescription.setText(new String(decodedBytes2));
                }

            }
        });
    }

    /**
     * The visibility guard lets buffering events call this repeatedly without redundant view
     * updates.
     */
    private void hideLoading() {
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Once both overlays are gone, the Enter, up, down and digit keys act on playback again in
     * dispatchKeyEvent.
     */
    private void hideMenu() {
        this.menuLayout.setVisibility(View.GONE);
        this.toolsLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the query and puts back the category list that showSearch hid. The channel list keeps
     * whatever search results it holds until a category load replaces them.
     */
    private void hideSearch() {
        this.searchView.setVisibility(View.GONE);
        this.searchEditText.setText("");
        this.searchView.clearFocus();
        this.packagesRV.setVisibility(View.VISIBLE);
    }

    private PopupWindow categorySettingsPopup;

    Button categoryLockButton;
    Button upButton;
    Button downButton;

    /**
     * Builds the category popup once. Its button listeners are set again on every showCategoryMenu
     * call so they act on the row that was long-pressed. The fourth constructor argument makes the
     * popup focusable, so remote keys reach its buttons.
     */
    private void setupCategoryPopup() {
        View view = getLayoutInflater().inflate(R.layout.category_settings, null, false);

        this.categorySettingsPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        this.categorySettingsPopup.setOutsideTouchable(true);
        this.categorySettingsPopup.setTouchable(true);
        this.categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.categoryLockButton = view.findViewById(R.id.btn_lock);
        this.upButton = view.findViewById(R.id.button_up);
        this.downButton = view.findViewById(R.id.button_down);
    }

    Button favoriteButton;
    Button channelLockButton;

    /**
     * Channel counterpart of setupCategoryPopup. The favorite and lock buttons get new listeners
     * in showChannelMenu for each channel.
     */
    private void setupChannelPopup() {
        View view = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        this.channelSettingsPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        this.channelSettingsPopup.setOutsideTouchable(true);
        this.channelSettingsPopup.setTouchable(true);
        this.channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.favoriteButton = view.findViewById(R.id.btn_favorite);
        this.channelLockButton = view.findViewById(R.id.btn_lock);
    }

    /**
     * Reaches into the SearchView's inner views through their appcompat ids to recolor text and
     * icons.
     */
    private void setupSearch() {
        this.searchEditText = this.searchView.findViewById(R.id.search_src_text);
        this.searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        this.searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        ImageView closeButton = this.searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchButton = this.searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white_24dp);
        // setIconified(false) keeps the field expanded, and the clearFocus that follows keeps it
        // from taking focus at start-up.
        this.searchView.setIconified(false);
        this.searchView.clearFocus();

        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A non-empty query fills channelAdapter with the search results. Row indexes then
                // refer to those results until a category is loaded again.
                if (!query.isEmpty()) {
                    LiveActivityVlc.this.channelViewModel.search(query);
                    LiveActivityVlc.this.channelViewModel.getSearchResults().observe(LiveActivityVlc.this, new Observer<List<Channel>>() {
                        @Override
                        public void onChanged(List<Channel> Channels) {
                            channelAdapter.updateChannels(Channels);
                        }
                    });
                } else {
                    // An empty submit reloads the current category, undoing any earlier search
                    // results.
                    LiveActivityVlc.this.loadChannels(
                            LiveActivityVlc.this.categoryAdapter.getCategoryAt(LiveActivityVlc.this.currentPackageIndex).getId()
                    );
                }
                // Returning false lets the SearchView carry out its default submit action as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Used for the first automatic playback. It installs the player's event listener, which stays
     * on mediaPlayer, so later playChannelAt calls that only swap the Media keep the same
     * buffering and error handling. It and onStart are the only places that attach views to
     * the player.
     */
    private void playChannel(final Channel channel) {
        String id = channel.getStreamId().toString();
        String phpExtension = StringDecoder.decode("ScKit-1c8a4000a5a5726b517132447aa5345a", "ScKit-18fabea9f265ee32");
        String liveType = StringDecoder.decode("ScKit-bf2d6ff1de7238118b9d67d8df98635f", "ScKit-18fabea9f265ee32");
        Uri uri = Uri.parse(ApiUrls.buildStreamUrl(liveType, id + phpExtension));

        LiveActivityVlc activity = this;
        // The listener is set on the long-lived mediaPlayer, so it also handles every Media that
        // playChannelAt or the password prompt sets later.
        mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                switch (event.type) {
                    // The player stays paused while buffering is under 100 percent. For example,
                    // an event at 40 pauses playback and shows the spinner, and a later event at
                    // 100 hides it and resumes.
                    case MediaPlayer.Event.Buffering:
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }

                        if (event.getBuffering() >= 100) {
                            hideLoading();
                            mediaPlayer.play();
                        } else {
                            showLoading();
                        }
                        break;

                    case MediaPlayer.Event.Playing:
                        break;
                    // On an error the player is stopped and the spinner hidden, and the notice
                    // stays up for a long toast. Playback resumes only when a new Media is
                    // started.
                    case MediaPlayer.Event.EncounteredError:
                        mediaPlayer.stop();
                        hideLoading();
                        Toast.makeText(activity, StringDecoder.decode("ScKit-37f4df39d4d91bf167ce2ba83132b67c", "ScKit-2be7561175ae8c03"), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
        // attachVideo runs after play(), so the views are attached to a player that already has
        // its media.
        currentMedia = new Media(libVlc, uri);
        mediaPlayer.setMedia(currentMedia);
        mediaPlayer.play();
        attachVideo();
    }

    /**
     * Remote handling runs on key down only. Handled keys return true; anything else reaches
     * super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes search first, then the menu. Only when neither is open does it reach
            // onBackPressed, and that event is not consumed here, so it still reaches super at the
            // end.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (isSearchVisible()) {
                    hideSearch();
                    return true;
                } else if (isMenuVisible()) {
                    hideMenu();
                    return true;
                } else {
                    onBackPressed();
                }
            }

            // Enter opens the menu only while it is closed. With the menu open the key goes to
            // super, so the focused list row receives the click.
            if ((KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) && !isMenuVisible()) {
                showMenu();
                return true;
            }

            // With the menu closed, right shows the info panel for 8 seconds without changing
            // channel. It replaces idleRunnable, which also cancels a pending channel-number
            // countdown.
            if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode() && !isMenuVisible()) {
                if (this.channelDetailsLayout.getVisibility() == View.GONE) {
                    this.channelDetailsLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(idleRunnable);
                    idleRunnable = () -> hideChannelDetails();
                    handler.postDelayed(idleRunnable, 8000);
                }
            }

            // Left or right while the channel list has focus moves focus to the category list. The
            // event is not consumed, so super still sees it.
            if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
                if (this.channelsRV.isFocused()) {
                    this.packagesRV.requestFocus();
                }
            }

            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !isMenuVisible()) {
                // Down goes to the previous index and wraps. With 50 channels, down at index 0
                // selects 49 and down at 10 selects 9.
                currentChannelIndex = currentChannelIndex == 0 ? channelAdapter.getCount() - 1 : currentChannelIndex - 1;
                playChannelAt(currentChannelIndex);
                onChannelChanged();
                return true;
            }

            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !isMenuVisible()) {
                // Up goes to the next index and wraps, so with 50 channels up at 49 selects 0.
                currentChannelIndex = currentChannelIndex == channelAdapter.getCount() - 1 ? 0 : currentChannelIndex +1;
                playChannelAt(currentChannelIndex);
                onChannelChanged();
                return true;
            }

            // Each digit key appends its fragment to digitBuffer and shows the buffer. The test
            // number - 1 > count - 1 is the same as number > count. With 120 channels, typing 1,
            // 2, 5 gives 125, so the buffer is dropped and a notice replaces it on screen. Typing 1,
            // 2 starts the countdown to index 11. Integer.parseInt needs the buffer to stay a
            // decimal within int range, otherwise it throws NumberFormatException.
            if (KeyEvent.KEYCODE_0 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-261647dea924e514e29476be60d98f66", "ScKit-ea78bd5ec7eb34a0");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-7caef307915061ad43c2bef42b2f6446", "ScKit-ea78bd5ec7eb34a0"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            // Same steps as the 0 key, appending this key's fragment instead.
            if (KeyEvent.KEYCODE_1 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-158c8c3a7138439543ad1d37daef6bf2", "ScKit-ea78bd5ec7eb34a0");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-7caef307915061ad43c2bef42b2f6446", "ScKit-ea78bd5ec7eb34a0"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if (KeyEvent.KEYCODE_2 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-cbf43e5f7c901b4d73901e22791638eb", "ScKit-ea78bd5ec7eb34a0");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-7caef307915061ad43c2bef42b2f6446", "ScKit-ea78bd5ec7eb34a0"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if (KeyEvent.KEYCODE_3 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-ff35519728728e6564da7d824222f626", "ScKit-ea78bd5ec7eb34a0");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-1967b6c2dbe2c8be6b633ce66890f394", "ScKit-4a89e059dc89eb5c"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if (KeyEvent.KEYCODE_4 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-a9a6f1b72dcf82d8994e4ce72da63fdf", "ScKit-4a89e059dc89eb5c");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-1967b6c2dbe2c8be6b633ce66890f394", "ScKit-4a89e059dc89eb5c"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if (KeyEvent.KEYCODE_5 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-0a677c4f8de7d326725d316330590e10", "ScKit-4a89e059dc89eb5c");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-1967b6c2dbe2c8be6b633ce66890f394", "ScKit-4a89e059dc89eb5c"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if (KeyEvent.KEYCODE_6 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-7a9fcadc7bfed74cabd23a0f7d7d9cb2", "ScKit-2fe8a3dd47854517");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-e235d88992cdd1b290695d2475e7f7da", "ScKit-2fe8a3dd47854517"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if (KeyEvent.KEYCODE_7 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-aa6b8a5832b0e90877bfde0208acfa5a", "ScKit-2fe8a3dd47854517");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-e235d88992cdd1b290695d2475e7f7da", "ScKit-2fe8a3dd47854517"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if (KeyEvent.KEYCODE_8 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-0cc1ef0f5578ce7cf6d5dd5a5715e3b4", "ScKit-b53c76e11869e442");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-7baef1e179d73188a5deb243e53e9100", "ScKit-b53c76e11869e442"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            // Last of the ten digit blocks; each differs only in the fragment appended and the
            // notice text.
            if (KeyEvent.KEYCODE_9 == event.getKeyCode() && !isMenuVisible()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                digitBuffer += StringDecoder.decode("ScKit-4f2d2465329e54c1106615b78d290b05", "ScKit-b53c76e11869e442");
                search_key.setText(digitBuffer);
                if (Integer.parseInt(digitBuffer) - 1 > channelAdapter.getCount() - 1) {
                    search_key.setText(StringDecoder.decode("ScKit-7baef1e179d73188a5deb243e53e9100", "ScKit-b53c76e11869e442"));
                    digitBuffer = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
        }

        // Key-up events and every key not consumed above reach super, which keeps normal list
        // focus movement while the menu is open.
        return super.dispatchKeyEvent(event);
    }

    // True while no password has been stored yet.
    private boolean isPasswordEmpty() {
        String passwordKey = StringDecoder.decode("ScKit-38271da34ebb399713baf4fdb97965fe", "ScKit-8f0d26a92767e0b7");
        return AppSettings.getString(passwordKey).length() == 0;
    }

    /**
     * The menu counts as open whenever menuLayout is visible; toolsLayout is not checked.
     */
    private boolean isMenuVisible() {
        return this.menuLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isSearchVisible() {
        return this.searchView.getVisibility() == View.VISIBLE;
    }

    /**
     * Cancels nothing, so a pending hide posted earlier still runs later on the already hidden
     * panel.
     */
    private void hideChannelDetails() {
        this.channelDetailsLayout.setVisibility(View.GONE);
    }

    // Jumps to the typed channel number once no digit has been entered for a few ticks.
    private void applyChannelNumber() {
        // With one digit typed, startChannelNumberCheck runs this at once with idleTicks 0. The
        // handler then re-runs it about every second with ticks 1, 2, 3 and 4, and it applies at
        // 4, roughly four seconds after the last digit. The buffer is one-based, so "12" selects
        // index 11.
        if (idleTicks > 3 && !digitBuffer.isEmpty()) {
            int i = Integer.parseInt(digitBuffer) - 1;
            if (i >= 0 && i < channelAdapter.getCount()) {
                search_key.setVisibility(View.GONE);
                currentChannelIndex = i;
                onChannelChanged();
                playChannelAt(currentChannelIndex);
            } else {
                digitBuffer = "";
                search_key.setVisibility(View.GONE);
            }
        } else if (!digitBuffer.isEmpty()) {
            scheduleChannelNumberApply();
        }
    }

    /**
     * Takes one of three paths. With no stored password it only asks for a new one, and nothing
     * gets locked. A locked category asks for the password to unlock. An unlocked one is locked at
     * once without a password, stored, and the popup closes.
     */
    private void onCategoryLockClick(int i, View view) {
        if (this.isPasswordEmpty()) {
            this.showNewPasswordDialog();
        } else if (this.categoryAdapter.getCategoryAt(i).isLocked()) {
            this.promptUnlockPackage(this.categoryAdapter.getCategoryAt(i));
        } else {
            this.categoryAdapter.getCategoryAt(i).setLocked(true);
            this.persistCategory(this.categoryAdapter.getCategoryAt(i));
            this.categorySettingsPopup.dismiss();
        }

    }

    /**
     * Target of the 8-second timer that showChannelDetails posts.
     */
    private void hideChannelInfo() {
        this.channelDetailsLayout.setVisibility(View.GONE);

    }

    /**
     * Flips the flag on the channel object held by the adapter, then stores it through both view
     * models.
     */
    private void onFavoriteClick(Channel channel, View view) {
        channel.setFavorite(!channel.isFavorite());
        persistChannel(channel);
        this.channelSettingsPopup.dismiss();
    }


    /**
     * Same three-way choice as onCategoryLockClick, applied to a single channel.
     */
    private void onChannelLockClick(Channel channel, View view) {
        if (this.isPasswordEmpty()) {
            this.showNewPasswordDialog();
        } else if (channel.isLocked()) {
            this.promptUnlockChannel(channel);
        } else {
            channel.setLocked(true);
            persistChannel(channel);
            this.channelSettingsPopup.dismiss();
        }

    }
    /**
     * Has no body, so every call to it does nothing.
     */
    private void onChannelChanged() {
    }
    /**
     * Cancels whatever idleRunnable was pending, the info-panel hide included, installs the number
     * check, and runs it once synchronously. If at least one digit is buffered, that first run
     * schedules the following ticks.
     */
    private void startChannelNumberCheck() {
        this.idleTicks = 0;
        this.handler.removeCallbacks(this.idleRunnable);
        this.idleRunnable = () -> this.applyChannelNumber();
        this.idleRunnable.run();
    }

    /**
     * postAtTime at the current uptime plus 1000 ms posts the same runnable object again about one
     * second later. The tick count is raised before posting, so the next run sees the new count.
     */
    private void scheduleChannelNumberApply() {
        ++this.idleTicks;
        long now = SystemClock.uptimeMillis();
        long nextRunTime = now + 1000L;
        this.handler.postAtTime(this.idleRunnable, nextRunTime);
    }



    /**
     * Created in onCreate and passed to attachViews for every attach.
     */
    public DisplayManager displayManager;

    /**
     * The two flags passed to attachViews enable subtitles and select a SurfaceView rather than a
     * TextureView. Keeping the root view on stops the screen from sleeping during playback, and
     * SURFACE_FILL stretches the video over the whole surface.
     */
    @TargetApi(17)
    private void attachVideo() {
        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);
        setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
    }


    private void setVideoScale(MediaPlayer.ScaleType scale) {
        this.mediaPlayer.setVideoScale(scale);
    }

    /**
     * Does nothing when the adapter has no channel at row i. A locked channel goes to
     * promptChannelPassword. Otherwise the info panel is filled from row i before the Media is
     * swapped, and a channel chosen from search results then triggers a load of its own category.
     */
    private void playChannelAt(int i) {
        Channel channel = this.channelAdapter.getChannelAt(i);
        if (channel != null) {
            if (!channel.isLocked()) {
                String id = channel.getStreamId().toString();
                String phpExtension = StringDecoder.decode("ScKit-1c8a4000a5a5726b517132447aa5345a", "ScKit-18fabea9f265ee32");
                String liveType = StringDecoder.decode("ScKit-bf2d6ff1de7238118b9d67d8df98635f", "ScKit-18fabea9f265ee32");
                Uri uri = Uri.parse(ApiUrls.buildStreamUrl(liveType, id + phpExtension));
                showChannelDetails(i);
                hideMenu();
                currentMedia = new Media(libVlc, uri);
                mediaPlayer.setMedia(currentMedia);
                mediaPlayer.play();
                // Clearing the buffer here means a number typed while another channel was being
                // chosen does not apply later.
                digitBuffer = "";
                if (isSearchVisible()) {
                    hideSearch();
                    searchedChannel = channel;
                    loadChannels(channel.getCategoryId());
                }
            } else {
                promptChannelPassword(i);
            }
        }
    }

    /**
     * One fixed id means every channel and uses the all-channels LiveData; any other id loads that
     * category's channels. Both branches refresh the adapter and move focus to the first row.
     */
    private void loadChannels(String categoryId) {
        if (categoryId.equals(StringDecoder.decode("ScKit-3f0f4df08dd6e0f8377e8932edf1d3b4", "ScKit-18fabea9f265ee32"))) {

            try {
                channelViewModel.loadAllChannels();

                channelViewModel.getAllChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.updateChannels(channels);
                        // The selection goes back to the top and focus moves into the channel
                        // list; pressing left from there leads to the category list.
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        // Only the first list starts playback, at currentChannelIndex. In this
                        // branch firstLoad is cleared only if playChannel returns normally, so a
                        // failure lets the next emission try again. The category branch below
                        // does the same.
                        if (firstLoad) {
                            try {
                                playChannel(channelAdapter.getChannelAt(currentChannelIndex));

                                firstLoad = false;
                            } catch (Exception e) {
                            }
                        }
                    }
                });

            } catch (Exception e) {
            }

        } else {
            channelViewModel.loadChannelsByCategory(categoryId);

            channelViewModel.getCategoryChannels().observe(this, new Observer<List<Channel>>() {
                @Override
                public void onChanged(List<Channel> channels) {
                    channelAdapter.updateChannels(channels);
                    channelsRV.setSelectionAfterHeaderView();
                    channelsRV.setNextFocusLeftId(packagesRV.getId());
                    channelsRV.requestFocus();
                    // Both loops keep going after a match, so the last match wins: if a stream id
                    // appears twice in the list, the later row becomes current. The field is then
                    // cleared so later emissions leave the selection alone.
                    if (searchedChannel != null) {
                        for (int c = 0; c < channels.size(); c++) {
                            if (channels.get(c).getStreamId().equals(searchedChannel.getStreamId())) {
                                currentChannelIndex = c;
                            }
                        }
                        for (int c = 0; c < categoryAdapter.getCount(); c++) {
                            if (categoryAdapter.getCategoryAt(c).getId().equals(searchedChannel.getCategoryId())) {
                                currentPackageIndex = c;
                            }
                        }
                        searchedChannel = null;
                    }
                    if (firstLoad) {
                        try {
                            playChannel(channelAdapter.getChannelAt(currentChannelIndex));
                            firstLoad = false;
                        } catch (Exception e) {
                        }
                    }

                }
            });
        }
    }

    /**
     * Each emission resets the category adapter and reloads the channels of the category at
     * currentPackageIndex. This therefore runs again whenever the view model publishes a new
     * category list.
     */
    private void loadCategories() {

        categoryViewModel.loadCategories();

        categoryViewModel.getCategories().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                categoryAdapter.setCategories(categories);
                loadChannels(categoryAdapter.getCategoryAt(currentPackageIndex).getId());
            }
        });
    }



    /**
     * currentIndex is a one-element array so the click listeners can move it along with the row.
     * After Up at row 3 the row sits at 2, and the next Up moves it to 1. Up is ignored at row 0
     * and Down at the last row. The lock button follows the row too.
     */
    private void showCategoryMenu(int i) {
        final int[] currentIndex = {i};

        // Shown before the listeners are bound; the buttons only act when clicked, so the order
        // has no effect.
        categorySettingsPopup.showAtLocation(this.mRootView, Gravity.CENTER, 0, 0);
        this.upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex[0] > 0) {
                    categoryAdapter.moveUp(currentIndex[0]);
                    currentIndex[0]--;
                    // The order is saved after every single move, so the stored positions always
                    // match the adapter, even if the popup is closed mid-way.
                    saveCategoryOrder();
                    packagesRV.setSelection(currentIndex[0]);
                }
            }
        });
        this.downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex[0] < categoryAdapter.getCount() - 1) {
                    categoryAdapter.moveDown(currentIndex[0]);
                    currentIndex[0]++;
                    saveCategoryOrder();
                    packagesRV.setSelection(currentIndex[0]);
                }
            }
        });
        // The label shows the lock state of the row that was long-pressed when the popup opened;
        // it does not follow later moves.
        if (this.categoryAdapter.getCategoryAt(i).isLocked()) {
            this.categoryLockButton.setText(this.getResources().getString(R.string.remove_lock));
        } else {
            this.categoryLockButton.setText(this.getResources().getString(R.string.add_lock));
        }

        this.categoryLockButton.setOnClickListener((v) -> {
            this.onCategoryLockClick(currentIndex[0], v);
        });
    }


    /**
     * Hides the panel and cancels the pending timer, fills in the channel at row i, shows the
     * panel again, requests its EPG, and posts a new 8-second hide. So each call restarts the
     * countdown from zero.
     */
    private void showChannelDetails(int i) {
        this.channelDetailsLayout.setVisibility(View.GONE);
        this.handler.removeCallbacks(this.idleRunnable);
        // The number is formatted from i + 1 with the English locale, so the digits are ASCII
        // whatever the device language. Row 0 is labelled from 1.
        mChannelNumber.setText(String.format(
                Locale.ENGLISH,
                StringDecoder.decode("ScKit-b9a9f3a285497dda74df058ea6f398c4", "ScKit-97b21a5e9458a1b8"),
                i+1)
        );
        String channelName = this.channelAdapter.getChannelAt(i).getName();
        mChannelName.setText(channelName);
        // The group label comes from the category at currentPackageIndex, not from the channel's
        // own category id.
        String categoryName = this.categoryAdapter.getCategoryAt(this.currentPackageIndex).getName();
        mChannelGroup.setText(categoryName);
        String imageUrl = this.channelAdapter.getChannelAt(i).getIcon();
        // Placeholder and error share one drawable, so a missing or failing icon looks the same as
        // one still loading.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .centerCrop();

        // Glide is tied to the application context, so the request follows the application's
        // lifecycle rather than this activity's.
        com.bumptech.glide.Glide.with(this.getApplicationContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(mChannelImage);

        this.channelDetailsLayout.setVisibility(View.VISIBLE);
        loadEpg(this.channelAdapter.getChannelAt(i).getStreamId().toString());
        this.idleRunnable = () -> this.hideChannelInfo();
        this.handler.postDelayed(this.idleRunnable, 8000L);
    }

    private PopupWindow channelSettingsPopup;



    /**
     * The button labels reflect the channel's favorite and lock state when the popup opens. The
     * listeners are bound again each time so they act on this channel.
     */
    private void showChannelMenu(Channel channel) {

        this.channelSettingsPopup.showAtLocation(this.mRootView, Gravity.CENTER, 0, 0);
        if (channel.isFavorite()) {
            this.favoriteButton.setText(this.getResources().getString(R.string.remove_fav));
        } else {
            this.favoriteButton.setText(this.getResources().getString(R.string.add_fav));
        }

        if (channel.isLocked()) {
            this.channelLockButton.setText(this.getResources().getString(R.string.remove_lock));
        } else {
            this.channelLockButton.setText(this.getResources().getString(R.string.add_lock));
        }

        this.favoriteButton.setOnClickListener((v) -> {
            this.onFavoriteClick(channel, v);
        });
        this.channelLockButton.setOnClickListener((v) -> {
            this.onChannelLockClick(channel, v);
        });
    }


    /**
     * Mirror of hideLoading: the spinner is made visible only when it is currently gone.
     */
    private void showLoading() {
        if (loadingProgress.getVisibility() == View.GONE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening the menu puts focus on the channel list and scrolls to the playing row, so the first
     * Enter acts on that row.
     */
    private void showMenu() {
        this.menuLayout.setVisibility(View.VISIBLE);
        this.toolsLayout.setVisibility(View.VISIBLE);
        this.channelsRV.requestFocus();
        this.channelsRV.setSelection(currentChannelIndex);
        this.channelsRV.smoothScrollToPosition(currentChannelIndex);

    }

    /**
     * Hides the category list while search is open; hideSearch shows it again.
     */
    private void showSearch() {
        this.searchView.setVisibility(View.VISIBLE);
        this.searchView.requestFocus();
        this.packagesRV.setVisibility(View.GONE);
    }


    /**
     * The category's favorite flag is always written as true, and its last constructor argument is
     * 2, while persistChannel passes 1. notifyDataSetChanged redraws the lock state in the list.
     */
    private void persistCategory(Category category) {
        this.categoryViewModel.updateCategory(category);
        this.favoritesViewModel.save(new FavoriteEntry(category.getId(), category.getOrder(), true, category.isLocked(), 2));
        this.categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the channel through ChannelViewModel and also as a FavoriteEntry keyed by the stream
     * id text, then redraws the list.
     */
    private void persistChannel(Channel channel) {
        this.channelViewModel.updateChannel(channel);
        this.favoritesViewModel.save(new FavoriteEntry(channel.getStreamId().toString(), channel.getOrder(), channel.isFavorite(), channel.isLocked(), 1));
        this.channelAdapter.notifyDataSetChanged();
    }

    /**
     * Each category's stored order is its current position. After row 3 moves up to 2, entries are
     * written with orders 0 to n - 1 in the new sequence.
     */
    private void saveCategoryOrder() {
        List<FavoriteEntry> favorites = new ArrayList<>();
        List<Category> categories = this.categoryAdapter.getCategories();

        for (int i = 0; i < categories.size(); i++) {
            favorites.add(new FavoriteEntry(categories.get(i).getId(), i, true, categories.get(i).isLocked(), 2));
        }
        this.favoritesViewModel.saveAll(favorites);

        // Copies order and lock back onto the Category objects by matching ids, so
        // updateCategories receives the same values that FavoritesViewModel stored.
        for (FavoriteEntry favorite : favorites) {
            for (Category category : categories) {
                if (favorite.getId().equals(category.getId())) {
                    category.setOrder(favorite.getOrder());
                    category.setLocked(favorite.isLocked());
                }
            }
        }

        this.categoryViewModel.updateCategories(categories);
    }

    /**
     * Checks in order that both fields are filled, both have at least 5 characters, and they
     * match. For example, "1234" gets the length toast, while "12345" against "12346" gets the
     * mismatch toast. Only a successful save closes the dialog, and it stores the password under
     * the key that every prompt reads.
     */
    public void showNewPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_new_password, null);

        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.create_pass));

        EditText password = view.findViewById(R.id.password);
        EditText confirmPassword = view.findViewById(R.id.confirm_password);
        Button savePassword = view.findViewById(R.id.save_password);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        password.requestFocus();
        savePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password1 = password.getText().toString();
                String password2 = confirmPassword.getText().toString();
                if (!password1.isEmpty() && !password2.isEmpty()) {
                    if (password1.length() >= 5 && password2.length() >= 5) {
                        if (!password1.equals(password2)) {
                            showToast(getString(R.string.pass_must_be_same));
                        } else {
                            showToast(getString(R.string.password_saved));
                            String passwordKey = StringDecoder.decode("ScKit-38271da34ebb399713baf4fdb97965fe", "ScKit-8f0d26a92767e0b7");
                            AppSettings.putString(passwordKey, password1);
                            dialog.dismiss();
                        }
                    } else {
                        showToast(getString(R.string.pass_only_5_digits));
                    }
                } else {
                    showToast(getString(R.string.pass_not_empty));
                }
            }
        });
    }

    /**
     * The four swipe handlers have no body, so a recognised fling does nothing except consume the
     * touch.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    /**
     * Short toast used for all password feedback.
     */
    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back unwinds search, then the menu, and only then stops the player and finishes the
     * activity. The null check covers a back press before onCreate has built the player.
     */
    @Override
    public void onBackPressed() {
        if (isSearchVisible()) {
            hideSearch();
        } else if (isMenuVisible()) {
            hideMenu();
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }

            finish();
        }
    }
    /**
     * position indexes whatever list is shown, search results included. playChannelAt then sends a
     * channel chosen from search results to its own category.
     */
    @OnItemClick({R.id.channels})
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        this.currentChannelIndex = position;
        this.onChannelChanged();
        playChannelAt(position);
    }

    /**
     * Steps run in a fixed order: layout, injection, view binding, EPG service, the cookie
     * handler, the LibVLC objects, the view models, the adapters, the popups, the search setup,
     * and finally loadCategories. That last call comes last because its observers touch the
     * adapters and can start playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_vlc);
        ActivityHelper.inject(this);
        ButterKnife.bind(this);
        this.epgService = RetroConfection.getRetrofit().create(EpgService.class);
        // The default cookie handler is installed only if another one is in place, so recreating
        // the activity leaves the shared one untouched.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        final ArrayList<String> args = new ArrayList<>();
        // The single option string given to LibVLC when it is created.
        args.add(StringDecoder.decode("ScKit-f8bc02ae172899f6fbe721812ea087e7", "ScKit-02f7dbb0b3d1c68e"));

        displayManager = new DisplayManager(this, null, false, false, false);
        libVlc = new LibVLC(this, args);
        mediaPlayer = new MediaPlayer(libVlc);
        vlcOutput = mediaPlayer.getVLCVout();
        try {
            currentChannelIndex = 0;
            // The first category loaded is the one in position 1, not position 0.
            currentPackageIndex = 1;
        } catch (Exception e) {
        }
        channelViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ChannelViewModel.class);
        categoryViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(CategoryViewModel.class);
        favoritesViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(FavoritesViewModel.class);
        this.channelAdapter = new LiveAdapter(this);
        this.categoryAdapter = new LiveCatAdapter(this);
        this.channelsRV.setAdapter(this.channelAdapter);
        this.packagesRV.setAdapter(this.categoryAdapter);
        this.gestureDetector = new GestureDetector(this, new LiveActivityVlc.GestureListener());

        this.setupChannelPopup();
        this.setupCategoryPopup();
        this.setupSearch();
        // Loading categories starts the chain: the category list loads channels, and the first
        // channel list starts playback.
        this.loadCategories();

    }

    @Override
    public void onDestroy() {
        // Clearing the handler keeps a pending hide or number check from touching views after
        // destruction. The player and LibVLC are released only when the player exists.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            vlcOutput.detachViews();
            libVlc.release();
        }

    }

    /**
     * Returning true consumes the long press, so the item click handler does not also open the
     * category.
     */
    @OnItemLongClick({R.id.packages})
    public boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        this.showCategoryMenu(position);
        return true;
    }

    /**
     * Opens the settings popup for the channel at that row of the current list.
     */
    @OnItemLongClick({R.id.channels})
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        this.showChannelMenu(this.channelAdapter.getChannelAt(position));
        return true;
    }

    /**
     * An unlocked category opens at its first row. A locked one asks for the password if one is
     * stored, and otherwise only offers to create one, without opening the category.
     */
    @OnItemClick({R.id.packages})
    public void onPackageItemClick(AdapterView<?> parent, int position) {
        Category category = this.categoryAdapter.getCategoryAt(position);
        if (!category.isLocked()) {
            currentPackageIndex = position;
            currentChannelIndex = 0;
            loadChannels(category.getId());
            onChannelChanged();
            channelsRV.requestFocus();
            channelsRV.setSelection(0);
        } else if (!isPasswordEmpty()) {
            promptPackagePassword(category, position);
        } else {
            showNewPasswordDialog();
        }
    }

    /**
     * Pauses and detaches only while playing; onStop, which follows when the screen goes away,
     * stops the player fully.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vlcOutput.detachViews();
        }
    }

    @OnClick({ R.id.search_button })
    public void onSearchButtonClick() {
        showSearch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // What onStop stopped and detached plays again once the screen returns.
        if (currentMedia != null) {
            attachVideo();
            mediaPlayer.play();
        }
    }

    /**
     * Stopping here, rather than pausing, means onStart restarts the current media from the live
     * stream when the screen returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
    }

    /**
     * The gesture detector sees every touch first; only touches it does not consume go to the
     * default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Turns raw touches into a menu toggle on tap and into the four swipe callbacks on fling.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        /**
         * Returning true from onDown is what lets the detector follow the rest of the gesture;
         * with false, taps and flings would never be reported.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * The axis with the larger movement decides the direction, and both distance and speed on
         * that axis must exceed 100. For example, dx 150, dy 40 and vx 300 count as a right swipe,
         * while dx 80 counts as nothing. The catch makes the method return false instead of
         * throwing.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
                        if (diffX > 0.0F) {
                            LiveActivityVlc.this.onSwipeRight();
                        } else {
                            LiveActivityVlc.this.onSwipeLeft();
                        }

                        result = true;
                    }
                } else if (Math.abs(diffY) > 100.0F && Math.abs(velocityY) > 100.0F) {
                    if (diffY > 0.0F) {
                        LiveActivityVlc.this.onSwipeDown();
                    } else {
                        LiveActivityVlc.this.onSwipeUp();
                    }

                    result = true;
                }
            } catch (Exception exception) {
                exception.getMessage();
                exception.printStackTrace();
            }

            return result;
        }

        /**
         * A single tap toggles the menu and always consumes the touch.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!LiveActivityVlc.this.isMenuVisible()) {
                LiveActivityVlc.this.showMenu();
            } else {
                LiveActivityVlc.this.hideMenu();
            }

            return true;
        }
    }

}
