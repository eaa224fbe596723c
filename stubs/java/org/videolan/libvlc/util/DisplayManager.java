package org.videolan.libvlc.util;

import android.app.Activity;

/**
 * Stand-in for LibVLC's DisplayManager on the JVM host (Robolectric). It serves the activity's own
 * display only; it keeps whether video must go to a TextureView.
 */
public class DisplayManager {

    private final boolean textureViewOnly;

    public DisplayManager(Activity activity, Object renderer, boolean textureViewOnly, boolean cloneMode, boolean benchmark) {
        this.textureViewOnly = textureViewOnly;
    }

    public boolean isTextureViewOnly() {
        return textureViewOnly;
    }
}
