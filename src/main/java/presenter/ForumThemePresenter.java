/*
 * Loads the forum theme list cache-first and shows it on a ForumThemeView. The request goes
 * through NetRequestHelper.requestWithCache with a fixed cache key and a TypeToken for
 * HttpResult<List<ForumThemeBean>>, and add registers its subscription. The success callback
 * expects a CacheResult wrapping that HttpResult. It then chooses between showThemes and a
 * numbered error code.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumThemeBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ForumThemePresenter extends BasePresenter5
        implements ForumThemeContract.ForumThemeModel {
    private ForumThemeContract.ForumThemeView view;
    private ForumApi2 api;

    public ForumThemePresenter(ForumThemeContract.ForumThemeView view) {
        this.api = new ForumApi2();
        this.view = view;
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    public void loadThemeList() {
        add(NetRequestHelper.requestWithCache("", api.fetchThemes(),
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(String tag, Object result) {
                        // A success value that is not a CacheResult goes to showErrorCode(0), the
                        // same code used when the request fails.
                        if (result instanceof CacheResult) {
                            // The raw, unchecked cast depends on the TypeToken passed below having
                            // parsed the payload as a list of ForumThemeBean.
                            @SuppressWarnings("rawtypes")
                            HttpResult<List<ForumThemeBean>> resultBean =
                                    (HttpResult) ((CacheResult) result).getData();
                            // A null wrapper, null data or an empty list all give code 1, so code
                            // 1 marks a reply without themes and code 0 marks a failure or an
                            // unexpected value.
                            if (resultBean == null || resultBean.data == null
                                    || CollectionUtils.isEmpty(resultBean.data)) {
                                view.showErrorCode(1);
                            } else {
                                view.showThemes(resultBean.data, 1);
                            }
                        } else {
                            view.showErrorCode(0);
                        }
                    }

                    @Override
                    public void onRequestFail(String tag, Throwable error) {
                        // On failure the empty state is shown first, then error code 0.
                        view.showEmpty();
                        view.showErrorCode(0);
                    }

                    @Override
                    public boolean canReceive() {
                        return isSelected();
                    }

                    @Override
                    public void onRequestStart(String tag) {
                    }
                },
                "com.ralvadex.interaction.forum.presenter.ForumThemePresenter.getThemeList.themeForum",
                new TypeToken<HttpResult<List<ForumThemeBean>>>() {
                }.getType(), CachePolicy.cacheFirst()));
    }
}
