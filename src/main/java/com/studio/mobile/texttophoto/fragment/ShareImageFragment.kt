/*
 * Displays an image file whose path arrives in the fragment's arguments, loads a banner ad, and
 * lets the user share the file to one of several apps or register it in the device gallery. The
 * path travels from ShareImageFragmentFactory.newInstance, which stores it under the class's
 * simple name, to onViewCreated, which reads it into imagePath for the preview and for every
 * button. Each share button passes the path and a ShareTarget package name to
 * ShareUtils.shareFile. The save button instead writes a MediaStore entry, then opens
 * SavedActivity and closes the host, which must be a ShareImageActivity.
 */
package com.studio.mobile.texttophoto.fragment

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.google.android.gms.ads.AdListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.studio.mobile.texttophoto.activity.BaseActivity
import com.studio.mobile.texttophoto.activity.SavedActivity
import com.studio.mobile.texttophoto.activity.ShareImageActivity
import app.ads.AdManager
import app.share.ShareTarget
import app.share.ShareUtils
import app.util.Logger
import lib.editor.core.kit.config.AppConfig
import kotlinx.android.synthetic.main.fragment_share_image.*
import java.io.File

class ShareImageFragment : BaseFragment(), View.OnClickListener {

    /**
     * Null until onViewCreated reads the arguments, and null then too if the fragment was built
     * without the factory's bundle.
     */
    private var imagePath: String? = null

    /**
     * Logs each ad callback after the base AdListener handling, the same way as the listener in
     * HomeFragment.
     */
    class ShareAdListener : AdListener() {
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the AdManager in the shared AppConfig with one bound to this activity before
        // loading the banner.
        AppConfig.getInstance().adManager = AdManager(requireActivity())

        AppConfig.getInstance().adManager?.loadBanner(
            activity,
            layoutAds,
            getString(R.string.ads_id_banner),
            ShareAdListener()
        )

        // The key must match the one ShareImageFragmentFactory uses, which is this class's simple
        // name.
        imagePath = arguments?.getString(ShareImageFragment::class.java.simpleName)
        Logger.log("--- ImageFile: $imagePath")
        btn_instagram.setOnClickListener(this)
        btn_facebook.setOnClickListener(this)
        btn_message.setOnClickListener(this)
        btn_snapchat.setOnClickListener(this)
        btn_twitter.setOnClickListener(this)
        btn_other.setOnClickListener(this)
        btn_save_to_gallery.setOnClickListener(this)

        activity!!.let {

            // Loads the file asking for ARGB_8888 decoding with hardware bitmaps disallowed, and
            // shows a half-size thumbnail while the full image loads.
            Glide.with(it)
                .load(File(imagePath))
                .apply(
                    RequestOptions.diskCacheStrategyOf(
                        DiskCacheStrategy.AUTOMATIC
                    ).format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig()
                )
                .thumbnail(0.5f).into(thumb)

        }
    }

    /**
     * Adds a MediaStore Images row that points at imagePath through the DATA column, with the
     * current time in milliseconds as DATE_TAKEN and a PNG MIME type; no image bytes are written
     * here, and the returned Uri is dropped. Nothing happens if the fragment has no context.
     */
    private fun saveToGallery() {
        val values = ContentValues()

        values.put(
            MediaStore.Images.Media.DATE_TAKEN,
            System.currentTimeMillis()
        )
        values.put(
            MediaStore.Images.Media.MIME_TYPE,
            "image/png"
        )
        values.put(
            MediaStore.MediaColumns.DATA,
            imagePath
        )

        context?.apply {
            contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
        }
    }

    /**
     * Each share branch differs only in the target package; a null view or an unknown id matches
     * no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_instagram -> {
                ShareUtils.shareFile(
                    activity,
                    imagePath,
                    ShareTarget.INSTAGRAM_ID.packageName
                )
            }

            R.id.btn_facebook -> {
                ShareUtils.shareFile(
                    activity,
                    imagePath,
                    ShareTarget.FACEBOOK_ID.packageName
                )
            }

            R.id.btn_message -> {
                ShareUtils.shareFile(
                    activity,
                    imagePath,
                    ShareTarget.MESSENGER_ID.packageName
                )
            }

            R.id.btn_snapchat -> {
                ShareUtils.shareFile(
                    activity,
                    imagePath,
                    ShareTarget.SNAPSHAT_ID.packageName
                )
            }

            R.id.btn_twitter -> {
                ShareUtils.shareFile(
                    activity,
                    imagePath,
                    ShareTarget.TWITTER_ID.packageName
                )
            }

            R.id.btn_other -> {
                ShareUtils.shareFile(
                    activity,
                    imagePath,
                    ShareTarget.OTHER.packageName
                )
            }

            // The entry is saved and the button id recorded on the host before SavedActivity
            // starts and the host finishes, so both happen while the host is still running.
            R.id.btn_save_to_gallery -> {
                saveToGallery()
                (activity as ShareImageActivity).setSelectedButtonId(R.id.btn_save_to_gallery)
                startActivity(Intent(activity, SavedActivity::class.java))
                (activity as BaseActivity).finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        val factory = ShareImageFragmentFactory()
    }

    class ShareImageFragmentFactory internal constructor() {
        /**
         * Wraps the path in a Bundle, for example "a.png" stored under "ShareImageFragment", so
         * onViewCreated can read it back.
         */
        fun newInstance(imageFile: String): ShareImageFragment {
            val bundle = Bundle()
            bundle.putString(
                ShareImageFragment::class.java.simpleName,
                imageFile
            )
            val shareImageFragment = ShareImageFragment()
            shareImageFragment.arguments = bundle
            return shareImageFragment
        }
    }
}
