package org.videolan.libvlc;

import android.net.Uri;

/**
 * Stand-in for LibVLC's Media on the JVM host (Robolectric). It keeps the LibVLC instance it
 * belongs to and the location to play.
 */
public class Media {

    final LibVLC libVLC;
    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        if (libVLC != null && libVLC.released) {
            throw new IllegalStateException("LibVLC is released");
        }
        this.libVLC = libVLC;
        this.uri = uri;
    }

    /**
     * A location can be opened when it names a scheme, and for a local file when the file exists.
     */
    boolean canOpen() {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() != null && new java.io.File(uri.getPath()).exists();
        }
        return true;
    }
}
