/*
 * Copies the stream that PlaylistCache.stringToStream gives for url into file, creating missing
 * parent directories first; as a Runnable it can run on its own thread.
 */
package app.cache.playlist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloader implements Runnable {
    public final File file;
    public final String url;

    public FileDownloader(File file, String url) {
        this.file = file;
        this.url = url;
    }

    @Override
    public void run() {
        // A failed mkdirs is not reported here; the missing directory then surfaces as an
        // exception from FileOutputStream, which the outer catch logs.
        if (file.getParentFile() != null)
            if (!file.getParentFile().exists()) {
                try {
                    file.getParentFile().mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        try (InputStream inputStream = PlaylistCache.stringToStream(url)) {
            try (OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
