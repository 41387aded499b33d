package org.lorralor.madar.model;

import java.io.Serializable;

/**
 * Serializable so it can travel inside a Sticker. DEFAULT is one shared instance, so calling its
 * setters changes it for every holder.
 */
public class Font implements Serializable{

    static final long serialVersionUID = 1L;

    /**
     * Fallback font without a font file.
     */
    public static final Font DEFAULT = new Font("Default","","");

    private String displayNameLatin; // e.g. 'Al Mothnna'
    private String displayNameArabic; // e.g. 'واحدة الخط'
    private String fontFileName; // e.g. "AlMothnna-Bold.ttf"


    /**
     * Parameters are Latin name, Arabic name, file name; the assignment order below differs.
     */
    public Font(String displayNameLatin, String displayNameArabic, String fontFileName) {
        this.displayNameArabic = displayNameArabic;
        this.displayNameLatin = displayNameLatin;
        this.fontFileName = fontFileName;
    }

    /**
     * @return the name to display in Latin text
     */
    public String getDisplayNameLatin() {
        return displayNameLatin;
    }

    public void setDisplayNameLatin(String displayNameLatin) {
        this.displayNameLatin = displayNameLatin;
    }

    /**
     * @return the name to display in Arabic text
     */
    public String getDisplayNameArabic() {
        return displayNameArabic;
    }

    public void setDisplayNameArabic(String displayNameArabic) {
        this.displayNameArabic = displayNameArabic;
    }

    /**
     * @return the font file name, e.g. "MyFont-Bold.ttf"
     */
    public String getFontFileName() {
        return fontFileName;
    }

    public void setFontFileName(String fontFileName) {
        this.fontFileName = fontFileName;
    }
}
