/*
 * Holds a menu entry with an optional id, title, image, type and child menus. It is read from JSON
 * by the serialized field names and passed between Android components as a Parcelable.
 * writeToParcel and MenuCreator.createFromParcel must access the parcel in exactly the same order.
 * A 1 or 0 flag comes before each nullable int and before the child list.
 */
package com.studio.mobile.texttophoto.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Menu(@SerializedName("id") private val menuId: Int? = 0, @SerializedName("title") private val menuTitle: String? = null, @SerializedName("image") private val menuImage: String? = null, @SerializedName("type") private val menuType: Int? = null, @SerializedName("child") val childMenus: ArrayList<ChildMenu>? = null) : Parcelable {

    val image: String?
        get() = menuImage

    val title: String?
        get() = menuTitle

    val type: Int?
        get() = menuType

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (menuId != null) {
            dest.writeInt(1)
            dest.writeInt(menuId)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(menuTitle)

        dest.writeString(menuImage)

        if (menuType != null) {
            dest.writeInt(1)
            dest.writeInt(menuType)
        } else {
            dest.writeInt(0)
        }

        // Example: an empty child list writes 1 then 0 and reads back as an empty list, while null
        // writes only 0 and reads back as null.
        if (childMenus != null) {
            dest.writeInt(1)
            dest.writeInt(childMenus.size)
            for (menu in childMenus) {
                // Each child writes itself inline, and the reader rebuilds the children with
                // ChildMenu.CREATOR in the same order.
                menu.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class MenuCreator : Parcelable.Creator<Menu> {

        override fun createFromParcel(source: Parcel): Menu {

            // Reads the flag first, then reads the value only when the flag is non-zero.
            val menuId: Int?
            menuId = if (source.readInt() != 0) source.readInt() else null

            val menuTitle = source.readString()

            val menuImage = source.readString()

            val menuType: Int?
            menuType = if (source.readInt() != 0) source.readInt() else null

            var menuChild: ArrayList<ChildMenu>? = null
            if (source.readInt() != 0) {

                val count = source.readInt()

                menuChild = ArrayList(count)

                for (i in 0 until count) {
                    menuChild.add(ChildMenu.CREATOR.createFromParcel(source))
                }
            }

            return Menu(menuId, menuTitle, menuImage, menuType, menuChild)
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Menu> = MenuCreator()
    }
}
