// Stands in for EasyGlide (me.bzcoder.easyglide); not that library. Small static helpers on
// Glide 4.9.0 with exactly the load methods the app calls.
package me.bzcoder.easyglide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import me.bzcoder.easyglide.transformation.RoundedCornersTransformation;
import me.bzcoder.easyglide.util.Utils;

public final class EasyGlide {
    private EasyGlide() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions());
    }

    /** With crossFade the picture fades in over the placeholder. */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, boolean crossFade) {
        if (usable(context)) {
            RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
            if (crossFade) {
                Glide.with(context).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
            } else {
                Glide.with(context).load(url).apply(options).into(imageView);
            }
        }
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform());
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholderRes) {
        load(context, url, imageView, RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes));
    }

    /** A white border 1dp wide. */
    public static void loadCircleWithBorderImage(Context context, String url, ImageView imageView) {
        loadCircleWithBorderImage(context, url, 1, Color.WHITE, imageView);
    }

    /** borderWidth in dp, borderColor a colour value (not a resource id). */
    public static void loadCircleWithBorderImage(Context context, String url, int borderWidth, int borderColor, ImageView imageView) {
        load(context, url, imageView, RequestOptions.bitmapTransform(new BorderedCircle(Utils.dp2px(context, borderWidth), borderColor)));
    }

    /** Corners of 4dp. */
    public static void loadRoundCornerImage(Context context, String url, ImageView imageView) {
        loadRoundCornerImage(context, url, Utils.dp2px(context, 4), 0, imageView);
    }

    /** radius and margin in pixels. */
    public static void loadRoundCornerImage(Context context, String url, int radius, int margin, ImageView imageView) {
        load(context, url, imageView, roundCorners(radius, margin, RoundedCornersTransformation.CornerType.ALL));
    }

    public static void loadRoundCornerImage(Context context, String url, int radius, int margin, ImageView imageView, int placeholderRes) {
        load(context, url, imageView, roundCorners(radius, margin, RoundedCornersTransformation.CornerType.ALL)
                .placeholder(placeholderRes).error(placeholderRes));
    }

    public static void loadRoundCornerImage(Context context, String url, int radius, RoundedCornersTransformation.CornerType type, int margin, ImageView imageView) {
        load(context, url, imageView, roundCorners(radius, margin, type));
    }

    public static void loadFileImage(Context context, File file, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(file).into(imageView);
        }
    }

    public static void loadBlurImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.bitmapTransform(new Blur()));
    }

    private static RequestOptions roundCorners(int radius, int margin, RoundedCornersTransformation.CornerType type) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(radius, margin, type));
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (usable(context)) {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /** Glide refuses loads for a destroyed Activity; such a late load is dropped. */
    private static boolean usable(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /** A transformation that Glide caches under a key made of its settings. */
    private abstract static class Keyed extends BitmapTransformation {
        abstract String key();

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Keyed && key().equals(((Keyed) o).key());
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }
    }

    private static final class BorderedCircle extends Keyed {
        private final int width;
        private final int color;

        BorderedCircle(int width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        String key() {
            return "easyglide.BorderedCircle(" + width + "," + color + ")";
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            Bitmap circle = TransformationUtils.circleCrop(pool, source, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            float size = Math.min(circle.getWidth(), circle.getHeight());
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - width) / 2f, paint);
            return circle;
        }
    }

    /** Blurs by scaling down to an eighth and back up with filtering. */
    private static final class Blur extends Keyed {
        @Override
        String key() {
            return "easyglide.Blur";
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }
    }
}
