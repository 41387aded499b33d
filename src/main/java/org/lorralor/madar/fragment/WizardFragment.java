/*
 * Shared behaviour for each step of the name wizard: binds common title, message and name-field
 * views, offers a help menu item and forwards the continue action to the hosting activity. The
 * activity is picked up as StepListener in onAttach; the continue button or the keyboard's enter
 * or search action calls onContinue, which passes that listener to the subclass's onNextStep.
 * Subclasses choose whether help is shown through hasHelp and supply it through showHelp, falling
 * back to a default dialog.
 */
package org.lorralor.madar.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.lorralor.madar.R;

/**
 * Base class for user name wizard fragments.
 * A subclass implements appearance/behaviour for a particular step in the wizard.
 */
@EFragment
public abstract class WizardFragment extends BaseFragment {
    /**
     * Numeric identifiers for the wizard steps, numbered 1 to 6.
     */
    public static int STEP_TYPE = 1;
    public static int STEP_SOUND = 2;
    public static int STEP_CLIP = 3;
    public static int STEP_TURN_AROUND = 4;
    public static int STEP_SUBSTITUTE = 5;
    public static int STEP_CONNECT = 6;

    protected TextView stepTitleTextView;
    protected TextView stepMessageTextView;
    protected TextView titleTextView;
    protected EditText nameField;
    /**
     * Stays null unless the context passed to onAttach implements StepListener.
     */
    private StepListener stepListener;

    // implemented by activities hosting this fragment
    public interface StepListener {
        /**
         * stepName identifies which step the source fragment is moving on from or to; its meaning
         * is set by the implementing activity.
         */
        void onNextStep(Fragment sourceFragment, String stepName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any of these may be null if a subclass's layout lacks the id, so subclasses should check
        // before use.
        titleTextView = view.findViewById(R.id.titleTextView);
        stepTitleTextView = view.findViewById(R.id.stepTitleTextView);
        stepMessageTextView = view.findViewById(R.id.stepMessageTextView);
        nameField = view.findViewById(R.id.nameField);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A subclass overriding hasHelp to return false gets no help item at all.
        if (hasHelp()) {
            inflater.inflate(R.menu.menu_wizard, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            // showHelp returning false means the subclass shows nothing of its own, so the generic
            // dialog is shown instead.
            if (!showHelp()) {
                // show default help dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Help");
                builder.setMessage("This dialog will contain additional information to help the user complete the current step.");
                builder.setPositiveButton("OK", null);
                builder.show();
            }
        }
        // Returns true for every item, not only the help item.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that is not a StepListener is tolerated; onContinue then does nothing.
        if (context instanceof StepListener) {
            stepListener = (StepListener) context;
        }
    }

    @Click(R.id.continueButton)
    protected void onContinue() {
        // With no listener the continue action is silently ignored rather than failing.
        if (stepListener != null) {
            onNextStep(stepListener);
        }
    }

    @EditorAction(R.id.nameField)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;

        // A null event comes from a soft-keyboard action; a non-null one is handled only on key
        // down, so the key-up of the same press does not trigger a second continue.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a null event continues whatever actionId is, a hardware Enter key-down
            // continues, and a non-Enter key-down continues only when actionId is
            // IME_ACTION_SEARCH.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // onClick continue

                onContinue();
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Subclasses override this to return false to hide the help menu item.
     */
    protected boolean hasHelp() {
        return true;
    }

    /**
     * Logic for specific steps in the composition process
     */
    protected abstract void onNextStep(StepListener listener);
    /**
     * Return true when the subclass displayed its own help; false triggers the default dialog.
     */
    protected abstract boolean showHelp();

}
