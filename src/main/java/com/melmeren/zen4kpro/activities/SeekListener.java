/*
 * Turns user drags of the activity's seek bar into delayed player seeks, with progress taken as
 * milliseconds. Each user change cancels the activity's pending seek runnable and posts a new one
 * carrying the progress one second later, so a fast run of changes leaves only the last one
 * pending.
 */
package com.melmeren.zen4kpro.activities;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
     final VodVlcActivity activity;

    SeekListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    /**
     * Static entry that sets the activity's player time, in milliseconds, through the private
     * method.
     */
    public static void applySeek(SeekListener seekListener, int position) {
        seekListener.setPlayerTime(position);
    }

    private void setPlayerTime(int position) {
        activity.mediaPlayer.setTime(position);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.handler.removeCallbacks(activity.seekRunnable);
            activity.seekRunnable = new VodVlcActivityRunnable(this, progress);
            activity.handler.postDelayed(activity.seekRunnable, 1000);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
