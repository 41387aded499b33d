/*
 * Sums getLeft or getTop up the parent chain to place a view in an ancestor's coordinates.
 */
package com.bellano.util;

import android.view.View;

public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * The view's left edge in the coordinates of the given ancestor.
     */
    public static int getRelativeLeft(View view, View ancestor) {
        // Recursion stops at the ancestor, or where the parent is not a View. If the ancestor is
        // never met, the sum runs to the top of the hierarchy.
        if (view.getParent() == ancestor || !(view.getParent() instanceof View)) {
            return view.getLeft();
        }
        // A view at left 10 in a parent that sits at left 20 in the ancestor gives 30.
        return view.getLeft() + getRelativeLeft((View) view.getParent(), ancestor);
    }

    /**
     * The view's top edge in the coordinates of the given ancestor.
     */
    public static int getRelativeTop(View view, View ancestor) {
        if (view.getParent() == ancestor || !(view.getParent() instanceof View)) {
            return view.getTop();
        }
        return view.getTop() + getRelativeTop((View) view.getParent(), ancestor);
    }
}
