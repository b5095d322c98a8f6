/*
 * Downloads a remote file to local storage and reports the outcome through the FileData's size
 * field. fetchFileInfo normally downloads on the calling thread. On the main thread it hands the
 * same call to a single worker thread and blocks until it finishes, so those downloads run one at
 * a time on that worker.
 */
package app.source;

import android.os.Looper;

import app.calendar3.FileData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a FileData's fileUrl to its filePath and records the size written (0 on failure).
 * The setting kalender.audio.host (a system property, e.g. http://127.0.0.1:8080), when set,
 * replaces the URL's scheme and host, so downloads go to that server instead.
 */
public final class FileDataSource {
    public static final FileDataSource instance = new FileDataSource();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileData fetchFileInfo(FileData file) {
        // The main thread may not touch the network: there the download runs on a worker and
        // the caller waits for it.
        if (Looper.getMainLooper().isCurrentThread()) {
            try {
                // The resubmitted call runs on the worker, where the main-thread check fails and
                // the download goes ahead.
                return executor.submit(() -> fetchFileInfo(file)).get();
            } catch (Exception e) {
                file.setFileSize(0L);
                return file;
            }
        }
        File target = new File(file.getFilePath());
        try {
            URL url = new URL(file.getFileUrl());
            String host = System.getProperty("kalender.audio.host");
            if (host != null) {
                // getFile keeps the path and query, so only the scheme, host and port change.
                url = new URL(host + url.getFile());
            }
            try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            file.setFileSize(target.length());
        } catch (Exception e) {
            // A failed download removes the partly written file, so no partial file is left beside
            // a size of 0.
            target.delete();
            file.setFileSize(0L);
        }
        return file;
    }
}
