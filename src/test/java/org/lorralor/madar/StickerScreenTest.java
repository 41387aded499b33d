/*
 * Reaches the sticker screen by composing a one-letter name on the wheel and building the activity
 * from the recorded intent. It then exercises the three pager pages and the glow sliders. Pages 0
 * and 1 are colour grids for background and text, and page 2 is the font list. Helpers switch the
 * pager, find the page's fragment, scroll its list to a row and click it, then read the preview's
 * background, text colour, typeface and shadow colour. The colour tests also check that the colour
 * in use by one grid is dimmed and disabled in the other.
 */
package org.lorralor.madar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellano.util.Typefaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorralor.madar.activity.StickerActivity;
import org.lorralor.madar.activity.WheelActivity;
import org.lorralor.madar.fragment.ColorPickerGridFragment;
import org.lorralor.madar.fragment.FontPickerFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sticker screen, reached from the wheel's "b" (entry 1) and the connect step. In the colour
 * grids red is the tenth swatch, white the fourth.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {
    /**
     * Zero-based adapter positions, as row() takes them, used for both grids.
     */
    private static final int RED = 9;
    private static final int WHITE = 3;

    /**
     * Picks entry 1's beginning form, then continues twice: first into the connect step, then out
     * of it, which records the sticker screen's intent.
     */
    private static StickerActivity stickerScreen() {
        WheelActivity wheel = Robolectric.setupActivity(WheelActivity.class);
        User.idle();
        User.turnWheel(wheel, 1);
        User.click(wheel, R.id.button3);
        User.click(wheel, R.id.continueButton);
        User.click(wheel, R.id.continueButton);
        // Building from the recorded intent is what carries the sticker extra into the new
        // activity.
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class,
                shadowOf(wheel).getNextStartedActivity()).setup().get();
        User.idle();
        return activity;
    }

    private static TextView preview(StickerActivity activity) {
        return activity.findViewById(R.id.previewTextView);
    }

    private static int background(StickerActivity activity) {
        // The cast expects a plain colour drawable as the preview's background; any other drawable
        // throws ClassCastException.
        return ((ColorDrawable) preview(activity).getBackground()).getColor();
    }

    /** The tab's page, shown. */
    private static Fragment tab(StickerActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Idling lets the pager attach the page's fragment before the fragment manager is
        // searched.
        User.idle();
        // Page 2 is matched by type alone; both colour grids share one class, so they are told
        // apart by getIndex, which must equal the pager position.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (index == 2 ? fragment instanceof FontPickerFragment
                    : fragment instanceof ColorPickerGridFragment && ((ColorPickerGridFragment) fragment).getIndex() == index) {
                return fragment;
            }
        }
        // Reached when no attached fragment matches that position.
        throw new AssertionError("no page " + index);
    }

    private static View row(Fragment page, int position) {
        RecyclerView recyclerView = (RecyclerView) page.getView();
        // RecyclerView binds only rows near the visible area, and findViewHolderForAdapterPosition
        // returns null for an unbound row, so the row is scrolled in and laid out first.
        recyclerView.scrollToPosition(position);
        User.idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void backgroundTextAndFontOfTheName() {
        StickerActivity activity = stickerScreen();
        // One beginning form and no end gives a single character; white on the given blue is the
        // starting pair.
        assertEquals("\uFE8F", preview(activity).getText().toString());
        assertEquals(Color.WHITE, preview(activity).getCurrentTextColor());
        assertEquals(Color.parseColor("#0069AA"), background(activity));
        assertSame(Typefaces.loadTypeface(activity, "AlMothnna-Bold.ttf"), preview(activity).getTypeface());

        // Red goes to the background; red in the text grid is then at quarter alpha, and clicking
        // it leaves the text white, so a dimmed swatch has no effect.
        row(tab(activity, 0), RED).performClick();
        assertEquals(Color.RED, background(activity));
        View dimmedRed = row(tab(activity, 1), RED);
        assertEquals(0.25f, dimmedRed.getAlpha(), 0);
        dimmedRed.performClick();
        assertEquals(Color.WHITE, preview(activity).getCurrentTextColor());

        // Row 1 of the font list must switch to the other font file, compared by identity as
        // above.
        row(tab(activity, 2), 1).performClick();
        assertSame(Typefaces.loadTypeface(activity, "AlMohanad.ttf"), preview(activity).getTypeface());
    }

    @Test
    public void colourPickedInOneGridIsDisabledInTheOther() {
        StickerActivity activity = stickerScreen();
        Fragment backgroundGrid = tab(activity, 0);
        // White is the starting text colour, so white is dimmed in the background grid and
        // clicking it leaves the background unchanged.
        assertEquals(0.25f, row(backgroundGrid, WHITE).getAlpha(), 0);
        row(backgroundGrid, WHITE).performClick();
        assertEquals(Color.parseColor("#0069AA"), background(activity));

        Fragment textGrid = tab(activity, 1);
        // Row 0 is dimmed in the text grid while the background is still the starting blue.
        assertEquals(0.25f, row(textGrid, 0).getAlpha(), 0);
        row(textGrid, RED).performClick();
        assertEquals(Color.RED, preview(activity).getCurrentTextColor());
        backgroundGrid = tab(activity, 0);
        // Once the text is red, white is freed in the background grid, and red there is both
        // dimmed and disabled, following the other grid's latest pick.
        assertEquals(1f, row(backgroundGrid, WHITE).getAlpha(), 0);
        assertEquals(0.25f, row(backgroundGrid, RED).getAlpha(), 0);
        assertFalse(row(backgroundGrid, RED).isEnabled());
    }

    /** A finger put down on the slider's thumb and drawn to the given share of its track. */
    private static void slide(SeekBar slider, float share) {
        // The track excludes padding, so share 0 is the left padding edge and share 1 the right
        // one.
        float track = slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight();
        // The finger goes down on the thumb's current spot; e.g. progress 50 of 100 on a 400-pixel
        // track starts 200 pixels past the left padding.
        float start = slider.getPaddingLeft() + track * slider.getProgress() / slider.getMax();
        float x = slider.getPaddingLeft() + share * track;
        float y = slider.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // All three events share one time stamp; the move and the up both land on the target x.
        for (Object[] step : new Object[][] {{MotionEvent.ACTION_DOWN, start}, {MotionEvent.ACTION_MOVE, x}, {MotionEvent.ACTION_UP, x}}) {
            MotionEvent event = MotionEvent.obtain(time, time, (Integer) step[0], (Float) step[1], y, 0);
            slider.dispatchTouchEvent(event);
            // Obtained events come from a pool and go back to it after dispatch.
            event.recycle();
        }
        User.idle();
    }

    @Test
    public void slidersGiveTheNameAGlow() {
        StickerActivity activity = stickerScreen();
        SeekBar hue = activity.findViewById(R.id.hueSlider);
        SeekBar saturation = activity.findViewById(R.id.saturationSlider);
        SeekBar value = activity.findViewById(R.id.valueSlider);
        // The asserts below tie hue progress to degrees, so a third of the track lands near 120.
        slide(hue, 1 / 3f);
        slide(value, 0.6f);

        float[] glow = new float[3];
        Color.colorToHSV(preview(activity).getShadowColor(), glow);
        // Hue is checked against the slider's own progress within 1, and against 120 within 2 to
        // allow for the pixel rounding of the drag.
        assertEquals(hue.getProgress(), glow[0], 1);
        assertEquals(120, glow[0], 2);
        assertEquals(1, glow[1], 0.01);
        assertEquals(0.6, glow[2], 0.01);
        // Saturation was not touched and stays at 100, giving a fully saturated glow; value 60
        // gives 0.6 brightness.
        assertEquals(100, saturation.getProgress());
        assertEquals(60, value.getProgress());
    }
}
