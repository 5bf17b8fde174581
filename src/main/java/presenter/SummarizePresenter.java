/*
 * Builds and maintains the flat list of typed rows behind a car-series summary screen and drives
 * the multi-type adapter held by the fragment view. Data arrives in tagged stages through
 * onSummarizeDataLoaded. Each stage appends one block to the shared items list: car styles,
 * vendors, forums, reviews, questions, video instructions, guess-you-like cars or used cars.
 * loadStage decides when a stage begins a new pass and the list must be cleared first. Ads are
 * requested once a blank spacer row has been appended, and are spliced into items at positions
 * found by scanning summarize type codes. Car-style rows can be folded after the ninth car;
 * removeItemAt splices the folded rows held in moreItems back into the list.
 */
package presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.bean.AdSerialCarBean;
import com.ralvadex.carmodel.bean.CarModelSummarizeBean;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.CarStyleSummaryBean;
import com.ralvadex.carmodel.bean.UsedCarListBean;
import com.ralvadex.carmodel.bean.VideoInstrutionListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionAndAnswerBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionListBean;
import com.ralvadex.carmodel.bean.multi_type.IntroduceTabForumResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeBaseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleChildTitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleLookUpBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCarStyleYearBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeCommonHeadBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeForumMoreBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeForumTitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeGuessYouLikeCarItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeGuessYouLikeHeadBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeHeignt_84_BlankeBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeImageAdBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeQATitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeRemindPublishReviewBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeReviewHeadBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeSuperQAMoreBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeTuiJianUsedCarItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedCarItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedMoreBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVenderBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionLookUpBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeLikeCarBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.utils.AdLoader;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.view.fragment.CarModelSummarizeFragment;
import com.ralvadex.carmodel.widget.introduce.IntroduceConstants;
import com.drarono.ssp.ad.AdCallback;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ssp.ad.bean.AdRequest;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter bound to CarModelSummarizeFragment. Rows are located by their summarize type codes: 1,
 * 2, 3 and 5 form the car-style block, 16 is the blank spacer, 14 is the guess-you-like row and 20
 * is the vendor row. Any code that adds rows must set these codes, or the lookups below will miss
 * them.
 */
public class SummarizePresenter extends BasePresenter<CarModelSummarizeFragment> {
    //原始数据
    private List<CarStyleSummaryBean> carStyleSummaries;
    /**
     * Holds the last ad received with pid 34112. onAdReceived stores it before requesting series
     * info, and toLikeCarBean attaches it to the like-car entry it builds from that series.
     */
    private AdBean adBean;

    public static final String SECTION_1 = "1";
    public static final String SECTION_2 = "2";
    public static final String SECTION_3 = "3";
    public static final String SECTION_4 = "4";
    public static final String SECTION_5 = "5";
    public static final String SECTION_6 = "6";
    public static final String SECTION_7 = "7";
    public static final String SECTION_8 = "8";

    /**
     * Number of the most recent stage tag that was handled. It starts at 8 and loadMergedSummarize
     * resets it to 8, so the stage-1 tag of the next pass finds 1 < 8 and clears the old rows
     * before rebuilding.
     */
    private int loadStage = 8;

    /**
     * Becomes true on the first removeItemAt call and is never reset here. After that,
     * buildCarStyleItems stops folding, so switching tabs shows every car.
     */
    private boolean itemRemoved;

    /**
     * 列表项
     */
    private Items items = new Items();
    /**
     * 按key存放的区域数据
     */
    private HashMap<String,List<MultiTypeSummarizeBaseBean>> itemsByKey = new HashMap<>();
    /**
     * 数据是否已全部加载
     */
    private boolean ready = false;
    /**
     * 车款列表更多
     */
    private Items moreItems = new Items();
    /**
     * Shared model instance that issues the network calls. The Disposables it returns are
     * registered through addDisposable so the base presenter can track them.
     */
    private final CarIntroduceModel model = CarIntroduceModel.getsInstance();

    /**
     * Handle to the current merged request, kept so that a new load can dispose the previous one
     * before starting.
     */
    private Disposable disposable;


    public SummarizePresenter(CarModelSummarizeFragment view) {
        super(view);
    }

    /**
     * Becomes true only when the finished stage has been handled in onSummarizeDataLoaded, unless
     * setReady is called from outside.
     */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Items getItems() {
        return items;
    }

    /**
     * Starts a full reload. loadStage goes back to 8 so the first stage clears the list. Any
     * merged request still running is disposed, so its late results cannot mix with the new pass,
     * and the new request is registered.
     */
    public void loadMergedSummarize(String csId, String cityId, String appToken, RequestCallback callback, boolean refresh) {
        loadStage = 8;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = model.mergeSummarizeAndReview(csId, cityId, appToken, callback);
        addDisposable(disposable);
    }

    /**
     * 添加空白块，未加载完成时请求广告
     */
    public void addBlankBlockAndAds(String tag, CarModelSummarizeBean data, String csId, String city, String userToken, boolean finished) {
        // Null data means nothing was loaded, so neither the spacer row nor the ad request
        // happens.
        if (data == null) {
            return;
        }
        // The spacer row (type 16) must be in items before the ad request, because the 34105 ad is
        // inserted at its index and is dropped if there is none.
        addBlankBlock();
        if (view != null) {
            if (view.getAdapter() != null) {
                // Ads are requested only on the pass that is not finished, and only when the view
                // has an adapter to show them.
                if (!finished) {
                    loadAds();
                }
            }
        }
    }

