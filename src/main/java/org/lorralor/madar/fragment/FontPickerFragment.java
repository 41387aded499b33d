/*
 * Vertical list of two fonts, each shown with the name argument. A tapped font is passed to the
 * host context, if the host implements the listener. The list and the adapter are set up once the
 * views exist, and the listener is captured on attach.
 */
package org.lorralor.madar.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.lorralor.madar.R;
import org.lorralor.madar.adapter.FontAdapter;
import org.lorralor.madar.model.Font;

@EFragment(R.layout.fragment_font_picker)
public class FontPickerFragment
        extends BaseFragment
        implements FontAdapter.OnItemClickListener {
    /**
     * This is null when the host does not implement the interface. Taps are then ignored.
     */
    private FontPickerFragmentListener listener;
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @Bean
    protected FontAdapter adapter;
    @FragmentArg
    String name;

    @AfterViews
    protected void initViews() {
        List<Font> fonts = new ArrayList<>();
        // Both entries use the same name argument, so each font renders the same text. This asset
        // matches the one ConnectWizardFragment loads.
        fonts.add(new Font("Al Mothnna",name, "AlMothnna-Bold.ttf"));
        fonts.add(new Font("Al Mohanad",name, "AlMohanad.ttf"));
        adapter.setFonts(fonts);
        adapter.setItemClickListener(this);
        // Vertical orientation, and false keeps the first font at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 
                RecyclerView.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FontPickerFragmentListener) {
            listener = (FontPickerFragmentListener) context;
        }
    }

    @Override
    public void onItemClicked(View view, Font font, int position) {
        // The selection is not stored here; it is only forwarded to the host.
        if (listener != null) {
            listener.onFontSelected(this, font);
        }
    }

    public interface FontPickerFragmentListener {
        void onFontSelected(FontPickerFragment fragment, Font font);
    }
}
