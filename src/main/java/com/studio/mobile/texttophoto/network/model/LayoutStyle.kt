/*
 * Assigns each layout style a fixed integer, read through code.
 */
package com.studio.mobile.texttophoto.network.model

enum class LayoutStyle(val code:Int) {
    PORTRAIT(1),
    LANDSCAPE(2),
    CLASSIC(3)
}
