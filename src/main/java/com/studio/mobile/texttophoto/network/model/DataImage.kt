/*
 * Gson model of one image entry, with a mutable selection flag, that can also be passed as a
 * Parcelable. Its parcel layout uses the same 1/0 presence flags as the other models. Category
 * writes and reads these entries one after another inside its own parcel.
 */
package com.studio.mobile.texttophoto.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataImage(
    @SerializedName("id") private val id: Int? = null
    ,@SerializedName("image") val image: String? = null
	,@SerializedName("isSelected") var selected: Boolean? = false
) :Parcelable {

	override fun describeContents() = 0

	/**
	 * selected takes two ints when set (flag, then 0 or 1) and one int (0) when null. For
	 * example, true is written as 1, 1, and null as 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		if (id != null) {
			writeInt(1)
			writeInt(id)
		} else
			writeInt(0)
		writeString(image)
		if(selected != null) {
			writeInt(1)
			// selected is a var, so it cannot be smart-cast after the null check; !! reads its
			// current value.
			writeInt(if(selected!!) 1 else 0)
		} else
			writeInt(0)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<DataImage> = DataImageCreator()

		class DataImageCreator : Parcelable.Creator<DataImage> {
			// The selected value is read back as "not 0", so any non-zero int after the flag gives
			// true.
			override fun createFromParcel(source: Parcel) = DataImage(
				id = if (source.readInt() != 0) source.readInt() else null,
				image = source.readString(),
				selected = if (source.readInt() != 0) source.readInt() != 0 else null
			)

			override fun newArray(size: Int) = arrayOfNulls<DataImage>(size)
		}

	}

}
