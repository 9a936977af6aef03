package com.studio.mobile.texttophoto.activity

import app.util.Logger
import k.a.e.c

/**
 * Logs only the message, so a null message logs as "null".
 */
internal object ErrorLogConsumer : c<Throwable> {
    override fun a(throwable: Throwable) {
        Logger.log("--- Error: " + throwable.message)
    }
}
