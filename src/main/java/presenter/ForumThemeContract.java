/*
 * Pairs a bare presenter with a theme view that gets a page of themes with its page number, an
 * error code or an empty state.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumThemeBean;

import java.util.List;

public interface ForumThemeContract {
    interface ForumThemeModel extends BaseContract.BasePresenter {
    }

    interface ForumThemeView extends BaseContract.BaseView<ForumThemeModel> {
        void showThemes(List<ForumThemeBean> themeBeanList, int pageNo);

        void showErrorCode(int errorCode);

        void showEmpty();
    }
}
