/*
 * Car-type contract: the presenter adds nothing to the base, and the view receives the list,
 * loading start and stop, a count signal keyed by sourceType, and errors.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumCarTypeBean;

import java.util.List;

public interface ForumCarTypeContract {
    interface CarTypePresenter extends BaseContract.BasePresenter {

    }

    interface CarTypeView extends BaseContract.BaseView<CarTypePresenter> {
        void showCarTypes(List<ForumCarTypeBean> data, int sourceType);

        void showCarTypeLoading();

        /**
         * Loading is shown and hidden through two separate calls, so each show needs a matching
         * hide.
         */
        void hideCarTypeLoading();

        void showCarTypeCount(int sourceType);

        void showCarTypeError(Throwable e);
    }

}
