package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served; see README): the
 * members the app calls, downloading over HTTP on a background thread with progress, status and
 * cancel, and answering on the main thread.
 */
public final class PRDownloader {
    static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    private PRDownloader() {
    }

    /**
     * Does nothing here; the library sets up its configuration in this call.
     */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    static int add(DownloadRequest request) {
        int id = ids.incrementAndGet();
        requests.put(id, request);
        return id;
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.getStatus();
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : requests.values()) {
            request.cancel();
        }
    }
}
