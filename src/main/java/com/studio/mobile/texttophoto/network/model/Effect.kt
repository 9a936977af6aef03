/*
 * Gson model of an effect (id, data string and type) that can also be passed as a Parcelable.
 * ChildMenu writes and reads these one after another in its own parcel. Unlike the other models,
 * it is a plain class, so equality compares identity.
 */
package com.studio.mobile.texttophoto.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.util.Logger

class Effect(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("data") val data: String? = null,
	@SerializedName("type") val type: Int? = 0
) :Parcelable{

	fun logDetails(){
		Logger.log("id: $id\ndata: $data\ntype: $type")
	}

	override fun describeContents() = 0

	/**
	 * Example layout: id 3, data "d" and a null type give 1, 3, "d", 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		if (id != null) {
			writeInt(1)
			writeInt(id)
		} else
			writeInt(0)
		writeString(data)
		if (type != null) {
			writeInt(1)
			writeInt(type)
		} else
			writeInt(0)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Effect> = EffectCreator()

		class EffectCreator : Parcelable.Creator<Effect> {
			// The reads follow the write order exactly. Named arguments are evaluated in source
			// order, so each flag is read just before its value.
			override fun createFromParcel(source: Parcel) = Effect(
				id = if (source.readInt() != 0) source.readInt() else null,
				data = source.readString(),
				type = if (source.readInt() != 0) source.readInt() else null
			)

			override fun newArray(size: Int) = arrayOfNulls<Effect>(size)
		}

	}

}
