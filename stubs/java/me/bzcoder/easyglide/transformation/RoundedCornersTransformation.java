// Stands in for EasyGlide's RoundedCornersTransformation (me.bzcoder.easyglide); not that library.
// A small Glide 4 transformation: rounded corners (all, or the top two), inset by a margin.
package me.bzcoder.easyglide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Only ALL and TOP exist in this stub, while the library's enum also names single corners,
     * other sides and diagonal pairs.
     */
    public enum CornerType { ALL, TOP }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // square off the bottom corners again
            canvas.drawRect(margin, Math.min(margin + radius, height - margin), width - margin, height - margin, paint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    private String key() {
        return "easyglide.RoundedCorners(" + radius + "," + margin + "," + cornerType + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && key().equals(((RoundedCornersTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
