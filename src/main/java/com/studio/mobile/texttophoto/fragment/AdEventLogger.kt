/*
 * Logs every ad lifecycle callback through Logger with a "---" prefix, adding the error code for
 * load failures; each override calls the AdListener super method before logging.
 */
package com.studio.mobile.texttophoto.fragment

import com.google.android.gms.ads.AdListener
import app.util.Logger

/**
 * The internal constructor limits creation to this module; SavedFragment passes one of these to
 * its banner load.
 */
class AdEventLogger internal constructor() : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Logger.log("--- onAdClicked")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Logger.log("--- onAdClosed")
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        Logger.log("--- onAdFailedToLoad: $errorCode")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Logger.log("--- onAdImpression")
    }

    override fun onAdLeftApplication() {
        super.onAdLeftApplication()
        Logger.log("--- onAdLeftApplication")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Logger.log("--- onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Logger.log("--- onAdOpened")
    }
}
