/*
 * Factory subclass of ColorAdapter: getInstance_ builds a new adapter on each call, and rebind
 * only replaces the stored context, leaving the palette built by the parent constructor unchanged.
 */
package org.lorralor.madar.adapter;

import android.content.Context;

public final class ColorAdapter_
    extends ColorAdapter
{

    private Context context_;

    private ColorAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ColorAdapter_ getInstance_(Context context) {
        return new ColorAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
