package com.melmeren.zen4kpro.activities;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
     final VodVlcActivity activity;

    SeekListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    /**
     * Static entry point that forwards to the private setPlayerTime.
     */
    public static void applySeek(SeekListener seekListener, int i) {
        seekListener.setPlayerTime(i);
    }

    private void setPlayerTime(int i) {
        activity.mediaPlayer.setTime(i);
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags trigger a seek. Each new position replaces the pending one, so only the
        // last position held for 1 second is applied.
        if (z) {
            activity.handler.removeCallbacks(activity.seekRunnable);
            activity.seekRunnable = new VodVlcActivityRunnable(this, i);
            activity.handler.postDelayed(activity.seekRunnable, 1000);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
