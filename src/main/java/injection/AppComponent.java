/*
 * Builds the app's injection graph. The builder collects the application and an AppModule, and the
 * constructor asks the module for the single ViewModelFactory. inject then maps each activity
 * class to an injector lambda and installs the resulting DispatchingAndroidInjector on the
 * application. StreamsActivity receives a fragment dispatcher built by fragmentInjector, which
 * maps three fragment classes to lambdas using the same factory. The component must be built
 * before inject is called, because the lambdas read viewModelFactory.
 */
package injection;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.melmeren.zen4kpro.QuickPlayerApp;
import com.melmeren.zen4kpro.QuickPlayerAppBridge;
import com.melmeren.zen4kpro.activities.ExternalActivity;
import com.melmeren.zen4kpro.activities.ExternalActivityInjector;
import com.melmeren.zen4kpro.activities.IntroActivity;
import com.melmeren.zen4kpro.activities.LiveActivity;
import com.melmeren.zen4kpro.activities.LiveActivityInjector;
import com.melmeren.zen4kpro.activities.LiveActivityVlc;
import com.melmeren.zen4kpro.activities.LiveVlcActivityInjector;
import com.melmeren.zen4kpro.activities.MainActivity;
import com.melmeren.zen4kpro.activities.MainActivityInjector;
import com.melmeren.zen4kpro.activities.MovieDetailsActivity;
import com.melmeren.zen4kpro.activities.MovieDetailsActivityInjector;
import com.melmeren.zen4kpro.activities.SeriesDetailsActivity;
import com.melmeren.zen4kpro.activities.SeriesDetailsActivityInjector;
import com.melmeren.zen4kpro.activities.SettingsActivity;
import com.melmeren.zen4kpro.activities.SplashScreen;
import com.melmeren.zen4kpro.activities.SplashScreenInjector;
import com.melmeren.zen4kpro.activities.StreamsActivity;
import com.melmeren.zen4kpro.activities.StreamsActivityInjector;
import com.melmeren.zen4kpro.activities.VodActivity;
import com.melmeren.zen4kpro.activities.VodVlcActivity;
import com.melmeren.zen4kpro.fragment.MoviesFragment;
import com.melmeren.zen4kpro.fragment.MoviesFragmentInjector;
import com.melmeren.zen4kpro.fragment.OnDemandFragment;
import com.melmeren.zen4kpro.fragment.OnDemandFragmentInjector;
import com.melmeren.zen4kpro.fragment.SeriesFragment;
import com.melmeren.zen4kpro.fragment.SeriesFragmentInjector;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import modules.AppModule;

import viewmodel.ViewModelFactory;

/**
 * The app's object graph, written out by hand: one ViewModelFactory, handed to each screen through
 * its *Injector class by dagger-android's dispatching injectors.
 */
public final class AppComponent {

    /**
     * Created once per component and captured by every lambda below, so all screens share the same
     * factory.
     */
    private final ViewModelFactory viewModelFactory;

    private AppComponent(Builder builder) {
        // Both builder fields should be set before build. If appModule is missing, this line
        // throws NullPointerException.
        this.viewModelFactory = builder.appModule.provideViewModelFactory(builder.application);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(QuickPlayerApp application) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        // Activities with nothing to inject still get a no-op entry, so the dispatcher finds a
        // factory for them rather than throwing on an unmapped class.
        bind(injectors, IntroActivity.class, activity -> { });
        bind(injectors, SettingsActivity.class, activity -> { });
        bind(injectors, VodActivity.class, activity -> { });
        bind(injectors, VodVlcActivity.class, activity -> { });
        bind(injectors, SplashScreen.class,
                activity -> SplashScreenInjector.injectDependency(activity, viewModelFactory));
        bind(injectors, MainActivity.class,
                activity -> MainActivityInjector.injectDependency(activity, viewModelFactory));
        bind(injectors, LiveActivity.class,
                activity -> LiveActivityInjector.injectDependency(activity, viewModelFactory));
        bind(injectors, LiveActivityVlc.class,
                activity -> LiveVlcActivityInjector.injectDependency(activity, viewModelFactory));
        bind(injectors, ExternalActivity.class,
                activity -> ExternalActivityInjector.injectDependency(activity, viewModelFactory));
        bind(injectors, MovieDetailsActivity.class,
                activity -> MovieDetailsActivityInjector.injectDependency(activity, viewModelFactory));
        bind(injectors, SeriesDetailsActivity.class,
                activity -> SeriesDetailsActivityInjector.injectDependency(activity, viewModelFactory));
        // StreamsActivity is given a fragment dispatcher instead of the factory. fragmentInjector
        // runs each time this entry injects, so every StreamsActivity instance builds a fresh map.
        bind(injectors, StreamsActivity.class,
                activity -> StreamsActivityInjector.injectDependency(activity, fragmentInjector()));
        // Any activity class missing from this map has no injector in the dispatcher.
        QuickPlayerAppBridge.setDispatchingActivityInjector(application, dispatcher(injectors));
    }

    /**
     * Only these three fragment classes are mapped, and each receives the same ViewModelFactory as
     * the activities.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        bind(injectors, MoviesFragment.class,
                fragment -> MoviesFragmentInjector.injectPresenter(fragment, viewModelFactory));
        bind(injectors, SeriesFragment.class,
                fragment -> SeriesFragmentInjector.injectPresenter(fragment, viewModelFactory));
        bind(injectors, OnDemandFragment.class,
                fragment -> OnDemandFragmentInjector.injectPresenter(fragment, viewModelFactory));
        return dispatcher(injectors);
    }

    private static <T> DispatchingAndroidInjector<T> dispatcher(
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors) {
        // The second map, which keys injectors by class name, is empty, so lookup uses the Class
        // keys only.
        return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    private static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors,
                                 Class<T> type, AndroidInjector<T> injector) {
        // The factory ignores the instance passed to it and returns the same injector every time,
        // so all instances of a class share one lambda.
        AndroidInjector.Factory<T> factory = instance -> injector;
        // The Provider returns the same factory on each get. Binding one class a second time would
        // replace the first entry.
        injectors.put(type, () -> factory);
    }

    /**
     * The setters return this for chaining. Nothing checks that both were called before build.
     */
    public static final class Builder {
        private QuickPlayerApp application;
        private AppModule appModule;

        public Builder application(QuickPlayerApp application) {
            this.application = application;
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * Each call builds a new component, which asks the module for a new factory.
         */
        public AppComponent build() {
            return new AppComponent(this);
        }
    }
}
