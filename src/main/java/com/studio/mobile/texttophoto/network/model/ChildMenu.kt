/*
 * Gson model of a menu entry (title, image name, type and a list of Effect) that can also be
 * passed as a Parcelable. Its parcel layout matches Category's: a 1/0 presence flag before each
 * nullable Int and before the list, and a count before the list's items. Each item is written by
 * Effect's writeToParcel and read back by Effect.CREATOR.
 */
package com.studio.mobile.texttophoto.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.util.Logger

data class ChildMenu(
	@SerializedName("id") private val id: Int? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("image") val image: String? = null,
	@SerializedName("type") val type: Int? = null,
	@SerializedName("effect") val effect: ArrayList<Effect>? = null
) :Parcelable {

	/**
	 * Writes every field except the effect list to the log in a single entry.
	 */
	fun logDetails(){
		Logger.log("id: $id\ntitle: $title\ntype: $type\nimageName: $image")
	}

	override fun describeContents() = 0

	/**
	 * Write order is id, title, image, type, effects. For example, type 2 with no id and no
	 * effects gives 0, title, image, 1, 2, 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

		if (id != null) {
			writeInt(1)
			writeInt(id)
		} else writeInt(0)
		writeString(title)
		writeString(image)
		if (type != null) {
			writeInt(1)
			writeInt(type)
		} else writeInt(0)
		if (effect != null) {
			writeInt(1)
			writeInt(effect.size)
			effect.forEach {
				it.writeToParcel(parcel, 0)
			}
		} else writeInt(0)

	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<ChildMenu> = ChildMenuCreator()

		class ChildMenuCreator : Parcelable.Creator<ChildMenu> {
            // Reads in the same order as writeToParcel; any change to one side must be made to the
            // other, or every later field is read from the wrong position.
            override fun createFromParcel(source: Parcel) = ChildMenu(
                id = if (source.readInt() != 0) source.readInt() else null
                , title = source.readString()
                , image = source.readString()
                , type = if (source.readInt() != 0) source.readInt() else null
                , effect = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val  array = ArrayList<Effect>(size)
					// The loop runs size times, reading one Effect per pass; a count of 0 gives an
					// empty list.
					for(x in size downTo 1)
						array.add(Effect.CREATOR.createFromParcel(source))
                    array
                } else null
            )

			override fun newArray(size: Int) = arrayOfNulls<ChildMenu>(size)
		}

	}

}
