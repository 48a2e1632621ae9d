// Stand-in for me.alexrs.wavedrawable.WaveDrawable (me.alexrs:wave-drawable:1.0.0), not the real library:
// no expanding wave; while its animation runs the drawable fills its bounds with its colour, otherwise it
// draws nothing (the real wave is invisible before it starts and after it stops).
package me.alexrs.wavedrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

public class WaveDrawable extends Drawable {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public WaveDrawable(int color, int radius) {
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(color);
    }

    /**
     * The interpolator is ignored here; the real drawable uses it to pace the wave.
     */
    public void setWaveInterpolator(Interpolator interpolator) {
    }

    public void startAnimation() {
        running = true;
        invalidateSelf();
    }

    public void stopAnimation() {
        running = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (running) {
            canvas.drawRect(getBounds(), wavePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        wavePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wavePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
