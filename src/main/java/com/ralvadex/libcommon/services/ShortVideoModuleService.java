package com.ralvadex.libcommon.services;

/**
 * The short video module, reached through the router at shortVideo.core. Pages that publish a
 * video register a VideoPublishListener with it to follow the upload.
 */
public interface ShortVideoModuleService extends IModuleService {

    /**
     * Follows one video upload: started (the local video and its cover), progress in bytes, and
     * its end (the new post's id, the text to show and its address), failure or cancellation.
     */
    interface VideoPublishListener {

        void onStart(String videoPath, String coverPath);

        void onProgress(long total, long current);

        void onSuccess(String postId, String toast, String postUrl);

        void onFailure();

        void onCancel();
    }
}