    /**
     * Flattens the car-style tab at pos into rows: a year header (type 1) per tab group, a
     * sub-group title (type 2) per group and one row (type 3) per car. A null or empty entry at
     * any level makes the whole build return null. When the tab's all flag is set and the list has
     * never been expanded, the rows after the ninth car move to moreItems and are replaced by a
     * single expand row (type 5).
     */
    public Items buildCarStyleItems(int pos, String serialName, String serialPicture) {
        Items newItems = new Items();
        Items moreLimitedItems = new Items();
        List<CarStyleSummaryBean> summaries = getCarStyleSummaries();
        // A null return makes loadCarStyles add nothing and makes insertCarStyles return early.
        if (CollectionUtils.isEmpty(summaries)) {
            return null;
        }

        if (summaries.size() >= pos) {
            CarStyleSummaryBean styleSummaryBean = summaries.get(pos);
            if (styleSummaryBean == null) {
                return null;
            }

            // all为true且尚未展开时，车款过多需要折叠
            boolean isLocalSerial = styleSummaryBean.all && !itemRemoved;
            //车款条目总数
            int moreLimitedItemCount = 0;
            // Row index of the ninth car in newItems. This counts the header and title rows as
            // well as the cars.
            int preRemovedIndex = 0;
            boolean hasShowed = false;
            if (CollectionUtils.isEmpty(styleSummaryBean.tabList)) {
                return null;
            }

            for (int i = 0; i < styleSummaryBean.tabList.size(); i++) {
                MultiTypeSummarizeCarStyleYearBean carStyleYearBean = new MultiTypeSummarizeCarStyleYearBean();
                CarStyleSummaryBean.TabListBean tabListBean = styleSummaryBean.tabList.get(i);
                if (tabListBean == null) {
                    return null;
                }
                carStyleYearBean.setTitle(tabListBean.group);
                carStyleYearBean.setSummarizeType(1);
                newItems.add(carStyleYearBean);
                if (CollectionUtils.isEmpty(tabListBean.groupList)) {
                    return null;
                }

                for (int j = 0; j < tabListBean.groupList.size(); j++) {
                    CarStyleSummaryBean.TabListBean.GroupListBean groupListBean = styleSummaryBean.tabList.get(i).groupList.get(j);
                    if (groupListBean == null) {
                        return null;
                    }
                    String childTitle = groupListBean.subGroup;
                    MultiTypeSummarizeCarStyleChildTitleBean carStyleChildTitleBean = new MultiTypeSummarizeCarStyleChildTitleBean();
                    carStyleChildTitleBean.setTitle(childTitle);
                    carStyleChildTitleBean.setSummarizeType(2);
                    newItems.add(carStyleChildTitleBean);
                    if (CollectionUtils.isEmpty(groupListBean.carList)) {
                        return null;
                    }

                    for (int k = 0; k < groupListBean.carList.size(); k++) {
                        CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carListBean = groupListBean.carList.get(k);
                        if (carListBean == null) {
                            return null;
                        }

                        // Every car is stamped with the series name and picture, with nulls turned
                        // into empty values so rows never see null.
                        carListBean.setSerialName(StringUtils2.nullToEmpty(serialName));
                        carListBean.setSerialPicture(StringUtils2.nullToEmpty(serialPicture));

                        // Only the last car of each sub-group gets the remove-line flag.
                        if (k == groupListBean.carList.size() - 1) {
                            carListBean.setRemoveLine(true);
                        }
                        MultiTypeSummarizeCarStyleItemBean carStyleItemBean = new MultiTypeSummarizeCarStyleItemBean();
                        carStyleItemBean.setmSaleStatusListBean(carListBean);
                        carStyleItemBean.setMasterId(view.masterId);
                        carStyleItemBean.setSummarizeType(3);
                        // pos is the index inside the sub-group and restarts at 0 for each group.
                        // It is not the row's position in the list.
                        carStyleItemBean.setPos(k);
                        newItems.add(carStyleItemBean);
                        moreLimitedItemCount++;
                        // 记录第9个车款的位置
                        if (moreLimitedItemCount >= 9 && !hasShowed) {
                            // Records the position of the ninth car only once, through hasShowed.
                            // Example: one year header, one sub-group title and ten cars fill rows
                            // 0 to 11, so the ninth car sits at row 10 and preRemovedIndex becomes
                            // 10.
                            preRemovedIndex = newItems.indexOf(carStyleItemBean);
                            hasShowed = true;
                        }
                    }
                }
            }
            // Folding applies only when every guard passes. Continuing the example: there are 10
            // cars, preRemovedIndex is 10 and there are 12 rows, so the list folds. Nine cars or
            // fewer, or a tab without the all flag, return every row unchanged.
            if (!isLocalSerial || moreLimitedItemCount <= 9 || preRemovedIndex < 9 || newItems.size() <= moreLimitedItemCount || newItems.size() <= preRemovedIndex) {
                return newItems;
            } else {
                // moreItems is replaced on every folding build, so it always matches the most
                // recently folded tab.
                moreItems.clear();
                // Copies every row after the ninth car, including later year and sub-group
                // headers, into moreItems. This happens before the expand row is inserted, so the
                // expand row is not among them. In the example, only row 11, the tenth car, is
                // copied.
                for (int index = preRemovedIndex + 1; index < newItems.size(); index++) {
                    moreItems.add(newItems.get(index));
                }
                // 展开按钮
                MultiTypeSummarizeCarStyleLookUpBean carStyleLookUpBean = new MultiTypeSummarizeCarStyleLookUpBean();
                carStyleLookUpBean.setSummarizeType(5);
                // The expand row takes the slot right after the ninth car. In the example it goes
                // to row 11.
                newItems.add(preRemovedIndex + 1, carStyleLookUpBean);
                // 只保留展开按钮及其之前的条目
                for (int index = 0; index <= preRemovedIndex + 1; index++) {
                    // Copies rows 0 through the expand row. In the example that is 12 rows: the
                    // header, the title, nine cars and the expand row.
                    moreLimitedItems.add(newItems.get(index));
                }
                return moreLimitedItems;
            }
        }
        // Reached when pos is larger than the number of tabs. The empty list that comes back adds
        // nothing in loadCarStyles and is rejected by insertCarStyles' isEmpty check.
        return newItems;
    }

    private List<CarStyleSummaryBean> getCarStyleSummaries() {
        return carStyleSummaries;
    }

    /**
     * Reads the id of the first car in the first group of the first tab. If any level is missing,
     * the exception is swallowed and the initial value is returned.
     */
    public String getFirstCarId() {
        String carId = "";
        try {
            CarStyleSummaryBean bean = getCarStyleSummaries().get(0);
            CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean car = bean.tabList.get(0).groupList.get(0).carList.get(0);
            carId = car.carId;
        } catch (Exception e) {
            //ignore
        }
        return carId;
    }

