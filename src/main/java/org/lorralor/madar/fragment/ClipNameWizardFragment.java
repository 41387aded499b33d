/*
 * First step of a clip-naming wizard. Once the view exists, it fills the wizard header texts from
 * TSCTSC.Clip and opens the keyboard on the name field. On the next step it passes a name on only
 * when the name is not empty.
 */
package org.lorralor.madar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bellano.util.Keyboard;

import org.androidannotations.annotations.EFragment;
import org.lorralor.madar.R;
import org.lorralor.madar.util.TSCTSC;

@EFragment(R.layout.fragment_type_name_wizard)
public class ClipNameWizardFragment extends WizardFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTextView.setText(TSCTSC.Clip.getTitleText(getActivity()));
        stepTitleTextView.setText(TSCTSC.Clip.getTitleNameText(getActivity()));
        stepMessageTextView.setText(TSCTSC.Clip.getMessage(getActivity(), null));
        // The keyboard opens as soon as the view is created, so the user can type the name
        // straight away.
        Keyboard.show(nameField);
    }

    @Override
    protected boolean hasHelp() {
        return false;
    }

    @Override
    protected boolean showHelp() {
        return false;
    }

    @Override
    protected void onNextStep(StepListener listener) {
        // A name of only spaces is not empty and passes this check. An empty name sets an error on
        // the field and stops here.
        if (TextUtils.isEmpty(nameField.getText().toString())) {
            nameField.setError(getString(R.string.error_please_enter_name));
        } else {
            nameField.setError(null);
            // With a null listener the name is still checked and the error cleared, but nothing is
            // passed on.
            if (listener != null) {
                listener.onNextStep(this, nameField.getText().toString());
            }
        }
    }
}
