package common;

import presenter.RequestCallback;

import com.ralvadex.libcommon.net.model.HttpResult;

/**
 * The add-car page of the violation lookup as common.AddCarPresenter drives it: the owner card
 * ("0001"), the unbinding of a certified card ("0011") and the privacy tip ("0021") come through
 * RequestCallback; the answer to saving the car through onAddCarResult.
 */
public interface IAddCarView extends RequestCallback {
    void showError(String msg);

    void onPictureGot(String path);

    void onPictureFailed();

    void onAddCarResult(HttpResult result);
}
