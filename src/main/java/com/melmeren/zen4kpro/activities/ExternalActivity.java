/*
 * Shows channel categories and their channels in two side-by-side lists, and plays the chosen
 * channel by handing its stream address to an installed external player app. Categories come from
 * a category view model. Each time that list arrives, the channels of the category at
 * selectedCategory are loaded, and the first channel list to arrive plays selectedChannel once.
 * Remote keys drive most of the screen: center or enter shows the menu layout, up and down step
 * through channels with wrap-around, and digit keys build a channel number that a handler-driven
 * countdown turns into a jump. Long presses open popup menus for favorite, lock and reordering,
 * and each change is saved through the view models. Lock changes and locked content check typed
 * text against a password stored in AppSettings, and a create-password dialog appears instead
 * while the stored password is empty.
 */
package com.melmeren.zen4kpro.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.melmeren.zen4kpro.adapter.LiveAdapter;
import com.melmeren.zen4kpro.adapter.LiveCatAdapter;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import base.BaseActivity;
import viewmodel.ViewModelFactory;
import channels.ChannelViewModel;
import categories.CategoryViewModel;
import favorites.FavoritesViewModel;
import models.Category;
import models.Channel;
import models.FavoriteEntry;
import utils.AppSettings;
import utils.ApiUrls;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

/**
 * ActivityHelper.inject must run before the ViewModelProviders calls in onCreate, and
 * ButterKnife.bind must run before the adapters are attached, because both steps fill fields that
 * the following lines read.
 */
public class ExternalActivity extends BaseActivity
{

    /**
     * Built in onCreate with a GestureListener, and fed every touch that reaches the activity
     * through onTouchEvent.
     */
    private GestureDetector gestureDetector;

    /**
     * Serves both the favorites list and the per-category list, and it also saves favorite and
     * lock changes to single channels.
     */
    private ChannelViewModel channelViewModel;

    /**
     * Supplies the category list and saves lock changes and the new order after a category is
     * moved.
     */
    private CategoryViewModel categoryViewModel;

    /**
     * Receives a FavoriteEntry for every favorite, lock or order change to a channel or a
     * category.
     */
    private FavoritesViewModel favoritesViewModel;

    /**
     * Both popups are built once in onCreate. Their buttons are kept in fields and get fresh click
     * listeners every time a menu opens, so each action works on the item that was long-pressed
     * last.
     */
    private PopupWindow channelMenu;
    private PopupWindow categoryMenu;

    /**
     * Its positions double as zero-based channel numbers: getCount() bounds the digit entry and
     * the up/down wrap-around.
     */
    private LiveAdapter channelAdapter;

    /**
     * Shown in packagesRV. Its positions are the indexes stored in selectedCategory and moved by
     * the Up and Down buttons of the category menu.
     */
    private LiveCatAdapter categoryAdapter;

    /**
     * These buttons live inside the popup layouts rather than the activity layout, so ButterKnife
     * does not bind them. They stay null until createChannelMenu and createCategoryMenu run.
     */
    Button favoriteButton;
    Button channelLockButton;
    Button categoryLockButton;
    Button moveUpButton;
    Button moveDownButton;

    /**
     * Digits typed with the number keys, in the order typed. Cleared when a channel plays, when a
     * password-gated channel plays, or when the typed number is out of range.
     */
    private String channelNumberInput = "";

    /**
     * Read once in onCreate with a default of 2. A change to the stored setting made while this
     * activity is open takes effect only when the activity is created again.
     */
    private int playerType;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, which is the main thread. That is why the countdown may touch views.
     */
    private android.os.Handler handler = new android.os.Handler();

    /**
     * Replaced on every digit key. The previous instance is removed from the handler first, so at
     * most one countdown chain is pending. onDestroy removes it too.
     */
    private Runnable repeatCheckRunnable;

    /**
     * Counts the one-second checks made since the last digit key. It is reset to 0 by
     * startChannelNumberCheck and raised by scheduleChannelNumberCheck.
     */
    private int idleTicks;

    /**
     * Zero-based index of the current channel in channelAdapter. Clicks, up/down and number jumps
     * set it, a category change resets it to 0, and showMenu scrolls to it.
     */
    private int selectedChannel = 0;

    /**
     * A position in categoryAdapter, not a category id. Every delivery of the category list
     * reloads the channels of whatever category sits at this position at that moment.
     */
    private int selectedCategory=0;

    /**
     * Cleared after the first channel list arrives, so only that first list starts playback on its
     * own. Later reloads only refresh the list.
     */
    private boolean initialLoad=true;


    /**
     * Overlay that shows the digits typed so far, or a notice when the number is too large.
     * checkChannelNumber hides it again.
     */
    @BindView(R.id.search_key)
    TextView search_key;

    @BindView(R.id.channelsRV)
    ListView channelsRV;

    /**
     * Holds the categories, despite the view id it is bound to.
     */
    @BindView(R.id.packagesRV)
    ListView packagesRV;

    /**
     * While this layout is visible, dispatchKeyEvent stops intercepting center, up, down and digit
     * keys and lets the lists handle them. In this class only showMenu changes its visibility.
     */
    @BindView(R.id.menuLayout)
    ConstraintLayout menuLayout;

