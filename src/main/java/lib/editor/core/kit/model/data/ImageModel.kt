package lib.editor.core.kit.model.data

import com.google.gson.annotations.SerializedName
import com.studio.mobile.texttophoto.network.model.Category

/**
 * The image JSON assets: a list of categories, each with its images.
 */
class ImageModel(@SerializedName("data") val data: ArrayList<Category>? = null) {

    fun getCategories() = data
}
