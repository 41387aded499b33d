/*
 * Grid of color swatches in four columns. One swatch is disabled, chosen by an argument. A tap
 * reports the color to the host context and marks it as selected in the adapter. The index
 * argument is not used here; it is only returned by getIndex, so a host holding several grids can
 * tell them apart.
 */
package org.lorralor.madar.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.lorralor.madar.R;
import org.lorralor.madar.adapter.ColorAdapter;
import org.lorralor.madar.util.GridSpacingItemDecoration;

@EFragment(R.layout.fragment_color_picker_grid)
public class ColorPickerGridFragment extends BaseFragment implements ColorAdapter.OnItemClickListener {
    /**
     * The layout manager and the spacing decoration both use this count, so they stay in step.
     */
    private static final int NUMBER_COLUMNS = 4;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    @FragmentArg
    int index;
    /**
     * The field stays 0 when the argument was not given, and initViews still passes that 0 to the
     * adapter.
     */
    @FragmentArg
    int disabledColor;
    @Bean
    protected ColorAdapter adapter;
    /**
     * This is null when the host does not implement the interface. Taps then only update the
     * selection.
     */
    private ColorPickerFragmentListener colorPickerFragmentListener;

    @AfterViews
    protected void initViews() {
        adapter.setItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), NUMBER_COLUMNS);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing dimension is converted to pixels, and the cast to int drops any fraction.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(NUMBER_COLUMNS,
                (int) getResources().getDimension(R.dimen.color_grid_spacing), true));
        recyclerView.setAdapter(adapter);
        adapter.disableColor(disabledColor);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ColorPickerFragmentListener) {
            colorPickerFragmentListener = (ColorPickerFragmentListener) context;
        }
    }

    @Override
    public void onItemClicked(View v, int color, int position) {
        // The host is told about the color before the adapter marks it as selected.
        if (colorPickerFragmentListener != null) {
            colorPickerFragmentListener.onColorChanged(this, color);
        }
        adapter.setSelectedColor(color);
    }

    public int getIndex() {
        return index;
    }

    /**
     * This relies on the adapter, which is assigned in onCreate, so it must not be called before
     * then.
     */
    public void disableColor(int color) {
        adapter.disableColor(color);
    }

    /**
     * The value comes from the adapter, which keeps the selection made by onItemClicked.
     */
    public Integer getSelectedColor() {
        return adapter.getSelectedColor();
    }

    public interface ColorPickerFragmentListener {
        void onColorChanged(ColorPickerGridFragment fragment, int color);
    }
}
