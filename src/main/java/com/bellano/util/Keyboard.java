/*
 * Focuses a view and asks the input method service to show the soft keyboard for it.
 */
package com.bellano.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class Keyboard {

    private Keyboard() {
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void show(View view) {
        // Focus comes first so the keyboard is shown for this view. SHOW_IMPLICIT marks the
        // request as one the user did not explicitly make.
        view.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
