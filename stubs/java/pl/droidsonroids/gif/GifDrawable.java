// Stand-in for the GIF library's drawable (pl.droidsonroids.gif.GifDrawable). The real one
// decodes through a native library; here the first frame is decoded with BitmapFactory and shown,
// and start/stop only keep the playing state.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable, c {
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Rect src;
    private volatile boolean running = true;

    /** Decodes the first frame of file; throws when it is not a picture BitmapFactory reads. */
    public GifDrawable(File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new IOException("no GIF file " + file);
        }
        frame = BitmapFactory.decodeFile(file.getPath());
        if (frame == null) {
            throw new IOException("can't decode " + file);
        }
        src = new Rect(0, 0, frame.getWidth(), frame.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, src, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Rewinds to the first frame (the one shown). */
    @Override
    public void a() {
        invalidateSelf();
    }
}
