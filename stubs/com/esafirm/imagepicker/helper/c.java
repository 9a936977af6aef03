/* Stand-in for the esafirm image picker, which no registry here serves: its screen shows app.picker's adapters. */
package com.esafirm.imagepicker.helper;

import com.esafirm.imagepicker.model.Image;

import java.net.URLConnection;

/** Tells a file's kind by its type. */
public class c {
    /** Whether the image is a GIF. */
    public static boolean e(Image image) {
        return "image/gif".equals(type(image));
    }

    /** Whether the file is a video. */
    public static boolean g(Image image) {
        String type = type(image);
        return type != null && type.startsWith("video/");
    }

    private static String type(Image image) {
        return image.a() == null ? null : URLConnection.guessContentTypeFromName(image.a());
    }
}
