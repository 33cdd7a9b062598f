// Stands in for Banner 1.4's loader.ImageLoader (com.youth.banner); not that library.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** The app's way to fill one banner page: the Banner makes the ImageView, this loads path into it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
