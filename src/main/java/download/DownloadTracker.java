package download;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Log;

import java.io.IOException;
import java.util.HashMap;

/**
 * Knows the downloads of the application's DownloadManager by their URI, so a player can play a
 * finished download instead of the network stream. The map starts from the download index and then
 * follows the manager's changes.
 */
public class DownloadTracker {

    private final HashMap<Uri, Download> downloads = new HashMap<>();

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        downloadManager.addListener(new DownloadManagerListener());
        loadDownloads(downloadManager.getDownloadIndex());
    }

    /**
     * The request of the completed download of this URI, or null when it has none (not
     * downloaded, still running, failed or removed).
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state == Download.STATE_COMPLETED ? download.request : null;
    }

    /**
     * A failed read is logged and leaves the map with what the manager reports later.
     */
    private void loadDownloads(DownloadIndex downloadIndex) {
        try (DownloadCursor cursor = downloadIndex.getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(DownloadTracker.class.getSimpleName(), e.getMessage(), e);
        }
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            downloads.put(download.request.uri, download);
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            downloads.remove(download.request.uri);
        }
    }
}
