/*
 * Concrete subclass that is actually created, through builder(). onCreate registers with this
 * fragment's notifier and reads the name and header flag from arguments. After inflation, the
 * notifier binds nameTextView, the continue button and the name field's editor action, then runs
 * initViews. onDestroyView clears the view references again.
 */
package org.lorralor.madar.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.lorralor.madar.R;

public final class ConnectWizardFragment_ extends ConnectWizardFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * These keys are written by the builder setters and read back in injectFragmentArguments_.
     */
    public final static String NAME_ARG = "name";
    public final static String REMOVE_WIZARD_HEADER_ARG = "removeWizardHeader";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, then the previous one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null outside the view's lifetime, so every lookup in onViewChanged then
        // yields null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // The layout is inflated only when the base class supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_connect_wizard, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // nameTextView belongs to the destroyed view and reads null until the next onViewChanged.
        this.nameTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are read in onCreate, well before initViews runs, so name and
        // removeWizardHeader are already set when the view is filled.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs before the notifier, so the base setup precedes binding and initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConnectWizardFragment_.FragmentBuilder_ builder() {
        return new ConnectWizardFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This field is bound first because initViews and updateSize both use it.
        nameTextView = ((TextView) hasViews.internalFindViewById(R.id.nameTextView));
        View view_continueButton = ((View) hasViews.internalFindViewById(R.id.continueButton));
        // If the layout has no nameField, the lookup is null and no editor listener is set.
        TextView view_nameField = ((TextView) hasViews.internalFindViewById(R.id.nameField));
        if (view_continueButton!= null) {
            view_continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click runs the base class's continue handling.
                    ConnectWizardFragment_.this.onContinue();
                }
            });
        }
        if (view_nameField!= null) {
            view_nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // The boolean result tells the TextView whether the editor action was
                    // consumed.
                    return ConnectWizardFragment_.this.onEditorAction(textView, i, keyEvent);
                }
            });
        }
        // initViews runs last, after the field and both listeners are bound.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no bundle or a missing key, name stays null and removeWizardHeader stays false.
        if (args!= null) {
            if (args.containsKey(NAME_ARG)) {
                name = args.getString(NAME_ARG);
            }
            if (args.containsKey(REMOVE_WIZARD_HEADER_ARG)) {
                removeWizardHeader = args.getBoolean(REMOVE_WIZARD_HEADER_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ConnectWizardFragment_.FragmentBuilder_, ConnectWizardFragment>
    {


        @Override
        public ConnectWizardFragment build() {
            // The built fragment carries the name and the header flag set on this builder.
            ConnectWizardFragment_ fragment_ = new ConnectWizardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder, so calls can be chained before build.
         */
        public ConnectWizardFragment_.FragmentBuilder_ name(String name) {
            args.putString(NAME_ARG, name);
            return this;
        }

        public ConnectWizardFragment_.FragmentBuilder_ removeWizardHeader(boolean removeWizardHeader) {
            args.putBoolean(REMOVE_WIZARD_HEADER_ARG, removeWizardHeader);
            return this;
        }

    }

}
