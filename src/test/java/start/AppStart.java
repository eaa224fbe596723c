/*
 * Drives the app's launch under Robolectric with native graphics, stepping through each screen the
 * app starts on its own. A local StandInServer is started and its address is put into a system
 * property before any activity exists. The launcher activity is resolved from the manifest and
 * built. The test then fires the intro's video-completion listener, follows the activity that
 * intro starts, grants every permission it asks for, and delivers the result by hand. show()
 * renders each screen to a numbered PNG and prints its visible texts, numbering screens in the
 * order they are shown.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The app's start in its host: the server stand-in up, the application created from the manifest,
 * the launcher activity started, and the host's part done (the intro video's end reported, the
 * permission request answered). Each screen reached is drawn to target/start/N-Name.png and its
 * visible texts are printed. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final File OUT = new File("target/start");

    /**
     * Pre-incremented in show(), so the first file is numbered 1.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        // Set before any activity is built so app code reading the property finds the running
        // server.
        System.setProperty("ibopro.server", server.start());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The package filter limits resolution to this app's launcher entry.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(launcher, 0);
            Class<? extends Activity> launcherClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity intro = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            show(intro);

            VideoView video = findVideo(intro.getWindow().getDecorView());
            // Calls the listener the intro registered on its VideoView with a null MediaPlayer,
            // since nothing real is playing.
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            // Builds the activity from the intent the intro started in response to the completion.
            Activity splash = next(intro);

            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            // Grants in the shadow application first, so later permission checks see them as
            // granted. The result callback is then called directly, because Robolectric does not
            // deliver it.
            shadowOf(splash.getApplication()).grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
            // Gives whatever the splash does after the grant time to finish before it is drawn.
            idle();
            show(splash);
        } finally {
            server.stop();
        }
    }

    private Activity next(Activity from) {
        // Returns the next started intent and consumes it, so each call moves on by one activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds give 2 s of looper time and about 1 s of real sleep. Work on other threads
        // can post back to the main looper between rounds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand at exactly 1280 by 720, so the drawing has a fixed size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        OUT.mkdirs();
        File file = new File(OUT, (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality value of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Falls back to the hint when the text is empty, so empty input fields still show what
            // they ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search in child order: the first VideoView found wins, and null is returned when
     * there is none.
     */
    private static VideoView findVideo(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
