package net.galderex.mobile;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.crash.report.CrashReporter;

import java.io.File;

import net.galderex.wowpa.R;

import wgn.api.WgnApiCache;
import wgn.api.provider.CacheTimeManager;

/**
 * Application subclass that sets up app-wide state once per process before any activity or service
 * starts.
 */
public class AssistantApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        setTheme(R.style.WGTheme);

        // Kept in a static so code without a Context can reach one; stays null until onCreate has
        // run.
        appContext = this;

        CrashReporter.start(this);
        CookieSyncManager.createInstance(this);
        
        /*
         * Setup an HTTP response cache for the application. This requires to set
         * max cache size and a cache directory.
         */
        WgnApiCache.initResponseCache(this, 1024 * 1024,
                new File(getCacheDir(), "http_cache"));
        CacheTimeManager.setAllEncWarplanesResponseCacheTime(this, 3 * 24 * 60 * 60);  // 3 days, in seconds.
    }

    public static Context getAppContext() {
        return appContext;
    }
}
