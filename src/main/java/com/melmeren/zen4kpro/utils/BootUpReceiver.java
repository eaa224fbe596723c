/*
 * Answers any broadcast by waiting 3.5 seconds and then starting SplashScreen in a new task. It
 * does so only if a stored boolean preference is true and the intent's action matches a fixed
 * decoded string. Both checks run after the delay, so the preference value at that moment is what
 * counts.
 */
package com.melmeren.zen4kpro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.melmeren.zen4kpro.activities.SplashScreen;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class BootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Handler() binds to the calling thread's looper, which is the main thread for onReceive,
        // so run executes there after 3500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode("ScKit-3e9f5eb11b16c7ebda748e47e37a0263", "ScKit-f08241c34711a6c9"), Context.MODE_PRIVATE);
                // A missing preference reads as false, so nothing launches until the preference
                // has been set to true.
                boolean runOnBoot = prefs.getBoolean(StringDecoder.decode("ScKit-ecde33173af5cbd1021bdce0c8d5caf9", "ScKit-f08241c34711a6c9"), false);

                if (runOnBoot && StringDecoder.decode("ScKit-a64aaf1bfc96c4091f8a45704548c1e9d9bae2a5eaaa1ceb8e54def3a6f7ecb0ecdb5c044a16573e79685bb9bd9a422c", "ScKit-f08241c34711a6c9").equals(intent.getAction())) {
                    Intent launchIntent = new Intent(context, SplashScreen.class);
                    // Required because the activity is started from a non-Activity context.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        }, 3500);


    }
}
