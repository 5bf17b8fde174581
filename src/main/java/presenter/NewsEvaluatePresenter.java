/*
 * Submits a star rating with optional labels for one article and reports back to the share
 * presenter. onShare builds star, labels, bizId and bizType parameters, sends them through
 * StarRateRepository and tracks the request with addDisposables. Success calls loadShare and shows
 * a toast, while failure calls cancelShare.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.untils.ParamsBuilder;

public class NewsEvaluatePresenter extends BaseDisposables implements ArticleShareContract.ArticleShareCallback {
    private StarRateRepository repository;
    private ArticleShareContract.ArticleSharePresenter presenter;

    public NewsEvaluatePresenter(ArticleShareContract.ArticleSharePresenter presenter, StarRateRepository repository) {
        this.presenter = presenter;
        this.repository = repository;
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onShare(int starLevel, String isShowLabel, String newsId, String newsType) {
        // The keys star, labels, bizId and bizType name the rating request's parameters;
        // isShowLabel goes in as labels.
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("star", starLevel);
        builder.put("labels", isShowLabel);
        builder.put("bizId", newsId);
        builder.put("bizType", newsType);
        addDisposables(
                HttpClient.request(repository.rateStar(builder.getParams()))
                        .callback(new NetCallback<HttpResult<Object>>() {
                            @Override
                            public void onSuccess(String tag, HttpResult<Object> harvestCommon) {
                                // loadShare is called before the success toast is shown.
                                presenter.loadShare();
                                ToastUtils.show(DensityUtils2.getString(R.string
                                        .news_evaluation_sucess_txt));
                            }

                            @Override
                            public void onFail(String tag, Throwable e) {
                                presenter.cancelShare();
                            }

                            @Override
                            public boolean isAvailable() {
                                // Availability follows the share presenter's active state, not any
                                // state of this class.
                                return presenter.isActive();
                            }
                        }).execute());
    }
}
