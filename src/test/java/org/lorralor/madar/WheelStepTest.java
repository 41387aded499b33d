/*
 * Drives the wizard's wheel step: the name typed first is shown with its next letter to match
 * underlined, and the user picks letter forms on the rotary wheel. The tests cover composing and
 * connecting a name and the refusal dialogs for wrong letters, misplaced forms, the advanced mode
 * and word-list names. They also cover backspace, the centre tap's sound, help, slot taps and
 * flings, and a bare wheel with no entries. Helpers read the connected text, the underlined span
 * and the letters picked so far.
 */
package org.lorralor.madar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bellano.rotary.RotaryLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorralor.madar.activity.WizardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The wheel step of the wizard. The wheel starts on its entry 0, "a"; "sh" is entry 12, "m" 23,
 * "s" 11, "k" 21, "l" 22, "b" 1, and entry 37, the last, is the first without a Latin letter.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelStepTest {

    /**
     * Any non-empty name passes the name step; the wheel step then underlines its letters one by
     * one.
     */
    private static WizardActivity wheelStep(String name) {
        WizardActivity activity = Robolectric.setupActivity(WizardActivity.class);
        User.idle();
        User.typeName(activity, name);
        User.click(activity, R.id.continueButton);
        return activity;
    }

    private static String composed(WizardActivity activity) {
        return ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString();
    }

    /** The part of the Latin name that is underlined: the next letter to type. */
    private static String underlined(WizardActivity activity) {
        // The name shows reversed, so for "Shms" the first letter to match, "Sh", reads "hS". Only
        // the first underline span is read, and the result is empty when there is none, as after
        // the last letter.
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.nameTextView)).getText();
        UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
        return spans.length == 0 ? "" : text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }

    private static String letters(WizardActivity activity) {
        android.widget.LinearLayout layout = activity.findViewById(R.id.composeNameLayout);
        StringBuilder letters = new StringBuilder();
        // Children are joined from the last one back to the first, so the three-letter check below
        // reads the picks in the order made.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            letters.append(((TextView) layout.getChildAt(i)).getText());
        }
        return letters.toString();
    }

    @Test
    public void composesTheClippedNameAndConnectsIt() {
        // "Shms" needs entries 12, 23 and 11. Turns are relative: +12 reaches 12, +11 reaches 23,
        // and -12 returns to 11.
        WizardActivity activity = wheelStep("Shms");
        User.turnWheel(activity, 12);
        assertEquals("\uFEB7", ((TextView) activity.findViewById(R.id.button3)).getText().toString());
        // A middle form cannot start the name, so this pick is refused and nothing is added.
        User.click(activity, R.id.button2);
        assertEquals(activity.getString(R.string.message_invalid_choice_beginning), User.dialogMessage());
        User.click(activity, R.id.button3);
        User.turnWheel(activity, 11);
        User.click(activity, R.id.button2);
        // Beginning and middle forms alone leave the name without an end, so continue stays hidden
        // until button1 adds one.
        assertEquals(View.GONE, activity.findViewById(R.id.continueButton).getVisibility());
        User.turnWheel(activity, -12);
        User.click(activity, R.id.button1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.continueButton).getVisibility());

        User.click(activity, R.id.continueButton);
        // Three picks give three connected characters, and the title switches to the connect
        // step's.
        assertEquals("\uFEB7\uFEE4\uFEB2", ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(activity.getString(R.string.step_title_connect),
                ((TextView) activity.findViewById(R.id.stepTitleTextView)).getText().toString());
    }

    @Test
    public void backspaceCentreSoundAndHelp() {
        // Every sound reports 150 ms, and the create listener keeps the last player's shadow so
        // its state can be followed.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
        WizardActivity activity = wheelStep("Shms");
        User.turnWheel(activity, 12);

        // A tap on the centre plays the sound of the entry at the top, here entry 12.
        User.tapWheel(activity, 0, 0);
        assertEquals(R.raw.letter_shin, played[0].getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());

        User.click(activity, R.id.button3);
        assertEquals("\uFEB7", letters(activity));
        // Once "Sh" is matched the underline moves on to "m"; backspace removes the pick and puts
        // it back on "hS".
        assertEquals("m", underlined(activity));
        User.click(activity, R.id.backSpaceButton);
        assertEquals("", letters(activity));
        assertEquals("hS", underlined(activity));

        User.click(activity, R.id.action_help);
        // Index 4, the fifth help text, belongs to this step.
        assertEquals(activity.getResources().getStringArray(R.array.help_steps)[4], User.dialogMessage());
        // Leaving the step must release the player, so its state reaches END.
        activity.onBackPressed();
        User.idle();
        assertEquals(ShadowMediaPlayer.State.END, played[0].getState());
    }

    @Test
    public void tapOnASlotAndFlingsTurnTheWheel() {
        WizardActivity activity = wheelStep("Shms");
        RotaryLayout wheel = activity.findViewById(R.id.wheelView);
        View nextSlot = wheel.getChildAt(1);
        // Distance from the wheel's centre to the centre of child 1; a tap at that radius at 30
        // degrees, 60 degrees clockwise from the top, hits the slot one turn would bring up.
        float distance = (float) Math.hypot(nextSlot.getLeft() + nextSlot.getWidth() / 2f - wheel.getWidth() / 2f,
                nextSlot.getTop() + nextSlot.getHeight() / 2f - wheel.getHeight() / 2f);
        User.tapWheel(activity, distance, 30);
        assertEquals(1, wheel.getSelectedIndex());

        // A fast 60-degree fling must go beyond index 2, and the reverse fling must come back by
        // more than one slot.
        User.flingWheel(activity, 30, 90);
        int forward = wheel.getSelectedIndex();
        assertTrue(forward > 2);
        User.flingWheel(activity, 90, 30);
        assertTrue(wheel.getSelectedIndex() < forward - 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wheelWithoutItemsDrawsAndTakesATap() {
        // Built straight from attributes with only a background image and no entries, then laid
        // out by hand at 600 by 600, with no activity around it.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundImage, "@drawable/wheel_center_background").build();
        RotaryLayout wheel = new RotaryLayout(RuntimeEnvironment.getApplication(), attributes);
        wheel.layout(0, 0, 600, 600);
        wheel.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        long time = SystemClock.uptimeMillis();
        // A tap 200 pixels above the centre of an empty wheel must not throw, and the selection
        // stays at 0.
        User.touch(wheel, time, time, MotionEvent.ACTION_DOWN, 200, 90);
        User.touch(wheel, time, time + 50, MotionEvent.ACTION_UP, 200, 90);
        User.idle();
        assertEquals(0, wheel.getSelectedIndex());
    }

    @Test
    public void nameOnTheWordListIsNotConnected() {
        // Of 38 entries, -17 from 0 wraps to 21 (k), +1 gives 22 (l), and +17 gives 39, which
        // wraps to 1 (b).
        WizardActivity activity = wheelStep("Klb");
        User.turnWheel(activity, -17);
        User.click(activity, R.id.button3);
        User.turnWheel(activity, 1);
        User.click(activity, R.id.button2);
        User.turnWheel(activity, 17);
        User.click(activity, R.id.button1);
        User.click(activity, R.id.continueButton);
        // Continue is refused with the word-list message naming the typed name, and the wheel
        // stays on screen.
        assertEquals(activity.getString(R.string.message_blacklisted_word, "Klb"), User.dialogMessage());
        assertTrue(activity.findViewById(R.id.wheelView) != null);
    }

    @Test
    public void formsAndLettersOutOfTurnAreRefused() {
        WizardActivity activity = wheelStep("Shms");
        RotaryLayout wheel = activity.findViewById(R.id.wheelView);
        // Entry 0 is not the underlined letter, so its beginning form is refused with the
        // correct-letter message.
        assertEquals("hS", underlined(activity));
        User.click(activity, R.id.button3);
        assertEquals(activity.getString(R.string.message_correct_letter), User.dialogMessage());

        // One step back from 0 wraps to entry 37, the first without a Latin letter, which puts the
        // wheel in advanced mode; a pick there only warns, and one step forward leaves that mode.
        User.turnWheel(activity, -1);
        assertTrue(wheel.isInAdvancedMode());
        User.click(activity, R.id.button3);
        assertEquals(activity.getString(R.string.message_advanced_mode_warning), User.dialogMessage());
        User.turnWheel(activity, 1);
        assertFalse(wheel.isInAdvancedMode());

        // Entry 12's beginning form is taken; then entry 23's beginning form is refused, as only
        // the first letter may use one.
        User.turnWheel(activity, 12);
        User.click(activity, R.id.button3);
        User.turnWheel(activity, 11);
        User.click(activity, R.id.button3);
        assertEquals(activity.getString(R.string.message_invalid_choice_middle), User.dialogMessage());
        // Entry 23 goes in as a middle form; entry 11 as a middle form is refused because it is
        // the name's last letter, its end form is taken, and a second end form is refused.
        User.click(activity, R.id.button2);
        User.turnWheel(activity, -12);
        User.click(activity, R.id.button2);
        assertEquals(activity.getString(R.string.message_invalid_choice_end), User.dialogMessage());
        User.click(activity, R.id.button1);
        User.click(activity, R.id.button1);
        assertEquals(activity.getString(R.string.message_end_letter_already_selected), User.dialogMessage());
        // Refusals add nothing: three letters remain, and the underline is gone once the name is
        // complete.
        assertEquals("\uFEB7\uFEE4\uFEB2", letters(activity));
        assertEquals("", underlined(activity));
    }

    @Test
    public void letterAfterANonJoiningLetterMustBegin() {
        // Entry 9 is picked, then entry 23 (9 + 14). Entry 9 does not join onward, so the next
        // letter's end form is refused with a message naming the previous letter, and its
        // beginning form is taken.
        WizardActivity activity = wheelStep("Rm");
        User.turnWheel(activity, 9);
        User.click(activity, R.id.button3);
        User.turnWheel(activity, 14);
        User.click(activity, R.id.button1);
        assertEquals(activity.getString(R.string.message_invalid_choice_beginning_non_social, "\uFEAD"), User.dialogMessage());
        User.click(activity, R.id.button3);
        User.click(activity, R.id.continueButton);
        // a last letter in its beginning form stands alone
        assertEquals("\uFEAD\uFEE1", composed(activity));
        ShadowAlertDialog.reset();
    }
}