    /**
     * Sends every request from buildAdRequests for the current series. Each returned ad goes to
     * onAdReceived only when the callback reports type 2000 and a non-empty list. Errors are
     * ignored.
     */
    private void loadAds() {
        String csId = StringUtils2.nullToEmpty(view.serialId);
        AdLoader.load(buildAdRequests(csId), new AdCallback() {
            @Override
            public void onSuccess(int type, List<AdBean> adRequests) {
                if (type == 2000 && adRequests != null && adRequests.size() > 0) {
                    for (int i = 0; i < adRequests.size(); i++) {
                        onAdReceived(adRequests.get(i));
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Builds one request per placement, filled with the city id and the series id parsed as
     * integers. All parsing happens before the first add, so a parse failure leaves the list empty
     * and no ad is requested.
     */
    private List<AdRequest> buildAdRequests(String csId) {
        List<AdRequest> adRequestList = new ArrayList<>();
        try {
            AdRequest adRequest34091 = new AdRequest();
            adRequest34091.pid = 34091;
            // appId is filled from the city id parsed as an integer. The same value goes into all
            // three requests.
            adRequest34091.appId = Integer.valueOf(ServerConfig.getCityId());
            adRequest34091.serialId = Integer.valueOf(csId);
            adRequest34091.serialIdText = csId;
            adRequest34091.pageType = "car_model";

            AdRequest adRequest34105 = new AdRequest();
            adRequest34105.pid = 34105;
            adRequest34105.appId = Integer.valueOf(ServerConfig.getCityId());
            adRequest34105.serialId = Integer.valueOf(csId);
            adRequest34105.serialIdText = csId;
            adRequest34105.pageType = "car_model";

            AdRequest adRequest34112 = new AdRequest();
            adRequest34112.pid = 34112;
            adRequest34112.appId = Integer.valueOf(ServerConfig.getCityId());
            adRequest34112.serialId = Integer.valueOf(csId);
            adRequest34112.serialIdText = csId;
            adRequest34112.pageType = "car_model";

            adRequestList.add(adRequest34091);
            adRequestList.add(adRequest34105);
            // The third placement is requested only when a guess-you-like row (type 14) is already
            // in items, because its result is swapped into that row.
            if (indexOfGuessYouLike() >= 0) {
                adRequestList.add(adRequest34112);
            }
        } catch (Exception e) {
            //ignore
        }

        return adRequestList;
    }

    /**
     * Handles each ad by its placement id. 34091 becomes a type-15 image row after the vendor
     * block or the car list. 34105 becomes a type-17 image row at the spacer's position. 34112 is
     * stored and triggers a series-info request with the ad's serial id, using the view as
     * callback.
     */
    private void onAdReceived(AdBean adBean) {
        int pid = adBean.getPid();
        if (pid == 34091) {
            MultiTypeSummarizeImageAdBean baoYang = toImageAdBean(adBean, 15);
            int index = indexAfterVender();
            if (index >= 0 && index < getItems().size() && baoYang != null) {
                // The insert moves every later row down by one. A full notifyDataSetChanged
                // follows rather than a positional insert notify.
                getItems().add(index, baoYang);
                notifyAdapterChanged();
            }
        } else if (pid == 34105) {
            MultiTypeSummarizeImageAdBean baoXian = toImageAdBean(adBean, 17);
            int index = indexOfBlankBlock();
            // Without a spacer row this ad has nowhere to go and is dropped.
            if (index == -1) {
                return;
            }
            if (index < getItems().size() && baoXian != null) {
                // Inserted at the spacer's index, so the image row ends up just above the spacer.
                getItems().add(index, baoXian);
                notifyAdapterChanged();
            }
        } else if (pid == 34112) {
            // The 34112 ad is acted on only while the view reports that it can receive.
            if (view != null && view.canReceive()) {
                int draronoId = adBean.getSerialId();
                setAdBean(adBean);
                loadCsInfo("S_TAG_GET_SERIAL_INFO", "" + draronoId, view);
            }
        }
    }

    /**
     * Linear scan for the first spacer row (type 16). It returns -1 when there is none or the list
     * is empty.
     */
    private int indexOfBlankBlock() {
        if (getItems() != null && getItems().size() > 0) {
            for (int i = 0; i < getItems().size(); i++) {
                Object o = getItems().get(i);
                if (o instanceof MultiTypeSummarizeBaseBean) {
                    int type = ((MultiTypeSummarizeBaseBean) o).getSummarizeType();
                    if (16 == type) {
                        return i;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns the position just after the last vendor row (type 20). A vendor row at index 0
     * already gives 1, so 0 can only mean no vendor was found, and in that case the position after
     * the car-style block is used.
     */
    private int indexAfterVender() {
        int lastNeedIndex = 0;
        Items items = getItems();
        if (items != null && getItems().size() > 0) {
            List<Object> listItems = getItems();
            if (listItems != null && listItems.size() > 0) {

                for (int i = 0; i < listItems.size(); i++) {
                    Object o = listItems.get(i);
                    if (o instanceof MultiTypeSummarizeBaseBean) {
                        int type = ((MultiTypeSummarizeBaseBean) o).getSummarizeType();
                        if (20 == type) {
                            lastNeedIndex = i + 1;
                        }
                    }
                }
            }
        }
        // Falling back can return 0 or -1. onAdReceived inserts at 0 but skips -1.
        if (lastNeedIndex != 0) {
            return lastNeedIndex;
        }
        return indexAfterCarStyle();
    }

    /**
     * Returns the position just after the first expand row (type 5), because a folded list ends
     * there. Otherwise it returns the position after the last car row (type 3). Example: header,
     * title, nine cars and an expand row at 11 give 12.
     */
    private int indexAfterCarStyle() {
        int lastNeedIndex = 0;
        if (getItems() != null && getItems().size() > 0) {
            List<Object> listItems = getItems();
            if (listItems != null && listItems.size() > 0) {
                for (int i = 0; i < listItems.size(); i++) {
                    Object o = listItems.get(i);
                    if (o instanceof MultiTypeSummarizeBaseBean) {
                        int type = ((MultiTypeSummarizeBaseBean) o).getSummarizeType();
                        if (5 == type) {
                            lastNeedIndex = i + 1;
                            return lastNeedIndex;
                        } else if (3 == type) {
                            lastNeedIndex = i + 1;
                        }
                    }
                }
                // A non-empty list with no car rows gives 0, so the ad goes to the top. An empty
                // list gives -1.
                return lastNeedIndex;
            }
        }
        return -1;
    }

    /**
     * Copies the ad's pid, its target url and its first picture url into a new image row tagged
     * with flag. When the ad has no pictures, the image url stays unset.
     */
    private MultiTypeSummarizeImageAdBean toImageAdBean(AdBean ad,int flag) {
        MultiTypeSummarizeImageAdBean baoYang = new MultiTypeSummarizeImageAdBean();
        baoYang.setSummarizeType(flag);
        int pid = ad.getPid();
        String[] pcs = ad.getPicUrls();
        String url = ad.getUrl();
        baoYang.setPid(pid);
        if (pcs.length > 0) {
            baoYang.setImageUrl(pcs[0]);
        }
        baoYang.setUrl(url);
        baoYang.setAdBean(ad);
        return baoYang;
    }

    /**
     * Clears the keyed map together with the rows, so a later insertLikeCar finds no key and does
     * nothing until addGuessYouLike adds the row again. The filter bar stays hidden until
     * loadCarStyles shows it.
     */
    public void clearItems() {
        getItems().clear();
        getItemsByKey().clear();
        hideTabLayout();
    }

    private void hideTabLayout() {
        if (view != null) {
            if (view.filterView != null) {
                view.filterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the tab titles together with the request tag. Whether the bar is visible is controlled
     * separately by showTabLayout and hideTabLayout.
     */
    private void showTabs(String tag, List<String> tabList) {
        if (view != null) {
            if (view.filterView != null) {
                view.filterView.bind(tag, tabList);
            }
        }
    }

    private void showTabLayout() {
        if (view != null) {
            if (view.filterView != null) {
                view.filterView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds a question block only when there are at least three entries. It consists of a title
     * row, the first three entries numbered 1 to 3 and stamped with the series id, and then a
     * show-all row.
     */
    private void addQuestions(QuestionListBean questionListBean, String serialId) {
        if (questionListBean == null) {
            return;
        }
        List<QuestionAndAnswerBean> questionAndAnswerBeanList = questionListBean.list;
        // The size() > 2 check keeps the fixed three-step loop below within range.
        if (!CollectionUtils.isEmpty(questionAndAnswerBeanList) && questionAndAnswerBeanList.size() > 2) {
            MultiTypeSummarizeQATitleBean qaTitleBean = new MultiTypeSummarizeQATitleBean();
            getItems().add(qaTitleBean);
            for (int i = 0; i < 3; i++) {
                QuestionAndAnswerBean answerBean = questionAndAnswerBeanList.get(i);
                answerBean.pos = String.valueOf(i + 1);
                answerBean.serialId = serialId;
                getItems().add(answerBean);
            }
            MultiTypeSummarizeSuperQAMoreBean qaMoreBean = new MultiTypeSummarizeSuperQAMoreBean();
            // An empty or "0" total ends the block after the three entries, without the show-all
            // row.
            if (TextUtils.isEmpty(questionListBean.getTotal()) || TextUtils.equals("0", questionListBean.getTotal())) {
                return;
            }
            // The show-all row's title embeds the total exactly as getTotal returns it.
            qaMoreBean.setTitle("查看全部" + questionListBean.getTotal() + "条问答");
            getItems().add(qaMoreBean);
        }
    }

    /**
     * Needs forum info and more than two hot posts. It then adds a title row with the forum info
     * and series id, the first three posts numbered 1 to 3, and a more row that carries the same
     * forum info. With three or fewer posts nothing is added.
     */
    private void addForums(IntroduceTabForumResponseBean forumResponseBean, String serialId) {
        if (forumResponseBean == null) {
            return;
        }
        if (forumResponseBean.forumVo == null || CollectionUtils.isEmpty(forumResponseBean.carmodelHotPostList) || forumResponseBean.carmodelHotPostList.size() <= 2) {
            return;
        }

        MultiTypeSummarizeForumTitleBean forumTitleBean = new MultiTypeSummarizeForumTitleBean();

        ForumTitleBean forumVo = forumResponseBean.forumVo;
        if (forumVo != null) {
            forumTitleBean.setForumTitleBean(forumVo);
        }

        forumTitleBean.setSerialId(serialId);
        getItems().add(forumTitleBean);

        List<ForumBean> forumBeans = null;
        // The guard above already returned when there were too few posts, so this branch always
        // runs.
        if (!CollectionUtils.isEmpty(forumResponseBean.carmodelHotPostList) && forumResponseBean.carmodelHotPostList.size() > 2) {
            forumBeans = forumResponseBean.carmodelHotPostList;
            for (int i = 0; i < 3; i++) {
                ForumBean forumBean = forumBeans.get(i);
                forumBean.pos = i + 1;
                forumBean.serialId = serialId;

                getItems().add(forumBean);
            }

            MultiTypeSummarizeForumMoreBean forumMoreBean = new MultiTypeSummarizeForumMoreBean();
            forumMoreBean.setTitle("查看更多帖子");
            forumMoreBean.setForumTitleBean(forumVo);
            forumMoreBean.setSerialId(serialId);
            getItems().add(forumMoreBean);
        }
    }

    /**
     * Adds a review header (type 6) with the rating card, then the review rows (type 8) numbered
     * from 1 with from set to 1, then a prompt row (type 9). Both branches below end up showing
     * every review, because a single review is the whole list.
     */
    private void addReviews(KobeiListBean kobeiListBean) {
        if (kobeiListBean == null) {
            return;
        }
        List<ConditionBeen> conditionBeens = kobeiListBean.list;
        if (CollectionUtils.isEmpty(conditionBeens)) {
            return;
        }
        MultiTypeSummarizeReviewHeadBean reviewHeadBean = new MultiTypeSummarizeReviewHeadBean();
        reviewHeadBean.setTitle("点评");
        reviewHeadBean.setSummarizeType(6);
        reviewHeadBean.setRatingCard(kobeiListBean.getRatingCard());
        getItems().add(reviewHeadBean);
        // 两条及以上时全部显示
        int conditionSize = conditionBeens.size();
        if (conditionSize >= 2) {
            for (int i = 0; i < conditionSize; i++) {
                ConditionBeen condition = conditionBeens.get(i);
                condition.from = 1;
                condition.cPos = i + 1;
                condition.setSummarizeType(8);
                getItems().add(condition);
            }
        } else {
            // 只有一条时显示第一条
            ConditionBeen bean = conditionBeens.get(0);
            bean.from = 1;
            bean.cPos = 1;
            bean.setSummarizeType(8);
            getItems().add(bean);
        }
        // The prompt row takes its series id from the first review.
        MultiTypeSummarizeRemindPublishReviewBean reviewBean = new MultiTypeSummarizeRemindPublishReviewBean();
        ConditionBeen firstCondition = conditionBeens.get(0);
        if (firstCondition != null) {
            String serialId = firstCondition.serialId;
            reviewBean.serialId = serialId;
        }
        reviewBean.setSummarizeType(9);
        getItems().add(reviewBean);
    }


    /**
     * Only a list of exactly six cars is shown. It becomes a header row (type 13) and a single row
     * (type 14) that holds all six cars. That row is also stored under the guess-you-like key so
     * insertLikeCar can later swap a car into its list.
     */
    private void addGuessYouLike(List<SummarizeLikeCarBean> likeCarBeans) {
        if (likeCarBeans == null || likeCarBeans.isEmpty() || likeCarBeans.size() != 6) {
            return;
        }

        MultiTypeSummarizeGuessYouLikeHeadBean guessYouLikeHeadBean = new MultiTypeSummarizeGuessYouLikeHeadBean();
        guessYouLikeHeadBean.setTitle("猜你喜欢");
        guessYouLikeHeadBean.setSummarizeType(13);
        getItems().add(guessYouLikeHeadBean);

        MultiTypeSummarizeGuessYouLikeCarItemBean carItemBean = new MultiTypeSummarizeGuessYouLikeCarItemBean();
        carItemBean.setSummarizeLikeCarBeans(likeCarBeans);
        carItemBean.setSummarizeType(14);

        List<MultiTypeSummarizeBaseBean> likeCarItems = new ArrayList<>();
        likeCarItems.add(carItemBean);
        getItemsByKey().put(IntroduceConstants.GUESS_YOU_LIKE_FILTER_KEY_ONE, likeCarItems);
        getItems().addAll(likeCarItems);
        // Updates the shared price-ask map for each car's series. A non-empty inquiry id is
        // stored. An empty one blanks any entry already present, so an id left by an earlier load
        // is overwritten.
        for (int i = 0; i < likeCarBeans.size(); i++) {
            SummarizeLikeCarBean bean = likeCarBeans.get(i);
            String inquiryCrdId = bean.getInquiryCrdid();
            if (!TextUtils.isEmpty(inquiryCrdId)) {
                PriceAskRouter.priceTypeMap.put(bean.getSerialId() + "", inquiryCrdId);
            } else {
                if (PriceAskRouter.priceTypeMap.containsKey(bean.getSerialId() + "")) {
                    PriceAskRouter.priceTypeMap.put(bean.getSerialId() + "", "");
                }
            }
        }
    }

    /**
     * Adds a header (type 10), at most three certified cars (type 18) numbered 1 to 3, and a more
     * row that points at the list's more url and is flagged as certified.
     */
    private void addCertifiedUsedCars(UsedCarListBean usedCarListBean, String serialId) {
        if (usedCarListBean == null || usedCarListBean.list == null || usedCarListBean.list.size() <= 0) {
            return;
        }

        MultiTypeSummarizeCommonHeadBean rzHeadBean = new MultiTypeSummarizeCommonHeadBean();
        rzHeadBean.setTitle("官方认证二手车");
        rzHeadBean.setSummarizeType(10);
        getItems().add(rzHeadBean);

        // The loop stops after three cars even if the list is longer.
        for (int i = 0; i < usedCarListBean.list.size(); i++) {
            if (i >= 3) {
                break;
            }

            MultiTypeSummarizeUsedCarItemBean rzUsedCarItemBean = new MultiTypeSummarizeUsedCarItemBean();
            rzUsedCarItemBean.setSummarizeType(18);
            rzUsedCarItemBean.setUsedCarBean(usedCarListBean.list.get(i));
            rzUsedCarItemBean.setSerialId(serialId);
            rzUsedCarItemBean.setCPos(i + 1);
            getItems().add(rzUsedCarItemBean);
        }

        MultiTypeSummarizeUsedMoreBean rzMoreBean = new MultiTypeSummarizeUsedMoreBean();
        rzMoreBean.setTitle("查看更多");
        rzMoreBean.setUrl(usedCarListBean.more);
        rzMoreBean.setIsRenZhengUsedCar(true);
        rzMoreBean.setSerialId(serialId);
        getItems().add(rzMoreBean);
    }

    /**
     * Same layout as the certified block, but built from commendUsedCar with car rows of type 19.
     * The more row carries the series name and master id instead of a url and is flagged as not
     * certified.
     */
    private void addRecommendUsedCars(UsedCarListBean usedCarListBean, String serialId, String carName) {
        if (usedCarListBean == null || usedCarListBean.commendUsedCar == null || usedCarListBean.commendUsedCar.size() <= 0) {
            return;
        }

        List<TaoCheUsedCarListBean> commendUsedCar = usedCarListBean.commendUsedCar;

        MultiTypeSummarizeCommonHeadBean tjHeadBean = new MultiTypeSummarizeCommonHeadBean();
        tjHeadBean.setTitle("推荐二手车");
        tjHeadBean.setSummarizeType(10);
        getItems().add(tjHeadBean);
        for (int j = 0; j < commendUsedCar.size(); j++) {
            if (j >= 3) {
                break;
            }
            MultiTypeSummarizeTuiJianUsedCarItemBean tjUsedCarItemBean = new MultiTypeSummarizeTuiJianUsedCarItemBean();
            tjUsedCarItemBean.setSummarizeType(19);
            tjUsedCarItemBean.setUsedCarBean(commendUsedCar.get(j));
            tjUsedCarItemBean.setSerialId(serialId);
            tjUsedCarItemBean.setCPos(j + 1);
            getItems().add(tjUsedCarItemBean);
        }

        MultiTypeSummarizeUsedMoreBean tuiJianMoreBean = new MultiTypeSummarizeUsedMoreBean();
        tuiJianMoreBean.setTitle("查看更多");
        tuiJianMoreBean.setSerialId(serialId);
        tuiJianMoreBean.setSerialName(carName);
        tuiJianMoreBean.setMasterId(view.masterId);
        tuiJianMoreBean.setIsRenZhengUsedCar(false);
        getItems().add(tuiJianMoreBean);
    }

    /**
     * Appends the type-16 spacer that indexOfBlankBlock uses as the anchor for the 34105 ad.
     */
    private void addBlankBlock() {
        MultiTypeSummarizeHeignt_84_BlankeBean blankeBean = new MultiTypeSummarizeHeignt_84_BlankeBean();
        blankeBean.setSummarizeType(16);
        getItems().add(blankeBean);
    }

    /**
     * 第一个非车款条目的位置
     */
    private int indexOfFirstContentItem() {
        // Types 1, 2, 3 and 5 are the car-style rows, so the first row of any other type marks the
        // end of that block. Rows that are not MultiTypeSummarizeBaseBean are skipped. The result
        // is -1 when every typed row is a car-style row or the list is empty.
        if (!getItems().isEmpty()) {
            for (int i = 0; i < getItems().size(); i++) {
                Object object = getItems().get(i);
                if (object instanceof MultiTypeSummarizeBaseBean) {
                    int type = ((MultiTypeSummarizeBaseBean) object).getSummarizeType();
                    if (type != 1
                            && type != 2
                            && type != 3
                            && type != 5
                            ) {
                        return i;
                    }
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * 第一个车款条目的位置
     */
    private int indexOfFirstSectionItem() {
        // Uses the same type set as indexOfFirstContentItem. Together the two give the start and
        // end of the car-style block for insertCarStyles.
        if (getItems() == null || getItems().isEmpty()) {
            return -1;
        }
        for (int i = 0; i < getItems().size(); i++) {
            Object object = getItems().get(i);
            if (object instanceof MultiTypeSummarizeBaseBean) {
                int type = ((MultiTypeSummarizeBaseBean) object).getSummarizeType();
                if (type == 1
                        || type == 2
                        || type == 3
                        || type == 5
                        ) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The key map is kept apart from items so the guess-you-like row's car list can be reached
     * without a scan.
     */
    private HashMap<String, List<MultiTypeSummarizeBaseBean>> getItemsByKey() {
        return itemsByKey;
    }

    /**
     * Skips the notify when pos is at or past the adapter list's size. count is passed through
     * unchanged.
     */
    private void notifyItemsChanged(int pos, int count) {
        if (view != null) {
            if (view.getAdapter() != null) {
                List<?> items = view.getAdapter().getItems();
                if (items.size() > pos) {
                    view.getAdapter().notifyItemRangeChanged(pos, count);
                }
            }
        }
    }

    /**
     * Full refresh. The stage loading and ad insertions rely on it instead of positional notifies.
     */
    public void notifyAdapterChanged() {
        if (view != null) {
            if (view.getAdapter() != null) {
                view.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 滚动到车款区域
     */
    private void scrollToSection() {
        // Scrolls so that the first car-style row sits at the top. Only a LinearLayoutManager
        // supports this; with any other layout manager nothing happens.
        int pos = indexOfFirstSectionItem();
        if (pos != -1 && view != null && view.getRecyclerView() != null) {
            RecyclerView.LayoutManager lm = view.getRecyclerView().getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                llm.scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    /**
     * Marks rows 0 up to the first non-car-style row as changed, so the count equals that index.
     * Example: twelve car-style rows followed by a vendor row give notifyItemsChanged(0, 12).
     */
    public void refreshFromFirstContent() {
        int pos = indexOfFirstContentItem();
        if (pos != -1) {
            notifyItemsChanged(0, pos);
        }
    }

    /**
     * This method and the three after it switch the host activity to the named tab when the host
     * is a CarModelIntroduceActivity. Any other activity is ignored.
     */
    public void reportAppraiseClick(Activity activity) {
        if (activity instanceof CarModelIntroduceActivity) {
            ((CarModelIntroduceActivity) activity).selectTabByName("CarModel_Appraise");
        }
    }

    public void reportQuestionClick(Activity activity) {
        if (activity instanceof CarModelIntroduceActivity) {
            ((CarModelIntroduceActivity) activity).selectTabByName("CarModel_Question");
        }
    }

    public void reportForumClick(Activity activity) {
        if (activity instanceof CarModelIntroduceActivity) {
            ((CarModelIntroduceActivity) activity).selectTabByName("CarModel_Forum");
        }
    }

    public void reportDealerClick(Activity activity) {
        if (activity instanceof CarModelIntroduceActivity) {
            ((CarModelIntroduceActivity) activity).selectTabByName("CarModel_Dealer");
        }
    }

    /**
     * Removes the row at viewHolderPosition and splices moreItems in at the same spot. It sets
     * itemRemoved first, even when the position is out of range, so later builds stop folding.
     */
    public void removeItemAt(int viewHolderPosition) {
        itemRemoved = true;
        if (getItems() != null) {
            Items items = getItems();
            if (viewHolderPosition >= 0 && !items.isEmpty() && items.size() - 1 >= viewHolderPosition) {
                items.remove(viewHolderPosition);
                if (moreItems != null && !moreItems.isEmpty()) {
                    items.addAll(viewHolderPosition, moreItems);
                    if (view != null && view.getAdapter() != null) {
                        // The first spliced row takes the removed row's slot, so only
                        // moreItems.size() - 1 rows are reported as inserted, starting one
                        // position later. Example: removing row 11 and restoring three rows
                        // reports inserts at 12 and 13.
                        view.getAdapter().notifyItemRangeInserted(viewHolderPosition + 1, moreItems.size() - 1);
                    }
                    // The change range starts one row earlier when possible, so the row above is
                    // redrawn too. Continuing the example, it starts at 10 and covers four rows.
                    int start = viewHolderPosition;
                    if (viewHolderPosition > 0) {
                        start -= 1;
                    }
                    int count = moreItems.size() + 1;
                    notifyItemsChanged(start, count);
                } else {
                    // With nothing folded, a full refresh is enough to reflect the removal.
                    notifyAdapterChanged();
                }
            }
        }
    }

    /**
     * Position of the six-car row (type 14), or -1. buildAdRequests uses it to decide whether to
     * ask for the third placement.
     */
    public int indexOfGuessYouLike() {
        if (getItems() == null || getItems().isEmpty()) {
            return -1;
        }
        for (int i = 0; i < getItems().size(); i++) {
            Object object = getItems().get(i);
            if (object instanceof MultiTypeSummarizeBaseBean) {
                int type = ((MultiTypeSummarizeBaseBean) object).getSummarizeType();
                if (type == 14) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The first argument goes to getCsInfo unchanged; onAdReceived passes a tag string here. csIds
     * and the current city id form the request parameters.
     */
    public void loadCsInfo(String serialId, String csIds, RequestCallback callback) {
        StringParams params = new StringParams();
        params.put("csIds", csIds);
        params.put("cityId", ServerConfig.getCityId());
        addDisposable(model.getCsInfo(serialId, ApiUrls.csFavoriteSearchUrl, params, callback));
    }

    /**
     * Turns the series ad into a like-car entry and swaps it into the stored guess-you-like list.
     * The adapter is not notified here.
     */
    public void onSerialAdReceived(AdSerialCarBean data) {
        if (data != null) {
            SummarizeLikeCarBean insertCar = toLikeCarBean(data);
            insertLikeCar(IntroduceConstants.GUESS_YOU_LIKE_FILTER_KEY_ONE, insertCar);
        }
    }

    /**
     * Works only when the key is present and its first row is type 14, which is the state
     * addGuessYouLike leaves. The list keeps its length: one car goes in and the last one comes
     * out.
     */
    private void insertLikeCar(String key, SummarizeLikeCarBean bean) {
        if (getItemsByKey().containsKey(key)) {
            List<MultiTypeSummarizeBaseBean> items = getItemsByKey().get(key);
            if (items != null && !items.isEmpty()) {
                MultiTypeSummarizeBaseBean item = items.get(0);
                if (item.getSummarizeType() == 14) {
                    List<SummarizeLikeCarBean> summarizeLikeCarBeans = ((MultiTypeSummarizeGuessYouLikeCarItemBean) item).getSummarizeLikeCarBeans();

                    // Default slot is 2. If a car with the same serial id exists, the new entry
                    // goes in front of the first such car instead.
                    int index = 2;
                    for (int i = 0; i < summarizeLikeCarBeans.size(); i++) {
                        SummarizeLikeCarBean likeCarBean = summarizeLikeCarBeans.get(i);
                        if (likeCarBean != null && bean != null && likeCarBean.getSerialId() == bean.getSerialId()) {
                            index = i;
                            break;
                        }
                    }
                    summarizeLikeCarBeans.add(index, bean);
                    // Dropping the last entry keeps the six-car size. Example: with no match, the
                    // new car goes to index 2, the old cars at 2 to 5 shift to 3 to 6, and the car
                    // now at 6 is removed.
                    summarizeLikeCarBeans.remove(summarizeLikeCarBeans.size() - 1);
                }
            }
            getItemsByKey().put(key, items);
        }
    }

    /**
     * Maps the series ad onto a like-car entry that is flagged as an ad, carries the stored 34112
     * ad bean and is marked as the end entry. Tags are copied into new CarTag objects, with their
     * types turned into strings.
     */
    private SummarizeLikeCarBean toLikeCarBean(AdSerialCarBean bean) {
        SummarizeLikeCarBean likeCarBean = new SummarizeLikeCarBean();
        likeCarBean.setSerialId(bean.getSerialId());
        // A failure while copying the sale status is swallowed, and the field stays unset.
        try {
            likeCarBean.setSaleStatus(bean.getSaleStatus());
        } catch (Exception e) {
            //ignore
        }
        likeCarBean.setSerialName(StringUtils2.nullToEmpty(bean.getSerialName()));
        likeCarBean.setWhiteImg(StringUtils2.nullToEmpty(bean.getImageUrl()));
        // The reduce price goes into dealerCount with its 万 character removed, for example "1.5万"
        // becomes "1.5".
        likeCarBean.setDealerCount(StringUtils2.nullToEmpty(bean.getReducePrice()).replace("万", ""));
        likeCarBean.setReferPrice(StringUtils2.nullToEmpty(bean.getPriceRange()));
        likeCarBean.setDraroNoAD(true);
        likeCarBean.setDraronoAdBean(getAdBean());
        likeCarBean.setEnd(true);
        if (bean.getCarMarket() != null) {
            AdSerialCarBean.CarMarket carMarket = bean.getCarMarket();
            CarTag carMarkerTag = new CarTag();
            carMarkerTag.setValue(StringUtils2.nullToEmpty(carMarket.getValue()));
            carMarkerTag.setType("" + carMarket.getType());
            likeCarBean.setCarMarket(carMarkerTag);
        }
        if (bean.getModelTags() != null && !bean.getModelTags().isEmpty()) {
            List<CarTag> modelTags = bean.getModelTags();
            List<CarTag> tagList = new ArrayList<>();
            for (int i = 0, tagsSize = modelTags.size(); i < tagsSize; i++) {
                CarTag tag = modelTags.get(i);
                CarTag tempTag = new CarTag();
                tempTag.setType("" + tag.getType());
                tempTag.setValue(StringUtils2.nullToEmpty(tag.getValue()));
                tempTag.setId(tag.getId());
                tagList.add(tempTag);
            }
            likeCarBean.setModelTags(tagList);
        }
        return likeCarBean;
    }

    private AdBean getAdBean() {
        return adBean;
    }

    private void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    /**
     * Sends flag as a partial-update payload to every type-7 row in the adapter's own list. Those
     * rows are updated in place, without a full rebind.
     */
    public void refreshSection7(String flag) {
        if (view == null || view.getRecyclerView() == null) {
            return;
        }
        RecyclerView.Adapter adapter = view.getRecyclerView().getAdapter();
        if (adapter instanceof MultiTypeAdapter) {
            MultiTypeAdapter mtAdapter = (MultiTypeAdapter) adapter;
            List<?> items = mtAdapter.getItems();
            if (items.isEmpty()) {
                return;
            }
            for (int i = 0, length = items.size(); i < length; i++) {
                Object o = items.get(i);
                if (o instanceof MultiTypeSummarizeBaseBean) {
                    int type = ((MultiTypeSummarizeBaseBean) o).getSummarizeType();
                    if (7 == type) {
                        adapter.notifyItemChanged(i, flag);
                    }
                }
            }
        }
    }


    /**
     * Replaces the current car-style block with the rows for the tab at pos, then scrolls to it.
     * The block runs from the first car-style row up to the first other row.
     */
    public void insertCarStyles(int pos, String serialName, String serialPicture) {
        Items newItemList = buildCarStyleItems(pos, serialName, serialPicture);

        int contentItemIndex = indexOfFirstContentItem();
        int startIndex = indexOfFirstSectionItem();
        // Nothing changes when either bound is missing, when the block does not end after it
        // starts, or when the build is empty. A page with no rows after the car styles can
        // therefore never switch tabs here.
        if (contentItemIndex == -1 || startIndex == -1 || contentItemIndex <= startIndex || CollectionUtils.isEmpty(newItemList)) {
            return;
        }
        int size = newItemList.size();
        ListUtils.replaceRange(getItems(), startIndex, contentItemIndex, newItemList);
        int occurChanged;
        // The notify count is one more than the larger of the old block's end index and the new
        // block's size. Example: the old block ends at 12 and the new tab has 20 rows, so 21 rows
        // from startIndex are refreshed.
        if (contentItemIndex > size) {
            occurChanged = contentItemIndex + 1;
        } else {
            occurChanged = size + 1;
        }
        notifyItemsChanged(startIndex, occurChanged);
        // Scrolling runs after the replace, so indexOfFirstSectionItem finds the new block.
        scrollToSection();
    }

    /**
     * Stores the tabs as carStyleSummaries, shows the filter bar with every non-empty tab title,
     * and appends the rows for the first tab. An empty tab list hides the bar and adds nothing.
     */
    public void loadCarStyles(String tag, CarModelSummarizeBean bean, String serialId, String serialName, String serialPicture, boolean finished) {
        if (bean == null) {
            return;
        }
        carStyleSummaries = bean.getCarListInfoNew();
        if (CollectionUtils.isEmpty(carStyleSummaries)) {
            hideTabLayout();
            return;
        }
        // 填充车款tab选择信息
        int cSize = carStyleSummaries.size();
        List<String> tabList = new ArrayList<>();
        for (int i = 0; i < cSize; i++) {
            String tabItem = carStyleSummaries.get(i).tab;
            if (!TextUtils.isEmpty(tabItem)) {
                tabList.add(tabItem);
            }
        }
        // The bar is shown only when at least one tab has a title. It stays hidden if all titles
        // are empty.
        if (!CollectionUtils.isEmpty(tabList)) {
            showTabLayout();
            showTabs(tag, tabList);
        }
        // The first tab is always the one built on load. Other tabs are built later through
        // insertCarStyles.
        Items items = buildCarStyleItems(0, serialName, serialPicture);
        if (items != null) {
            getItems().addAll(items);
        }
    }


    /**
     * This wrapper and the four after it only null-check the bean before passing the matching part
     * to the add methods above.
     */
    private void addReviewsFrom(CarModelSummarizeBean bean) {
        if (bean == null) {
            return;
        }
        addReviews(bean.getKobeiListBean());
    }

    private void addQuestionsFrom(CarModelSummarizeBean bean, String serialId) {
        if (bean == null) {
            return;
        }
        addQuestions(bean.getQuestionInfo(), serialId);
    }

    private void addForumsFrom(CarModelSummarizeBean bean, String serialId) {
        if (bean == null) {
            return;
        }
        addForums(bean.getForumListBean(), serialId);
    }

    private void addLikeCarsFrom(CarModelSummarizeBean bean) {
        if (bean == null) {
            return;
        }
        addGuessYouLike(bean.getLikeInfo());
    }

    /**
     * Certified cars take precedence. Recommended cars are added only when the certified list is
     * empty.
     */
    private void addUsedCarsFrom(CarModelSummarizeBean bean, String serialId, String serialName) {
        if (bean == null) {
            return;
        }
        UsedCarListBean usedCarListBean = bean.getUsedCarListBean();
        if (usedCarListBean != null) {
            if (!CollectionUtils.isEmpty(usedCarListBean.list)) {
                addCertifiedUsedCars(usedCarListBean, serialId);
            } else {
                addRecommendUsedCars(usedCarListBean, serialId, serialName);
            }
        }
    }

    /**
     * Adds one vendor row (type 20) that wraps the whole response, and only when the response
     * reports at least two vendors. The 34091 ad is later placed after this row.
     */
    private void addVendors(String tag, CarModelSummarizeBean bean, String serialId, boolean finished) {
        if (bean == null) {
            return;
        }
        CarSerialVendorListResponseBean vendorListResponseBean = bean.getCarSerialVendorListResponseBean();
        if (vendorListResponseBean != null) {
            if (vendorListResponseBean.getCount() < 2) {
                //数量小于2，不显示
                return;
            }
            MultiTypeSummarizeVenderBean venderBean = new MultiTypeSummarizeVenderBean(vendorListResponseBean);
            venderBean.setSummarizeType(20);
            getItems().add(venderBean);
        }
    }

    private void addVideos(String tag, CarModelSummarizeBean bean, String serialId, String serialName, String serialPicture, boolean finished) {
        if (bean == null) {
            return;
        }
        VideoInstrutionListBean videoInsListBean = bean.getVideoInstrutionListBean();
        if (videoInsListBean != null) {
            addVideoInstructions(videoInsListBean, serialId);
        }
    }

    /**
     * Converts the list bean into the row bean through a Gson round trip, so fields are carried
     * over by matching JSON names. A show-all row with no url follows.
     */
    private void addVideoInstructions(VideoInstrutionListBean videoInsListBean, String serialId) {
        if (videoInsListBean != null) {
            if (videoInsListBean.getVideos() != null && videoInsListBean.getVideos().size() > 0) {
                String data = GsonProvider2.getGson().toJson(videoInsListBean);
                if (data != null) {
                    MultiTypeSummarizeVideoInstructionBean insBean = GsonProvider2.getGson().fromJson(
                            data, MultiTypeSummarizeVideoInstructionBean.class);
                    insBean.setSerialId(serialId);
                    getItems().add(insBean);
                    MultiTypeSummarizeVideoInstructionLookUpBean instructionLookUpBean = new MultiTypeSummarizeVideoInstructionLookUpBean();
                    instructionLookUpBean.setTitle("查看全部视频说明书");
                    instructionLookUpBean.setUrl("");
                    instructionLookUpBean.setSerialId(serialId);
                    getItems().add(instructionLookUpBean);
                }
            }
        }
    }

    /**
     * 按tag分阶段添加综述数据，finished时只加载车款
     */
    public void onSummarizeDataLoaded(String tag, Object data, String serialId, String serialName, String serialPicture, boolean finished) {
        // Sends each tagged stage to its add method and then refreshes the adapter. Tags come as
        // first-load (INIT_DATA) or city-change (CITY_CHANGE) pairs for the same stage. The
        // finished path treats data as a CarModelSummarizeBean without a type check, only appends
        // car styles and then marks the presenter ready.
        if (finished) {
            loadCarStyles(tag, (CarModelSummarizeBean) data, serialId, serialName, serialPicture, false);
            notifyAdapterChanged();
            setReady(true);
        } else if (data instanceof CarModelSummarizeBean) {
            if (("S_TAG_SUMMARIZE_INIT_DATA1".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE1".equals(tag))) {
                // A stage clears the list when the previous stage was a later one, which means a
                // new pass has begun. Stages 2, 6 and 8 also clear when they follow themselves.
                // Example: after a full pass loadStage is 8, so stage 1 clears; stage 2 arriving
                // right after stage 1 does not.
                if (1 < loadStage) {
                    clearItems();
                }
                loadStage = 1;
                loadCarStyles(tag, (CarModelSummarizeBean) data, serialId, serialName, serialPicture, false);
            } else if (("S_TAG_SUMMARIZE_INIT_DATA2".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE2".equals(tag))) {
                if (2 <= loadStage) {
                    clearItems();
                }
                loadStage = 2;
                addVendors(tag, (CarModelSummarizeBean) data, serialId, false);
            } else if (("S_TAG_SUMMARIZE_INIT_DATA3".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE3".equals(tag))) {
                if (3 < loadStage) {
                    clearItems();
                }
                loadStage = 3;
                addForumsFrom((CarModelSummarizeBean) data, serialId);
            } else if (("S_TAG_SUMMARIZE_INIT_DATA4".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE4".equals(tag))) {
                if (4 < loadStage) {
                    clearItems();
                }
                loadStage = 4;
                addReviewsFrom((CarModelSummarizeBean) data);
            } else if (("S_TAG_SUMMARIZE_INIT_DATA5".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE5".equals(tag))) {
                if (5 < loadStage) {
                    clearItems();
                }
                loadStage = 5;
                addQuestionsFrom((CarModelSummarizeBean) data, serialId);
            } else if (("S_TAG_SUMMARIZE_INIT_DATA6".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE6".equals(tag))) {
                if (6 <= loadStage) {
                    clearItems();
                }
                loadStage = 6;
                addVideos(tag, (CarModelSummarizeBean) data, serialId, serialName, serialPicture, false);
            } else if (("S_TAG_SUMMARIZE_INIT_DATA7".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE7".equals(tag))) {
                if (7 < loadStage) {
                    clearItems();
                }
                loadStage = 7;
                addLikeCarsFrom((CarModelSummarizeBean) data);
            } else if (("S_TAG_SUMMARIZE_INIT_DATA8".equals(tag)) || ("S_TAG_SUMMARIZE_CITY_CHANGE8".equals(tag))) {
                if (8 <= loadStage) {
                    clearItems();
                }
                loadStage = 8;
                addUsedCarsFrom((CarModelSummarizeBean) data, serialId, serialName);
            }
            // One full refresh after each stage. The rows added above do not notify individually.
            notifyAdapterChanged();
        }
    }

    /**
     * 车款id与给定列表取交集，返回列表是否有变化
     */
    public boolean retainTabs(CarModelSummarizeBean autoUserBean, List<String> mTabs) {
        // Collects every car id from the bean and keeps only those present in mTabs. The result is
        // retainAll's return value, true when at least one id was dropped. The filtered list is
        // local, so the bean is not changed. An empty list on either side gives false.
        List<String> carIds = collectCarIds(autoUserBean);
        if (carIds != null && !carIds.isEmpty() && mTabs != null && !mTabs.isEmpty()) {
            return carIds.retainAll(mTabs);
        }
        return false;
    }

    /**
     * Walks tabs, groups and cars, skipping null entries at each level. It returns the ids in
     * order, keeping duplicates, and returns an empty list for a null bean or no tabs.
     */
    private List<String> collectCarIds(CarModelSummarizeBean autoUserBean) {
        if (autoUserBean == null) {
            return new ArrayList<>();
        }
        List<CarStyleSummaryBean> summaries = autoUserBean.getCarListInfoNew();
        if (summaries == null || summaries.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> carIds = new ArrayList<>();
        for (CarStyleSummaryBean summaryBean : summaries) {
            if (summaryBean == null) {
                continue;
            }
            List<CarStyleSummaryBean.TabListBean> tabListBeans = summaryBean.tabList;
            if (tabListBeans == null || tabListBeans.isEmpty()) {
                continue;
            }
            for (CarStyleSummaryBean.TabListBean listBean : tabListBeans) {
                if (listBean == null) {
                    continue;//错误数据
                }
                for (CarStyleSummaryBean.TabListBean.GroupListBean groupListBean : listBean.groupList) {
                    if (groupListBean == null) {
                        continue;
                    }
                    for (CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean carListBean : groupListBean.carList) {
                        if (carListBean == null) {
                            continue;
                        }
                        carIds.add(carListBean.carId);
                    }
                }
            }
        }
        return carIds;
    }

}
