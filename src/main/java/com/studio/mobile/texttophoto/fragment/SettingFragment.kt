/*
 * Settings screen in which two switches store booleans through PrefsUtils: the notification state
 * under MyFirebaseMessagingService's key and high-definition export under highDefinitionKey, both
 * read with a default of true. The menu buttons share one onClick that checks for updates, shares
 * an invite, composes a feedback email, opens the review page, or shows the bundled privacy policy
 * in BrowserActivity. onViewCreated configures Firebase Remote Config, loads a banner ad, and
 * restores the switch states before attaching their listeners. The update check fetches and
 * activates remote config, then compares the remote version_code with the installed one and shows
 * one of two dialogs.
 */
package com.studio.mobile.texttophoto.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import bestphotoeditor.textonphoto.textphotoeditor.R

import app.ads.AdManager
import app.util.HtmlUtils
import app.util.Logger
import app.util.PrefsUtils
import app.util.ScreenUtils
import app.util.UrlHelper

import com.google.android.gms.ads.AdListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.studio.mobile.texttophoto.activity.BrowserActivity
import com.studio.mobile.texttophoto.google.fcm.MyFirebaseMessagingService

import kotlinx.android.synthetic.main.fragment_setting.*

class SettingFragment : BaseFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Assigned in onViewCreated; checkForUpdate can only be reached through a button wired later
    // in that same method, so it is always initialized before use.
    lateinit var remoteConfig: FirebaseRemoteConfig

    // Each change is written to preferences right away, with no confirmation step; switches with
    // other ids are ignored.
    override fun onCheckedChanged(compoundButton: CompoundButton?, state: Boolean) {

        when (compoundButton?.id) {

            R.id.switchNotification -> {
                Logger.log("--- state notification: $state")
                PrefsUtils.putBoolean(activity, MyFirebaseMessagingService.stateKey, state)
            }

            R.id.switchHighDefinitionExport -> {
                Logger.log("--- state HighDefinitionExport: $state")
                PrefsUtils.putBoolean(activity, highDefinitionKey, state)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            // Passes the installed version code, which checkForUpdate compares against the remote
            // value.
            R.id.btn_check_update -> {
                checkForUpdate( ScreenUtils.getVersionCode(activity))
            }

            R.id.btn_invite -> {
                Logger.log("--- click share invite")

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_setting_invite))
                shareIntent.putExtra(Intent.EXTRA_TEXT, UrlHelper.getInviteText(activity))
                startActivity(Intent.createChooser(shareIntent, "Share Invite"))
            }

            R.id.btn_feedback -> {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a bare "mailto:" restricts the choice to email apps; the
                // subject comes out as "Feedback - <app name> - version <version name>".
                emailIntent.data = Uri.parse("mailto:")

                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.mail_feedback)))
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Feedback - " + getString(R.string.app_name) + " - version " + ScreenUtils.getVersionName(
                        activity
                    )
                )

                // If no app can handle the intent, a toast is shown instead, because starting an
                // unresolvable intent would throw ActivityNotFoundException.
                if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(emailIntent)
                } else {
                    Toast.makeText(activity, R.string.email_app_not_installed, Toast.LENGTH_SHORT)
                        .show()
                }
            }


            R.id.btn_review -> {
                UrlHelper.openReviewPage(activity)
            }

            R.id.btn_policy -> {
                // Opens the privacy policy from the app's own assets, passing its file URL under
                // BrowserActivity.linkKey.
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra(
                    BrowserActivity.linkKey,
                    "file:///android_asset/html/privacy_policy.html"
                )
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A minimum interval of 0 means fetches are never throttled by the local cache, so
            // each update check asks the server.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These in-app defaults are what get() returns when a fetch fails or a key was never
        // published, so the update check still has values to compare.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)



        view.findViewById<TextView>(R.id.tv_version_app).text =
            getString(R.string.title_version_app, getString(R.string.app_name), ScreenUtils.getVersionName(activity))

        // The banner goes into layoutAds; AdStatusListener only logs the ad events.
        AdManager(activity).loadBanner(activity, layoutAds, getString(R.string.ads_id_banner), AdStatusListener())

        // init notification switch
        val state = PrefsUtils.getBoolean(activity, MyFirebaseMessagingService.stateKey, true)
        // isChecked is set before the listener is attached, so restoring the saved state does not
        // fire onCheckedChanged and write the same value back.
        switchNotification.isChecked = state
        switchNotification.setOnCheckedChangeListener(this)

        // init high definition export switch
        val highDefinitionExport = PrefsUtils.getBoolean(activity, highDefinitionKey, true)
        switchHighDefinitionExport.isChecked = highDefinitionExport
        switchHighDefinitionExport.setOnCheckedChangeListener(this)

        // init event for button menu
        btn_check_update.setOnClickListener(this)
        btn_invite.setOnClickListener(this)
        btn_feedback.setOnClickListener(this)
        btn_review.setOnClickListener(this)
        btn_policy.setOnClickListener(this)
    }

    // Logs each banner lifecycle callback after letting the base AdListener handle it first.
    class AdStatusListener : AdListener() {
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

    // Fetches and activates remote config, then reads the version keys whether or not the fetch
    // succeeded, falling back to previously activated values or the XML defaults. If the remote
    // code is higher, it offers a store link; otherwise it reports that the app is up to date.
    private fun checkForUpdate(currentVersionCode:Int) {
        // The activity-scoped overload removes this listener when the activity stops, so the
        // completion handler does not run against a stopped screen.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity!!) { task ->
                if (task.isSuccessful) {
                    Logger.log("--- Fetch and activate succeeded")
                } else {
                    Logger.log("--- Fetch failed")
                }
                try {
                    // If the key is missing everywhere, asString() returns an empty string and
                    // parseInt throws; the catch below then skips both dialogs.
                    val remoteVersionCode = Integer.parseInt(remoteConfig.get(versionCodeKey).asString())
                    val remoteVersionName = remoteConfig.get(versionNameKey).asString()

                    Logger.log("--- version code: $remoteVersionCode\nversion name: $remoteVersionName")

                    // Example: installed 12 and remote 13 shows the update dialog; a remote value
                    // of 12 or lower shows the latest-version dialog.
                    if (currentVersionCode < remoteVersionCode) {
                        val dialog = AlertDialog.Builder(requireActivity())
                        dialog.setMessage(HtmlUtils.fromHtml(getString(R.string.text_message_new_version_update, remoteVersionName)))
                        dialog.setNegativeButton(R.string.text_button_cancel, DismissDialogListener)
                        // The positive button opens the store page for this app's own package
                        // name.
                        dialog.setPositiveButton(R.string.text_button_exit, DialogInterface.OnClickListener { dialogInterface, _ ->
                            UrlHelper.openStorePage(activity, context?.packageName)
                        })
                        dialog.show()
                    } else {
                        val dialog = AlertDialog.Builder(requireActivity())
                        dialog.setMessage(getString(R.string.text_message_last_version_update, getString(R.string.app_name)))
                        dialog.setNegativeButton(R.string.text_button_close, CloseDialogListener)
                        dialog.show()

                    }
                } catch (e: Exception) {
                    // malformed remote config values are ignored
                }
            }
    }

    companion object {
        /**
         * These names must match the parameters published in Remote Config and in
         * remote_config_defaults, or the update check gets no usable value.
         */
        val versionCodeKey = "version_code"
        val versionNameKey = "version_name"
        /**
         * Preference key for the high-definition export switch, read with a default of true in
         * onViewCreated.
         */
        val highDefinitionKey = "high_definition_export"
    }
}
