package injection;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

/**
 * Gives a fragment its dependencies through the fragment injector of the activity that hosts it.
 */
public final class Injector {

    public static void inject(Fragment fragment) {
        ((BaseActivity) fragment.requireActivity()).supportFragmentInjector().inject(fragment);
    }
}
