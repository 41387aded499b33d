/*
 * Starts the wheel as its own launcher entry, where the header and the name view are hidden, and
 * composes a two-letter name freely. It checks the refusal of a middle form first and of a
 * beginning form later. The continue button shows once a first letter is picked and hides again
 * after backspace. Continuing shows the connected text while the header stays hidden.
 */
package org.lorralor.madar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorralor.madar.activity.WheelActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wheel on its own. "a" is the wheel's entry 0, "b" entry 1.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {

    @Test
    public void composesFreelyAndConnectsWithoutHeader() {
        WheelActivity activity = Robolectric.setupActivity(WheelActivity.class);
        User.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nameTextView).getVisibility());

        User.turnWheel(activity, 1);
        // A middle form cannot start a name; the dialog is read and closed, and nothing is added.
        User.click(activity, R.id.button2);
        assertEquals(activity.getString(R.string.message_invalid_choice_beginning), User.dialogMessage());
        User.click(activity, R.id.button3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.continueButton).getVisibility());
        User.click(activity, R.id.backSpaceButton);
        assertEquals(View.GONE, activity.findViewById(R.id.continueButton).getVisibility());
        User.click(activity, R.id.button3);
        // Back one slot to entry 0: its beginning form is refused after a first letter, and its
        // end form is then taken.
        User.turnWheel(activity, -1);
        User.click(activity, R.id.button3);
        assertEquals(activity.getString(R.string.message_invalid_choice_middle_or_end), User.dialogMessage());
        User.click(activity, R.id.button1);

        User.click(activity, R.id.continueButton);
        // Entry 1's beginning form, then entry 0's end form, in picking order.
        assertEquals("\uFE91\uFE8E", ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
    }
}
