package presenter;

import com.ralvadex.carservice.view.OcrListener;
import com.ralvadex.libcommon.net.model.HttpResult;

/**
 * A form that fills itself from a recognised licence photo: the recognition steps (OcrListener),
 * the recognised value of type T, and the answer to its submission where the form submits through
 * its presenter.
 */
public interface PresenterOwner<T> extends OcrListener, RequestCallback {
    void onRecognizeSuccess(T result);

    default void onSubmitResult(HttpResult result) {
    }
}
