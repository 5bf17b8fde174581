/*
 * Declares a tag contract: the presenter requests tags for a bbsId and an int type, and the view
 * receives loading, loaded, failed, empty and selection-cleared callbacks.
 */
package presenter;

import com.ralvadex.interaction.forum.model.TagBean;

import java.util.List;

public interface TagCallbacks {
    interface TagPresenter extends BaseContract.BasePresenter {

        void requestTags(String bbsId, int type);
    }

    interface TagView2 extends BaseContract.BaseView<TagPresenter> {
        void onTagsLoading();

        void onTagsLoaded(List<TagBean> tagBeans);

        void onTagsLoadFailed();

        void onTagsEmpty();

        void onTagsSelectionCleared();
    }
}
