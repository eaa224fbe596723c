package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LibVLC on the JVM host (Robolectric), where its native libraries cannot load. It
 * keeps the context and start options it was made with; players and media take it as their owner.
 */
public class LibVLC {

    final Context context;
    final List<String> options;
    boolean released;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<String>() : new ArrayList<String>(options);
    }

    public void release() {
        released = true;
    }
}
