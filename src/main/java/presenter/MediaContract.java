/*
 * Declares a media view that reports load start, progress and a ready frame with its size, plus a
 * listener for string results with or without a code.
 */
package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;

public interface MediaContract {

    interface MediaView extends BackPressHandler {

        void onLoadStart();

        void onProgress(int value);

        void onFrameReady(Object texture, int width, int height);
    }


    interface ResultListener2 {

        void onResultWithCode(String result, int code);

        void onResult(String result);
    }
}
