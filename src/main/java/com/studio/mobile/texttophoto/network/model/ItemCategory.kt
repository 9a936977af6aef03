/*
 * Assigns each item category a fixed integer, read through code.
 */
package com.studio.mobile.texttophoto.network.model

enum class ItemCategory (val code:Int) {
    STICKER(1),
    DECORATE(2),
    TYPOGRAPHY(3),
    BORDER(4)
}
