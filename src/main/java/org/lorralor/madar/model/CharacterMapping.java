/*
 * Maps each Roman character to its candidate Arabic characters and loads the whole table from a
 * JSON asset. getCharacterMapping reads the asset on first use through readMappingFromAssets and
 * keeps the result in a static field shared by all callers. Jackson deserializes into the nested
 * List subclass so each element becomes a CharacterMapping with its ArabicCharacter entries.
 */
package org.lorralor.madar.model;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Class describing Roman character to Arabic character mappings, which integrates
 * JSON utilities for constructing the mapping from an underlying JSON array.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CharacterMapping implements Serializable {

    /**
     * Asset path opened relative to the app's assets folder.
     */
    private static final String CHARACTER_MAPPING_FILE = "character_mapping_advanced.json";

    /**
     * Fixes the serialized form's version so saved instances stay readable while the fields are
     * unchanged.
     */
    static final long serialVersionUID = 1L;

    // mapping configuration
    private String romanCharacter;
    /**
     * Ordered candidates; getArabicCharacter treats the first entry as the default.
     */
    private java.util.List<ArabicCharacter> arabicCharacters;

    /**
     * Process-wide cache filled by the first getCharacterMapping call and never reloaded
     * afterwards.
     */
    private static java.util.List<CharacterMapping> mapping;

    public CharacterMapping() {
    }

    public CharacterMapping(String romanCharacter, java.util.List<ArabicCharacter> arabicCharacters) {
        this.romanCharacter = romanCharacter;
        this.arabicCharacters = arabicCharacters;
    }

    public String getRomanCharacter() {
        return romanCharacter;
    }

    public void setRomanCharacter(String romanCharacter) {
        this.romanCharacter = romanCharacter;
    }

    public java.util.List<ArabicCharacter> getArabicCharacters() {
        return arabicCharacters;
    }

    public void setArabicCharacters(java.util.List<ArabicCharacter> characterList) {
        this.arabicCharacters = characterList;
    }

    @Nullable
    public ArabicCharacter getArabicCharacter() {
        ArabicCharacter result;
        // Returns the first candidate, or null when the list is null or empty, so callers must
        // handle null.
        if (arabicCharacters != null && !arabicCharacters.isEmpty()) {
            result = arabicCharacters.get(0);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * @return all character mappings, read from the assets once and cached.
     */
    public static java.util.List<CharacterMapping> getCharacterMapping(Context context) {
        // Only a null cache triggers a read; a failed read returns an empty list, which is
        // non-null and is therefore cached too, so later calls do not retry.
        if (mapping == null) {
            mapping = readMappingFromAssets(context);
        }
        return mapping;
    }

    protected static java.util.List<CharacterMapping> readMappingFromAssets(Context context) {
        ObjectMapper mapper = new ObjectMapper();
        InputStream is;
        // Fallback result returned when opening or parsing the asset throws.
        java.util.List<CharacterMapping> charactersList = new ArrayList<>();

        try {
            is = context.getAssets().open(CHARACTER_MAPPING_FILE);

            // Passing the List subclass gives Jackson the element type, so elements become
            // CharacterMapping objects instead of generic maps.
            return mapper.readValue(is, List.class);
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return charactersList;
    }

    // concrete list type so Jackson knows the element type when deserializing
    public static class List extends ArrayList<CharacterMapping> {}

}
