/*
 * Declares the subject detail screen: the view shows loading, success, detail, empty and error
 * states, and the presenter adds detach and share to start.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.welfare.model.SubjectDetail;

public class SubjectDetailContract {

    public interface SubjectDetailView {

        boolean isActive();

        void initPresenter();

        void showLoading();

        void showSuccess();

        void showDetail(SubjectDetail subjectDetail);

        void showEmpty();

        void showError();
    }

    public interface Presenter extends MvpContract.Presenter {

        void detach();

        /**
         * share is the only method given an Activity.
         */
        void share(Activity activity);
    }
}
