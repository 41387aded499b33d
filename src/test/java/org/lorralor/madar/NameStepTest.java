/*
 * Checks the wizard's first step. An empty name is refused with an error on the field and no wheel
 * shown. A typed name, sent by the continue button or the keyboard's done action, moves on to the
 * wheel step, where the name shows reversed.
 */
package org.lorralor.madar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorralor.madar.activity.WizardActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameStepTest {

    @Test
    public void emptyNameStaysWithErrorAndNameGoesOnTurnedAround() {
        WizardActivity activity = Robolectric.setupActivity(WizardActivity.class);
        User.idle();
        EditText nameField = activity.findViewById(R.id.nameField);

        User.click(activity, R.id.continueButton);
        assertEquals(activity.getString(R.string.error_please_enter_name), nameField.getError());
        // findViewById returns null while the wheel step's layout has not been shown, so null
        // proves the wizard stayed on the name step.
        assertNull(activity.findViewById(R.id.wheelView));

        User.typeName(activity, "Rashid");
        User.click(activity, R.id.continueButton);
        assertEquals("dihsaR", ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
    }

    @Test
    public void keyboardActionContinues() {
        WizardActivity activity = Robolectric.setupActivity(WizardActivity.class);
        User.idle();
        User.typeName(activity, "Rashid");
        ((EditText) activity.findViewById(R.id.nameField)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The editor action is not a click, so the looper is idled here for the step change to
        // take effect.
        User.idle();
        assertEquals("dihsaR", ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
    }
}
