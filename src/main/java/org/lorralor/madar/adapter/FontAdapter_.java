/*
 * Factory subclass of FontAdapter: getInstance_ returns a new adapter on each call through the
 * parent's no-argument constructor, so the context is stored only here and rebind just replaces
 * it.
 */
package org.lorralor.madar.adapter;

import android.content.Context;

public final class FontAdapter_
    extends FontAdapter
{

    private Context context_;

    private FontAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FontAdapter_ getInstance_(Context context) {
        return new FontAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
