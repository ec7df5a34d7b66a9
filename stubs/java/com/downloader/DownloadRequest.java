package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for PRDownloader's download request (the library is not served; see README): start
 * fetches the URL into dirPath/fileName on its own thread and reports on the main thread; cancel
 * stops it and deletes the partial file.
 */
public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Status status = Status.QUEUED;
    private int downloadId;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        // Only stored: this stub has no pause or resume, so the listener never fires, unlike
        // PRDownloader, which can pause and resume a download.
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public int start(OnDownloadListener listener) {
        downloadId = PRDownloader.add(this);
        // Each request gets its own new thread at once, with no queue or limit on parallel
        // downloads, and a failed or cancelled one never resumes from the partial file.
        new Thread(() -> run(listener), "PRDownloader-" + downloadId).start();
        return downloadId;
    }

    synchronized void cancel() {
        if (status == Status.QUEUED || status == Status.RUNNING) {
            status = Status.CANCELLED;
            PRDownloader.requests.remove(downloadId);
            new File(dirPath, fileName).delete();
            if (onCancelListener != null) {
                main.post(onCancelListener::onCancel);
            }
        }
    }

    private void run(OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        try {
            if (!begin()) {
                return;
            }
            if (onStartOrResumeListener != null) {
                main.post(onStartOrResumeListener::onStartOrResume);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(listener, new Error(true, false, connection.getResponseMessage()));
                return;
            }
            long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (status == Status.CANCELLED) {
                        file.delete();
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (!complete()) {
                file.delete();
                return;
            }
            main.post(listener::onDownloadComplete);
        } catch (Exception e) {
            file.delete();
            fail(listener, new Error(false, true, e.getMessage()));
        }
    }

    private synchronized boolean begin() {
        if (status == Status.CANCELLED) {
            return false;
        }
        status = Status.RUNNING;
        return true;
    }

    private synchronized boolean complete() {
        if (status == Status.CANCELLED) {
            return false;
        }
        status = Status.COMPLETED;
        PRDownloader.requests.remove(downloadId);
        return true;
    }

    private synchronized void fail(OnDownloadListener listener, Error error) {
        if (status != Status.CANCELLED) {
            status = Status.FAILED;
            PRDownloader.requests.remove(downloadId);
            main.post(() -> listener.onError(error));
        }
    }
}
