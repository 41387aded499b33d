/*
 * Concrete subclass that is actually created, through builder(). After the view exists, it looks
 * up the three slider fields by id and then calls initViews. In onDestroyView it nulls them again.
 * onCreate registers with this fragment's own notifier, and onViewCreated fires it, so binding
 * happens only after inflation.
 */
package org.lorralor.madar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.lorralor.madar.R;
import org.lorralor.madar.widget.ColorPickerSeekBar;

public final class ColorPickerFragment_ extends ColorPickerFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers with this fragment's notifier. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null while no view exists, so lookups made outside the view's lifetime find
        // nothing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated only when the base class supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_color_picker, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // The sliders belong to the destroyed view. From here until the next onViewChanged, these
        // fields read as null.
        this.hueSlider = null;
        this.saturationSlider = null;
        this.valueSlider = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ColorPickerFragment_.FragmentBuilder_ builder() {
        return new ColorPickerFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews dereferences all three sliders, so the layout must contain each of these ids.
        hueSlider = ((ColorPickerSeekBar) hasViews.internalFindViewById(R.id.hueSlider));
        saturationSlider = ((ColorPickerSeekBar) hasViews.internalFindViewById(R.id.saturationSlider));
        valueSlider = ((ColorPickerSeekBar) hasViews.internalFindViewById(R.id.valueSlider));
        // initViews runs only after all three fields are assigned.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ColorPickerFragment_.FragmentBuilder_, ColorPickerFragment>
    {


        @Override
        public ColorPickerFragment build() {
            ColorPickerFragment_ fragment_ = new ColorPickerFragment_();
            // The built fragment carries the builder's argument bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
