/*
 * Numbers the ten text attributes 1 to 10, read through code.
 */
package com.studio.mobile.texttophoto.network.model

enum class TextAttribute(val code: Int) {
    FONT(1),
    COLOR(2),
    SHADOW(3),
    NEON(4),
    ALIGN(5),
    STYLE(6),
    OPACITY(7),
    SIZE(8),
    STROKE(9),
    STROKE_COLOR(10)
}
