/*
 * Wires a FontPickerFragment. onCreate installs this fragment's notifier, and init_ registers the
 * fragment with it, reads the name argument and creates the adapter. onCreateView inflates
 * fragment_font_picker. onViewCreated fires the notifier, so onViewChanged binds recyclerView and
 * calls initViews. The builder stores the name in the arguments bundle.
 */
package org.lorralor.madar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.lorralor.madar.R;
import org.lorralor.madar.adapter.FontAdapter_;

/**
 * This subclass injects the name argument, creates the adapter, binds recyclerView and then calls
 * initViews. Create it through builder().
 */
public final class FontPickerFragment_ extends FontPickerFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Argument key shared by the builder and injectFragmentArguments_.
     */
    public final static String NAME_ARG = "name";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared current notifier is swapped so that the registration in init_ lands on this
        // fragment's notifier. The previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so name and adapter are set before the parent's onCreate
        // code.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation is the fallback, used only when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the view to the container
            // itself.
            contentView_ = inflater.inflate(R.layout.fragment_font_picker, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // Drops the old view references. The next onViewChanged binds recyclerView again.
        this.recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity is set by now, because onCreate runs after the fragment is attached.
        this.adapter = FontAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after BaseFragment's first-layout hook is registered, so initViews runs before
        // onFirstLayout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FontPickerFragment_.FragmentBuilder_ builder() {
        return new FontPickerFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no key, name keeps its default.
        if (args!= null) {
            if (args.containsKey(NAME_ARG)) {
                name = args.getString(NAME_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FontPickerFragment_.FragmentBuilder_, FontPickerFragment>
    {


        @Override
        public FontPickerFragment build() {
            FontPickerFragment_ fragment_ = new FontPickerFragment_();
            // The arguments go on the fragment, so the fragment manager keeps the name across
            // recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FontPickerFragment_.FragmentBuilder_ name(String name) {
            args.putString(NAME_ARG, name);
            return this;
        }

    }

}
