package com.melmeren.zen4kpro;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Log;

import android.app.Activity;
import android.app.Application;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import download.DownloadTracker;

import java.io.File;
import java.io.IOException;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/**
 * Process-wide singleton; instance is set only in onCreate, so getInstance returns null before
 * that runs.
 */
public class QuickPlayerApp extends Application implements HasActivityInjector {

    private static QuickPlayerApp instance;

    private File storageDir;

    private Cache cache;
    private DownloadTracker downloadTracker;
    private DownloadManager downloadManager;

    protected String userAgent;

    DispatchingAndroidInjector<Activity> dispatchingActivityInjector;

    protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(cache, upstreamFactory, new FileDataSourceFactory(), null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

    public static QuickPlayerApp getInstance() {
        return instance;
    }

    private File getStorageDir() {
        // External app storage may be unavailable (null), so fall back to internal files; the
        // result is cached after the first call.
        if (this.storageDir == null && (this.storageDir = getExternalFilesDir(null)) == null) {
            this.storageDir = getFilesDir();
        }
        return this.storageDir;
    }

    /**
     * IO failures are logged and swallowed, so a missing or bad file leaves the index without its
     * entries instead of aborting setup.
     */
    private void upgradeActionFile(String fileName, DefaultDownloadIndex index, boolean addAsCompleted) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(new File(getStorageDir(), fileName), null, index, true, addAsCompleted);
        } catch (IOException e) {
            String message = StringDecoder.decode("ScKit-ad92287297b7a94564c54e558632ddb36a5188cebc1ac712c8be8d07cc992744",
                    "ScKit-d1f78b47f375eb21");
            Log.e(StringDecoder.decode("ScKit-e9f17ece17b801da312f62e7a12d6061",
                    "ScKit-d1f78b47f375eb21"), message + fileName, e);
        }
    }

    @Override // HasActivityInjector
    public AndroidInjector<Activity> activityInjector() {
        return this.dispatchingActivityInjector;
    }

    public DataSource.Factory createDataSourceFactory() {
        return buildReadOnlyCacheDataSource(new DefaultDataSourceFactory(this, createHttpFactory()), getCache());
    }

    public HttpDataSource.Factory createHttpFactory() {
        return new DefaultHttpDataSourceFactory(this.userAgent);
    }

    public RenderersFactory buildRenderersFactory(boolean preferExtensions) {
        // useExtensionRenderers always returns true here, so the mode is PREFER when
        // preferExtensions is set and ON otherwise; OFF is unreachable.
        return new DefaultRenderersFactory(this).setExtensionRendererMode(!useExtensionRenderers() ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
                : !preferExtensions ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
    }

    protected Cache getCache() {
        // Locks the app instance; initDownloadManager holds the same lock and reaches this
        // re-entrantly, so only one cache is ever built.
        synchronized (this) {
            if (this.cache == null) {
                this.cache = new SimpleCache(new File(getStorageDir(),
                        StringDecoder.decode("ScKit-49fc8bb8f94c5fe8563332f608f2e36e", "ScKit-137af09561f715db")),
                        new NoOpCacheEvictor(), getDatabaseProvider());
            }
            return this.cache;
        }
    }

    private DatabaseProvider databaseProvider;

    /**
     * Only called under the instance lock, from getCache and initDownloadManager, so the lazy create
     * happens once.
     */
    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }
        return databaseProvider;
    }


    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    private void initDownloadManager() {
        synchronized (this) {
            // downloadManager is the guard: once this block completes, later calls skip all setup.
            if (this.downloadManager == null) {
                DefaultDownloadIndex index = new DefaultDownloadIndex(getDatabaseProvider());
                upgradeActionFile(StringDecoder.decode("ScKit-4731d15a9effc0b52bc2fbc4fbc64fb0", "ScKit-d1f78b47f375eb21"),
                        index, false);
                // Same index as above, but these entries are added as completed.
                upgradeActionFile(StringDecoder.decode("ScKit-311cd1fea3e87515d18d0a0f33991bcb", "ScKit-d1f78b47f375eb21"),
                        index, true);
                // createHttpFactory reads userAgent, so this must run after onCreate has set it.
                this.downloadManager = new DownloadManager(this, index, new DefaultDownloaderFactory(new CacheDataSource.Factory().setCache(getCache()).setUpstreamDataSourceFactory(createHttpFactory())));
                this.downloadTracker = new DownloadTracker(this, createDataSourceFactory(), this.downloadManager);
            }
        }
    }

    public boolean useExtensionRenderers() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before injection so anything reached from it can call getInstance.
        instance = this;
        userAgent = Util.getUserAgent(this,
                StringDecoder.decode("ScKit-ab6aed0920a4ba9c2482e61729772968", "ScKit-137af09561f715db"));
        injection.AppComponent.builder().application(this).appModule(new modules.AppModule()).build().inject(this);
    }
}
