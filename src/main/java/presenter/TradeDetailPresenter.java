package presenter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderScrollHelper;
import com.ralvadex.carmodel.widget.header_viewpager.HeaderViewPager;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.RecommendTradeAdapter;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceBean;
import com.ralvadex.taoche.bean.TaoCheRecommendTradeSourceResponseBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailResponseBean;
import com.ralvadex.taoche.model.HomeTaoCheModel;
import com.ralvadex.taoche.utils.AppConfigStrings;
import com.ralvadex.taoche.utils.ParamsBuilder;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.ralvadex.taoche.widget.TaoCheNotDragViewPager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * The used-car detail page: its requests (detail, favorite state, recommended cars), the car it
 * shows, the top bar that turns opaque as the header scrolls away, and whether the 30-second
 * interest dialog may still open.
 */
public class TradeDetailPresenter extends BasePresenter<TaoCheTradeDetailActivity> {
    private final TaoCheApi api = ApiClient.create(TaoCheApi.class);
    private TaoCheTradeDetailHeaderBean headerBean;
    private boolean cacheLoaded;
    private boolean interestDialogEnabled;

    public TradeDetailPresenter(TaoCheTradeDetailActivity view) {
        super(view);
    }

    /** The detail; answers with a CacheResult, first from disk when cached, then from the server. */
    public void loadDetail(String tag, String tradeId, RequestCallback callback) {
        ParamsBuilder params = new ParamsBuilder().put("ucarId", tradeId).put("cityId", AppConfigStrings.getCityId());
        addDisposable(HttpRequests.subscribeTagged(tag, api.getTradeDetail(ApiUrls.ucarDetailUrl, params.getParams()), callback,
                ApiUrls.ucarDetailUrl + "?ucarId=" + tradeId, new TypeToken<HttpResult<TaoCheTradeDetailResponseBean>>() {
                }.getType(), Schedulers.io()));
    }

    /** Whether the user keeps this car; answers with a Boolean. */
    public void checkFavorite(String tag, String tradeId, RequestCallback callback) {
        addDisposable(HttpRequests.subscribeTaggedSimple(tag,
                api.checkFavoriteState(ApiUrls.favoriteStateUrl, new ParamsBuilder().put("ucarId", tradeId).getParams()), callback));
    }

    public void addFavorite(String tag, String tradeId, RequestCallback callback) {
        addDisposable(HttpRequests.subscribeTaggedSimple(tag,
                api.postFavoriteFormText(ApiUrls.favoriteAddUrl, new ParamsBuilder().put("ucarId", tradeId).getParams()), callback));
    }

    public void cancelFavorite(String tag, String tradeId, RequestCallback callback) {
        addDisposable(HttpRequests.subscribeTaggedSimple(tag,
                api.postFavoriteFormText(ApiUrls.favoriteCancelUrl, new ParamsBuilder().put("ucarId", tradeId).getParams()), callback));
    }

    /** Cars of the same series and of a like price; answers with the response bean. */
    public void loadRecommendSources(String tag, String tradeId, String serialId, String displayPrice, RequestCallback callback) {
        ParamsBuilder params = new ParamsBuilder().put("cityId", AppConfigStrings.getCityId())
                .put(ApiParams.serialId, serialId).put(ApiParams.ucarIdCamel, tradeId).put("price", TextUtil.orEmpty(displayPrice));
        addDisposable(HomeTaoCheModel.getsInstance().getRecommendTradeSource(tag, callback, params.getParams(), false));
    }

