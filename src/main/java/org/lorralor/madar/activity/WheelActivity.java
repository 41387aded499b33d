/*
 * Starts the wizard at the wheel step with the header removed, and, through removeWizardHeader,
 * has the connect step remove it too.
 */
package org.lorralor.madar.activity;

import androidx.fragment.app.Fragment;

import org.lorralor.madar.fragment.WheelFragment_;

/**
 * The wheel on its own, without the wizard's header: any letters, then the connected name and
 * the sticker screen.
 */
public class WheelActivity extends WizardActivity {

    @Override
    protected Fragment firstStep() {
        return WheelFragment_.builder().removeWizardHeader(true).build();
    }

    @Override
    protected boolean removeWizardHeader() {
        return true;
    }
}
