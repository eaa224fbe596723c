/*
 * Fetches a package file over HTTP on a plain background thread and, back on the main thread, asks
 * the system installer to open it. download starts the thread and save streams the response body
 * into update.apk. Then either install or an error toast is posted through mainHandler, so both UI
 * actions run on the main thread. The application context is held rather than the caller's,
 * because the thread and the installer intent can outlive any activity.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package from a URL into the app's files, off the main thread, then hands
 * the file to the system's package installer through the app's FileProvider.
 */
public class UpdateDownloader {

    private final Context context;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateDownloader(Context context) {
        // Keeping the application context means the background thread holds no activity; it is
        // also why install needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns at once; the outcome shows later as the installer screen or as a toast with the
     * exception's message.
     */
    public void download(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = save(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                        }
                    });
                } catch (final IOException e) {
                    // Only IOException is caught; a non-200 answer also lands here, through the
                    // exception save throws, so its toast reads "HTTP <code> <url>".
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /** Writes the response body to update.apk in the app's external (else internal) files. */
    File save(String url) throws IOException {
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir != null ? dir : context.getFilesDir(), "update.apk");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any final status other than 200 ends the download before the file is opened, so an
            // existing update.apk stays untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            // FileOutputStream truncates an existing update.apk, so each download replaces the
            // previous one.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 only at end of stream; each pass writes just the n bytes read,
                // since the last chunk rarely fills all 8192.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }

    private void install(File file) {
        // The authority must equal a FileProvider declared as package name plus ".fileprovider"
        // whose paths cover this folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE, uri);
        // NEW_TASK is required to start an activity from a non-activity context; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
