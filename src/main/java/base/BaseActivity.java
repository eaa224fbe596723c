package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * The app's activities extend this. An activity that hosts injected fragments returns its fragment
 * injector here; the others have none.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AndroidInjector<Fragment> supportFragmentInjector() {
        return null;
    }
}
