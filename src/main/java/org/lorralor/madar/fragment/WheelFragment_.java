/*
 * Binds the wheel screen's views and click handlers to the fields and methods of WheelFragment,
 * and reads its fragment arguments. onCreate swaps in this instance's OnViewChangedNotifier while
 * init_ registers the fragment as a listener, reads the arguments and fetches the adapter. Once
 * the view exists, onViewCreated fires the notifier, which calls onViewChanged: it looks up each
 * view through internalFindViewById against the stored content view, wires listeners and finally
 * calls initViews. onDestroyView drops every view reference again, and FragmentBuilder_ packs the
 * arguments that injectFragmentArguments_ later reads back.
 */
package org.lorralor.madar.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellano.rotary.RotaryLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.lorralor.madar.R;
import org.lorralor.madar.adapter.WheelAdapter_;
import org.lorralor.madar.widget.RadialButtonLayout;

public final class WheelFragment_
    extends WheelFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's removeWizardHeader setter and injectFragmentArguments_;
     * both sides must use this constant so the value round-trips.
     */
    public final static String REMOVE_WIZARD_HEADER_ARG = "removeWizardHeader";
    /**
     * Bundle key for the Latin name, written by FragmentBuilder_.latinName and read into the
     * latinName field.
     */
    public final static String LATIN_NAME_ARG = "latinName";
    /**
     * Per-instance notifier; init_ registers this fragment on it, and onViewCreated fires it to
     * run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; internalFindViewById searches only inside it, so
     * lookups return null before creation and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registerOnViewChangedListener inside init_ lands
        // on this instance's notifier rather than another one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so latinName, removeWizardHeader and wheelAdapter are
        // already set when the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was active so other objects registering afterwards are
        // unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null-safe: with no content view every lookup yields null, and the null checks in
        // onViewChanged then skip wiring listeners.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes precedence; the layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework attaches the returned view to
            // the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_wheel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view keeps the fragment from holding a destroyed view
        // tree; onViewChanged binds fresh views on the next onViewCreated.
        contentView_ = null;
        composeNameLayout = null;
        nameTextView = null;
        connectCharactersButton = null;
        wheelWrapperLayout = null;
        backSpaceButton = null;
        arabicNameWrapperLayout = null;
        fragmentContainer = null;
        wheelView = null;
        wheelViewWrapper = null;
        buttonLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier onCreate installed, which is this instance's
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The adapter comes from a static accessor keyed on the hosting activity, so getActivity
        // must be non-null by onCreate.
        wheelAdapter = WheelAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass's onViewCreated, so onViewChanged binds fields and calls
        // initViews once the base setup is done.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, e.g.
     * builder().latinName(name).removeWizardHeader(true).build().
     */
    public static WheelFragment_.FragmentBuilder_ builder() {
        return new WheelFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        composeNameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.composeNameLayout));
        nameTextView = ((TextView) hasViews.internalFindViewById(R.id.nameTextView));
        // The field connectCharactersButton is bound to the view with id continueButton.
        connectCharactersButton = ((Button) hasViews.internalFindViewById(R.id.continueButton));
        wheelWrapperLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.wheelWrapper));
        backSpaceButton = ((Button) hasViews.internalFindViewById(R.id.backSpaceButton));
        arabicNameWrapperLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.arabicNameWrapperLayout));
        fragmentContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.fragmentContainer));
        wheelView = ((RotaryLayout) hasViews.internalFindViewById(R.id.wheelView));
        wheelViewWrapper = ((FrameLayout) hasViews.internalFindViewById(R.id.wheelViewWrapper));
        buttonLayout = ((RadialButtonLayout) hasViews.internalFindViewById(R.id.buttonLayout));
        // The three selection buttons are not kept in fields; they only get a listener forwarding
        // the clicked view to onSelectionClicked.
        View view_button1 = hasViews.internalFindViewById(R.id.button1);
        View view_button2 = hasViews.internalFindViewById(R.id.button2);
        View view_button3 = hasViews.internalFindViewById(R.id.button3);
        TextView view_nameField = ((TextView) hasViews.internalFindViewById(R.id.nameField));
        // Each listener is attached only if the view exists in the layout, so a missing id leaves
        // that action unwired instead of throwing.
        if (connectCharactersButton!= null) {
            connectCharactersButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WheelFragment_.this.onContinue();
                }

            }
            );
        }
        if (view_button1 != null) {
            view_button1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WheelFragment_.this.onSelectionClicked(view);
                }

            }
            );
        }
        if (view_button2 != null) {
            view_button2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WheelFragment_.this.onSelectionClicked(view);
                }

            }
            );
        }
        if (view_button3 != null) {
            view_button3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WheelFragment_.this.onSelectionClicked(view);
                }

            }
            );
        }
        if (backSpaceButton!= null) {
            backSpaceButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WheelFragment_.this.onBackSpace();
                }

            }
            );
        }
        if (view_nameField!= null) {
            view_nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    // The handler's boolean result is returned to the TextView, which treats true
                    // as the action being consumed.
                    return WheelFragment_.this.onEditorAction(view, actionId, keyEvent);
                }

            }
            );
        }
        // Called last, so initViews can rely on every field above being bound and every listener
        // attached.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // containsKey guards keep field defaults when a key is absent, and a null Bundle
            // leaves both fields untouched.
            if (args_.containsKey(LATIN_NAME_ARG)) {
                latinName = args_.getString(LATIN_NAME_ARG);
            }
            if (args_.containsKey(REMOVE_WIZARD_HEADER_ARG)) {
                removeWizardHeader = args_.getBoolean(REMOVE_WIZARD_HEADER_ARG);
            }
        }
    }

    /**
     * Accumulates arguments in the inherited args Bundle; each setter returns the builder so calls
     * can be chained.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<WheelFragment_.FragmentBuilder_, WheelFragment>
    {


        @Override
        public WheelFragment build() {
            WheelFragment_ fragment_ = new WheelFragment_();
            // The fragment receives the builder's Bundle as its arguments, to be read by
            // injectFragmentArguments_ during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public WheelFragment_.FragmentBuilder_ latinName(String latinName) {
            args.putString(LATIN_NAME_ARG, latinName);
            return this;
        }

        public WheelFragment_.FragmentBuilder_ removeWizardHeader(boolean removeWizardHeader) {
            args.putBoolean(REMOVE_WIZARD_HEADER_ARG, removeWizardHeader);
            return this;
        }

    }

}
