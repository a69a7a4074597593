/*
 * A Glide transformation that redraws a bitmap into a same-size ARGB_8888 bitmap, clipped to a
 * rounded rectangle inset by a margin, reusing pool bitmaps where it can.
 */
package rounded;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedBitmapTransformation implements Transformation<Bitmap> {

  /**
   * Gives reusable bitmaps and takes the returned resource back for recycling.
   */
  private BitmapPool pool;
  private int radius, margin;

  public RoundedBitmapTransformation(Context context, int radius, int margin) {
    this(Glide.get(context).getBitmapPool(), radius, margin);
  }

  /**
   * Radius and margin go into the id, so results for different settings are cached apart.
   */
  @Override public String getId() {
    return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ")";
  }

  /**
   * The output keeps the source size; outWidth and outHeight are not used.
   */
  @Override public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
    Bitmap source = resource.get();
    int width = source.getWidth();
    int height = source.getHeight();

    // A new bitmap is made only when the pool has none of this size and config.
    Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    // The CLAMP shader fills the rounded rectangle with source pixels at their own positions.
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    // Inset by margin on every side; for example, 100x100 with margin 4 spans 4 to 96.
    RectF rectF = new RectF(margin, margin, width - margin, height - margin);
    canvas.drawRoundRect(rectF, radius, radius, paint);

    return BitmapResource.obtain(bitmap, pool);
  }

  public RoundedBitmapTransformation(BitmapPool pool, int radius, int margin) {
    this.pool = pool;
    this.radius = radius;
    this.margin = margin;
  }
}
