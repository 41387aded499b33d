/*
 * Concrete subclass that is actually created, through builder(). In onCreate it reads the index
 * and disabledColor arguments and obtains the adapter. Once the view exists it binds the
 * RecyclerView and runs initViews. The builder stores arguments under the same keys that
 * injectFragmentArguments_ reads, so the two must match.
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
import org.lorralor.madar.adapter.ColorAdapter_;

public final class ColorPickerGridFragment_ extends ColorPickerGridFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * The builder writes these keys and injectFragmentArguments_ reads them. Renaming one side
     * breaks the transfer.
     */
    public final static String DISABLED_COLOR_ARG = "disabledColor";
    public final static String INDEX_ARG = "index";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed only while init_ and super.onCreate run, then the previous one
        // is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is null outside the view's lifetime, so the RecyclerView lookup yields null then.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ){
        // The grid layout is inflated only when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_color_picker_grid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // Only the RecyclerView is cleared. The adapter lives from onCreate and is kept, so its
        // selection survives a recreated view within the same fragment instance.
        this.recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are injected before super.onCreate, so the fields are set before any later
        // lifecycle step reads them.
        injectFragmentArguments_();
        // The adapter is obtained from the activity during onCreate, before initViews sets it on
        // the RecyclerView.
        this.adapter = ColorAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ColorPickerGridFragment_.FragmentBuilder_ builder() {
        return new ColorPickerGridFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews uses recyclerView immediately, so the layout must contain this id.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no bundle or a missing key, index and disabledColor keep their default of 0.
        if (args!= null) {
            if (args.containsKey(INDEX_ARG)) {
                index = args.getInt(INDEX_ARG);
            }
            if (args.containsKey(DISABLED_COLOR_ARG)) {
                disabledColor = args.getInt(DISABLED_COLOR_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ColorPickerGridFragment_.FragmentBuilder_, ColorPickerGridFragment>
    {


        @Override
        public ColorPickerGridFragment build() {
            // The fragment carries whatever index and disabledColor were set on this builder.
            ColorPickerGridFragment_ fragment_ = new ColorPickerGridFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder, so calls can be chained before build.
         */
        public ColorPickerGridFragment_.FragmentBuilder_ index(int index) {
            args.putInt(INDEX_ARG, index);
            return this;
        }

        public ColorPickerGridFragment_.FragmentBuilder_ disabledColor(int disabledColor) {
            args.putInt(DISABLED_COLOR_ARG, disabledColor);
            return this;
        }

    }

}
