/*
 * A plain view holder: a FrameLayout that carries an angle, a slot position and a name, set and
 * read from outside with no logic of its own. Setting a value never triggers layout or redraw, so
 * the view's position on screen is decided wherever these values are read.
 */
package com.bellano.rotary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A slot of the RotaryLayout: holds the angle and slot position the layout gives it, and a name.
 */
public class RotaryItemView extends FrameLayout {
    private float angle;
    private int position;
    private String name;

    /**
     * The two-argument constructor is the one layout inflation calls, so the slot can be declared
     * in XML.
     */
    public RotaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
