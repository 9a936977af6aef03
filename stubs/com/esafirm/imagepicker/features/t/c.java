/* Stand-in for the esafirm image picker, which no registry here serves: its screen shows app.picker's adapters. */
package com.esafirm.imagepicker.features.t;

/** Where an image is shown. */
public enum c {
    FOLDER,
    GALLERY
}
