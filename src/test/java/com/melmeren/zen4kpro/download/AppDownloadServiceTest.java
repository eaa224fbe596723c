/*
 * Starts AppDownloadService in Robolectric with the intents ExoPlayer's DownloadService builds,
 * lets Host run the download, and waits for the notification that reports its outcome. host()
 * prepares the login, a validated network and the manager's retry count; download() adds one
 * request and starts the service; waitForNotification polls the active notifications by title. The
 * app's download tracker is then checked for the link, and play() opens VodActivity to read the
 * media item it plays, whose mediaId is the request id for a finished download and empty in the
 * other shown cases.
 */
package com.melmeren.zen4kpro.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.service.notification.StatusBarNotification;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melmeren.zen4kpro.Host;
import com.melmeren.zen4kpro.QuickPlayerApp;
import com.melmeren.zen4kpro.activities.VodActivity;
import com.melmeren.zen4kpro.utils.AppDownloadService;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import tv.shtv.ibopro.R;
import utils.ApiUrls;

/**
 * AppDownloadService started as ExoPlayer's DownloadService helpers start it, with downloads from
 * the server stand-in, and the players' use of a finished one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadServiceTest {

    @Test
    public void completedDownloadIsNotifiedAndPlayedFromItsRequestUntilRemoved() throws Exception {
        // The request id is the movie id, and its data holds the title as UTF-8 bytes, which the
        // notifications show as big text.
        QuickPlayerApp app = host();
        String link = movie(201, "mp4");
        ServiceController<AppDownloadService> service = download(app, new DownloadRequest.Builder("201", Uri.parse(link))
                .setData("Fast Road".getBytes(StandardCharsets.UTF_8)).build());
        Notification done = waitForNotification(app, app.getString(R.string.exo_download_completed));
        assertEquals("Fast Road", done.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // After completion the tracker finds the request by its link.
        assertEquals("201", app.getDownloadTracker().getDownloadRequest(Uri.parse(link)).id);

        // The downloaded link plays as the stored request (id 201); movie 202 was never downloaded
        // and gets an item with an empty id.
        assertEquals("201", play(link).mediaId);
        assertEquals("", play(movie(202, "mkv")).mediaId);

        // A remove command on the same service; start id 2 follows the 1 used by the add.
        service.withIntent(DownloadService.buildRemoveDownloadIntent(app, AppDownloadService.class, "201", false)).startCommand(0, 2);
        // Up to 20 idle passes, stopping as soon as the tracker has dropped the request.
        for (int i = 0; i < 20 && app.getDownloadTracker().getDownloadRequest(Uri.parse(link)) != null; i++) {
            Host.idle();
        }
        assertNull(app.getDownloadTracker().getDownloadRequest(Uri.parse(link)));
        // Once removed, the link plays as a plain item again.
        assertEquals("", play(link).mediaId);
    }

    @Test
    public void failedDownloadIsNotifiedAndNotReported() throws Exception {
        QuickPlayerApp app = host();
        // Id 299 does not exist on the server, so this download fails.
        Uri missing = Uri.parse(movie(299, "mp4"));
        download(app, new DownloadRequest.Builder("299", missing).setData("No Such Movie".getBytes(StandardCharsets.UTF_8)).build());
        Notification failed = waitForNotification(app, app.getString(R.string.exo_download_failed));
        assertEquals("No Such Movie", failed.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // A failed download is notified but never recorded in the tracker.
        assertNull(app.getDownloadTracker().getDownloadRequest(missing));
    }

    /**
     * Logged in as alice, on a validated network (the download manager waits for one), with the
     * manager's retries (about 10 s of waits before a failure) left out. DownloadService keeps the
     * manager of each service class in a static map, which in a new process starts empty.
     */
    private static QuickPlayerApp host() throws Exception {
        Host.server();
        // The static map is cleared so a manager created in an earlier test with another app
        // instance is not reused; getDeclaredField throws if the field is not there.
        Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
        QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        // Settings first, then the login, which the download links are built with.
        Host.settings();
        Host.account("alice", "alice123");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        // Marks the active network as validated so the manager starts downloads at all.
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        // No retries, so a failed request fails at once instead of after the waits.
        app.getDownloadManager().setMinRetryCount(0);
        return app;
    }

    private static ServiceController<AppDownloadService> download(Context app, DownloadRequest request) {
        Intent add = DownloadService.buildAddDownloadIntent(app, AppDownloadService.class, request, false);
        // create() then startCommand with flags 0 and start id 1, which makes the service handle
        // the add intent.
        return Robolectric.buildService(AppDownloadService.class, add).create().startCommand(0, 1);
    }

    private static Notification waitForNotification(Context app, String title) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Idles up to 20 times, checking the posted notifications after each pass; gives up with
        // an AssertionError naming the title.
        for (int i = 0; i < 20; i++) {
            Host.idle();
            for (StatusBarNotification posted : notifications.getActiveNotifications()) {
                // String.valueOf turns a missing title into "null", so a notification without one
                // is skipped instead of throwing.
                if (title.equals(String.valueOf(posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    return posted.getNotification();
                }
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** A movie's link as MovieDetailsActivity builds it. */
    private static String movie(int id, String extension) {
        // Built with ApiUrls like the app's own links, so the tracker lookup and play() see the
        // same string.
        return ApiUrls.buildStreamUrl(StringDecoder.decode("ScKit-f1f2f881444de002a88a2f7ffda1e352", "ScKit-b116da9e2866c98a"),
                id + StringDecoder.decode("ScKit-b644420fa2abab860bd085cb90540edc", "ScKit-b116da9e2866c98a") + extension);
    }

    /** The item that VodActivity plays for this link. */
    private static MediaItem play(String link) {
        // The player reads the link and the content type from these two extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class)
                .putExtra(StringDecoder.decode("ScKit-d5ba445199afecc2a5017b94c996e173", "ScKit-1dc4c477c9f5ae8a"), link)
                .putExtra(StringDecoder.decode("ScKit-8e92ed3bf91ce9e45af876ff5484304e", "ScKit-1dc4c477c9f5ae8a"), "movie");
        VodActivity activity = Robolectric.buildActivity(VodActivity.class, intent).setup().get();
        // The item is read right after setup, the one the player was given on start.
        return ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer().getCurrentMediaItem();
    }
}
