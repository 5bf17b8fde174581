/*
 * Declares the contracts of a live chat room. ChatView receives live data, status, counts, tips
 * and single chat messages, including a pinned one. ChatPresenter, an OnActionListener, sends
 * messages directly, with a limit or to one user, and also pages, searches, refreshes, starts and
 * releases the chat. RedPacketView shows red packet messages, loading, progress and countdown,
 * message lists, activity data and related cars.
 */
package presenter;

import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.RedPackageActivityModel;

import java.util.List;

public interface LiveChatContract {
    /**
     * Both view interfaces extend the raw BaseView, with no presenter type argument.
     */
    interface ChatView extends BaseView {
        void showWarning(String outcount);

        void showLive(LiveModel data);

        void showStatus(int dataStatus);

        void showCount(int number);

        void showTip(String spider);

        void showOnline(int number);

        void showMessage(LiveChatMsg msg);

        void showPinned(LiveChatMsg msg);

    }

    /**
     * Extending OnActionListener makes every chat presenter handle that interface's actions as
     * well.
     */
    interface ChatPresenter extends OnActionListener {
        /**
         * 直接发送
         */
        void send(String msgtext);

        void sendWithLimit(String msgtext, int replyReason);

        void sendTo(int userId, String msgtext);

        void release();

        void loadPage(int newPage);

        void refresh();

        void start();

        void search(String realText);

        void loadRange(int count, int order, boolean lastDirection);
    }

    /**
     * 供V层使用的接口
     */
    interface RedPacketView extends BaseView {

        void showLoading();

        void hideLoading();

        void showRedPacket(LiveChatMsg message);

        boolean isActive();

        void showProgress(int progress);

        void showCountdown(int countdown);

        void showMessages(List<LiveChatMsg> messages, boolean hasSend);

        void removeMessage(LiveChatMsg messages);

        void showActivity(RedPackageActivityModel data);

        void showRedPacketTip(String string);

        void showRedPacketCount(int countCount);

        void showRelevantCars(List<RelevantCarNewModel> list);
    }
}
