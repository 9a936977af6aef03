/*
 * Receives Firebase Cloud Messaging pushes and shows them as high-priority notifications, unless a
 * stored preference turns them off. A data payload is mapped to NotificationOption and shown by
 * showOptionNotification, whose tap target depends on its action. A push with only a notification
 * part goes to showDefaultNotification, which is titled with the app name. Both methods post on
 * one channel whose id comes from resources, create that channel on API 26+ if it is missing, and
 * then wake the screen. onNewToken saves the latest registration token in preferences.
 */
package com.studio.mobile.texttophoto.google.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import bestphotoeditor.textonphoto.textphotoeditor.R

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.studio.mobile.texttophoto.activity.SplashActivity

import app.util.Logger
import app.util.PrefsUtils
import app.util.ScreenUtils
import app.util.UrlHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Preference key for the on/off switch; when no value is stored, reads default to true, so
         * notifications are shown.
         */
        val stateKey = "state_notification"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (!PrefsUtils.getBoolean(this, stateKey, true)) {
            return
        }
        try {
            // A data payload takes precedence: when one is present, any notification part of the
            // same message is ignored.
            if (remoteMessage.data.isNotEmpty()) {
                val messageData = remoteMessage.data
                Logger.log("Message Notification data payload: $messageData")
                val gson = Gson()
                // The data map is serialised to JSON and parsed again, so that its keys bind
                // through NotificationOption's @SerializedName names. For example, {action=rate,
                // packagename=p} gives action "rate" and packageName "p". Keys that are missing
                // leave their fields null.
                val notificationOption = gson.fromJson<NotificationOption>(gson.toJson(messageData), NotificationOption::class.java)
                showOptionNotification(notificationOption)
            } else {
                // A message with neither data nor a notification part is dropped silently.
                val notification = remoteMessage.notification?:return
                showDefaultNotification(notification.body)
            }
        } catch (e: Exception) {
            // Any failure while parsing or building is only logged, so that push shows no
            // notification.
            Logger.log("--- Error: " + e.message)
        }
    }

    /**
     * Shows a plain notification for a notification-only push: the title is the app name and both
     * the short and the expanded text are the message body, which may be null.
     */
    private fun showDefaultNotification(message: String?) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A request code of its own keeps each notification's one-shot intent apart from the others.
        val pendingIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT)

        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        val bitmapDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_launcher) as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
        notificationBuilder.setLargeIcon(bitmap)
        notificationBuilder.setTicker(getString(R.string.app_name))
        notificationBuilder.setContentTitle(getString(R.string.app_name))
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setContentText(message)

        // Channels exist only from API 26. The channel is created once, named after the message
        // that first needs it; later notifications reuse it without renaming it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            if (notificationChannel == null) {
                val newChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, message, NotificationManager.IMPORTANCE_HIGH)
                newChannel.setLightColor(Color.RED)
                newChannel.enableVibration(true)
                notificationManager.createNotificationChannel(newChannel)
            }
        }
        // The id is the current time in milliseconds truncated to Int. Successive notifications
        // therefore usually get different ids and stack, instead of replacing each other.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        ScreenUtils.wakeScreen(applicationContext, 1000)
    }

    /**
     * Shows a notification whose title, text and tap target come from the data payload. This
     * method duplicates showDefaultNotification apart from the intent and the title.
     */
    private fun showOptionNotification(notificationOption: NotificationOption) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id)

        // The actions "install", "update" and "rate" open the store page for packageName. Any
        // other action, null included, reopens SplashActivity with CLEAR_TOP.
        val pendingIntent = if (notificationOption.action == "install"
            || notificationOption.action == "update"
            || notificationOption.action == "rate")
            PendingIntent.getActivity(this
                , System.currentTimeMillis().toInt()
                , Intent(Intent.ACTION_VIEW, Uri.parse(UrlHelper.getStoreUrl(notificationOption.packageName)))
                , PendingIntent.FLAG_ONE_SHOT)
        else {
            PendingIntent.getActivity(this
                , System.currentTimeMillis().toInt()
                , Intent(this, SplashActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                , PendingIntent.FLAG_ONE_SHOT)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        val bitmapDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_launcher) as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
        notificationBuilder.setLargeIcon(bitmap)
        notificationBuilder.setTicker(getString(R.string.app_name))
        // The title comes from the payload, not the app name, so a payload without "title" gives a
        // notification with no title.
        notificationBuilder.setContentTitle(notificationOption.title)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(notificationOption.message)
        notificationBuilder.setStyle(bigTextStyle)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setContentText(notificationOption.message)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            if (notificationChannel == null) {
                // As in showDefaultNotification, the payload message names the channel only when
                // the channel does not exist yet.
                val newChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, notificationOption.message, NotificationManager.IMPORTANCE_HIGH)
                newChannel.setLightColor(Color.RED)
                newChannel.enableVibration(true)
                notificationManager.createNotificationChannel(newChannel)
            }
        }
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        ScreenUtils.wakeScreen(applicationContext, 1000)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is stored under the class's simple name, "MyFirebaseMessagingService", and
        // each new token overwrites the previous one.
        PrefsUtils.putString(this, MyFirebaseMessagingService::class.java.simpleName, token)
    }

}
