package presenter;

import android.app.Activity;

import com.ralvadex.welfare.model.SubjectDetail;

public class SubjectDetailContract {

    public interface SubjectDetailView extends MvpContract.View2<SubjectDetailPresenter> {

        void onLoadStart();

        void showDetail(SubjectDetail subjectDetail);

        void showEmpty();

        void showError();

        void onLoadEnd();
    }

    public interface SubjectDetailPresenter extends MvpContract.Presenter {

        /**
         * loadDetail is the only method given an Activity; share() receives no arguments.
         */
        void loadDetail(Activity activity);

        void share();
    }
}
