/*
 * Keeps one Typeface per asset font file name for the life of the process, so screens that redraw
 * often do not reload fonts.
 */
package com.bellano.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces of the app's font files in its assets, each loaded once and kept.
 */
public final class Typefaces {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private Typefaces() {
    }

    /**
     * synchronized so two first loads cannot both write the HashMap. The cache is keyed by file
     * name only, so the first caller's assets supply each font.
     */
    public static synchronized Typeface loadTypeface(Context context, String fileName) {
        Typeface typeface = TYPEFACES.get(fileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fileName);
            TYPEFACES.put(fileName, typeface);
        }
        return typeface;
    }
}
