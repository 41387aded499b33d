/*
 * Factory subclass of StickerOptionAdapter: getInstance_ makes a new adapter on each call and
 * passes the context to the parent constructor, which needs an AppCompatActivity; rebind only
 * swaps the stored context.
 */
package org.lorralor.madar.adapter;

import android.content.Context;

public final class StickerOptionAdapter_
    extends StickerOptionAdapter
{

    private Context context_;

    private StickerOptionAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static StickerOptionAdapter_ getInstance_(Context context) {
        return new StickerOptionAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
