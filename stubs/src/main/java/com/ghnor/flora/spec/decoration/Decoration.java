/* Stand-in for flora's Decoration: a step that may draw on (or replace) the bitmap before it is
   compressed. */
package com.ghnor.flora.spec.decoration;

import android.graphics.Bitmap;

public abstract class Decoration {

    /**
     * Returns the bitmap to compress: the one given, drawn on, or a new one.
     */
    public abstract Bitmap onDraw(Bitmap bitmap);
}
