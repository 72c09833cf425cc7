/*
 * load chooses the path. If the cache file already exists, the task is posted straight to the main
 * thread. Otherwise this object runs on the pool, fetches, and posts itself back to the main
 * thread. The same run method serves both threads, told apart by the current looper, and the
 * fetched flag decides between task.run and task.onFallback. The cache file name is the hex of
 * url.hashCode(), so two URLs with the same hash share a file.
 */
package net.zenvevia;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ad resource fetched on TaskExecutor's pool. With a context it is kept in the cache folder
 * (getUri()) and load() runs the task's run() once it is there, or onFallback() when the fetch
 * failed, on the main thread. Without a context it is fetched and dropped (tracking URLs).
 */
public class UrlSource implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private DualTask task;
    private boolean fetched;

    public UrlSource(Context context, String url) {
        this.url = url;
        // A null context gives a null file. load and getUri both use the file, so they need an
        // instance built with a context.
        this.file = context != null ? new File(context.getCacheDir(), "ad_" + Integer.toHexString(url.hashCode())) : null;
    }

    public Uri getUri() {
        return Uri.fromFile(file);
    }

    public void load(DualTask task) {
        this.task = task;
        if (file.exists()) {
            handler.post(task);
        } else {
            TaskExecutor.executor.execute(this);
        }
    }

    /** Fetches on the pool, then hands the result to the task on the main thread. */
    @Override
    public void run() {
        // On the pool thread the fetch runs and the result is posted back only when a task was
        // set. Without a task the fetched bytes are simply discarded.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fetched = fetch(url, file);
            if (task != null) {
                handler.post(this);
            }
        } else if (fetched) {
            task.run();
        } else {
            task.onFallback();
        }
    }

    /** GETs the URL into the file (or nowhere when it is null); true on a 2xx answer read whole. */
    static boolean fetch(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status outside 200–299, such as 404 or 304, returns false before anything is
            // written to the file.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = file != null ? new FileOutputStream(file) : null;
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream, which ends the loop. With no file the bytes are
            // read and dropped, which still completes the request.
            while ((count = in.read(buffer)) > 0) {
                if (out != null) {
                    out.write(buffer, 0, count);
                }
            }
            in.close();
            if (out != null) {
                out.close();
            }
            return true;
        } catch (IOException e) {
            AppLogger.log("fetch " + url + " failed: " + e);
            // A partial file is deleted after an IOException, so a later load does not find it and
            // treat it as complete. A non-2xx answer never creates the file.
            if (file != null) {
                file.delete();
            }
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
