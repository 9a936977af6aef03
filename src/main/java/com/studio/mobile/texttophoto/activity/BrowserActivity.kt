/*
 * Shows a web page whose address comes from the "link" intent extra. It passes the activity's
 * pause, resume and destroy steps on to the embedded AdvancedWebView. Back presses are handled
 * only when the view allows it.
 */
package com.studio.mobile.texttophoto.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import app.ui.ids.ViewIds
import bestphotoeditor.textonphoto.textphotoeditor.R
import im.delight.android.webview.AdvancedWebView

class BrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        // Callers must put the URL under linkKey; the page loaded is whatever string is found
        // there.
        val link = intent.getStringExtra(linkKey)

        findViewById<AdvancedWebView>(ViewIds.advancedWebView)?.setDesktopMode(false)
        findViewById<AdvancedWebView>(ViewIds.advancedWebView)?.loadUrl(link)
    }

    override fun onDestroy() {
        findViewById<AdvancedWebView>(ViewIds.advancedWebView)?.f()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val isHtmlPage = findViewById<AdvancedWebView>(ViewIds.advancedWebView)?.e()!!
        // When the view's check returns false, the press is consumed here and the activity stays
        // open.
        if (!isHtmlPage) return

        super.onBackPressed()
    }

    @SuppressLint("NewApi")
    override fun onPause() {
        findViewById<AdvancedWebView>(ViewIds.advancedWebView)?.onPause()
        super.onPause()
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        findViewById<AdvancedWebView>(ViewIds.advancedWebView)?.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The event still goes to the superclass afterwards, whose result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_LINK = "link"

        /**
         * Exposes the extra key so launching code and this screen use the same name.
         */
        val linkKey: String?
            get() = EXTRA_LINK
    }
}
