/*
 * Declares the live room's presenter and view interfaces on top of BaseContract's
 * ContractPresenter and ContractView. The presenter takes inputs from the screen and the network,
 * such as typed messages, status flags, page swipes, comment pages, chat and new messages,
 * billboards, relevant cars and end-of-live data. The view offers display hooks for messages, the
 * keyboard, loading, empty and error states, live start and end, the title and counts.
 */
package presenter;

import com.ralvadex.live.model.LiveBillBoard;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.live.model.LiveCommentsModel;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.live.model.LiveOverModel;
import com.ralvadex.news.comm.data.model.RelevantCarNewModel;

import java.util.List;

public class LiveRoomContract {
    public interface LiveRoomPresenter extends BaseContract.ContractPresenter<LiveRoomView> {

        void sendMessage(String content);

        void updateStatus(boolean beforeliveinfo, String beforeText);

        void updateFlags(boolean finish, boolean pause);

        /**
         * 屏幕滑动位置变化
         */
        void onPageChanged(int position);

        /**
         * 附加评论{分页}
         *
         * @param loadMore {true：是加载更多}
         */
        void appendComments(LiveCommentsModel commentsModel, boolean loadMore);

        void showNewMessage(LiveNewMsgModel newMessage);

        void showLiveOver(LiveOverModel liveOver);

        void notifyEnded();

        void showBillboards(List<LiveBillBoard> billboards);

        void addChatMessages(List<LiveChatMsg> commentsModel);

        void handleSystemNotice(String message);

        void queueNewMessage(LiveNewMsgModel newMsgModel);

        void showRelevantCars(List<RelevantCarNewModel> carNewModels);
    }

    public interface LiveRoomView extends BaseContract.ContractView {
        void showMessage(String content);

        void showKeyboard();

        void hideKeyboard();

        void onLiveStart();

        void onLiveEnd();

        /**
         * The one view method that returns a value, so a presenter can ask which live the screen
         * shows.
         */
        long getLiveId();

        void showEmpty();

        void showError(String msg);

        void showViewerCount(long chatId, int productId);

        void showLiveId(long liveId);

        void showTitle(String beforeText);

        void refreshUi();

        void showLoading();

        void hideLoading();
    }
}