    /**
     * Used as the anchor view when the popup menus are shown centered.
     */
    @BindView(R.id.mainRoot)
    ConstraintLayout mainRoot;


    /**
     * Nothing in this class assigns it. onCreate reads it right after ActivityHelper.inject(this).
     */
    ViewModelFactory viewModelFactory;


    private boolean isPasswordEmpty() {
        // Only the length of the stored value is checked: a zero-length value means no password
        // has been set. This sends every lock action and every locked-category click to
        // showNewPasswordDialog instead.
        return AppSettings.getString(StringDecoder.decode("ScKit-043dd150a6f5fa40d0f0bae9ba766eba", "ScKit-74c805e8738ae53e")).length() == 0;
    }

    /**
     * Runs once per second after a digit is typed. It jumps only once idleTicks is above 3, which
     * gives about four seconds of quiet before the number is acted on. Input "12" selects
     * zero-based index 11. An index at or past the list size clears the input and hides the
     * overlay without playing.
     */
    private void checkChannelNumber(){
        if (idleTicks > 3 && (!channelNumberInput.isEmpty())) {
            // Leading zeros drop out when the digits are parsed: input "007" becomes 7, which is
            // index 6. A lone "0" becomes -1 and fails the range test below.
            int desiredChannel = Integer.parseInt(channelNumberInput)-1;
            // The range is checked again here because the adapter may have been refilled by a
            // category change after the digit was accepted.
            if (desiredChannel >= 0 && desiredChannel < channelAdapter.getCount()){
                search_key.setVisibility(View.GONE);
                // Saved before playing so that the up and down keys continue from the channel that
                // was jumped to.
                selectedChannel = desiredChannel;
                playChannel(desiredChannel);
            }else {
                // Clearing the input also ends the countdown, because the branch below reschedules
                // only while input remains.
                channelNumberInput="";
                search_key.setVisibility(View.GONE);
            }
        } else if (!channelNumberInput.isEmpty()) {
            // A non-empty input that is not yet old enough asks for another check. Once the input
            // is cleared, the chain stops by itself.
            scheduleChannelNumberCheck();
        }

    }



    /**
     * categoryIndex is the live position held by the category menu, so it still points at the same
     * category after Up or Down moves.
     */
    private void onCategoryLockClick(int categoryIndex, View v) {
        if (this.isPasswordEmpty()) {
            showNewPasswordDialog();
        } else {
            if (categoryAdapter.getCategoryAt(categoryIndex).isLocked()) {
                promptUnlockCategory(categoryAdapter.getCategoryAt(categoryIndex));
            } else {
                // The flag is set before setCategoryLocked because that method copies isLocked()
                // into the saved entry.
                categoryAdapter.getCategoryAt(categoryIndex).setLocked(true);
                setCategoryLocked(categoryAdapter.getCategoryAt(categoryIndex));
                categoryMenu.dismiss();
            }
        }
    }


    private void onFavoriteClick(Channel channel, View v) {
        // The channel object held by the adapter is changed directly. notifyDataSetChanged inside
        // updateChannelFlags then redraws the row with the new flag.
        channel.setFavorite(!channel.isFavorite());
        updateChannelFlags(channel);
        channelMenu.dismiss();
    }


    /**
     * Follows the same three-way choice as onCategoryLockClick: no password yet, unlock with the
     * password, or lock at once without asking.
     */
    private void onChannelLockClick(Channel channel, View v) {
        if (isPasswordEmpty()) {
            showNewPasswordDialog();
        } else {
            if (channel.isLocked()) {
                promptUnlockChannel(channel);
            } else {
                // Locking needs no password. The flag is set first because updateChannelFlags
                // saves the current isLocked() value.
                channel.setLocked(true);
                updateChannelFlags(channel);
                channelMenu.dismiss();
            }
        }
    }


    /**
     * Each digit key resets idleTicks to 0 and starts the countdown again, so the jump happens
     * about four seconds after the last digit. The first check runs at once, finds idleTicks 0 and
     * only schedules the next tick.
     */
    private void startChannelNumberCheck() {
        idleTicks = 0;
        // Without this removal, a digit typed during a countdown would leave two chains running.
        // Each chain would raise idleTicks, and the jump would come early.
        handler.removeCallbacks(repeatCheckRunnable);
        repeatCheckRunnable = () -> {
            checkChannelNumber();
        };
        // Called directly instead of posted, so the first check runs inside the key event. With
        // idleTicks at 0 it only schedules the next tick.
        repeatCheckRunnable.run();
    }

