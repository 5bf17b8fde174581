package presenter;

import com.ralvadex.personalcenter.base.BaseView;

/**
 * The invite-friend screen: the callback reloads the invitation, the view shows its share text or
 * the failure.
 */
public interface InviteFriendContract {

    interface Callback {
        void onRefresh();
    }

    interface View extends BaseView {
        void showError(String shareText);

        void showLoading();

        void hideLoading();

        void showSuccess(String message);
    }
}
