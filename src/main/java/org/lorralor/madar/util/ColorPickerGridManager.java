/*
 * Holds the current background and text picks in a Sticker and the two grid fragments it built.
 * Each pick is stored and then disabled in the other grid, and a grid built later starts with the
 * other side's stored colour disabled.
 */
package org.lorralor.madar.util;

import android.content.Context;

import org.lorralor.madar.fragment.ColorPickerGridFragment;
import org.lorralor.madar.fragment.ColorPickerGridFragment_;
import org.lorralor.madar.model.Sticker;

/**
 * Builds the background and the text colour grids and keeps them apart: the colour picked in one
 * is disabled in the other, so the text never has the background's colour.
 */
public class ColorPickerGridManager {
    /**
     * These indices tell the grids apart. StickerActivity also checks BACKGROUND_INDEX.
     */
    public static final int BACKGROUND_INDEX = 0;
    public static final int TEXT_INDEX = 1;

    /**
     * Used only as a holder of the two latest picks.
     */
    private final Sticker colors = new Sticker();
    private ColorPickerGridFragment backgroundColorPickerFragment;
    private ColorPickerGridFragment textColorPickerFragment;

    public ColorPickerGridManager(Context context) {
    }

    /**
     * The stored text colour is seeded as disabled, so a grid rebuilt after picks keeps the rule.
     */
    public ColorPickerGridFragment initBackgroundColorPickerFragment() {
        backgroundColorPickerFragment = ColorPickerGridFragment_.builder()
                .index(BACKGROUND_INDEX)
                .disabledColor(colors.getTextColor())
                .build();
        return backgroundColorPickerFragment;
    }

    public ColorPickerGridFragment initTextColorPickerFragment() {
        textColorPickerFragment = ColorPickerGridFragment_.builder()
                .index(TEXT_INDEX)
                .disabledColor(colors.getBackgroundColor())
                .build();
        return textColorPickerFragment;
    }

    /**
     * When red is picked in the background grid, the background is stored as red and red is
     * disabled in the text grid.
     */
    public void onColorChanged(ColorPickerGridFragment source, int color) {
        ColorPickerGridFragment other;
        if (source.getIndex() == BACKGROUND_INDEX) {
            colors.setBackgroundColor(color);
            other = textColorPickerFragment;
        } else {
            colors.setTextColor(color);
            other = backgroundColorPickerFragment;
        }
        // The other grid is null until its init method is called. The colour is still stored, so
        // that init passes it on.
        if (other != null) {
            other.disableColor(color);
        }
    }
}
