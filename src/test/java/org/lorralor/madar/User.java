/*
 * Every action that can post work ends by idling the main looper, so a test can assert straight
 * after the call; typeName alone does not idle. Wheel gestures first draw the whole window, then
 * turn each angle and radius into a point around the wheel's centre and dispatch touch events
 * straight to the wheel. Dialog reading closes the dialog and clears Robolectric's record, so each
 * refusal is read once.
 */
package org.lorralor.madar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bellano.rotary.RotaryLayout;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What a user does, and what a device's screen does, for the tests: clicks, typing, turning the
 * wheel and reading the dialog shown.
 */
final class User {

    private User() {
    }

    /** Lets the main thread run what is due: layouts, fragment transactions, posted work. */
    static void idle() {
        // Robolectric runs queued main-thread work only when asked; without this, clicks would
        // leave their layouts and fragment changes pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void typeName(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.nameField)).setText(name);
    }

    /** The screen draws the window, as a device does; the wheel learns its size from drawing. */
    static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap only serves as a drawing target and is never read; a window of zero width or
        // height makes createBitmap throw.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Drags a finger round the wheel, one slot (60 degrees) a step: a positive count brings the
     * next entries to the top, a negative one the previous entries. Then lets the wheel settle.
     */
    static void turnWheel(Activity activity, int steps) {
        // Starts straight up and ends 60 degrees per step further round; e.g. 2 steps go from 90
        // to 210 in two 1000 ms moves, and -1 goes to 30. A count of 0 gives only a down and an
        // up.
        swipeWheel(activity, 90, 90 + 60 * steps, Math.abs(steps), 1000);
    }

    /** A tap on the wheel, at the given distance from its middle and angle (90 is straight up). */
    static void tapWheel(Activity activity, float radius, double angle) {
        // A radius of 0 taps the exact centre.
        draw(activity);
        RotaryLayout wheel = activity.findViewById(R.id.wheelView);
        long time = SystemClock.uptimeMillis();
        touch(wheel, time, time, MotionEvent.ACTION_DOWN, radius, angle);
        // The up comes 50 ms later at the same point, a short touch that does not move.
        touch(wheel, time, time + 50, MotionEvent.ACTION_UP, radius, angle);
        idle();
    }

    /** A quick swipe round the wheel from one angle to another (90 is straight up, 0 on the right). */
    static void flingWheel(Activity activity, double from, double to) {
        // Three moves 5 ms apart, against turnWheel's 1000 ms, make a fast swipe; the wheel tests
        // expect it to carry the wheel past more than one slot.
        swipeWheel(activity, from, to, 3, 5);
    }

    /** A finger put down at one angle, moved in even steps to another, then lifted; then the wheel settles. */
    private static void swipeWheel(Activity activity, double from, double to, int moves, long millisPerMove) {
        draw(activity);
        RotaryLayout wheel = activity.findViewById(R.id.wheelView);
        // Touches follow a circle at 40% of the wheel's shorter side; e.g. 240 pixels on a 600 by
        // 800 wheel.
        float radius = Math.min(wheel.getWidth(), wheel.getHeight()) * 0.4f;
        long time = SystemClock.uptimeMillis();
        touch(wheel, time, time, MotionEvent.ACTION_DOWN, radius, from);
        for (int i = 1; i <= moves; i++) {
            // Move i of n sits at from + (to - from) * i / n, so the last move already reaches the
            // end angle.
            touch(wheel, time, time + millisPerMove * i, MotionEvent.ACTION_MOVE, radius, from + (to - from) * i / moves);
        }
        // The up comes one interval after the last move, and every event keeps the first down
        // time.
        touch(wheel, time, time + millisPerMove * (moves + 1), MotionEvent.ACTION_UP, radius, to);
        idle();
    }

    static void touch(View view, long downTime, long time, int action, float radius, double angle) {
        // Screen y grows downward, so the sine is subtracted: 90 degrees lies above the centre,
        // and angles grow anticlockwise.
        float x = view.getWidth() / 2f + (float) (radius * Math.cos(Math.toRadians(angle)));
        float y = view.getHeight() / 2f - (float) (radius * Math.sin(Math.toRadians(angle)));
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The message of the dialog shown last, and closes it. */
    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        // Clearing the record keeps the next call from reading this dialog again.
        ShadowAlertDialog.reset();
        idle();
        return message;
    }
}
