package common;

/**
 * Nickname page: the page validates and confirms, the presenter saves the nickname.
 */
public interface SetNicknameContract {

    interface View2 {
        boolean isActive();

        void setPresenter(Presenter presenter);

        void showNicknameTip();

        void confirmSave();

        void showSending();

        void hideLoading();

        void onSaveSuccess();

        void onNetError();

        void showMessage(String msg);
    }

    interface Presenter {
        void saveNickname(String nickname);
    }
}
