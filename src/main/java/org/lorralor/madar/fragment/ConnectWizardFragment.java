/*
 * Wizard step that shows a given name in a large custom typeface, sized to fit the window. It can
 * hide its header, and its next step passes on the displayed name. The name and the header flag
 * come from arguments. initViews fills the texts, and the first layout triggers the sizing,
 * because the window size is known only then.
 */
package org.lorralor.madar.fragment;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bellano.util.TextSizeUtil;
import com.bellano.util.Typefaces;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.lorralor.madar.R;
import org.lorralor.madar.util.TSCTSC;

@EFragment(R.layout.fragment_connect_wizard)
public class ConnectWizardFragment extends WizardFragment {
    /**
     * This is the upper bound, in pixels, handed to textSizeThatFits.
     */
    private static final int MAX_TEXT_SIZE_PX = 400;

    @FragmentArg
    String name;
    @FragmentArg
    boolean removeWizardHeader;

    @ViewById(R.id.nameTextView)
    protected TextView nameTextView;

    @AfterViews
    protected void initViews() {
        if (removeWizardHeader) {
            // When the flag is set, the layout must contain a view with the header id, or this
            // lookup returns null.
            getView().findViewById(R.id.header).setVisibility(View.GONE);
        }
        titleTextView.setText(TSCTSC.Connect.getTitleText(getActivity()));
        stepTitleTextView.setText(TSCTSC.Connect.getTitleNameText(getActivity()));
        stepMessageTextView.setText(TSCTSC.Connect.getMessage(getActivity(), null));
        nameTextView.setText(name);
        // This font asset is the same file that FontPickerFragment lists for "Al Mothnna".
        Typeface typeface = Typefaces.loadTypeface(getActivity(),"AlMothnna-Bold.ttf");
        nameTextView.setTypeface(typeface);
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
        // The listener is used without a null check, so callers must pass a non-null one.
        listener.onNextStep(this, nameTextView.getText().toString());
    }

    @Override
    public void onFirstLayout() {
        // Views report a width and height of 0 until they have been laid out, so sizing waits for
        // the first layout.
        updateSize();
    }

    private void updateSize() {
        float widthLimit =
                getActivity().getWindow().getDecorView().getWidth();
        float heightLimit =
                getActivity().getWindow().getDecorView().getHeight();
        // The padding is removed from the window size. For example, a window 1080 px wide with 24
        // px padding on each side leaves 1032 px for the text.
        widthLimit -= nameTextView.getPaddingLeft()+nameTextView.getPaddingRight();
        heightLimit -= nameTextView.getPaddingBottom()+nameTextView.getPaddingTop();
        int bestSize = TextSizeUtil.textSizeThatFits(widthLimit,
                heightLimit, nameTextView.getTypeface(),
                nameTextView.getText().toString(), MAX_TEXT_SIZE_PX);
        // The unit is pixels, because the fitted size is computed from pixel limits.
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bestSize);
    }
}
