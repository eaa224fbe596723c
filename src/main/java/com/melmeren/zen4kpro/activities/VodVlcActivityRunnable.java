/*
 * Packages a seek request as a Runnable. It captures a SeekListener and a position when built, and
 * later passes both to the static SeekListener.applySeek when run.
 */
package com.melmeren.zen4kpro.activities;

public final class VodVlcActivityRunnable implements Runnable {
    public final SeekListener owner;

    public final int position;

    public VodVlcActivityRunnable(SeekListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        SeekListener.applySeek(this.owner, this.position);
    }
}
