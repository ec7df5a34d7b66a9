package com.downloader;

/** Stand-in for PRDownloader's download error (the library is not served; see README). */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    public Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    /**
     * This also holds connection-failure messages, which the library keeps apart as an exception.
     */
    public String getServerErrorMessage() {
        return message;
    }
}
