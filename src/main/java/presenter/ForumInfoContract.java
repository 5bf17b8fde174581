/*
 * Forum-info contract: the presenter adds nothing to the base, and the view receives the forum
 * info keyed by serial id, footer tags, a loading state, and failure signals. Info errors carry
 * the serial id; footer failures carry a sourceType.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumFooterTagBean;
import com.ralvadex.interaction.forum.model.ForumInfoBean;

public interface ForumInfoContract {
    interface InfoPresenter extends BaseContract.BasePresenter {

    }

    interface InfoView extends BaseContract.BaseView<InfoPresenter> {

        void showForumInfo(String serialId, ForumInfoBean data);

        /**
         * Pairs with showForumInfo; both carry the serial id, so a late reply can be matched to
         * its request.
         */
        void showInfoError(String serialId, Throwable e);

        void showFooterTags(ForumFooterTagBean data, int sourceType);

        void showInfoLoading();

        void showInfoFailed(int sourceType);
    }

}
