/*
 * Area-list contract: the presenter declares nothing beyond the base presenter, and the view shows
 * the list, a loading state, or an error, with the list and the error carrying a sourceType.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumAreaBean;

import java.util.List;

public interface ForumAreaContract {
    interface AreaPresenter extends BaseContract.BasePresenter {
    }

    interface AreaView extends BaseContract.BaseView<AreaPresenter> {

        void showAreas(List<ForumAreaBean> areas, int sourceType);

        void showAreaLoading();

        void showAreaError(int sourceType);
    }

}
