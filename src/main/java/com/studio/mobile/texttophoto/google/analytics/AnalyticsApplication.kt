/*
 * Application subclass that owns one EventBus for the process, exposed by getTracker. It turns on
 * Crashlytics collection at start and passes the system's low-memory and trim-memory signals on to
 * Glide's memory cache.
 */
package com.studio.mobile.texttophoto.google.analytics

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.events.EventBus

class AnalyticsApplication : Application() {

    private val tracker: EventBus = EventBus()

    fun getTracker() = tracker

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install runs here, before onCreate, so that classes in secondary dex files can
        // be loaded from then on.
        MultiDex.install(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

}
