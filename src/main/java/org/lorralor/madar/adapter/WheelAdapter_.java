/*
 * Factory subclass of WheelAdapter: getInstance_ builds a new adapter on each call, so each one
 * reloads the mappings, and rebind only replaces the stored context.
 */
package org.lorralor.madar.adapter;

import android.content.Context;

public final class WheelAdapter_
    extends WheelAdapter
{

    private Context context_;

    private WheelAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static WheelAdapter_ getInstance_(Context context) {
        return new WheelAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
