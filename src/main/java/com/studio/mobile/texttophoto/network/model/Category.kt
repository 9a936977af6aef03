/*
 * Gson model of a titled list of DataImage items that can also be passed as a Parcelable.
 * writeToParcel and CategoryCreator must handle fields in exactly the same order. Each nullable
 * value is preceded by a 1/0 presence flag, and the list is written as a count followed by each
 * item's own parcel data.
 */
package com.studio.mobile.texttophoto.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") val id: Int? = null
    , @SerializedName("title") val title: String? = null
    , @SerializedName("data") val data: ArrayList<DataImage>? = null
):Parcelable {

    override fun describeContents() = 0

    /**
     * Example layout: id 5, title "A" and two images give 1, 5, "A", 1, 2, image, image. A null id
     * and null data give 0, "A", 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {

        if (id != null) {
            writeInt(1)
            writeInt(id)
        } else writeInt(0)
        writeString(title)

        if (data != null) {
            writeInt(1)
            writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else writeInt(0)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()

        class CategoryCreator : Parcelable.Creator<Category> {
            // Named arguments are evaluated in source order, so the reads follow the write order:
            // the id flag is read before the title.
            override fun createFromParcel(source: Parcel) = Category(
                id = if (source.readInt() != 0) source.readInt() else null
                , title = source.readString()
                , data = if (source.readInt() != 0) {
                    val size = source.readInt()
                    val array = ArrayList<DataImage>(size)
                    // The loop runs size times; a count of 0 gives an empty list, not null.
                    for (x in size downTo 1)
                        array.add(DataImage.CREATOR.createFromParcel(source))
                    array
                } else null
            )

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }

    }

}