    private void playWithMxPlayer(Uri videoUrl) {
    Intent intent = new Intent(StringDecoder.decode("ScKit-720f2c651e5477656eb265c0f132695ce1baf8b28246aa7752be1ac8b019634d", "ScKit-74c805e8738ae53e"));
    intent.setDataAndType(videoUrl, StringDecoder.decode("ScKit-8415887c0c5cebc669694b4d9f992ba6f1eb8eef411290e8b2323ef5ce2608ca", "ScKit-74c805e8738ae53e"));
    // setPackage limits the intent to that one app. If it cannot handle the intent, startActivity
    // throws; playChannel catches that and shows a toast.
    intent.setPackage(StringDecoder.decode("ScKit-d2aa6a5665032576a4229309d23d15d0ec843bb1520e6950f5ef58fdc1ea9431", "ScKit-74c805e8738ae53e"));
    startActivity(intent);
}
    /**
     * An unlocked channel plays at once and clears any typed channel number. A locked one asks for
     * the password first. A null channel does nothing. An exception from the launch is caught
     * here and reported with a toast.
     */
    private void playChannel(int position) {
        // position can come from a click, from up/down or from the typed number.
        // checkChannelNumber bounds-checks it first; the other callers do not.
        Channel channel = channelAdapter.getChannelAt(position);
        try {
            if (channel != null) {
                if (!channel.isLocked()){
                    playInExternalPlayer(channel);
                    // The typed number is cleared only after a launch attempt, so the pending
                    // digits are not reused for the next jump.
                    channelNumberInput = "";
                    return;
                }
                // For a locked channel the typed number stays in place until the password prompt
                // succeeds.
                promptChannelPassword(channel,position);
            }
        } catch (Exception e) {
            showToast(getString(R.string.error_generic));
        }
    }

    private void playWithVlc(Uri videoUrl) {
        Intent intent = new Intent(StringDecoder.decode("ScKit-720f2c651e5477656eb265c0f132695ce1baf8b28246aa7752be1ac8b019634d", "ScKit-74c805e8738ae53e"));
        intent.setPackage(StringDecoder.decode("ScKit-e7bade5441cdef2bb1e53c1a009a5a058a93ec884d2e4ea01055439fc306bf06", "ScKit-74c805e8738ae53e"));
        // setDataAndTypeAndNormalize lower-cases the URI scheme and the MIME type before setting
        // them, as Intent normalization defines.
        intent.setDataAndTypeAndNormalize(videoUrl, StringDecoder.decode("ScKit-22367310106ef1021fe2b70327441bd0", "ScKit-74c805e8738ae53e"));
        // An explicit ComponentName fixes the exact activity class inside the package, so the
        // package's other activities are never chosen.
        intent.setComponent(new ComponentName(StringDecoder.decode("ScKit-e7bade5441cdef2bb1e53c1a009a5a058a93ec884d2e4ea01055439fc306bf06", "ScKit-74c805e8738ae53e"), StringDecoder.decode("ScKit-72e7e383aa293f6f0a089d68e7dfa029f74f90587fc20a6b855a19c6525119e7687048a863a43b8d1a2cf43d0a2f5c00", "ScKit-b492de0b28e8fec0")));
        startActivity(intent);
    }

    /**
     * Every call adds one tick to idleTicks and re-posts the shared repeatCheckRunnable one second
     * later. postAtTime expects the uptimeMillis time base, not wall-clock time, so the target is
     * built from SystemClock.uptimeMillis().
     */
    private void scheduleChannelNumberCheck() {
        idleTicks++;
        long time = android.os.SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(repeatCheckRunnable, time);
    }

