package com.downloader;

/** Stand-in for PRDownloader's download status (the library is not served; see README). */
public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
