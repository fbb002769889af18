/*
 * Glide bitmap transformation that redraws each loaded image with rounded corners. The corner
 * radius is fixed per instance in pixels at construction, transform hands the pooled or new bitmap
 * work to roundBitmap, and getId folds the radius into the cache key.
 */
package com.dradato.overseasstudy.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransformation extends BitmapTransformation {

    /**
     * Each instance keeps the radius it was constructed with.
     */
    private float radius = 0f;

    public RoundedCornerTransformation(Context context) {
        // The default radius is 4 dp.
        this(context, 4);
    }

    public RoundedCornerTransformation(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system density, e.g. 4 dp at density 2.0 gives 8.0 px;
        // the passed Context is not used for this.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // When pool.get yields null, a new bitmap of the source size is made instead.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The CLAMP shader paints source pixels inside the rounded rectangle, so the result has
        // the source's size, not outWidth by outHeight.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // With radius 8.0 the id is the class name followed by "8", so instances with different
        // rounded radii get separate cache entries.
        return getClass().getName() + Math.round(radius);
    }
}
