/*
 * Assigns each edit action a fixed integer, read through code.
 */
package com.studio.mobile.texttophoto.network.model

enum class EditAction(val code:Int) {
    CHANGE_BACKGROUND(1000),
    CHANGE_TEXT_VALUE(1001),
    CROP_RESIZE_ROTATION(2000)
}
