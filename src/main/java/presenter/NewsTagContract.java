package presenter;

import android.support.annotation.Nullable;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.News;

import java.util.List;

public class NewsTagContract {
    public interface NewsTagView extends BaseView {

        void showNews(@Nullable List<News> newses);
    }

    public interface NewsTagPresenter extends OnActionListener{

        void loadNews(int version, String tag, int type);
    }
}
