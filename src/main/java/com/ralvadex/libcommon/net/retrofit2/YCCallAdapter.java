package com.ralvadex.libcommon.net.retrofit2;

/**
 * Holds the error that stands for an API answer whose status is not success.
 */
public class YCCallAdapter {

    public static class APIRuntimeError extends RuntimeException {

        private final int status;
        private final String originJson;

        public APIRuntimeError(String message, int status, String originalJsonString) {
            super(message);
            this.status = status;
            this.originJson = originalJsonString;
        }

        public int getStatus() {
            return status;
        }

        public String getOriginJsonString() {
            return originJson;
        }

        @Override
        public String toString() {
            return "status:" + status + " message:" + getMessage();
        }
    }
}
