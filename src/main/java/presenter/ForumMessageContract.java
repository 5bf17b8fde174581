/*
 * Pairs a presenter with no methods of its own with a message view that receives a count for a
 * url, messages tagged by clickPointName, or a count error carrying the url, count and cause.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumUserMessageBean;

import java.util.List;

public interface ForumMessageContract {
    interface ForumMessageModel extends BaseContract.BasePresenter {
    }

    interface ForumMessageView extends BaseContract.BaseView<ForumMessageModel> {
        void showCount(String url, int count);

        void showMessages(String clickPointName, List<ForumUserMessageBean> messages);

        void showCountError(String url, int count, Throwable throwable);
    }
}
