/*
 * Pages three sticker option tabs: background colour, text colour and font. The two colour pages
 * come from a shared ColorPickerGridManager, which also receives colour changes forwarded through
 * onColorChanged. The font page is built with the current name. Page order and titles both follow
 * the index constants.
 */
package org.lorralor.madar.adapter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import org.androidannotations.annotations.EBean;
import org.lorralor.madar.R;
import org.lorralor.madar.fragment.BaseFragment;
import org.lorralor.madar.fragment.ColorPickerGridFragment;
import org.lorralor.madar.fragment.FontPickerFragment_;
import org.lorralor.madar.util.ColorPickerGridManager;

@EBean
public class StickerOptionAdapter extends FragmentPagerAdapter {
    private static final int COUNT = 3;
    private static final int BACKGROUND_INDEX = 0;
    private static final int TEXT_INDEX = 1;
    private static final int FONT_INDEX = 2;

    private ColorPickerGridManager colorPickerGridManager;
    private Context context;

    private String name;

    /**
     * The context must be an AppCompatActivity or the cast throws ClassCastException; that
     * activity's support fragment manager hosts the pages.
     */
    public StickerOptionAdapter(Context context) {
        super(((AppCompatActivity) context).getSupportFragmentManager());
        this.colorPickerGridManager = new ColorPickerGridManager(context);
        this.context = context;
    }

    /**
     * Read only when getItem creates the font page, so it must be set before that page is first
     * requested.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case BACKGROUND_INDEX:
                fragment = colorPickerGridManager.initBackgroundColorPickerFragment();
                break;
            case TEXT_INDEX:
                fragment = colorPickerGridManager.initTextColorPickerFragment();
                break;
            case FONT_INDEX:
                fragment = FontPickerFragment_.builder().name(name).build();
                break;
        }
        // Positions outside 0 to 2 leave fragment null; getCount keeps the pager within that
        // range.
        return fragment;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case BACKGROUND_INDEX:
                return this.context.getString(R.string.label_background);
            case TEXT_INDEX:
                return this.context.getString(R.string.label_text);
            case FONT_INDEX:
                return this.context.getString(R.string.label_font);
        }
        // Out-of-range positions get an empty title instead of an exception.
        return "";
    }

    public void onColorChanged(ColorPickerGridFragment source, int color) {
        this.colorPickerGridManager.onColorChanged(source, color);
    }
}
