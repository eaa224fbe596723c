package com.melmeren.zen4kpro.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import tv.shtv.ibopro.R;

/**
 * Track choice for the ExoPlayer screens. Only video, audio and text renderers that hold at least
 * one track group are offered.
 */
public final class TrackUtils {

    /**
     * True when the selector's current tracks give the dialog something to show.
     */
    public static boolean hasSupportedTracks(DefaultTrackSelector trackSelector) {
        return !getSupportedRenderers(trackSelector).isEmpty();
    }

    /**
     * The caller shows the returned dialog; the listener runs once it is dismissed.
     */
    public static DialogFragment showTrackDialog(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackDialog trackDialog = new TrackDialog();
        trackDialog.trackSelector = trackSelector;
        trackDialog.onDismissListener = onDismissListener;
        return trackDialog;
    }

    private static List<Integer> getSupportedRenderers(DefaultTrackSelector trackSelector) {
        List<Integer> renderers = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
        if (trackInfo != null) {
            for (int i = 0; i < trackInfo.getRendererCount(); i++) {
                if (trackInfo.getTrackGroups(i).length > 0 && getTitle(trackInfo.getRendererType(i)) != 0) {
                    renderers.add(i);
                }
            }
        }
        return renderers;
    }

    private static int getTitle(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return R.string.exo_track_selection_title_video;
            case C.TRACK_TYPE_AUDIO:
                return R.string.exo_track_selection_title_audio;
            case C.TRACK_TYPE_TEXT:
                return R.string.exo_track_selection_title_text;
            default:
                return 0;
        }
    }

    /**
     * With one renderer it is that renderer's track list; with more, a list of the renderers opens
     * the chosen one's track list.
     */
    public static class TrackDialog extends DialogFragment {

        private DefaultTrackSelector trackSelector;
        private DialogInterface.OnDismissListener onDismissListener;
        /**
         * Set once a renderer is picked from the list; that track list then reports the dismissal.
         */
        private boolean trackListOpened;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A dialog restored after the activity was recreated has lost its selector.
            if (trackSelector == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            List<Integer> renderers = getSupportedRenderers(trackSelector);
            if (renderers.size() == 1) {
                return buildTrackList(renderers.get(0));
            }
            String[] titles = new String[renderers.size()];
            MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
            for (int i = 0; i < titles.length; i++) {
                titles[i] = getString(getTitle(trackInfo.getRendererType(renderers.get(i))));
            }
            return new AlertDialog.Builder(requireContext())
                    .setItems(titles, (dialog, which) -> {
                        trackListOpened = true;
                        Dialog trackList = buildTrackList(renderers.get(which));
                        trackList.setOnDismissListener(onDismissListener);
                        trackList.show();
                    })
                    .create();
        }

        private Dialog buildTrackList(int rendererIndex) {
            int trackType = trackSelector.getCurrentMappedTrackInfo().getRendererType(rendererIndex);
            return new TrackSelectionDialogBuilder(requireContext(), getString(getTitle(trackType)), trackSelector, rendererIndex)
                    .setShowDisableOption(trackType == C.TRACK_TYPE_TEXT)
                    .build();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (onDismissListener != null && !trackListOpened) {
                onDismissListener.onDismiss(dialog);
            }
        }
    }
}
