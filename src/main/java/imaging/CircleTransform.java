/*
 * Crops a bitmap to its centred square, scales it to 300x300 and paints it as a filled circle onto
 * a new bitmap, recycling each intermediate bitmap once it is no longer needed.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import d.g.a.d0;

public class CircleTransform implements d0
{
    @Override
    public Bitmap a(final Bitmap bitmap) {
        final int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 400x300 input gives min 300 and crops from x 50, y 0, keeping the middle of
        // the wider side.
        final Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        // Both size-changing calls can return their input unchanged, so each recycle is guarded by
        // an identity check.
        if (square != bitmap) {
            bitmap.recycle();
        }
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(square, 300, 300, false);
        if (scaledBitmap != square) {
            square.recycle();
        }
        final Bitmap bitmap2 = Bitmap.createBitmap(300, 300, scaledBitmap.getConfig());
        final Canvas canvas = new Canvas(bitmap2);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawCircle(150.0f, 150.0f, 150.0f, paint);
        // Recycled only after drawCircle, because the shader reads its pixels while drawing.
        scaledBitmap.recycle();
        return bitmap2;
    }

    @Override
    public String b() {
        return "circle";
    }
}
