/*
 * Each bar holds a whole colour as HSV. getColor puts the bar's position into its own channel of a
 * copy, and setColor loads a colour and moves the bar to match. Only user moves are reported to
 * the listener.
 */
package org.lorralor.madar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

import org.lorralor.madar.R;

/**
 * A slider for one HSV channel, hue (0 to 360) or saturation or value (0 to 100 percent), chosen
 * with the layout attribute channel. It holds a colour: its position sets its channel, the colour
 * it holds gives the other two.
 */
public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * The channel value also indexes the HSV array: 0 is hue, 1 saturation and 2 value.
     */
    private static final int HUE = 0;

    private final int channel;
    /**
     * Starts with hue 0 at full saturation and value. Only this bar's own channel is read from its
     * position.
     */
    private final float[] hsv = {0, 1, 1};
    private OnColorChangedListener onColorChangedListener;

    public interface OnColorChangedListener {
        void colorChanged(ColorPickerSeekBar colorPickerSeekBar, int color);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerSeekBar);
        // Defaults to hue when the layout does not set channel.
        channel = styledAttrs.getInt(R.styleable.ColorPickerSeekBar_channel, HUE);
        styledAttrs.recycle();
        // Hue runs in whole degrees. Saturation and value run in whole percent.
        setMax(channel == HUE ? 360 : 100);
        // Sets the starting position from the default colour: 0 for hue, 100 for the others.
        moveToChannel();
        setOnSeekBarChangeListener(this);
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    /**
     * The held colour with this slider's channel at its position.
     */
    public int getColor() {
        // A copy, so reading the colour never changes the held one.
        float[] color = hsv.clone();
        // A saturation bar at 40 gives 0.4.
        color[channel] = channel == HUE ? getProgress() : getProgress() / 100f;
        return Color.HSVToColor(color);
    }

    /**
     * Holds the colour and moves to its channel, without reporting a move.
     */
    public void setColor(int color) {
        // Overwrites all three channels, and the bar's own channel is then taken from its
        // position.
        Color.colorToHSV(color, hsv);
        moveToChannel();
    }

    private void moveToChannel() {
        // A value of 0.756 moves the bar to 76. Moves made in code are not from the user, so no
        // report follows.
        setProgress(Math.round(channel == HUE ? hsv[HUE] : hsv[channel] * 100));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's own moves are reported, so setColor never echoes back to the listener.
        if (fromUser && onColorChangedListener != null) {
            onColorChangedListener.colorChanged(this, getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
