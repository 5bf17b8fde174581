/*
 * A view that appends a News list, which may be null, and a presenter that loads car model news by
 * page, serial id and type.
 */
package presenter;

import android.support.annotation.Nullable;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.News;

import java.util.List;

public class NewsTagContract {
    public interface NewsTagView extends BaseView {

        void appendNewsList(@Nullable List<News> newsList);
    }

    public interface NewsTagPresenter extends OnActionListener{

        void loadCarModelNews(int page, String serialId, int type);
    }
}
