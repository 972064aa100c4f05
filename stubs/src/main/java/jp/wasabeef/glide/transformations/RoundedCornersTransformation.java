// Stand-in for glide-transformations' RoundedCornersTransformation (3.x is not served for Glide 4.9 and the
// support library): rounds the bitmap's corners with Glide's own TransformationUtils.roundedCorners, drawn
// inset by the margin.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "jp.wasabeef.glide.transformations.RoundedCornersTransformation.1";

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, radius);
        if (margin == 0) {
            return rounded;
        }
        int width = rounded.getWidth();
        int height = rounded.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // With a nonzero margin, this stub shrinks the whole rounded bitmap into the inset
        // rectangle. glide-transformations instead draws the image through a shader into a rounded
        // rectangle inset by the margin, so the edges are cut off rather than scaled.
        new Canvas(result).drawBitmap(rounded, null,
                new RectF(margin, margin, width - margin, height - margin), new Paint(Paint.FILTER_BITMAP_FLAG));
        if (rounded != toTransform) {
            pool.put(rounded);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + margin * 100;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + "radius=" + radius + "margin=" + margin).getBytes(Charset.forName("UTF-8")));
    }
}
