/* Stand-in for the esafirm image picker, which no registry here serves: its screen shows app.picker's adapters. */
package com.esafirm.imagepicker.model;

import java.util.ArrayList;

/** A folder of images. */
public class a {
    private final String name;
    private final ArrayList<Image> images = new ArrayList<>();

    public a(String name) {
        this.name = name;
    }

    /** The folder's name. */
    public String a() {
        return name;
    }

    /** The folder's images. */
    public ArrayList<Image> b() {
        return images;
    }
}
