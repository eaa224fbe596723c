package modules;

import android.app.Application;

import viewmodel.ViewModelFactory;

/**
 * Provides what the app's screens are given.
 */
public class AppModule {

    public ViewModelFactory provideViewModelFactory(Application application) {
        return new ViewModelFactory(application);
    }
}
