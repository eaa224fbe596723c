/*
 * An ExoPlayer download service that takes its DownloadManager from the application object. While
 * downloads run, it shows a progress notification with ID 1 on a decoded channel. Each time a
 * download reaches the completed or failed state, it posts a separate notification whose ID counts
 * up from 2 and whose message is the request's data read as UTF-8. onCreate must create the
 * notification helper before any notification is built.
 */
package com.melmeren.zen4kpro.utils;

import android.app.Notification;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.melmeren.zen4kpro.QuickPlayerApp;

import java.util.List;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

/**
 * Runs downloads in the foreground and posts a separate notification when a download completes or
 * fails.
 */
public class AppDownloadService extends DownloadService {
    /**
     * Static, so every instance shares this count. It starts at 2 so that result notifications
     * never reuse ID 1, the foreground ID passed to super.
     */
    private static int notificationId = 2;
    private DownloadNotificationHelper notificationHelper;

    public AppDownloadService() {
        super(1,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                StringDecoder.decode("ScKit-e12e378ce9a429a384090fa6e29b800c961135c863e060943a67467c5a3d3a69", "ScKit-3341ebc6e1c9b939"),
                R.string.exo_download_notification_channel_name
        );
        // Each new service instance restarts the count at 2, so results posted later reuse earlier
        // IDs and replace those notifications.
        notificationId = 2;
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // Throws ClassCastException unless the application object is a QuickPlayerApp; the manager
        // is owned there, not by the service.
        return ((QuickPlayerApp) getApplication()).getDownloadManager();
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        // Depends on onCreate having set notificationHelper. The notification is built from the
        // current downloads list with no content intent and no message.
        return notificationHelper.buildProgressNotification(this, R.drawable.ic_download_done, null, null, downloads);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the same channel ID given to the super constructor, so the foreground and result
        // notifications share one channel.
        notificationHelper = new DownloadNotificationHelper(this, StringDecoder.decode("ScKit-e12e378ce9a429a384090fa6e29b800c961135c863e060943a67467c5a3d3a69", "ScKit-3341ebc6e1c9b939"));
    }

    @Override
    protected void onDownloadChanged(Download download) {
        Notification notification;
        // Only completed and failed downloads post a notification. Other states return without one.
        switch (download.state) {
            case Download.STATE_COMPLETED:
                notification = notificationHelper.buildDownloadCompletedNotification(
                        this, R.drawable.ic_download_done, null, Util.fromUtf8Bytes(download.request.data));
                break;
            case Download.STATE_FAILED:
                notification = notificationHelper.buildDownloadFailedNotification(this, R.drawable.ic_download_done, null,
                        Util.fromUtf8Bytes(download.request.data));
                break;
            default:
                return;
        }
        // Uses post-increment: the first result gets ID 2 and the next gets 3, so each result is a
        // separate notification rather than a replacement.
        NotificationUtil.setNotification(this, notificationId++, notification);
    }



    @Override
    protected PlatformScheduler getScheduler() {
        // PlatformScheduler relies on JobScheduler, which needs API 21, and 1 is its job ID. Below
        // API 21 no scheduler is used.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, 1) : null;
    }
}
