// Plain stand-in for the ad SDK's companion image download (served by no registry).
package ads.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class CompanionLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private final CompanionWebViewLoader view;

    public CompanionLoadTask(CompanionWebViewLoader view) {
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try (InputStream in = new URL(view.companion.getSrc()).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