    /**
     * One page per list that has cars (same series, same price), each a list that the header
     * pager scrolls; the tabs name them.
     */
    public void setupRecommendPages(TaoCheNotDragViewPager viewPager, HeaderViewPager headerViewPager, BpTabIndicator tabIndicator,
                                    List<HeaderScrollHelper.ScrollableViewProvider> containers, TaoCheTradeDetailActivity activity,
                                    TaoCheRecommendTradeSourceResponseBean bean) {
        List<String> titles = new ArrayList<>();
        final List<View> pages = new ArrayList<>();
        containers.clear();
        String buttonName = ResourceConfigManager.getInstance().getButtonNameByType(ResourceConfigManager.NAME_KEY_1);
        String name = ResourceConfigManager.getInstance().getNameByType(ResourceConfigManager.NAME_KEY_1);
        List[] lists = {bean.getSerialList(), bean.getPriceList()};
        String[] names = {"同车系车源", "同价位车源"};
        for (int i = 0; i < lists.length; i++) {
            if (CollectionUtils.isEmpty(lists[i])) {
                continue;
            }
            final RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(TaoCheRecommendTradeSourceBean.class, new RecommendTradeAdapter(activity, "cheyuanxiangqingye", buttonName, name));
            adapter.setItems(lists[i]);
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
            titles.add(names[i]);
            containers.add(new HeaderScrollHelper.ScrollableViewProvider() {
                @Override
                public View getScrollableView() {
                    return recyclerView;
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tabIndicator.setTitles(titles);
        if (!containers.isEmpty()) {
            headerViewPager.setCurrentScrollableContainer(containers.get(0));
        }
    }

    /**
     * The top bar turns from clear to white as the header scrolls away (currentY of maxY), and
     * its icons from white to dark.
     */
    public void onScrollChanged(int currentY, int maxY) {
        if (view == null) {
            return;
        }
        float ratio = maxY <= 0 ? 0 : Math.min(1f, Math.max(0f, currentY / (float) maxY));
        view.getTopContent().setBackgroundColor(Color.argb((int) (ratio * 255), 255, 255, 255));
        view.getGradientView().setAlpha(1 - ratio);
        boolean dark = ratio > 0.5f;
        view.getBackButton().setImageResource(dark ? R.drawable.taoche_icon_back_black : R.drawable.taoche_icon_back_white);
        if (!view.isFavorite) {
            if (dark) {
                view.getFavoriteImage().setColorFilter(Color.parseColor("#ff222222"));
            } else {
                view.getFavoriteImage().clearColorFilter();
            }
        }
    }

    /** Tells the anchor bar where the header stands. */
    public void dispatchScroll(int currentY, int maxY) {
        if (view != null && view.getAnchorView() != null) {
            view.getAnchorView().onScroll(currentY, maxY);
        }
    }

    public boolean isCacheLoaded() {
        return cacheLoaded;
    }

    public void setCacheLoaded(boolean cacheLoaded) {
        this.cacheLoaded = cacheLoaded;
    }

    public void setHeaderBean(TaoCheTradeDetailHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    /** Keeps the server's detail as the car shown. */
    public void handleRemoteDetail(TaoCheTradeDetailHeaderBean bean) {
        if (bean != null) {
            this.headerBean = bean;
        }
    }

    public boolean isInterestDialogEnabled() {
        return interestDialogEnabled;
    }

    public void setInterestDialogEnabled(boolean interestDialogEnabled) {
        this.interestDialogEnabled = interestDialogEnabled;
    }

    /** The car's id, as tracked. */
    public String getTrackId() {
        return view == null ? "" : TextUtil.orEmpty(view.tradeId);
    }

    public String getSerialId() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getSerialId());
    }

    public String getCarName() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getCarName());
    }

    public String getDisplayPrice() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getDisplayPrice());
    }

    public String getFinancialPrice() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getFinancialPrice());
    }

    public String getCarId() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getCarId());
    }

    public String getSource() {
        return headerBean == null ? "" : TextUtil.orEmpty(headerBean.getSource());
    }

    /** The first picture's address, or "". */
    public String getCarImage() {
        if (headerBean == null || CollectionUtils.isEmpty(headerBean.getImages())) {
            return "";
        }
        return TextUtil.orEmpty(headerBean.getImages().get(0).getImgUrl());
    }

    public String getDealerId() {
        return headerBean == null || headerBean.getVendor() == null ? "" : TextUtil.orEmpty(headerBean.getVendor().getVendorId());
    }

    public String getCityId() {
        return AppConfigStrings.getCityId();
    }

    /** The car as sent with tracking and clues: its name and price. */
    public String getCarInfo() {
        if (headerBean == null) {
            return "";
        }
        return TextUtil.orEmpty(headerBean.getCarName()) + " " + TextUtil.orEmpty(headerBean.getDisplayPrice());
    }

    /** The promotion price shown in the ask-price dialog, or "". */
    public String getDialogData() {
        return headerBean == null || headerBean.getPromotion() == null ? "" : TextUtil.orEmpty(headerBean.getPromotion().getPrice());
    }
}
