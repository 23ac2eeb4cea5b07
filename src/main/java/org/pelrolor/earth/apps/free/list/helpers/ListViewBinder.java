/*
 * Lets a SimpleAdapter put Drawable values into ImageView rows, which its default binding does not
 * handle; any other view and data pairing is left to the adapter's default binding.
 */
package org.pelrolor.earth.apps.free.list.helpers;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

public class ListViewBinder implements SimpleAdapter.ViewBinder{
    
    private static final String TAG = "ListViewBinder";

    public boolean setViewValue(final View view, final Object data, final String textRepresentation) {
        boolean bound = false;
        if (view instanceof ImageView & data instanceof Drawable) {
            try {
                ImageView imageView = (ImageView) view;
                Drawable icon = (Drawable) data;
                imageView.setImageDrawable(icon);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            // Returns true even if setting the image threw, so the adapter does not then try its
            // own binding on this view.
            bound = true;
        }
        return bound;
    }
    
}
