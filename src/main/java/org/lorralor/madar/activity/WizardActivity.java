/*
 * Runs the wizard steps as fragments in one container. Each step reports back through onNextStep,
 * which picks the next step from the type of the fragment that reported. After the last step it
 * opens StickerActivity. Subclasses can change the first step and the header flag.
 */
package org.lorralor.madar.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.lorralor.madar.R;
import org.lorralor.madar.fragment.ClipNameWizardFragment;
import org.lorralor.madar.fragment.ClipNameWizardFragment_;
import org.lorralor.madar.fragment.ConnectWizardFragment_;
import org.lorralor.madar.fragment.WheelFragment;
import org.lorralor.madar.fragment.WheelFragment_;
import org.lorralor.madar.fragment.WizardFragment;
import org.lorralor.madar.model.Sticker;

/**
 * The name wizard: the name with its short vowels clipped, the wheel that substitutes each letter,
 * the connected name, and then the sticker screen.
 */
public class WizardActivity extends AppCompatActivity implements WizardFragment.StepListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        // Only on a fresh start. The fragment manager restores the current step and the back stack
        // after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, firstStep()).commit();
        }
    }

    /**
     * Hook for subclasses. WheelActivity starts at the wheel here.
     */
    protected Fragment firstStep() {
        return ClipNameWizardFragment_.builder().build();
    }

    /**
     * Whether the steps after the first hide the wizard's header.
     */
    protected boolean removeWizardHeader() {
        return false;
    }

    @Override
    public void onNextStep(Fragment sourceFragment, String stepName) {
        if (sourceFragment instanceof ClipNameWizardFragment) {
            // the wheel takes the name turned around
            showStep(WheelFragment_.builder().latinName(new StringBuilder(stepName).reverse().toString()).build());
        } else if (sourceFragment instanceof WheelFragment) {
            // The header flag is read at this point, so a subclass's override reaches the connect
            // step.
            showStep(ConnectWizardFragment_.builder().name(stepName).removeWizardHeader(removeWizardHeader()).build());
        } else {
            // Every other source, in practice the connect step, ends the wizard with a new sticker
            // that holds only the name.
            Sticker sticker = new Sticker();
            sticker.setName(stepName);
            startActivity(new Intent(this, StickerActivity.class).putExtra(StickerActivity.EXTRA_STICKER, sticker));
        }
    }

    /**
     * replace together with addToBackStack lets Back return to the previous step.
     */
    private void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
