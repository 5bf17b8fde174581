/*
 * Declares the upload contract: the presenter uploads a LocalMedia image and submits either a
 * summary by publicId or a form as a parameter map, while the view shows the upload result, image
 * URL, tip, submit outcome and loading states, and answers checkContent with a boolean.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.SummaryQA;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;

public interface UploadContract {
    interface UploadView extends BaseContract.BaseView<UploadPresenter> {
        void onSubmitSuccess();

        void onSubmitFail();

        void showSummary(SummaryQA summary);

        void showImageUrl(String url);

        void showTip(String answerId);

        void showUploadResult(UploadImageResp response);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showRetry();

        boolean checkContent(String content);
    }

    interface UploadPresenter extends BaseContract.BasePresenter {
        void uploadImage(LocalMedia media);

        void submitSummary(String publicId);

        void submitForm(HashMap<String, Object> params);
    }
}
