/*
 * Robolectric tests of the user settings page of SettingsActivity. They cover the run-on-start
 * checkbox, the lock password change and its validation messages, the reset that asks for the lock
 * password, and the update check that ends in an install intent. open() builds the activity,
 * selects the page through SettingsActivityTest.select and stores the activity in settings for
 * resource lookups. The helpers fill fields, click, idle the main looper and then read the latest
 * toast or dialog. Between clicks, the looper is idled so that the click debounce set up by
 * Host.enableClicks lets the next click through.
 */
package com.melmeren.zen4kpro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.activities.SettingsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.AppSettings;

/** The user settings page: run on start, the lock password, reset, the update. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsFragmentTest {

    /**
     * The preference key that holds the lock password, shared by the password and reset tests.
     */
    private static final String LOCK = StringDecoder.decode("ScAxd-8a0355536d754yv7827811e94f5x0681", "ScKit-78700dc3b554ba21");

    /**
     * Set by each open() call, and used to resolve string resources for comparison.
     */
    private SettingsActivity settings;

    @Before
    public void settings() throws Exception {
        Host.settings();
        Host.enableClicks();
    }

    @Test
    public void runOnStartIsShownAndStored() {
        AppSettings.putBoolean(StringDecoder.decode("ScKit-d09b9cf6a4569b4f1291e972de8f008f", "ScKit-43eb35e8b962470f"), true);
        CheckBox runOnStart = open().findViewById(R.id.runOnStart);
        assertTrue(runOnStart.isChecked());

        // The first click unticks the box and the value must already be stored, since it is read
        // before any idling. The default of true makes a missing key fail this check.
        runOnStart.performClick();
        assertFalse(AppSettings.preferences.getBoolean(StringDecoder.decode("ScKit-3a7ddbed439e611debba8c3be67cf0c7", "ScKit-d0f0676946b63d1d"), true));
        // Lets the click debounce reset; otherwise the second click would be ignored.
        ShadowLooper.idleMainLooper();
        runOnStart.performClick();
        assertTrue(AppSettings.preferences.getBoolean(StringDecoder.decode("ScKit-3a7ddbed439e611debba8c3be67cf0c7", "ScKit-d0f0676946b63d1d"), false));
    }

    @Test
    public void lockPasswordChangeChecksEachEntry() {
        AppSettings.putString(LOCK, "24680");
        View page = open();

        // Four rejected cases in turn: wrong old password, empty new password, only four digits,
        // and confirmation differing. Each must show its own message and leave the stored lock at
        // "24680".
        assertSaveSays(page, "2468", "13579", "13579", R.string.wrong_old_password);
        assertSaveSays(page, "24680", "", "13579", R.string.pass_not_empty);
        assertSaveSays(page, "24680", "1357", "1357", R.string.pass_only_5_digits);
        assertSaveSays(page, "24680", "13579", "97531", R.string.pass_must_be_same);
        assertEquals("24680", AppSettings.getString(LOCK));

        assertSaveSays(page, "24680", "13579", "13579", R.string.password_saved);
        assertEquals("13579", AppSettings.getString(LOCK));
        // A successful save also empties the old password and confirmation fields.
        assertEquals("", ((EditText) page.findViewById(R.id.old_password)).getText().toString());
        assertEquals("", ((EditText) page.findViewById(R.id.confirm_password)).getText().toString());
    }

    @Test
    public void resetAsksForTheLockPasswordThenClearsTheAccount() {
        String userKey = StringDecoder.decode("ScKit-b2d3de521aee110dc59c4ef0d8813db8", "ScKit-9f2164660a174b4a");
        String syncKey = StringDecoder.decode("ScKit-3e118c168e045b2ee798f99ba5b9a6c225989eaa8f87308baf3fa07241469535", "ScKit-9f2164660a174b4a");
        AppSettings.putString(userKey, "alice");
        AppSettings.putLong(syncKey, 1234L);
        AppSettings.putString(LOCK, "24680");
        View page = open();

        // A wrong lock password opens no further dialog, so the helper returns null and only a
        // toast is shown.
        assertEquals(null, enterLockPassword(page, "2468"));
        assertEquals(StringDecoder.decode("ScKit-20abc07eb023ed2b78975c9103609bce", "ScKit-3b6d6fd82a5f005a"), ShadowToast.getTextOfLatestToast());
        AlertDialog reset = enterLockPassword(page, "24680");
        assertEquals(settings.getString(R.string.reset_app), ((TextView) reset.findViewById(R.id.dialog_title)).getText().toString());

        // Cancelling closes the reset dialog and leaves the stored account untouched.
        reset.findViewById(R.id.cancel_button).performClick();
        assertFalse(reset.isShowing());
        assertEquals("alice", AppSettings.getString(userKey));

        reset = enterLockPassword(page, "24680");
        // The yes button throws once clearing reaches the database. The checks below therefore
        // pass only if the preferences were cleared before that step.
        try {
            reset.findViewById(R.id.yes_button).performClick();
        } catch (SQLiteException databaseStop) {
            // Clearing the tables opens the database, whose tables are made by hidden SQL.
        }
        assertEquals("", AppSettings.getString(userKey));
        assertEquals(0L, AppSettings.getLong(syncKey));
    }

    @Test
    public void updateCheckOffersTheUpdateAndDownloadsIt() {
        // Provides the server responses that the update check and download read.
        Host.server();
        View page = open();

        page.findViewById(R.id.update_btn).performClick();
        // The update check answers asynchronously, so the dialog is polled for instead of read at
        // once.
        AlertDialog offer = awaitDialog();
        assertEquals(settings.getString(R.string.update_message_title), ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
        offer.findViewById(R.id.cancel_button).performClick();
        assertFalse(offer.isShowing());
        // Cancelling the offer must not leave the loading indicator shown.
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());

        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.update_btn).performClick();
        awaitDialog().findViewById(R.id.yes_button).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading).getVisibility());
        Intent install = null;
        // The download runs asynchronously. Up to 20 rounds of Host.idle() are tried, stopping as
        // soon as an activity start is recorded; the assertion below fails if none comes.
        for (int i = 0; i < 20 && install == null; i++) {
            Host.idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content", install.getData().getScheme());
        // The package is handed over as a content URI from the app's file provider with read
        // permission granted, so the installer can open the file.
        assertEquals("tv.shtv.ibopro.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Advances the looper's clock by ten seconds so that delayed work can hide the loading
        // indicator.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
    }

    /** The settings screen as the home opens it, on its user settings page. */
    private View open() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return SettingsActivityTest.select(settings, R.id.menu_user_settings).getView();
    }

    private static void assertSaveSays(View page, String old, String password, String confirm, int message) {
        ((EditText) page.findViewById(R.id.old_password)).setText(old);
        ((EditText) page.findViewById(R.id.password)).setText(password);
        ((EditText) page.findViewById(R.id.confirm_password)).setText(confirm);
        page.findViewById(R.id.save_password).performClick();
        ShadowLooper.idleMainLooper();
        // Compares against the resource text through the page's context, so the check follows the
        // app's string resources.
        assertEquals(page.getContext().getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Reset, the lock password typed into its dialog; the reset dialog if one opens. */
    private static AlertDialog enterLockPassword(View page, String password) {
        // Idles first so that the debounce left by an earlier click does not swallow the reset
        // click.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.reset_btn).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.password)).setText(password);
        ask.findViewById(R.id.enter_password).performClick();
        AlertDialog next = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A new dialog is recognised by identity. If the latest dialog is still the password
        // prompt, the password was refused.
        return next == ask ? null : next;
    }

    private static AlertDialog awaitDialog() {
        AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Polls up to 20 rounds for a dialog other than the one showing before. If none appears,
        // the earlier dialog, possibly null, is returned.
        for (int i = 0; i < 20 && ShadowAlertDialog.getLatestDialog() == before; i++) {
            Host.idle();
        }
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }
}
