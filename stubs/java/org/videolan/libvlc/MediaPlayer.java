package org.videolan.libvlc;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Stand-in for LibVLC's MediaPlayer on the JVM host (Robolectric). It decodes nothing: it keeps its
 * Media, playing state, time and length, and reports its state changes to its one listener. Time
 * moves only by setTime; the length stays unknown (-1).
 */
public class MediaPlayer {

    public enum ScaleType {
        SURFACE_FILL
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int EncounteredError = 0x10a;

        public final int type;
        private final float buffering;
        private final boolean seekable;

        Event(int type, float buffering, boolean seekable) {
            this.type = type;
            this.buffering = buffering;
            this.seekable = seekable;
        }

        public float getBuffering() {
            return buffering;
        }

        public boolean getSeekable() {
            return seekable;
        }
    }

    private final LibVLC libVLC;
    private final VideoOutput vout = new VideoOutput();
    private EventListener listener;
    private Media media;
    private ScaleType scaleType;
    private boolean playing;
    private boolean buffered;
    private boolean failed;
    private boolean released;
    private long time;
    // Unknown while nothing reads the stream.
    private long length = -1;

    public MediaPlayer(LibVLC libVLC) {
        if (libVLC != null && libVLC.released) {
            throw new IllegalStateException("LibVLC is released");
        }
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
        failed = false;
    }

    /**
     * A new Media is first reported as buffered (the stand-in has nothing to fetch, so its buffer is
     * full at once) and then as playing. A listener may resume playback itself on the Buffering
     * report; Playing is then reported by that call only.
     */
    public void play() {
        if (released || media == null || playing) {
            return;
        }
        if (!media.canOpen()) {
            failed = true;
            report(Event.EncounteredError, 0f);
            return;
        }
        if (!buffered) {
            buffered = true;
            report(Event.Buffering, 100f);
            if (playing) {
                return;
            }
        }
        playing = true;
        report(Event.Playing, 0f);
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        buffered = false;
        time = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        if (media == null) {
            return;
        }
        this.time = Math.max(0L, time);
    }

    public long getLength() {
        return length;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /**
     * Puts a surface filling the layout into it: a TextureView when asked for (or when the display
     * manager allows no other), else a SurfaceView. Subtitles have no surface of their own here.
     */
    public void attachViews(VLCVideoLayout layout, DisplayManager dm, boolean subtitles, boolean textureView) {
        vout.detachViews();
        boolean useTexture = textureView || (dm != null && dm.isTextureViewOnly());
        View surface = useTexture ? new TextureView(layout.getContext()) : new SurfaceView(layout.getContext());
        layout.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vout.layout = layout;
        vout.surface = surface;
    }

    public void setVideoScale(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void release() {
        stop();
        vout.detachViews();
        listener = null;
        media = null;
        released = true;
    }

    private void report(int type, float buffering) {
        if (listener != null) {
            listener.onEvent(new Event(type, buffering, media != null && !failed));
        }
    }

    private static class VideoOutput implements IVLCVout {
        VLCVideoLayout layout;
        View surface;

        @Override
        public void detachViews() {
            if (layout != null && surface != null) {
                layout.removeView(surface);
            }
            layout = null;
            surface = null;
        }

        @Override
        public boolean areViewsAttached() {
            return surface != null;
        }
    }
}
