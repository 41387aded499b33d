/*
 * A span that adds a typeface style to whatever typeface the text already has. It fakes bold and
 * italic when the resulting typeface has no such face.
 */
package org.lorralor.madar.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A style span (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC) whose style can be changed after it
 * is set.
 */
public class UpdateStyleSpan extends MetricAffectingSpan {
    private int style;

    public UpdateStyleSpan(int style) {
        this.style = style;
    }

    /**
     * Only the field changes. The new style shows the next time the text is measured or drawn.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Drawing and measuring apply the same change, so the widths measured match the text drawn.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }

    private void apply(Paint paint) {
        Typeface old = paint.getTypeface();
        // The style is ORed in, so it only adds. A BOLD typeface with style ITALIC gives
        // BOLD_ITALIC.
        int wanted = (old == null ? Typeface.NORMAL : old.getStyle()) | style;
        Typeface typeface = old == null ? Typeface.defaultFromStyle(wanted) : Typeface.create(old, wanted);
        // what the typeface has no face for is faked
        int fake = wanted & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
