package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.bean.TaoCheAdAboveLikeAdBean;
import com.ralvadex.taoche.bean.TaoCheAdDetailBean;
import com.ralvadex.taoche.bean.TaoCheAdvertisementBean;
import com.ralvadex.taoche.bean.TaoCheBrandBean;
import com.ralvadex.taoche.bean.TaoCheDividerBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderBrandBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderFilterBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderGuessLikeBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderResponseBean;
import com.ralvadex.taoche.bean.TaoCheHomeHeaderTangDouBean;
import com.ralvadex.taoche.bean.TaoCheHomeYunYinCardBean;
import com.ralvadex.taoche.bean.TaoCheLetterBean;
import com.ralvadex.taoche.bean.TaoCheParas;
import com.ralvadex.taoche.bean.UsedCarTopImageBean;
import com.ralvadex.taoche.model.HomeTaoCheModel;
import com.ralvadex.taoche.view.fragment.HomeTaoCheFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The used-car home's list: the header groups (banner, hot brands, labels, entries, cards, the ad
 * above "guess you like" and "guess you like") followed by the brands under their letters.
 */
public class HomePresenter2 extends BasePresenter<HomeTaoCheFragment> {

    private final HomeTaoCheModel model = HomeTaoCheModel.getsInstance();
    private final List<Object> items = new ArrayList<>();
    private final List<Object> headerItems = new ArrayList<>();
    private final List<Object> brandItems = new ArrayList<>();
    private TaoCheAdvertisementBean homeAd;
    private TaoCheAdAboveLikeAdBean aboveLikeAd;
    private boolean selected;

    public HomePresenter2(HomeTaoCheFragment view) {
        super(view);
    }

    public List<Object> getItems() {
        return items;
    }

    public List<Object> getHeaderItems() {
        return headerItems;
    }

    public List<Object> getBrandItems() {
        return brandItems;
    }

    public void setSelectFlag(boolean selected) {
        this.selected = selected;
    }

    public void onFragmentSelected() {
        selected = true;
        if (view != null && view.advertisementView != null) {
            view.advertisementView.setSelected(true);
        }
    }

    public void onFragmentUnselected() {
        selected = false;
        if (view != null && view.advertisementView != null) {
            view.advertisementView.setSelected(false);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void requestBrands(String tag, RequestCallback callback, boolean isInit) {
        addDisposable(model.getBrandList(tag, callback));
    }

    public void requestHeader(String tag, RequestCallback callback, boolean isInit) {
        addDisposable(model.getHomeHeaderInfo(tag, callback));
    }

    /** The ad slots of the used-car home are not known to the app; the request carries none. */
    public void requestHomeAd(String tag) {
        if (view != null) {
            addDisposable(model.getAdInfo(tag, view, new ArrayList<TaoCheParas>()));
        }
    }

    public void requestAboveLikeAd(String tag) {
        if (view != null) {
            addDisposable(model.getAdInfo(tag, view, new ArrayList<TaoCheParas>()));
        }
    }

    /** Brands under their initial letters; the index bar gets "热" (top) and the letters. */
    public void bindBrandList(QuickIndexBar indexBar, List<TaoCheBrandBean> brands) {
        brandItems.clear();
        List<String> letters = new ArrayList<>();
        letters.add("热");
        String last = null;
        if (brands != null) {
            for (TaoCheBrandBean brand : brands) {
                if (brand == null) {
                    continue;
                }
                String letter = brand.getInitial() == null ? "" : brand.getInitial().toUpperCase();
                if (!letter.equals(last)) {
                    brandItems.add(new TaoCheLetterBean(letter));
                    letters.add(letter);
                    last = letter;
                }
                brandItems.add(brand);
            }
        }
        if (indexBar != null) {
            indexBar.setLetterArr(letters.toArray(new String[0]));
        }
    }

    /** Header groups in page order; a group without data is left out. */
    public void bindHeader(TaoCheHomeHeaderResponseBean response) {
        headerItems.clear();
        if (response == null) {
            return;
        }
        if (response.getBrandsList() != null && response.getBrandsList().size() == 5) {
            headerItems.add(new TaoCheHomeHeaderBrandBean(response.getBrandsList()));
        }
        if (!CollectionUtils.isEmpty(response.getLabelsList())) {
            headerItems.add(new TaoCheHomeHeaderFilterBean(response.getLabelsList()));
        }
        if (!CollectionUtils.isEmpty(response.getTangDouList())) {
            headerItems.add(new TaoCheHomeHeaderTangDouBean(response.getTangDouList()));
        }
        if (!CollectionUtils.isEmpty(response.getYunYinCardList())) {
            headerItems.add(new TaoCheHomeYunYinCardBean(response.getYunYinCardList()));
        }
        if (!CollectionUtils.isEmpty(response.getGuessLikeList())) {
            headerItems.add(new TaoCheDividerBean());
            headerItems.add(new TaoCheHomeHeaderGuessLikeBean(response.getGuessLikeList()));
        }
        headerItems.add(new TaoCheDividerBean());
    }

    public void bindHomeAd(List<TaoCheAdDetailBean> ads, List<UsedCarTopImageBean> topImages) {
        homeAd = new TaoCheAdvertisementBean(ads == null ? new ArrayList<TaoCheAdDetailBean>() : ads, topImages);
        refreshItems();
    }

    public void bindAboveLikeAd(List<TaoCheAdDetailBean> ads) {
        aboveLikeAd = new TaoCheAdAboveLikeAdBean(ads);
        refreshItems();
    }

    /** Rebuilds the list: banner, header groups (the above-like ad before "guess you like"), brands. */
    public void refreshItems() {
        items.clear();
        if (homeAd != null) {
            items.add(homeAd);
        }
        for (Object item : headerItems) {
            if (item instanceof TaoCheHomeHeaderGuessLikeBean && aboveLikeAd != null) {
                items.add(aboveLikeAd);
            }
            items.add(item);
        }
        items.addAll(brandItems);
        if (view != null && view.adapter != null) {
            view.adapter.notifyDataSetChanged();
        }
    }

    /** The list position of this letter's heading, -1 when there is none. */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof TaoCheLetterBean && ((TaoCheLetterBean) item).getLetter() != null
                    && ((TaoCheLetterBean) item).getLetter().equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }
}
