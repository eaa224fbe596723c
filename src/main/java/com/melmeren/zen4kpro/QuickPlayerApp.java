package com.melmeren.zen4kpro;

import a4.o0_2;
import a4.o_2;

import android.app.Activity;
import android.app.Application;

import b2.a1_2;

import b6.c_2;
import b6.e_2;

import download.DownloadTracker;

import java.io.File;
import java.io.IOException;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import y2.d_2;
import y2.m_2;
import y2.v_2;

import y3.a0_2;
import y3.j_2;
import y3.s_2;
import y3.u_2;
import y3.z_2;

import z3.t_2;

/**
 * Process-wide singleton; instance is set only in onCreate, so getInstance returns null before
 * that runs.
 */
public class QuickPlayerApp extends Application implements e_2 {

    private static QuickPlayerApp instance;

    private File storageDir;

    private z3.a_2 cache;
    private DownloadTracker appRunner;
    private m_2 serviceManager;

    protected String deviceToken;

    c_2<Activity> activityProvider;

    protected static z3.e_2 buildComponent(j_2.a_2 upstreamFactory, z3.a_2 cache) {
        return new z3.e_2(cache, upstreamFactory, new z_2(), null, 2, null);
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
    private void unpackFile(String fileName, y2.c_2 index, boolean addAsCompleted) {
        try {
            y2.b_2.b(new File(getStorageDir(), fileName), null, index, true, addAsCompleted);
        } catch (IOException e) {
            String message = StringDecoder.decode("ScKit-ad92287297b7a94564c54e558632ddb36a5188cebc1ac712c8be8d07cc992744",
                    "ScKit-d1f78b47f375eb21");
            o_2.d(StringDecoder.decode("ScKit-e9f17ece17b801da312f62e7a12d6061",
                    "ScKit-d1f78b47f375eb21"), message + fileName, e);
        }
    }

    @Override // b6.e_2
    public b6.b_2<Activity> a() {
        return this.activityProvider;
    }

    public j_2.a_2 createDataSourceFactory() {
        return buildComponent(new s_2(this, createHttpFactory()), getCache());
    }

    public a0_2.b_2 createHttpFactory() {
        return new u_2(this.deviceToken);
    }

    public a1_2 createPlayerSettings(boolean preferExtensions) {
        // isTablet always returns true here, so the value is 2 when preferExtensions is set and 1
        // otherwise; 0 is unreachable.
        return new b2.m_2(this).i(!isTablet() ? 0 : !preferExtensions ? 1 : 2);
    }

    protected z3.a_2 getCache() {
        // Locks the app instance; initComponents holds the same lock and reaches this
        // re-entrantly, so only one cache is ever built.
        synchronized (this) {
            if (this.cache == null) {
                this.cache = new t_2(new File(getStorageDir(),
                        StringDecoder.decode("ScKit-49fc8bb8f94c5fe8563332f608f2e36e", "ScKit-137af09561f715db")),
                        new z3.s_2(), getImageLoader());
            }
            return this.cache;
        }
    }

    private e2.b_2 imageLoader;

    /**
     * Only called under the instance lock, from getCache and initComponents, so the lazy create
     * happens once.
     */
    private e2.b_2 getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new e2.c_2(this);
        }
        return imageLoader;
    }


    public m_2 getServiceManager() {
        initComponents();
        return serviceManager;
    }

    public DownloadTracker getAppRunner() {
        initComponents();
        return appRunner;
    }

    private void initComponents() {
        synchronized (this) {
            // serviceManager is the guard: once this block completes, later calls skip all setup.
            if (this.serviceManager == null) {
                y2.c_2 index = new y2.c_2(getImageLoader());
                unpackFile(StringDecoder.decode("ScKit-4731d15a9effc0b52bc2fbc4fbc64fb0", "ScKit-d1f78b47f375eb21"),
                        index, false);
                // Same index as above, but these entries are added as completed.
                unpackFile(StringDecoder.decode("ScKit-311cd1fea3e87515d18d0a0f33991bcb", "ScKit-d1f78b47f375eb21"),
                        index, true);
                // createHttpFactory reads deviceToken, so this must run after onCreate has set it.
                this.serviceManager = new m_2(this, index, new d_2(new v_2(getCache(), createHttpFactory())));
                this.appRunner = new DownloadTracker(this, createDataSourceFactory(), this.serviceManager);
            }
        }
    }

    public boolean isTablet() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before injection so anything reached from it can call getInstance.
        instance = this;
        deviceToken = o0_2.V(this,
                StringDecoder.decode("ScKit-ab6aed0920a4ba9c2482e61729772968", "ScKit-137af09561f715db"));
        injection.AppComponent.builder().application(this).appModule(new modules.AppModule()).build().inject(this);
    }
}
