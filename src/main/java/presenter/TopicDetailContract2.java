/*
 * Declares a topic detail view that shows an error or a wrapped TopicVideoDetail result, and a
 * listener reporting the new page index.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.shortvideo.model.TopicVideoDetail;

public interface TopicDetailContract2 {

    interface TopicDetailView extends BackPressHandler {
        void showTopicError();

        void showTopicDetail(HttpResult<TopicVideoDetail> result);
    }

    interface TopicPageListener {
        void onPageChanged(int index);
    }
}
