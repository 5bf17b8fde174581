/*
 * Loads the user's collected articles page by page and records a collect action for one article.
 * An empty cursor marks the first page, which replaces the list through showCommentsPage; a
 * non-empty cursor marks a later page, which is appended through showComments. deliver can also
 * push a first page marked true, but only when the view reports more data and the list is
 * non-empty. Failures show loading on the first page and hide it on later pages.
 */
package presenter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.personalcenter.CollectionArticleModel;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏文章
 * model as {@link CollectionArticleModel}
 */
public class CollectionArticlePresenter implements ArticleCommentContract.ArticleCommentPresenter {
    private CollectionRepository repository;
    public ArticleCommentContract.ArticleCommentView view;

    public CollectionArticlePresenter(ArticleCommentContract.ArticleCommentView view) {
        this.view = view;
        this.repository = new CollectionRepository();
    }

    @Override
    public void onAction() {
        // The empty cursor makes this a first-page load.
        loadComments("");
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadComments(@Nullable String cursor) {
        repository.loadCollectionArticles(cursor, new AvailableCallback<HttpResult<CollectionArticleModel>>() {
            @Override
            public void onSuccess(String uri, HttpResult<CollectionArticleModel> httpResult) {
                if (view == null || !view.isActive()) return;
                // TextUtils.isEmpty treats null and "" alike, so either one selects the first-page
                // branch.
                if (TextUtils.isEmpty(cursor)) {
                    if (PageStateHelper.isResultValid(httpResult)) {
                        List<News> news = httpResult.data
                                .news;
                        // A null or empty list becomes an empty page, and the false flag marks
                        // this as the onSuccess path.
                        view.showCommentsPage(
                                CollectionUtils.isEmpty(news)? Collections.emptyList(): new
                                        ArrayList<>(news), false);
                    } else {
                        view.showLoading();
                    }
                } else {
                    if (PageStateHelper.isResultValid(httpResult)) {
                        List<News> news = httpResult.data
                                .news;
                        // A null list on a later page is appended as empty; an invalid result only
                        // hides loading.
                        view.showComments(news == null ? Collections.emptyList() : new ArrayList<>
                                (news));
                    } else {
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void deliver(String uri, HttpResult<CollectionArticleModel> httpResult) {
                if (view == null || !view.isActive()) return;
                if (TextUtils.isEmpty(cursor)) {
                    // This path shows data only for the first page, when the view reports hasMore
                    // and the list is non-empty, and passes true instead of false.
                    if (view.hasMore() && PageStateHelper.isResultValid(httpResult)) {
                        List<News> news = httpResult.data.news;
                        if (!CollectionUtils.isEmpty(news)) {
                            view.showCommentsPage(new ArrayList<>(news), true);
                        }
                    }
                }

            }

            @Override
            public void onFail(String uirStr, Throwable throwable) {
                if (view == null || !view.isActive()) return;
                if (!view.isActive()) return;
                if (TextUtils.isEmpty(cursor)) {
                    view.showLoading();
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        });
    }

    /**
     * news must be non-null. The view is used without a null check, and the outcome is reported as
     * showArticle(true or false, news).
     */
    public void collectArticle(final News news) {
        HttpClient.request(repository.recordBehavior(news.id, news.type)).callback
                (new NetCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String tag, HttpResult<Object> value) {
                if (!view.isActive()) return;
                view.showArticle(true, news);
            }

            @Override
            public void onFail(String tag, Throwable throwable) {
                if (!view.isActive()) return;
                view.showArticle(false, news);
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        }).execute();
    }
}
