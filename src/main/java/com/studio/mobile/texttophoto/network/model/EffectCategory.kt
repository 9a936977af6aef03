/*
 * Assigns each effect category a fixed integer, read through code.
 */
package com.studio.mobile.texttophoto.network.model

enum class EffectCategory (val code:Int) {
    TEXT(1),
    BACKGROUND(2),
    ORNAMENT(3),
    FILTER(4)
}
