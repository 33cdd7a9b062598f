/*
 * Adapts Glide to the banner library's image loader: the banner hands over each item's path and
 * ImageView, and Glide loads the image asynchronously.
 */
package com.mivalin.beautyshop.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivalin.beautyshop.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader_Banner extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

            // The application context ties the request to the app's lifecycle rather than to a
            // screen; failed loads show the default project background drawable.
            Glide.with(context.getApplicationContext()).load(path)
                    .error(R.drawable.bg_default_new_project).into(imageView);

    }
}
