/*
 * Rx error callback that logs only the throwable's message and does not rethrow it.
 */
package com.studio.mobile.texttophoto.activity

import app.util.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.log("--- Error: " + throwable.message)
    }
}
