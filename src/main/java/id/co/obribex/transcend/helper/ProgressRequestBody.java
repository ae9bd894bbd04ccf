/*
 * Streams a file as an OkHttp request body in 4096-byte chunks, with the length reported up front
 * from `file.length()`. While writing, it computes the whole-number percentage sent and posts it
 * to the main looper only when it changes. On a read or write failure it posts `onError` and
 * rethrows so the call fails. `onFinish` is posted only after the whole file has been written.
 */
package id.co.obribex.transcend.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload body that reports, on the main thread, the percentage of the file written so far,
 * then onFinish, or onError if reading or sending fails.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 4096;

    private final File file;
    private final String mimeType;
    private final UploadCallbacks listener;
    /**
     * Bound to the main looper so every callback reaches the UI thread, whichever thread OkHttp
     * writes the body on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String mimeType, UploadCallbacks listener) {
        this.file = file;
        this.mimeType = mimeType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // A null MIME type leaves the part without a content type.
        return mimeType == null ? null : MediaType.parse(mimeType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = file.length();
        long uploaded = 0;
        // Starting at -1 makes the first computed percentage always post, even 0.
        int reported = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Long arithmetic prevents overflow; for a 10000-byte file, chunks of 4096, 4096
                // and 1808 give 40, 81 and 100.
                int percentage = (int) (100 * uploaded / length);
                // Skipping unchanged values keeps large files from flooding the main thread with
                // identical updates.
                if (percentage != reported) {
                    reported = percentage;
                    handler.post(() -> listener.onProgressUpdate(percentage));
                }
            }
        } catch (IOException e) {
            handler.post(listener::onError);
            // Rethrowing lets OkHttp fail the request after the listener has been told.
            throw e;
        }
        handler.post(listener::onFinish);
    }
}
