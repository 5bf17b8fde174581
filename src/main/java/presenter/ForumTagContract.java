/*
 * Tag contract: the presenter loads the tags with no arguments, and the view receives the tag list
 * with a sourceType or an error.
 */
package presenter;

import com.ralvadex.interaction.forum.model.TagBean;

import java.util.List;

public interface ForumTagContract {
    interface TagPresenter extends BaseContract.BasePresenter {
        void loadTags();
    }

    interface TagView2 extends BaseContract.BaseView<TagPresenter> {
        void showTags(List<TagBean> data, int sourceType);

        void showTagError(Throwable e);
    }

}
