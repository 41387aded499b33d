/*
 * Drives the wizard and the wheel on its own through the connect step with native graphics, so
 * text measuring uses real font metrics. It checks that the connected name is drawn at the largest
 * whole-pixel size that still fits the window. One test types a name, composes it on the wheel,
 * checks the connected text and font, then follows the continue button to the intent that starts
 * the sticker screen. The other composes two names of different lengths on the wheel alone and
 * compares their sizes. Both rely on the User helpers, which idle the main looper after each
 * action.
 */
package org.lorralor.madar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bellano.util.Typefaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorralor.madar.activity.StickerActivity;
import org.lorralor.madar.activity.WheelActivity;
import org.lorralor.madar.activity.WizardActivity;
import org.lorralor.madar.model.Sticker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The connect step, with real text measuring. "b" is the wheel's entry 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectStepTest {

    /** The name's width at the text view's size, and whether one pixel more would not fit the window. */
    private static void assertLargestSizeThatFits(Activity activity, TextView nameTextView) {
        View window = activity.getWindow().getDecorView();
        // The bounds are the decor view's size less the text view's own padding, so anything else
        // on screen is not taken off.
        float width = window.getWidth() - nameTextView.getPaddingLeft() - nameTextView.getPaddingRight();
        float height = window.getHeight() - nameTextView.getPaddingTop() - nameTextView.getPaddingBottom();
        // A copy of the paint, so raising its size below leaves the view's own paint untouched.
        Paint paint = new Paint(nameTextView.getPaint());
        float size = nameTextView.getTextSize();
        assertTrue(paint.measureText(nameTextView.getText().toString()) <= width);
        // One pixel more must overflow either the width or the line height, descent minus the
        // negative ascent; e.g. if 40 fits, 41 must not.
        paint.setTextSize(size + 1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        assertTrue(paint.measureText(nameTextView.getText().toString()) > width
                || metrics.descent - metrics.ascent > height);
    }

    @Test
    public void showsTheNameAsLargeAsFitsAndGoesOnToTheSticker() {
        // setupActivity runs create, start and resume; idling then finishes the first layout and
        // any posted work before the user acts.
        WizardActivity activity = Robolectric.setupActivity(WizardActivity.class);
        User.idle();
        // "Bb" is matched by entry 1 picked twice: one turn brings it to the top, then button3
        // picks its beginning form and button1 its end form, as the refusal messages in the wheel
        // tests show.
        User.typeName(activity, "Bb");
        User.click(activity, R.id.continueButton);
        User.turnWheel(activity, 1);
        User.click(activity, R.id.button3);
        User.click(activity, R.id.button1);
        // The first continue left the name step; this one leaves the wheel step and lands on the
        // connect step.
        User.click(activity, R.id.continueButton);

        TextView nameTextView = activity.findViewById(R.id.nameTextView);
        // One character per pick, in picking order, with nothing added between them.
        assertEquals("\uFE91\uFE90", nameTextView.getText().toString());
        // The identity comparison relies on the loader returning one shared instance per file
        // name.
        assertSame(Typefaces.loadTypeface(activity, "AlMothnna-Bold.ttf"), nameTextView.getTypeface());
        assertLargestSizeThatFits(activity, nameTextView);

        User.click(activity, R.id.continueButton);
        // The sticker screen is not run here; Robolectric only records the intent, and the sticker
        // is read back from its serializable extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("\uFE91\uFE90", ((Sticker) started.getSerializableExtra(StickerActivity.EXTRA_STICKER)).getName());
    }

    /**
     * Composes, on the wheel alone, entry 1 as a beginning form, the given count of middle forms
     * and an end form; e.g. 4 middle letters give 6 characters. It checks the fit and returns the
     * size in pixels.
     */
    private static float connectedSize(int middleLetters) {
        WheelActivity activity = Robolectric.setupActivity(WheelActivity.class);
        User.idle();
        User.turnWheel(activity, 1);
        User.click(activity, R.id.button3);
        for (int i = 0; i < middleLetters; i++) {
            User.click(activity, R.id.button2);
        }
        User.click(activity, R.id.button1);
        User.click(activity, R.id.continueButton);
        TextView nameTextView = activity.findViewById(R.id.nameTextView);
        assertEquals(middleLetters + 2, nameTextView.getText().length());
        assertLargestSizeThatFits(activity, nameTextView);
        return nameTextView.getTextSize();
    }

    @Test
    public void longerNameGetsSmallerSize() {
        // Six characters against two: the longer text must get a strictly smaller size, so a fixed
        // size fails.
        assertTrue(connectedSize(4) < connectedSize(0));
    }
}
