/*
 * Declares the question publishing contract: the presenter uploads a picked LocalMedia image,
 * loads and selects majors, and submits a question either as a prepared parameter map or from
 * title, brand id and user id, while the view shows upload results, suggestion lists, tips, the
 * submit outcome and loading states.
 */
package presenter;

import com.ralvadex.libinteraction_qa.model.Question;
import com.ralvadex.libinteraction_qa.model.QuestionMajorModel;
import com.ralvadex.libinteraction_community.model.UploadImageResp;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

public interface QuestionPublishContract {
    interface QuestionPublishView extends BaseContract.BaseView<QuestionPublishPresenter> {
        void showUploadResult(UploadImageResp response);

        void showMajorList(String title, String desc, List<QuestionMajorModel> list);

        void showQuestions(String title, List<Question> list);

        void showError(String message);

        void showImage(String url);

        void showTip(String message);

        void onSubmitSuccess();

        void onSubmitFail();

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showRetry();

        void showEmptyMessage(String text);

        /**
         * The one view member that returns a value, a boolean for the given text.
         */
        boolean checkInput(String text);

        void showQuestion(Question question);
    }

    interface QuestionPublishPresenter extends BaseContract.BasePresenter {
        void uploadImage(LocalMedia media);

        void loadMajor(String title);

        void selectMajor(String serialId, String brandId);

        void publishQuestion(HashMap<String, Object> params);

        void submitQuestion(String title, String brandId, int userId);
    }
}
