/*
 * Edits a Sticker passed in the intent. Three listener callbacks (the two colour grids, the font
 * list and the glow sliders) each change one property of the sticker, then call updatePreview,
 * which redraws the preview from the sticker. The view pager's tabs come from
 * StickerOptionAdapter, and the glow picker fragment goes in a separate container.
 */
package org.lorralor.madar.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bellano.util.Typefaces;

import org.lorralor.madar.R;
import org.lorralor.madar.adapter.StickerOptionAdapter;
import org.lorralor.madar.adapter.StickerOptionAdapter_;
import org.lorralor.madar.fragment.ColorPickerFragment;
import org.lorralor.madar.fragment.ColorPickerFragment_;
import org.lorralor.madar.fragment.ColorPickerGridFragment;
import org.lorralor.madar.fragment.FontPickerFragment;
import org.lorralor.madar.model.Font;
import org.lorralor.madar.model.Sticker;
import org.lorralor.madar.util.ColorPickerGridManager;

/**
 * The sticker of the name: a preview, tabs for its background colour, text colour and font, and
 * the sliders of its glow colour.
 */
public class StickerActivity extends AppCompatActivity implements
        ColorPickerGridFragment.ColorPickerFragmentListener,
        FontPickerFragment.FontPickerFragmentListener,
        ColorPickerFragment.ColorPickerFragmentListener {
    /**
     * Intent extra key. Its value must be a Serializable Sticker, as WizardActivity supplies.
     */
    public static final String EXTRA_STICKER = "sticker";

    private Sticker sticker;
    private TextView previewTextView;
    private StickerOptionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // The extra is required: the sticker's name is read straight after.
        sticker = (Sticker) getIntent().getSerializableExtra(EXTRA_STICKER);
        previewTextView = findViewById(R.id.previewTextView);
        // The adapter gets the name so its tabs can show it.
        adapter = StickerOptionAdapter_.getInstance_(this);
        adapter.setName(sticker.getName());
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(adapter);
        // Only on a fresh start. After recreation the fragment manager restores the glow picker,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.glowPickerContainer, ColorPickerFragment_.builder().build())
                    .commit();
        }
        updatePreview();
    }

    @Override
    public void onColorChanged(ColorPickerGridFragment fragment, int color) {
        // Any grid other than the background one is taken as the text grid.
        if (fragment.getIndex() == ColorPickerGridManager.BACKGROUND_INDEX) {
            sticker.setBackgroundColor(color);
        } else {
            sticker.setTextColor(color);
        }
        updatePreview();
        // The adapter is told too, after the sticker and preview are updated.
        adapter.onColorChanged(fragment, color);
    }

    @Override
    public void onFontSelected(FontPickerFragment fragment, Font font) {
        sticker.setFont(font);
        updatePreview();
    }

    /**
     * Overload for the glow sliders. The fragment's type picks which onColorChanged runs.
     */
    @Override
    public void onColorChanged(ColorPickerFragment fragment, int color) {
        sticker.setGlowColor(color);
        updatePreview();
    }

    /**
     * Sets every property from the sticker each time, so the preview never depends on the order in
     * which changes arrive.
     */
    private void updatePreview() {
        previewTextView.setText(sticker.getName());
        previewTextView.setBackgroundColor(sticker.getBackgroundColor());
        previewTextView.setTextColor(sticker.getTextColor());
        // Typefaces caches the font, so calling this on every change does not reload the file.
        previewTextView.setTypeface(Typefaces.loadTypeface(this, sticker.getFontFilename()));
        // 8dp turned into pixels for this screen. A shadow with zero offset spreads evenly round
        // the text as a glow.
        float glowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        previewTextView.setShadowLayer(glowRadius, 0, 0, sticker.getGlowColor());
    }
}
