/*
 * Acts as a shared parent activity that gives subclasses a reusable blocking progress dialog,
 * fragment swapping in R.id.container, asset JSON loading into the AppConfig singleton, and an Rx
 * CompositeDisposable that is cleared on destroy. It also enables Firebase Analytics collection in
 * onCreate and forwards low-memory and trim signals to Glide's memory cache. Both fragment helpers
 * fall back to a state-loss commit, so they do not crash when called after the activity's state
 * has been saved.
 */
package com.studio.mobile.texttophoto.activity

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import app.util.Logger
import lib.editor.core.kit.config.AppConfig
import lib.editor.core.kit.model.data.ImageModel
import java.io.IOException

open class BaseActivity : AppCompatActivity() {
    /**
     * Created lazily by showProgressDialog and then reused; hideProgressDialog only dismisses it,
     * so the next call shows the same instance again.
     */
    private var progressDialog: ProgressDialog? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Subclasses add their Rx subscriptions here; onDestroy clears it before super, disposing all
     * of them.
     */
    protected val disposables = CompositeDisposable()

    fun hideProgressDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and maps it
     * with Gson into ImageModel, whose data is handed to the AppConfig singleton. An IOException
     * is only logged, and in that case setData is never called.
     */
    fun loadAssetJson(filename: String) {
        try {
            val input = assets.open(filename)
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()

            // byte buffer into a string
            val json = String(buffer, Charsets.UTF_8)
            val gson = Gson()
            val model = gson.fromJson(json, ImageModel::class.java)

            // setup config
            AppConfig.getInstance().setData(model.data)
        } catch (e: IOException) {
            Logger.logException("Lỗi: ${e.message}", e)
        }
    }

    fun replaceFragment(fragment: Fragment, tag: String) {
        val mFragmentManager = supportFragmentManager
        var transaction: FragmentTransaction = mFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)

        // With a non-empty tag, the replace is pushed onto the back stack under that tag, so Back
        // restores the previous fragment; an empty tag replaces the fragment with no back stack
        // entry.
        if (!TextUtils.isEmpty(tag)) {
            transaction.replace(R.id.container, fragment, tag)
            transaction.addToBackStack(tag)
        } else {
            transaction.replace(R.id.container, fragment)
        }
        try {
            transaction.commit()
        } catch (e: IllegalStateException) {
            transaction.commitAllowingStateLoss()
        }
    }

    fun removeCurrentFragment() {
        val mFragmentManager = supportFragmentManager
        var transaction: FragmentTransaction = mFragmentManager.beginTransaction()

        // Requires a fragment in the container: the !! throws a NullPointerException when the
        // container is empty.
        val mCurrentFragment: Fragment =
            mFragmentManager.findFragmentById(R.id.container)!!
        transaction.remove(mCurrentFragment)
        try {
            transaction.commit()
        } catch (e: IllegalStateException) {
            transaction.commitAllowingStateLoss()
        }
    }

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, null, true)
            progressDialog?.run {
                setContentView(R.layout.custom_progress_dialog)
                isIndeterminate = true
                setCancelable(false)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Before Lollipop, the spinner is tinted by hand with colorAccent; mutate keeps
                // the tint from reaching other users of the shared drawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    val drawable = ProgressBar(this@BaseActivity)
                        .indeterminateDrawable.mutate()
                    drawable.setColorFilter(
                        ContextCompat.getColor(this@BaseActivity, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN
                    )
                    setIndeterminateDrawable(drawable)
                }
            }
        }

        // Re-shows the dialog only when it is hidden, so repeated calls neither stack dialogs nor
        // re-show one that is already on screen.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
        System.gc()
        Runtime.getRuntime().gc()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }
}
