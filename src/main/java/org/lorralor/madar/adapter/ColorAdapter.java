/*
 * Shows a fixed palette of twelve colour swatches in a RecyclerView and reports taps on them to
 * one registered listener. The palette is filled once in the constructor and never changes. The
 * only mutable state is disabledColor, which both binding and click handling compare against each
 * swatch, so a matching swatch is dimmed and its taps are ignored. Each row's tag carries its
 * ViewHolder, so the shared onClick can find the adapter position.
 */
package org.lorralor.madar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.lorralor.madar.R;

@EBean
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Fixed palette in display order; the index passed to the listener points into this list.
     */
    private List<Integer> colors;
    private Integer selectedColor;
    /**
     * Any swatch equal to this value is dimmed and cannot be picked; it starts as white, so the
     * white swatch at position 3 begins disabled.
     */
    private Integer disabledColor;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClicked(View view, int color, int index);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorView;

        public ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorView);
        }
    }

    public ColorAdapter(Context context) {
        colors = new ArrayList<>();
        Resources resources = context.getResources();
        colors.add(resources.getColor(R.color.qfi_blue));
        colors.add(resources.getColor(R.color.qfi_dark_green));
        colors.add(resources.getColor(R.color.qfi_gray));
        colors.add(Color.WHITE);
        colors.add(Color.BLACK);
        colors.add(Color.parseColor("#6B173B"));
        colors.add(Color.parseColor("#CEB48D"));
        colors.add(Color.parseColor("#87CEEB"));
        colors.add(Color.parseColor("#009b77"));
        colors.add(Color.RED);
        colors.add(Color.GREEN);
        colors.add(Color.BLUE);

        disabledColor = Color.WHITE;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_color, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        // onClick reads this tag back to recover the holder, because one listener instance serves
        // every row.
        itemView.setTag(viewHolder);
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(colors.get(position));

        // Enabled state is recomputed on every bind because a recycled row may last have shown the
        // disabled swatch; with the default white, position 3 gets alpha 0.25 and
        // setEnabled(false).
        boolean enabled = isEnabled(position);
        float alpha = enabled ? 1.0f : 0.25f;
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(alpha);
        holder.itemView.setTag(holder);
    }

    private boolean isEnabled(int position) {
        return !disabledColor.equals(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getAdapterPosition();

        // Clicks on the disabled swatch, and on a row waiting for a rebind (no position), are
        // dropped here, so setEnabled on the row is not the only guard.
        if (position != RecyclerView.NO_POSITION && isEnabled(position)) {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(v, colors.get(position), position);
            }
        }
    }

    /**
     * A new disabled colour can change how any row looks, so the whole list is rebound; a colour
     * not in the palette leaves every swatch enabled.
     */
    public void disableColor(int color) {
        this.disabledColor = color;
        notifyDataSetChanged();
    }

    public Integer getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
    }
}
