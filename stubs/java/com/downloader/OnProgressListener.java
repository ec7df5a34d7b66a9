package com.downloader;

/** Stand-in for PRDownloader's listener of the same name (the library is not served; see README). */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
