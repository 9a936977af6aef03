/*
 * Lets the user pick an image and then opens the editor on it, or returns it to the caller. The
 * screen loads an asset list and hosts the home fragment, then listens to the application's shared
 * event stream. Each DataImage event turns "Next" on or off. The last selected image is kept in
 * currentImage for the click handler to use.
 */
package com.studio.mobile.texttophoto.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import lib.editor.core.kit.config.AppConfig
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.fragment.HomeFragment
import com.studio.mobile.texttophoto.google.analytics.AnalyticsApplication
import com.studio.mobile.texttophoto.network.model.DataImage
import com.studio.mobile.texttophoto.network.model.EditAction
import io.reactivex.functions.Consumer

class BrowseActivity : BaseActivity(), View.OnClickListener {
    /**
     * This is set only when a selected image arrives. A later deselection disables "Next" but
     * leaves this value as it is.
     */
    private var currentImage: DataImage? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_home -> onBackPressed()
            // This is reachable only after a selected image has enabled the button, so
            // currentImage is normally set by then.
            R.id.btn_next -> {
                val image = currentImage?.image

                val intent = Intent(this, EditImageActivity::class.java)
                // The extra is keyed by the editor class's simple name, so the editor must read it
                // under the same key.
                intent.putExtra(EditImageActivity::class.java.simpleName, image)

                // In return-result mode, the image path goes back as the result data under the
                // CHANGE_BACKGROUND code. Otherwise the editor is started directly. In both cases
                // this screen finishes.
                if (AppConfig.getInstance().isReturnResult) {
                    intent.data = Uri.parse(image)
                    setResult(EditAction.CHANGE_BACKGROUND.code, intent)
                } else {
                    startActivity(intent)
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse)
        findViewById<ImageView>(ViewIds.icon_back).setColorFilter(ContextCompat.getColor(this, R.color.black))
        // "Next" starts disabled because no image has been chosen yet.
        findViewById<TextView>(ViewIds.btn_next).isEnabled = false
        findViewById<TextView>(ViewIds.btn_next).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.btn_home).setOnClickListener(this)

        loadAssetJson("homeimage.json")

        replaceFragment(HomeFragment.factory.newInstance(), "")

        // "Next" is only enabled while the last emitted image is selected; the subscription ends
        // when this screen is destroyed.
        disposables.add((application as AnalyticsApplication).getTracker().getObservable().subscribe(
                Consumer<Any> { o ->
                    if (o is DataImage) {
                        // Every DataImage event decides the button state, so the most recent event
                        // wins.
                        if (o.selected!!) {
                            currentImage = o
                            findViewById<TextView>(ViewIds.btn_next).setTextColor(ContextCompat.getColor(this, R.color.black))
                            findViewById<TextView>(ViewIds.btn_next).isEnabled = true
                        } else {
                            findViewById<TextView>(ViewIds.btn_next).setTextColor(ContextCompat.getColor(this, R.color.gray))
                            findViewById<TextView>(ViewIds.btn_next).isEnabled = false
                        }
                    }
                }, ErrorLogConsumer
        ))
    }
}
