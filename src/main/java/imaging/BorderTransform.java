/*
 * Shrinks a bitmap to at most 800 pixels wide and draws a 4-pixel opaque black outline just inside
 * its edges, recycling the bitmaps it no longer needs.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import d.g.a.d0;

public class BorderTransform implements d0
{
    @Override
    public Bitmap a(final Bitmap bitmap) {
        // Scale down to at most 800 px wide, keeping the aspect ratio
        final int min = Math.min(bitmap.getWidth(), 800);
        // The height keeps the aspect ratio: 1600x1200 gives 800x600, while inputs 800 wide or
        // narrower keep their size.
        final int n = (int)(min * (bitmap.getHeight() / (double)bitmap.getWidth()));
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, min, n, false);
        // createScaledBitmap can return the input itself when the size is unchanged, so the input
        // is recycled only when a new bitmap was made.
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }
        // Canvas needs a mutable bitmap, hence the copy; recycling scaledBitmap afterwards also
        // covers the case where it is the input.
        final Bitmap copy = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        scaledBitmap.recycle();
        final Canvas canvas = new Canvas(copy);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
        canvas.drawRect(2.0f, 2.0f, min - 2, n - 2, paint);
        return copy;
    }

    @Override
    public String b() {
        return "border";
    }
}
