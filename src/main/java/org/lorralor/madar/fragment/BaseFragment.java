/*
 * Base for fragments that need real sizes. It hooks the view's global layout once, then calls
 * onFirstLayout, which subclasses override.
 */
package org.lorralor.madar.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

/**
 * Base class of the app's fragments. onFirstLayout is called once, after the view is first laid
 * out, when the real window and view sizes are known.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass. Removing the listener first makes
                // onFirstLayout run only once per created view.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onFirstLayout();
            }
        });
    }

    public void onFirstLayout() {
    }
}
