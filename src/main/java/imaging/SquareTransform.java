/*
 * Copies a bitmap at full size onto a new bitmap of the same config with corners rounded by a
 * 5-pixel radius, then recycles the input.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import d.g.a.d0;

public class SquareTransform implements d0
{
    @Override
    public Bitmap a(final Bitmap bitmap) {
        final Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        final Canvas canvas = new Canvas(bitmap2);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), 5.0f, 5.0f, paint);
        // Recycled only after drawing, since the shader reads from it; the input must not be used
        // by the caller afterwards.
        bitmap.recycle();
        return bitmap2;
    }

    @Override
    public String b() {
        return "square";
    }
}
