/*
 * Holds the visual style of a sticker: a name, background, text and glow colours as packed ARGB
 * ints, and the Font used for its text. The no-argument constructor supplies a preset blue style
 * with a named font, while the argument constructor takes colours directly and uses Font.DEFAULT.
 */
package org.lorralor.madar.model;

import android.graphics.Color;

import java.io.Serializable;

public class Sticker implements Serializable{

    static final long serialVersionUID = 1L;

    private String name;
    /**
     * Colours are ARGB ints as produced by Color.parseColor and the Color constants.
     */
    private int backgroundColor;
    private int textColor;
    private int glowColor;
    private Font font;

    public Sticker() {
        // Preset style: blue background, white text, grey glow; name stays null until set.
        backgroundColor = Color.parseColor("#0069AA");
        textColor = Color.WHITE;
        glowColor = Color.parseColor("#5e5f61");
        this.font = new Font("Al Mothnna",
                "واحدة الخط",
                "AlMothnna-Bold.ttf");
    }

    public Sticker(String name, int backgroundColor, int textColor, int glowColor) {
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.glowColor = glowColor;
        // Font.DEFAULT is one shared static instance, so changing it through getFont would affect
        // every sticker built this way.
        this.font = Font.DEFAULT;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getGlowColor() {
        return glowColor;
    }

    public void setGlowColor(int glowColor) {
        this.glowColor = glowColor;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public String getFontFilename(){
        // Delegates to the font, so font must be non-null; a sticker given a null font through
        // setFont throws here.
        return font.getFontFileName();
    }

}
