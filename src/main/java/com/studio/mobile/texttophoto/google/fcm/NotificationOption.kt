/*
 * Gson target for an FCM data payload. The keys "action", "packagename", "message" and "title"
 * fill its nullable public fields.
 */
package com.studio.mobile.texttophoto.google.fcm

import com.google.gson.annotations.SerializedName

class NotificationOption (
    @SerializedName("") private val id: Int? = 0,
    @SerializedName("action") val action: String? = null,
    @SerializedName("packagename") val packageName: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("title") val title: String? = null
)
