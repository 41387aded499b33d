/*
 * HSV color picker built from three sliders. Any slider change reads all three sliders and takes
 * hue from the first, saturation from the second and value from the third. It writes the combined
 * color back to every slider and reports it to the host context, if the host implements the
 * listener. The listener is captured in onAttach, and the sliders are wired once the views exist.
 */
package org.lorralor.madar.fragment;

import android.content.Context;
import android.graphics.Color;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.lorralor.madar.R;
import org.lorralor.madar.widget.ColorPickerSeekBar;

@EFragment(R.layout.fragment_color_picker)
public class ColorPickerFragment
        extends BaseFragment
        implements ColorPickerSeekBar.OnColorChangedListener {
    /**
     * This stays null when the attached context does not implement the interface. Changes then
     * only update the sliders.
     */
    private ColorPickerFragmentListener changeListener;
    @ViewById(R.id.hueSlider)
    protected ColorPickerSeekBar hueSlider;
    @ViewById(R.id.saturationSlider)
    protected ColorPickerSeekBar saturationSlider;
    @ViewById(R.id.valueSlider)
    protected ColorPickerSeekBar valueSlider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ColorPickerFragmentListener) {
            changeListener = (ColorPickerFragmentListener) context;
        }
    }

    @AfterViews
    protected void initViews() {
        // All three sliders share this one callback, so moving any of them recomputes the whole
        // color.
        hueSlider.setOnColorChangedListener(this);
        saturationSlider.setOnColorChangedListener(this);
        valueSlider.setOnColorChangedListener(this);
    }

    @Override
    public void colorChanged(ColorPickerSeekBar colorPickerSeekBar, int color) {
        int hueColor =
                hueSlider.getColor();
        int saturationColor =
                saturationSlider.getColor();
        int valueColor =
                valueSlider.getColor();
        // colorToHSV fills each array as hue 0..360, saturation 0..1, value 0..1. For example, hue
        // 0 from the hue slider, saturation 0.5 and value 0.8 combine to RGB 204, 102, 102.
        float[] hue = new float[3];
        Color.colorToHSV(hueColor, hue);
        float[] saturation = new float[3];
        Color.colorToHSV(saturationColor, saturation);
        float[] value = new float[3];
        Color.colorToHSV(valueColor, value);
        // Combine the hue, saturation and value of the three sliders into one color
        final int combinedColor = Color.HSVToColor(new float[]{hue[0],
                saturation[1], value[2]});
        // HSVToColor returns a fully opaque color, with alpha 255. Writing it back makes all three
        // sliders show the same current color.
        hueSlider.setColor(combinedColor);
        saturationSlider.setColor(combinedColor);
        valueSlider.setColor(combinedColor);
        if (changeListener != null) {
            // The host receives the combined opaque color, not the raw color of the slider that
            // moved.
            changeListener.onColorChanged(this, combinedColor);
        }
    }

    /**
     * Implemented by the hosting context to receive every combined color change.
     */
    public interface ColorPickerFragmentListener {
        void onColorChanged(ColorPickerFragment fragment, int color);
    }
}
