/*
 * Builds the wheel step's alert dialogs: a title, a message from string resources and an OK
 * button. Each method returns the dialog without showing it, so the caller calls show().
 */
package org.lorralor.madar.util;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import org.lorralor.madar.R;

/**
 * The wheel step's dialogs: refused letters, the blacklisted word and the steps' help.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * The rejected name is put into the message's format argument.
     */
    public static AlertDialog blacklistedWordDialog(Context context, String name) {
        return dialog(context, R.string.title_error_friendly,
                context.getString(R.string.message_blacklisted_word, name));
    }

    /**
     * The help of a wizard step, WizardFragment.STEP_TYPE (1) to STEP_CONNECT (6).
     */
    public static AlertDialog helpDialog(Fragment fragment, int step) {
        // The fragment must be attached, or there is no activity to read resources from.
        Context context = fragment.getActivity();
        return dialog(context, R.string.title_help,
                context.getResources().getStringArray(R.array.help_steps)[step - 1]);
    }

    public static AlertDialog invalidCharacterChoiceBeginning(Context context) {
        return dialog(context, R.string.title_error_friendly,
                context.getString(R.string.message_invalid_choice_beginning));
    }

    /**
     * The typed character is put into the message.
     */
    public static AlertDialog invalidCharacterChoiceBeginningNonSocial(Context context, String typedCharacter) {
        return dialog(context, R.string.title_error_friendly,
                context.getString(R.string.message_invalid_choice_beginning_non_social, typedCharacter));
    }

    public static AlertDialog invalidCharacterChoiceMiddle(Context context) {
        return dialog(context, R.string.title_error_friendly,
                context.getString(R.string.message_invalid_choice_middle));
    }

    public static AlertDialog invalidCharacterChoiceMiddleOrEnd(Context context) {
        return dialog(context, R.string.title_error_friendly,
                context.getString(R.string.message_invalid_choice_middle_or_end));
    }

    public static AlertDialog invalidCharacterChoiceEnd(Context context) {
        return dialog(context, R.string.title_error_friendly,
                context.getString(R.string.message_invalid_choice_end));
    }

    /**
     * The positive button has a null listener, which only dismisses the dialog.
     */
    private static AlertDialog dialog(Context context, int title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        return builder.create();
    }
}