    @Override
    public void onBackPressed(){
        // Closes the activity directly instead of running the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown, so a queued check cannot play a channel after the activity
        // is gone.
        handler.removeCallbacks(repeatCheckRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external);
        ActivityHelper.inject(this);
        ButterKnife.bind(this);
        // These three calls use the injected factory, so they must come after
        // ActivityHelper.inject.
        channelViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ChannelViewModel.class);
        categoryViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(CategoryViewModel.class);
        favoritesViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(FavoritesViewModel.class);
        channelAdapter = new LiveAdapter(this);
        categoryAdapter = new LiveCatAdapter(this);
        // channelsRV and packagesRV are filled by ButterKnife.bind above. Setting the adapters
        // before that bind would fail.
        channelsRV.setAdapter(channelAdapter);
        packagesRV.setAdapter(categoryAdapter);
        gestureDetector = new GestureDetector(this, new GestureListener());
        // LiveData delivers to an observer only once its owner is at least STARTED. The observers
        // registered here therefore fire after onCreate returns, when the menus and playerType
        // below are already set.
        loadCategories();
        createChannelMenu();
        createCategoryMenu();
        // When nothing is stored, the default 2 makes playInExternalPlayer take its first player
        // branch.
        playerType = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-761ce1fd42e8495142035277e992af72", "ScKit-16857b9da1be1f0e"), 2);

    }



    private void loadChannels(String categoryId) {
        // The id is compared with a fixed decoded marker. A match loads the favorites list instead
        // of a category's channels.
        boolean isFav = categoryId.equals(StringDecoder.decode("ScKit-e1bb6b1dfca8116b3fb580127f3c7df7", "ScKit-b492de0b28e8fec0"));
        try {
            if (isFav) {
                channelViewModel.loadFavorites();
                channelViewModel.getFavorites().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        // Both branches handle each delivered list the same way: refill the
                        // adapter, select the first row, move focus to the channel list and point
                        // D-pad left at the category list.
                        channelAdapter.updateChannels(channels);
                        // Selects the first row after any header views, so a reloaded list always
                        // starts at its top.
                        channelsRV.setSelectionAfterHeaderView();
                        // Makes D-pad left from the channel list land on the category list.
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        if(initialLoad){
                            // selectedChannel is 0 here unless a click or a key has already
                            // changed it.
                            playChannel(selectedChannel);
                            initialLoad=false;
                        }
                    }
                });
            } else {
                    channelViewModel.loadChannelsByCategory(categoryId);
                channelViewModel.getCategoryChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.updateChannels(channels);
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        if(initialLoad){
                            playChannel(selectedChannel);
                            initialLoad=false;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void loadCategories() {
        // The load is started before observing, and the observer then receives the list whenever
        // the view model publishes it.
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories()
            .observe(this, new Observer<List<Category>>() {
                @Override
                public void onChanged(List<Category> categories) {
                    categoryAdapter.setCategories(categories);
                    // Runs on every delivery, so the channel list is reloaded for the category now
                    // at selectedCategory.
                    loadChannels(categoryAdapter.getCategoryAt(selectedCategory).getId());
                }
            });
    }

    @OnItemClick(R.id.packagesRV)
    public void onPackageItemClick(AdapterView<?> parent, int position){
        // position is the clicked row, which is also the index used by getCategoryAt.
        Category category = categoryAdapter.getCategoryAt(position);
        if (!category.isLocked()) {
            selectedCategory=position;
            // The channel index is reset, so up/down and showMenu start from the first row of the
            // new list.
            selectedChannel=0;
            loadChannels(category.getId());
            channelsRV.requestFocus();
            channelsRV.setSelection(0);
            return;
        }
        // A locked category opens only with the stored password. While the password is empty, the
        // create dialog is shown instead, so the category stays closed until a password exists.
        if (!isPasswordEmpty()){
            promptCategoryPassword(category,position);
        } else {
            showNewPasswordDialog();
        }
    }

    @OnItemClick(R.id.channelsRV)
    public void onChannelItemClick(AdapterView<?> parent, int position){
        // Stored before playing, so later up/down keys continue from the clicked row.
        selectedChannel=position;
        playChannel(position);
    }


    @OnItemLongClick(R.id.channelsRV)
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        showChannelMenu(channelAdapter.getChannelAt(position));
        // Returning true marks the long press as handled, so the list does not also report a
        // normal click for it.
        return true;
    }

    @OnItemLongClick(R.id.packagesRV)
    public boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        showCategoryMenu(position);
        return true;
    }



    private void showCategoryMenu(int categoryIndex) {
        // A one-element array lets the anonymous listeners below change the position, since
        // captured local variables must be effectively final.
        final int[] position = {categoryIndex};
        // The popup is focusable, so D-pad keys go to its buttons while it is open.
        categoryMenu.showAtLocation(mainRoot, Gravity.CENTER, 0, 0);
        moveUpButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stops at the top row. Example: a category at index 3 moves to 2 on Up,
                // position[0] becomes 2 and the list selects row 2, so the next Up moves it from 2
                // to 1.
                if (position[0] > 0)
                {
                    categoryAdapter.moveUp(position[0]);
                    position[0]--;
                    // The whole order is saved after every single step, not only when the menu
                    // closes.
                    saveCategoryOrder();
                    packagesRV.setSelection(position[0]);
                }
            }
        });
        moveDownButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The lower bound is the last index, getCount() - 1. Example: with 8 categories, a
                // category at index 7 cannot move down.
                if (position[0] < categoryAdapter.getCount() - 1)
                {
                    categoryAdapter.moveDown(position[0]);
                    position[0]++;
                    saveCategoryOrder();
                    packagesRV.setSelection(position[0]);
                }
            }
        });
        // The label reflects the lock state when the menu opens. If the state changes while the
        // menu stays open, the label does not change.
        categoryLockButton.setText(
            categoryAdapter.getCategoryAt(categoryIndex).isLocked() ? getResources().getString(R.string.remove_lock) : getResources().getString(
                R.string.add_lock));
        // The lock action uses position[0], so it follows the category through Up and Down.
        categoryLockButton.setOnClickListener(v -> onCategoryLockClick(position[0], v));
    }

    private void showChannelMenu(Channel channel) {
        // The labels and listeners are set after the popup is shown. The listeners capture this
        // Channel object, and both actions change that object in place.
        channelMenu.showAtLocation(mainRoot, Gravity.CENTER, 0, 0);
        favoriteButton.setText(channel.isFavorite() ? getResources().getString(R.string.remove_fav) : getResources().getString(R.string.add_fav));
        channelLockButton.setText(channel.isLocked() ? getResources().getString(R.string.remove_lock) : getResources().getString(R.string.add_lock));
        favoriteButton.setOnClickListener(v -> onFavoriteClick(channel, v));
        channelLockButton.setOnClickListener(v -> onChannelLockClick(channel, v));
    }

    public void showNewPasswordDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(getResources().getString(R.string.create_pass));
        EditText password = (EditText) dialogView.findViewById(R.id.password);
        EditText cnfPassword = (EditText) dialogView.findViewById(R.id.confirm_password);
        // Together with SOFT_INPUT_STATE_ALWAYS_HIDDEN, this keeps the keyboard closed when focus
        // lands on a field through D-pad moves. A click on a field opens the keyboard through
        // showKeyboard.
        password.setShowSoftInputOnFocus(false);
        cnfPassword.setShowSoftInputOnFocus(false);
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        cnfPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button btnSavePassword = (Button) dialogView.findViewById(R.id.save_password);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        // The transparent window background lets the inflated layout draw its own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        // Focus goes to the first field after show(), once the dialog's views are attached.
        password.requestFocus();
        btnSavePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = password.getText().toString();
                String cnfPwd = cnfPassword.getText().toString();
                // The checks run in order: empty, then shorter than five characters, then
                // mismatch. Example: "1234"/"1234" fails the length check and "12345"/"12346"
                // fails the mismatch check. The dialog stays open after each failure.
                if (pwd.isEmpty() || cnfPwd.isEmpty()) {
                    showToast(getString(R.string.pass_not_empty));
                    return;
                }
                // The code checks only the length, not which characters were typed.
                if (pwd.length() < 5 || cnfPwd.length() < 5) {
                    showToast(getString(R.string.pass_only_5_digits));
                    return;
                }
                if (!pwd.equals(cnfPwd)) {
                    showToast(getString(R.string.pass_must_be_same));
                } else {
                    showToast(getString(R.string.password_saved));
                    // The password is saved and the dialog closed only on this branch, after both
                    // fields match.
                    AppSettings.putString(StringDecoder.decode("ScKit-0137a34632eb2cb489554e4fc6d7753b", "ScKit-3477dcee25665c0a"), pwd);
                    dialog.dismiss();
                }
            }
        });
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showKeyboard(View view) {
        // The system service is looked up by a decoded name and cast to InputMethodManager. The
        // null check skips the request when the lookup yields nothing.
        InputMethodManager imm = (InputMethodManager)getSystemService(StringDecoder.decode("ScKit-82edbb182bd3381850b4abdbdbaf1268", "ScKit-b492de0b28e8fec0"));
        if (null != imm) {
            // Flags 0 asks for the keyboard without the implicit or forced options.
            imm.showSoftInput(view, 0);
        }
    }


    private void showMenu()
    {

        // Once this layout is visible, dispatchKeyEvent lets the lists handle center, up/down and
        // digit keys themselves.
        menuLayout.setVisibility(View.VISIBLE);
        channelsRV.requestFocus();
        // setSelection jumps to the current channel at once, and smoothScrollToPosition then
        // animates it fully into view.
        channelsRV.setSelection(selectedChannel);
        channelsRV.smoothScrollToPosition(selectedChannel);
    }

    private boolean isMenuVisible()
    {
        // Decides in dispatchKeyEvent whether the remote keys act on playback or on list
        // navigation.
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    private void setCategoryLocked(Category category) {
        // The category is saved twice: through the category view model and as a FavoriteEntry
        // built from its id, current order and lock flag. notifyDataSetChanged then redraws the
        // row.
        categoryViewModel.updateCategory(category);
        // The last argument is 2 for category entries and 1 in updateChannelFlags for channel
        // entries.
        FavoriteEntry entry = new FavoriteEntry(category.getId(), category.getOrder(), true, category.isLocked(), 2);
        favoritesViewModel.save(entry);
        categoryAdapter.notifyDataSetChanged();
    }

    private void updateChannelFlags(Channel channel) {
        channelViewModel.updateChannel(channel);
        // The channel's stream id, turned into a string, serves as the entry id, and its current
        // favorite and lock flags are copied in.
        FavoriteEntry entry = new FavoriteEntry(channel.getStreamId().toString(), channel.getOrder(), channel.isFavorite(), channel.isLocked(), 1);
        favoritesViewModel.save(entry);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one entry per category, using its current row index as the order. It saves them all,
     * copies the order back onto the same Category objects and passes the list to the category
     * view model.
     */
    private void  saveCategoryOrder() {
        List<FavoriteEntry> favList = new ArrayList<>();
        List<Category> presetList = categoryAdapter.getCategories();
        for (int i=0; i<presetList.size(); i++) {
            // Example: after a category moves from index 3 to 2, it is saved with order 2 and the
            // category it displaced is saved with order 3.
            FavoriteEntry entry = new FavoriteEntry(presetList.get(i).getId(), i, true, presetList.get(i).isLocked(), 2);
            favList.add(entry);
        }
        favoritesViewModel.saveAll(favList);
        // Categories are matched by id, so n categories cost n×n comparisons. If two categories
        // shared an id, both would end up with the order of the later entry.
        for (FavoriteEntry favorite : favList) {
            for (Category category : presetList) {
                if (favorite.getId().equals(category.getId())) {
                    category.setOrder(favorite.getOrder());
                    category.setLocked(favorite.isLocked());
                }
            }
        }
        categoryViewModel.updateCategories(presetList);
    }

    private void showPlayerDownloadDialog(final String playerName, String packageName) {
        // The player name is filled into the formatted message resource.
        String message = getString(R.string.download_msg, playerName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button btnYes = (Button) view.findViewById(R.id.yes_button);
        Button btnNo = (Button) view.findViewById(R.id.cancel_button);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) view.findViewById(R.id.dialog_text);
        btnYes.setText(getResources().getString(R.string.download));
        btnNo.setText(getResources().getString(R.string.cancel));
        msgView.setText(message);
        title.setText(getResources().getString(R.string.important));
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first launch uses a decoded URI prefix followed by the package name. If
                    // no activity can handle it, the catch below tries a second decoded prefix.
                    ExternalActivity.this.startActivity(new Intent(StringDecoder.decode("ScKit-4be5b51f062dc1da2ccb628a731f617f09cf26a073622586de55edfd067069c8", "ScKit-222127a5d236e233"), Uri.parse(StringDecoder.decode("ScKit-066bfaba139b3b3e5356ad0d4145b2cfed92b529995c13b9eb0d9aaf3ddcd352", "ScKit-222127a5d236e233") + packageName)));
                } catch (ActivityNotFoundException e) {
                    ExternalActivity.this.startActivity(new Intent(StringDecoder.decode("ScKit-4be5b51f062dc1da2ccb628a731f617f09cf26a073622586de55edfd067069c8", "ScKit-222127a5d236e233"), Uri.parse(StringDecoder.decode("ScKit-029414de1f9d29bf7f1d8e176b7acab92557fb9325a3c5e22ad538873a401feb0e57f2edc44d597ebd333087131a434d", "ScKit-222127a5d236e233") + packageName)));
                }
            }
        });
        // Only the cancel button closes the dialog. The download button leaves it open.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * On a match the channel plays and the typed number is cleared. On a mismatch a toast is
     * shown. The dialog closes in both cases, so a second attempt needs a new prompt.
     */
    private void promptChannelPassword(Channel channel,int channelIndex) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordEdit = (EditText) dialogView.findViewById(R.id.password);
        passwordEdit.setShowSoftInputOnFocus(false);
       passwordEdit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               showKeyboard(view);
           }
       });
        Button unlockButton = (Button) dialogView.findViewById(R.id.enter_password);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredPwd = passwordEdit.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScGof-v5c775cm16938xh92x281655o4i8i405", "ScKit-5be288eccf6ca53a"));
                // The non-empty check means an empty entry never passes, even while the stored
                // password is empty.
                if (!enteredPwd.isEmpty() && enteredPwd.equals(savedPassword)) {
                    playInExternalPlayer(channel);
                    channelNumberInput = "";
                } else {
                    showToast(StringDecoder.decode("ScKit-e39549d6ebbbb913ec0a47347c3e4cd0", "ScKit-5be288eccf6ca53a"));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * A matching password only opens the category for this visit. The lock flag stays set, so the
     * next click asks again.
     */
    private void promptCategoryPassword(Category category,int categoryIndex) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordEdit = (EditText) dialogView.findViewById(R.id.password);
        passwordEdit.setShowSoftInputOnFocus(false);
        passwordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button unlockButton = (Button) dialogView.findViewById(R.id.enter_password);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredPwd = passwordEdit.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScBvo-3n04h5imc022k932w8c7q3a5q912y52g", "ScKit-bf5dcd329bcfc1d0"));
                if (!enteredPwd.isEmpty() && enteredPwd.equals(savedPassword)) {
                    // These steps repeat those of onPackageItemClick for an unlocked category.
                    selectedCategory=categoryIndex;
                    selectedChannel=0;
                    loadChannels(category.getId());
                    channelsRV.requestFocus();
                    channelsRV.setSelection(0);
                } else {
                    showToast(StringDecoder.decode("ScKit-faee08dcf15c97ea6e66a55df3fdba0f", "ScKit-bf5dcd329bcfc1d0"));
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * A matching password clears the category's lock, saves it and closes both this dialog and the
     * category menu.
     */
    private void promptUnlockCategory(Category category) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordEdit = (EditText) dialogView.findViewById(R.id.password);
        passwordEdit.setShowSoftInputOnFocus(false);
        passwordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button unlockButton = (Button) dialogView.findViewById(R.id.enter_password);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredPwd = passwordEdit.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScNgc-469a0b0y4r026e68006or592zy92h43n", "ScKit-fd0e4d5d9a1ec54b"));
                // An empty entry falls through to the same toast as a wrong password.
                if (!enteredPwd.isEmpty()) {
                    if (enteredPwd.equals(savedPassword)) {
                        category.setLocked(false);
                        setCategoryLocked(category);
                        categoryMenu.dismiss();
                        dialog.dismiss();
                        return;
                    }
                }
                showToast(StringDecoder.decode("ScKit-05eb7c1e564246a8b948cb7f1384a3bc", "ScKit-fd0e4d5d9a1ec54b"));
                dialog.dismiss();
            }
        });
    }

    /**
     * A matching password clears the channel's lock, saves it and closes the channel menu. The
     * dialog closes either way.
     */
    private void promptUnlockChannel(Channel channel) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordEdit = (EditText) dialogView.findViewById(R.id.password);
        passwordEdit.setShowSoftInputOnFocus(false);
        passwordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        Button unlockButton = (Button) dialogView.findViewById(R.id.enter_password);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredPwd = passwordEdit.getText().toString();
                String savedPassword = AppSettings.getString(StringDecoder.decode("ScKit-c54d947083218f4057efacd317feb833", "ScKit-9b80b08af8296184"));
                if (!enteredPwd.isEmpty() && enteredPwd.equals(savedPassword)) {
                    // The flag is cleared before updateChannelFlags because that method saves the
                    // current isLocked() value.
                    channel.setLocked(false);
                    updateChannelFlags(channel);
                    channelMenu.dismiss();
                } else {
                    showToast(StringDecoder.decode("ScKit-fc1c3a0ec7f9ad9afc9bbafcc7bf9875", "ScKit-9b80b08af8296184"));
                }
                dialog.dismiss();
            }
        });
    }



    private void createCategoryMenu() {
        View menuView = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        // The fourth argument makes the popup focusable, which lets it take key events from the
        // remote. Outside touches dismiss it.
        categoryMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categoryMenu.setOutsideTouchable(true);
        categoryMenu.setTouchable(true);
        categoryMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The buttons are kept in fields, and showCategoryMenu attaches new listeners to them on
        // each opening.
        categoryLockButton = (Button) menuView.findViewById(R.id.btn_lock);
        moveUpButton = (Button) menuView.findViewById(R.id.button_up);
        moveDownButton = (Button) menuView.findViewById(R.id.button_down);
    }

    private void createChannelMenu() {
        View menuView = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        // This popup is set up the same way as categoryMenu, with focus, outside-touch dismissal
        // and a transparent background.
        channelMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        channelMenu.setOutsideTouchable(true);
        channelMenu.setTouchable(true);
        channelMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These buttons get their listeners in showChannelMenu, bound to the channel that was
        // long-pressed.
        favoriteButton = (Button) menuView.findViewById(R.id.btn_favorite);
        channelLockButton = (Button) menuView.findViewById(R.id.btn_lock);
    }


    private void playInExternalPlayer(Channel channel) {
        // The stream address is built by ApiUrls.buildStreamUrl from a decoded first argument and
        // the stream id followed by a decoded suffix.
        Uri url =
            Uri.parse(ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-397531ddd81159e1df0d9e04af72c442", "ScKit-ab946c5e6563e562"), channel.getStreamId().toString() +  StringDecoder.decode("ScKit-9729b257c6c887bdc1007484eb888951", "ScKit-ab946c5e6563e562")));
        // player type 2 selects MX Player, any other value VLC
        if (playerType == 2) {
            String packageName = StringDecoder.decode("ScKit-cfcc74ad68256b1a381183af478135a0b84e4fb165c4abc4eb357b2fe380480b", "ScKit-ab946c5e6563e562");
            // The app is launched only if its package is installed. Otherwise the download dialog
            // offers to fetch it, and nothing plays.
            if (isPackageInstalled(this, packageName)) {
                playWithMxPlayer(url);
                return;
            }
            String playerName = getString(R.string.mx_player);
            showPlayerDownloadDialog(playerName, packageName);
            return;
        }
        // Any stored playerType other than 2 reaches this branch.
        String vlcPackageName = StringDecoder.decode("ScKit-e6322c413641ec83820188c13903a2a61bc67a3aeeed285b3ff8d077f3e5868c", "ScKit-ab946c5e6563e562");
        if (isPackageInstalled(this, vlcPackageName)) {
            playWithVlc(url);
            return;
        }
        String vlcPlayerName = getString(R.string.vlc_player);
        showPlayerDownloadDialog(vlcPlayerName, vlcPackageName);
    }

    private boolean isPackageInstalled(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed. The
            // returned info is not used; only the outcome matters.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // GestureListener.onDown returns true, so the detector goes on to report flings for the
        // same touch. Only touches not taken by child views arrive here.
        if(gestureDetector.onTouchEvent(event)){
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only key-down events are handled here. Key-up events always go to the default dispatch
        // at the end.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode())
            {
                finish();
            }

            // While the menu is already visible, center and enter fall through to super, so the
            // focused list handles them as a click.
            if ((KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode() || KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                && !isMenuVisible())
            {
                showMenu();
                return true;
            }

            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !isMenuVisible()){
                // Down moves to the lower index and wraps. Example with 10 channels: 0 becomes 10,
                // then 9; 5 becomes 4.
                selectedChannel = selectedChannel==0?channelAdapter.getCount():selectedChannel;
                selectedChannel--;
                playChannel(selectedChannel);
                return true;
            }

            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !isMenuVisible()){
                // Up moves to the higher index and wraps. Example with 10 channels: 9 becomes 0; 3
                // becomes 4.
                if(selectedChannel==channelAdapter.getCount()-1){
                    selectedChannel=0;
                }else {
                    selectedChannel++;
                }
                playChannel(selectedChannel);
                return true;
            }

            // The digit keys 0 to 9 all follow the same pattern. Append the digit, show the typed
            // number, then compare the zero-based index with the last valid index. If the number
            // is too large, the overlay shows a notice instead: no countdown starts and the typed
            // digits are dropped. With 50 channels, "51" gives index 50 against a maximum of 49 and
            // is refused.
            if(KeyEvent.KEYCODE_0 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-246f79a0651922faaad3d1c0cb3211ef", "ScKit-ab946c5e6563e562");
                search_key.setText(channelNumberInput);
                // A leading "0" gives -1, which is not above maxValue, so the countdown starts and
                // checkChannelNumber refuses it later. With an empty list maxValue is -1, and "1"
                // is refused at once.
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-dcd05a492f5b4138a43c4971a05933b3", "ScKit-ab946c5e6563e562"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_1 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-d2f540c6bf773cd3bd77ac05b5f7f772", "ScKit-4b90d62b9add76e5");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-04e70abdba49a5210719e645a1c0a3bf", "ScKit-4b90d62b9add76e5"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_2 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-6a9ac5083cc8f65f2a4f058118e7a634", "ScKit-4b90d62b9add76e5");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-04e70abdba49a5210719e645a1c0a3bf", "ScKit-4b90d62b9add76e5"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_3 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-1d0f98833dbbfb29c9685c5be79ab3e5", "ScKit-4b90d62b9add76e5");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-04e70abdba49a5210719e645a1c0a3bf", "ScKit-4b90d62b9add76e5"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_4 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-492b59663f87ec693e18ef6afc8e5904", "ScKit-4b90d62b9add76e5");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-8130b3aac34a08ec78cae74a21dc6bfe", "ScKit-1c5ef3a4b112d434"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                    return true;
            }

            if(KeyEvent.KEYCODE_5 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-b888bdd29d9c2691d35a356c10a62d3f", "ScKit-1c5ef3a4b112d434");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-8130b3aac34a08ec78cae74a21dc6bfe", "ScKit-1c5ef3a4b112d434"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_6 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-04cf30229980f3beb035b925211d9d12", "ScKit-1c5ef3a4b112d434");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-8130b3aac34a08ec78cae74a21dc6bfe", "ScKit-1c5ef3a4b112d434"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_7 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-7271dabc1d3e2511a29d7a37d7e7a4b3", "ScKit-37ab856cb47c187f");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-cba34fa1c8f51b02f813c1ff8f5c29c9", "ScKit-37ab856cb47c187f"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_8 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-dbdc480c76d1c618c12bb37de9bca18d", "ScKit-37ab856cb47c187f");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-cba34fa1c8f51b02f813c1ff8f5c29c9", "ScKit-37ab856cb47c187f"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }

            if(KeyEvent.KEYCODE_9 == event.getKeyCode() && !isMenuVisible()){
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                channelNumberInput += StringDecoder.decode("ScKit-4b532437d41e8d7c9ad97e907eb63947", "ScKit-37ab856cb47c187f");
                search_key.setText(channelNumberInput);
                int desiredCh = Integer.parseInt(channelNumberInput)-1; int maxValue = channelAdapter.getCount()-1;
                if (desiredCh > maxValue) {
                    search_key.setText(StringDecoder.decode("ScKit-b823da80998f2ffcb91e07d0b9e240ad", "ScKit-16857b9da1be1f0e"));
                    channelNumberInput = "";
                } else {
                    startChannelNumberCheck();
                }
                return true;
            }
        }

        // Keys not handled above reach the default dispatch, so the lists still get D-pad
        // navigation while the menu is visible.
        return super.dispatchKeyEvent(event);
    }



    /**
     * Sorts a fling by its dominant axis. A swipe counts only when that axis moved more than 100
     * pixels and its velocity is above 100 pixels per second.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            // Returning true from onDown is what lets the detector go on to report the fling that
            // follows.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            boolean result = false;
            try
            {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Example: diffX 150, diffY -40 and velocityX 300 count as horizontal, pass both
                // thresholds and call onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY))
                {
                    // ignore short or slow horizontal flings
                    if (!(Math.abs(diffX) > 100 && Math.abs(velocityX) > 100))
                    {
                        return result;
                    }
                    if (diffX > 0)
                    {
                        onSwipeRight();
                    }
                    else
                    {
                        onSwipeLeft();
                    }
                }
                else
                {
                    // ignore short or slow vertical flings
                    if (!(Math.abs(diffY) > 100 && Math.abs(velocityY) > 100))
                    {
                        return result;
                    }
                    if (diffY > 0)
                    {
                        onSwipeDown();
                    }
                    else
                    {
                        onSwipeUp();
                    }
                }
                // result becomes true only after one of the four swipe methods has been called.
                result = true;

            }
            catch (Exception exception)
            {
                // Any exception from the fling handling is printed, and the method then returns
                // false.
                exception.getMessage();
                exception.printStackTrace();
            }
            return result;
        }

    }

    /**
     * Called by GestureListener.onFling for a rightward fling that passes both thresholds.
     */
    public void onSwipeRight() {
    }

    /**
     * Called by GestureListener.onFling for a leftward fling that passes both thresholds.
     */
    public void onSwipeLeft() {
    }

    /**
     * Called by GestureListener.onFling for an upward fling that passes both thresholds.
     */
    public void onSwipeUp() {
    }

    /**
     * Called by GestureListener.onFling for a downward fling that passes both thresholds.
     */
    public void onSwipeDown() {
    }
}
