/*
 * Assigns each picker type a fixed integer, read through code.
 */
package com.studio.mobile.texttophoto.network.model

enum class PickerType (val code:Int) {
    BROWER(1),
    LIBRARY(2)
}
