package com.studio.mobile.texttophoto.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.fragment.SettingFragment

/**
 * The start screen: leads to the template browser, the saved images and the settings.
 */
class SplashActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<View>(R.id.btn_browser).setOnClickListener(this)
        findViewById<View>(R.id.btn_saved).setOnClickListener(this)
        findViewById<View>(R.id.btn_setting).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_browser -> startActivity(Intent(this, BrowseActivity::class.java))
            R.id.btn_saved -> startActivity(Intent(this, SavedActivity::class.java))
            // The tag puts the settings on the back stack, so Back returns to this screen.
            R.id.btn_setting -> replaceFragment(SettingFragment(), SettingFragment::class.java.simpleName)
        }
    }
}
