/*
 * Feeds the character mappings from CharacterMapping.getCharacterMapping into an AdapterView, one
 * item per mapping, and offers a lookup from a single letter form back to its mapping. Each item
 * shows either a Latin letter alongside its isolated Arabic form, or the Arabic form alone when
 * the mapping has no Latin letter. The list and two text colours are fixed in the constructor, and
 * the colours are exposed through getters.
 */
package org.lorralor.madar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.lorralor.madar.R;
import org.lorralor.madar.model.ArabicCharacter;
import org.lorralor.madar.model.CharacterMapping;

@EBean
public class WheelAdapter extends BaseAdapter {

    /**
     * Loaded once at construction; item positions and ids index straight into this list.
     */
    List<CharacterMapping> characterMappings;
    private int blueTextColor;
    private int whiteTextColor;

    public WheelAdapter(Context context) {
        this.characterMappings = CharacterMapping.getCharacterMapping(context);
        blueTextColor = context.getResources().getColor(R.color.qfi_dark_blue);
        whiteTextColor = Color.WHITE;
    }

    @Override
    public int getCount() {
        return characterMappings.size();
    }

    @Override
    public CharacterMapping getItem(int position) {
        return characterMappings.get(position);
    }

    /**
     * The position doubles as the id, which holds because the list is fixed after construction.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are recycled: a new row is inflated, and its holder stored as the tag, only when
        // there is no view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rotary_item, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        CharacterMapping mapping = getItem(position);
        ArabicCharacter arabicCharacter = mapping.getArabicCharacter();
        // Every branch sets the visibility of all three text views because a recycled row may
        // still show the other layout; a mapping with Latin letter "b" gets the two-view form,
        // while a null or empty Latin letter hides both and shows only the solo view.
        if (mapping.getRomanCharacter() != null && !mapping.getRomanCharacter().equals("")) {
            holder.getLatinCharacterTextView().setVisibility(View.VISIBLE);
            holder.getArabicCharacterTextView().setVisibility(View.VISIBLE);
            holder.getSoloArabicCharacterTextView().setVisibility(View.GONE);

            holder.getLatinCharacterTextView().setText(mapping.getRomanCharacter());
            holder.getArabicCharacterTextView().setText(arabicCharacter.getIsolatedCharacter());
        } else {
            holder.getLatinCharacterTextView().setVisibility(View.GONE);
            holder.getArabicCharacterTextView().setVisibility(View.GONE);
            holder.getSoloArabicCharacterTextView().setVisibility(View.VISIBLE);
            holder.getSoloArabicCharacterTextView().setText(arabicCharacter.getIsolatedCharacter());
        }
        return convertView;
    }

    /**
     * Caches one row's three text views so getView avoids repeated findViewById calls.
     */
    public static class ViewHolder {
        View view;
        TextView latinCharacterTextView;
        TextView arabicCharacterTextView;
        TextView soloArabicCharacterTextView;

        public ViewHolder(View view) {
            this.view = view;
            this.latinCharacterTextView = view.findViewById(R.id.latinCharacterView);
            this.arabicCharacterTextView = view.findViewById(R.id.arabicCharacterView);
            this.soloArabicCharacterTextView = view.findViewById(R.id.soloArabicCharacterView);
        }

        public TextView getLatinCharacterTextView() {
            return latinCharacterTextView;
        }

        public void setLatinCharacterTextView(TextView latinCharacterTextView) {
            this.latinCharacterTextView = latinCharacterTextView;
        }

        public TextView getArabicCharacterTextView() {
            return arabicCharacterTextView;
        }

        public void setArabicCharacterTextView(TextView arabicCharacterTextView) {
            this.arabicCharacterTextView = arabicCharacterTextView;
        }

        public TextView getSoloArabicCharacterTextView() {
            return soloArabicCharacterTextView;
        }

        public void setSoloArabicCharacterTextView(TextView soloArabicCharacterTextView) {
            this.soloArabicCharacterTextView = soloArabicCharacterTextView;
        }
    }

    public int getBlueTextColor() {
        return blueTextColor;
    }

    public int getWhiteTextColor() {
        return whiteTextColor;
    }

    /**
     * Scans mappings in list order and returns the first one whose Arabic character matches the
     * letter in its initial, medial, final or isolated form, ignoring case; mappings with an empty
     * Arabic character list are skipped before getArabicCharacter is called.
     */
    public CharacterMapping findMapping(String indexedLetter) {
        for (CharacterMapping mapping : characterMappings) {
            if (mapping.getArabicCharacters().size() > 0) {
                ArabicCharacter arabicCharacter = mapping.getArabicCharacter();
                if (arabicCharacter.getInitialCharacter().equalsIgnoreCase(indexedLetter)) {
                    return mapping;
                } else if (arabicCharacter.getMedialCharacter().equalsIgnoreCase(indexedLetter)) {
                    return mapping;
                } else if (arabicCharacter.getFinalCharacter().equalsIgnoreCase(indexedLetter)) {
                    return mapping;
                } else if (arabicCharacter.getIsolatedCharacter().equalsIgnoreCase(indexedLetter)) {
                    return mapping;
                }
            }
        }

        // When nothing matches, including when the letter is null, a new empty CharacterMapping is
        // returned rather than null.
        return new CharacterMapping();
    }
}
