/* Stand-in for the wlf file downloader (outside code under obfuscated names, not served here): a small working replacement that downloads over HTTP. */
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloader: files download on worker threads and every callback reaches the app on the main
 * thread. a(configuration) must run first.
 */
public class i {
    private static g config;
    private static ExecutorService pool;
    private static final Map<String, e_2> files = new ConcurrentHashMap<>();
    private static final List<n> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean paused;

    public static synchronized void a(g configuration) {
        config = configuration;
        if (pool == null) {
            pool = Executors.newFixedThreadPool(configuration.maxTasks);
        }
    }

    public static void registerDownloadStatusListener(n listener) {
        listeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(n listener) {
        listeners.remove(listener);
    }

    /**
     * Lets downloads run (true) or pauses them (false).
     */
    public static void a(boolean enabled) {
        paused = !enabled;
    }

    /**
     * Pauses every running download.
     */
    public static void b() {
        paused = true;
    }

    /**
     * Finds the size of the file at url and names it by the last segment of the URL's path.
     */
    public static void a(final String url, final OnDetectBigUrlFileListener listener) {
        if (files.containsKey(url)) {
            post(() -> listener.a(url));
            return;
        }
        pool.execute(() -> {
            try {
                HttpURLConnection connection = open(url);
                connection.setRequestMethod("HEAD");
                int code = connection.getResponseCode();
                long size = connection.getContentLengthLong();
                connection.disconnect();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code);
                }
                String path = new URL(url).getPath();
                String fileName = path.substring(path.lastIndexOf('/') + 1);
                post(() -> listener.a(url, fileName, config.defaultDir.getAbsolutePath(), size));
            } catch (Exception e) {
                post(() -> listener.a(url, new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(e.toString())));
            }
        });
    }

    /**
     * Downloads url into dir/fileName.
     */
    public static void a(String url, String dir, String fileName) {
        e_2 file = new e_2(url, dir, fileName);
        files.put(url, file);
        start(file);
    }

    /**
     * Downloads a file known from an earlier a(url, dir, fileName) again.
     */
    public static void a(String url) {
        e_2 file = files.get(url);
        if (file == null) {
            fail(url, null, new IOException("unknown file"));
        } else {
            start(file);
        }
    }

    private static void start(final e_2 file) {
        paused = false;
        pool.execute(() -> {
            try {
                download(file);
                post(() -> {
                    for (n listener : listeners) {
                        listener.e(file);
                    }
                });
            } catch (Exception e) {
                fail(file.url, file, e);
            }
        });
    }

    private static void download(final e_2 file) throws IOException {
        HttpURLConnection connection = open(file.url);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            file.total = connection.getContentLengthLong();
            file.done = 0;
            File dir = new File(file.dir);
            dir.mkdirs();
            long started = System.currentTimeMillis();
            long reported = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, file.fileName))) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    if (paused) {
                        throw new IOException("paused");
                    }
                    out.write(buffer, 0, count);
                    file.done += count;
                    long now = System.currentTimeMillis();
                    if (file.total > 0 && (now - reported >= 200 || file.done == file.total)) {
                        reported = now;
                        final float speed = file.done * 1000f / Math.max(1, now - started);
                        final long remaining = (long) ((file.total - file.done) / Math.max(1f, speed));
                        post(() -> {
                            for (n listener : listeners) {
                                listener.a(file, speed, remaining);
                            }
                        });
                    }
                }
            }
            if (file.total > 0 && file.done != file.total) {
                throw new IOException("incomplete: " + file.done + " of " + file.total);
            }
            file.total = file.done;
        } finally {
            connection.disconnect();
        }
    }

    private static void fail(final String url, final e_2 file, Exception e) {
        final FileDownloadStatusFailReason reason = new FileDownloadStatusFailReason(e.toString());
        post(() -> {
            for (n listener : listeners) {
                listener.a(url, file, reason);
            }
        });
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.connectTimeout);
        return connection;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
