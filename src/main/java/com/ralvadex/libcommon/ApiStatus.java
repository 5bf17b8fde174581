package com.ralvadex.libcommon;

/**
 * Outcome of a page's first request, reported with its load time.
 */
public enum ApiStatus {
    API_SUCCESS(1),
    API_ERROR(0);

    private final int status;

    ApiStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
