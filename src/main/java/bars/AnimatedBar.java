package bars;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A round dot filling its draw bounds, in the element's colour and alpha. */
public abstract class AnimatedBar extends BarElement {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        Rect r = getDrawBounds();
        if (r.isEmpty()) {
            return;
        }
        paint.setColor(getColor());
        paint.setAlpha(getAlpha() * android.graphics.Color.alpha(getColor()) / 255);
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, paint);
    }
}
