/*
 * Concrete subclass that is actually created, through builder(). It supplies the layout, binds the
 * continue button and the name field's editor action, and hands both events to the base class. The
 * calls run in a fixed order. onCreate registers this fragment with its own notifier, onCreateView
 * inflates the view, and onViewCreated fires the notifier, which calls onViewChanged to bind the
 * views.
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

public final class ClipNameWizardFragment_ extends ClipNameWizardFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, the registration in init_ and in super.onCreate goes
        // to this fragment's notifier. The previous notifier is put back afterwards so that later
        // fragments do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null before onCreateView and after onDestroyView. In that case every lookup
        // in onViewChanged yields null and the binding is skipped.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A view from the base class takes priority. The layout is inflated only when the base
        // returns null. attachToRoot is false because the fragment manager adds the view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_type_name_wizard, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the reference to the destroyed hierarchy is
        // dropped here.
        this.contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the header texts and the keyboard are set up before the notifier
        // binds the listeners.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClipNameWizardFragment_.FragmentBuilder_ builder() {
        return new ClipNameWizardFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is optional. If a layout lacks the view, the lookup returns null and that
        // listener is not set.
        View view_continueButton = ((View) hasViews.internalFindViewById(R.id.continueButton));
        TextView view_nameField = ((TextView) hasViews.internalFindViewById(R.id.nameField));
        if (view_continueButton!= null) {
            view_continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipNameWizardFragment_.this.onContinue();
                }
            });
        }
        if (view_nameField!= null) {
            view_nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // The returned boolean tells the TextView whether the editor action was
                    // consumed.
                    return ClipNameWizardFragment_.this.onEditorAction(textView, i, keyEvent);
                }
            });
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ClipNameWizardFragment_.FragmentBuilder_, ClipNameWizardFragment>
    {


        @Override
        public ClipNameWizardFragment build() {
            // The builder creates this subclass, not the base class, so the lifecycle hooks above
            // run. It also attaches the arguments the builder collected.
            ClipNameWizardFragment_ fragment_ = new ClipNameWizardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
