/*
 * Fills the shared container layout with a SavedFragment on first creation only; after recreation
 * the fragment manager restores the one already placed.
 */
package com.studio.mobile.texttophoto.activity

import android.os.Bundle
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.fragment.SavedFragment

/**
 * Shows the images this app saved.
 */
class SavedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            replaceFragment(SavedFragment(), "")
        }
    }
}
