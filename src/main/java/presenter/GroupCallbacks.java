/*
 * Groups two listener interfaces: one signals that a load finished, the other delivers joined
 * group chats together with a hasMore flag.
 */
package presenter;

import com.drarono.autoeasy.model.JoinedGroupChatModel;

import java.util.List;

public class GroupCallbacks {

    /**
     * 加载完毕的回调
     */
    public interface OnDoneListener {

        /**
         * 加载完毕后的回调
         */
        void onDone();
    }

    /**
     * 已加入群聊的回调
     */
    public interface OnJoinedGroupsListener {

        /**
         * 加载完毕后的方法
         */
        void onGroupsLoaded(List<JoinedGroupChatModel> groups, boolean hasMore);
    }
}
