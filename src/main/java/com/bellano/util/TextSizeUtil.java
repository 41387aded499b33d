/*
 * Finds the largest whole text size that fits a box, by binary search over sizes measured with a
 * throwaway Paint in the given typeface.
 */
package com.bellano.util;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class TextSizeUtil {

    private TextSizeUtil() {
    }

    /**
     * The largest whole text size, from 1 to maxSize, at which the text drawn in the typeface
     * fits both limits. Returns 1 when even that does not fit.
     */
    public static int textSizeThatFits(float widthLimit, float heightLimit, Typeface typeface,
                                       String text, int maxSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        int low = 1;
        int high = maxSize;
        // This stays 1 if no size fits, and also if maxSize is below 1, because the loop then
        // never runs.
        int best = 1;
        // Each pass halves the range. With maxSize 10, size 5 fits (low becomes 6), size 8 does
        // not (high becomes 7), then 6 and 7 are tried, and the last size that fit is kept.
        while (low <= high) {
            int size = (low + high) / 2;
            paint.setTextSize(size);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative, so descent - ascent is the full line height measured against
            // heightLimit.
            if (paint.measureText(text) <= widthLimit && metrics.descent - metrics.ascent <= heightLimit) {
                best = size;
                low = size + 1;
            } else {
                high = size - 1;
            }
        }
        return best;
    }
}
