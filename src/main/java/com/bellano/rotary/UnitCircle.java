/*
 * Static maths for touches about a view's centre. Screen y grows downward, so both methods flip y
 * to get unit-circle angles and quadrants.
 */
package com.bellano.rotary;

/**
 * Angles and quadrants of points about a centre, with y pointing up as on the unit circle.
 */
public final class UnitCircle {

    private UnitCircle() {
    }

    /**
     * The quadrant, 1 to 4, of a point relative to the centre, with y pointing up.
     */
    public static int getQuadrant(double x, double y) {
        // Points on an axis are put to one side: x = 0 counts as right and y = 0 as upper, so the
        // centre itself is quadrant 1.
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        }
        return y >= 0 ? 2 : 3;
    }

    /**
     * The angle in degrees, 0 to 360 counter-clockwise from the right, of a touch at (x, y) in a
     * view of the given size, about the view's centre.
     */
    public static double getAngle(double x, double y, double width, double height) {
        // height / 2 - y flips y. In a 100 by 100 view, a touch at (50, 0) gives atan2(50, 0) = 90
        // degrees.
        double angle = Math.toDegrees(Math.atan2(height / 2 - y, x - width / 2));
        // atan2 returns -180 to 180, so negatives are moved up by a turn. A touch at (50, 100)
        // gives -90, returned as 270.
        return angle < 0 ? angle + 360 : angle;
    }
}
