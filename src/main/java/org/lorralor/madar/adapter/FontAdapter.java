/*
 * Shows a list of Font models in a RecyclerView, with each row drawn in its own typeface, and
 * passes taps to one registered listener along with the font and its list index. The whole list is
 * supplied through setFonts, which triggers a full rebind. Rows are recycled, so each bind
 * rewrites both the holder's font and its text.
 */
package org.lorralor.madar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellano.util.Typefaces;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.lorralor.madar.model.Font;

@EBean
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> implements View.OnClickListener {
    private List<Font> fonts;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClicked(View view, Font font, int index);
    }

    /**
     * Must be called before the adapter is attached, since getItemCount reads fonts.size()
     * directly; the adapter keeps the caller's list by reference.
     */
    public void setFonts(List<Font> fonts) {
        this.fonts = fonts;
        notifyDataSetChanged();
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        itemView.setOnClickListener(this);
        Holder holder = new Holder(itemView);
        itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.setFont(fonts.get(position));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onClick(View v) {
        Holder holder = (Holder) v.getTag();

        // The index comes from indexOf rather than the holder position, so if the list holds the
        // same font twice, the first one's index is reported.
        if (itemClickListener != null)
            itemClickListener.onItemClicked(v, holder.font, fonts.indexOf(holder.font));
    }

    class Holder extends RecyclerView.ViewHolder {
        Font font;
        TextView textView;

        Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }

        void setFont(Font font) {
            this.font = font;
            // The Latin and Arabic display names share one line, separated by five spaces.
            textView.setText(font.getDisplayNameLatin() + "     " + font.getDisplayNameArabic());
            textView.setTypeface(Typefaces.loadTypeface(textView.getContext(), font.getFontFileName()));
        }
    }
}
