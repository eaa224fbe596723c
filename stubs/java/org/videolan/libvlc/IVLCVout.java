package org.videolan.libvlc;

/**
 * Stand-in for LibVLC's video output on the JVM host (Robolectric): the views a player draws into.
 */
public interface IVLCVout {

    void detachViews();

    boolean areViewsAttached();
}
