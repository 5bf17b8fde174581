/*
 * Declares the two callback interfaces used when creating a group chat: one receives creation
 * results, events and status codes, and the other issues the create request.
 */
package presenter;

import com.ralvadex.msgcenter.model.CreateGroupChatModel;

public interface CreateGroupContract {


    interface GroupChatListener{
        void onGroupCreated(CreateGroupChatModel model, String groupLogo);

        void onEvent(String s, String eventCreateGroupError);

        void onStatus(int error);

        void onError(int error);

        boolean isEnabled();
    }

    interface GroupCreateCallback {
        void onResult(String error);

        void requestCreate(int[] selectIds, String groupName, String groupLogo, String value);
    }
}
