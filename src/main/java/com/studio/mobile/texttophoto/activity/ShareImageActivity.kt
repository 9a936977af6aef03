package com.studio.mobile.texttophoto.activity

import android.os.Bundle
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.fragment.ShareImageFragment

/**
 * Shows the share screen for the saved image whose path arrives under this class's simple name.
 */
class ShareImageActivity : BaseActivity() {

    /**
     * The last button of the share screen that led away from it.
     */
    private var selectedButtonId = 0

    fun setSelectedButtonId(id: Int) {
        selectedButtonId = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            val path = intent.getStringExtra(ShareImageActivity::class.java.simpleName) ?: ""
            replaceFragment(ShareImageFragment.factory.newInstance(path), "")
        }
    }
}
