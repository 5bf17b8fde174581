/*
 * Turns a CarSimpleParamBeen response into the flat row list for the simple-parameter page, and
 * starts network loads through CarSimpleParamModel and SummarizeModel. Each load's subscription is
 * registered with addDisposable. buildItemList walks the parameter groups in order and emits rows
 * by groupType, tagging each row with a type_id. The overall assessment adds extra rows after
 * groups "2" (good/bad list), "3" (0–100 acceleration) and "5" (ESP and stopping figures).
 * Response beans are tagged in place and added themselves, so building changes the input objects.
 */
package presenter;

import com.ralvadex.carmodel.bean.carsimpleparam.AssessmentBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoListBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.CarSimpleParamBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.GoodBadListBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemGroupBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemVideoBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemVideoListBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemsBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemsOutBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ParameterBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.EvaluateInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.TitleInfo;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarSimpleParamModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.view.fragment.CarModelSimpleParamFragment;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

import java.util.ArrayList;
import java.util.List;

public class CarSimpleParamPresenter extends BasePresenter<CarModelSimpleParamFragment> {

    private CarSimpleParamModel carSimpleParamModel;
    private SummarizeModel summarizeModel;

    /**
     * Each presenter creates its own pair of model instances at construction.
     */
    public CarSimpleParamPresenter(CarModelSimpleParamFragment view) {
        super(view);
        carSimpleParamModel = new CarSimpleParamModel();
        summarizeModel = new SummarizeModel();
    }

    /**
     * 获取参数配置
     */
    public void loadSimpleParams(String serialId, int year, RequestCallback callback) {
        // The model starts the request and returns its subscription; addDisposable hands it to
        // BasePresenter together with the presenter's other subscriptions.
        addDisposable(carSimpleParamModel.getSimpleParamList(serialId, year, callback));
    }

    /**
     * 获取车款列表
     */
    public void loadCarList(String csID, RequestCallback callback, String cityId, String orderby) {
        // The third argument is fixed at 1; cityId and orderby are passed through unchanged.
        addDisposable(carSimpleParamModel.getCarList(csID, callback, 1, cityId, orderby));
    }

    /**
     * Returns the same list object it receives, cleared and refilled. When parameter is null or
     * empty, only the clearing happens. assessment may be null, and each branch checks it before
     * use.
     */
    public ArrayList<IBaseBean> buildItemList(CarSimpleParamBeen carBeen, ArrayList<IBaseBean> list) {
        // Clearing first means rows from an earlier build never remain, even when the new response
        // has no groups.
        list.clear();
        //总评
        AssessmentBeen assessment = carBeen.assessment;
        //车型详情
        List<ParameterBeen> parameters = carBeen.parameter;
        if (CollectionUtils.isEmpty(parameters)) return list;
        for (int i = 0; i < parameters.size(); i++) {
            ParameterBeen para = parameters.get(i);
            List<BaseInfoBeen> baseInfo;
            // 按分组类型生成列表项
            switch (para.groupType) {
                // Group "1" puts all base info into a single type 1 row, and adds nothing when
                // baseInfo is empty.
                case "1":
                    //基本信息
                    baseInfo = para.baseInfo;
                    BaseInfoListBeen infoListBeen = new BaseInfoListBeen();
                    if (!CollectionUtils.isEmpty(baseInfo)) {
                        infoListBeen.baseInfo = baseInfo;
                        infoListBeen.type_id = 1;
                        list.add(infoListBeen);
                    }
                    break;
                // Group "2" adds a title row (type 5), then rows for each item group, then one
                // video row and the assessment's good/bad row.
                case "2":
                	String mainEngineTitle = para.groupName;
                    ParameterBeen parameterBeen = para;
                    List<ItemGroupBeen> mainEngineItemList = para.itemGroup;
                    TitleInfo mainEngineInfo = new TitleInfo();
                    if (!CollectionUtils.isEmpty(mainEngineItemList)) {
                        for (int j = 0; j < mainEngineItemList.size(); j++) {
                            ItemGroupBeen mainEngine = mainEngineItemList.get(j);
                            // The title row is added once, on the first item group, and only this
                            // path sets the fixed subheading; with no item groups, the else branch
                            // adds the title without it.
                            if (j == 0) {
                                mainEngineInfo.subheading = "长/宽/高/轴距(mm)";
                                mainEngineInfo.title = mainEngineTitle;
                                mainEngineInfo.type_id = 5;
                                list.add(mainEngineInfo);
                            }
                            int mainEngineType = mainEngine.type;
                            // Type 1 groups add each item as type 2 and copy the group title into
                            // it; type 2 groups add items as type 11 with no title; other types
                            // add nothing. Example: groups [type 1 with 3 items, type 2 with 2
                            // items] give 1 title + 3 + 2 = 6 rows.
                            if (1 == mainEngineType) {
                                List<ItemsBeen> mainEngineItems = mainEngine.items;
                                if (!CollectionUtils.isEmpty(mainEngineItems)) {
                                    for (int k = 0; k < mainEngineItems.size(); k++) {
                                        ItemsBeen itemBeen = mainEngineItems.get(k);
                                        itemBeen.type_id = 2;
                                        itemBeen.title = mainEngine.title;
                                        list.add(itemBeen);
                                    }
                                }
                            }
                            if (2 == mainEngineType) {
                                List<ItemsBeen> tags = mainEngine.items;
                                if (!CollectionUtils.isEmpty(tags)) {
                                    for (int k = 0; k < tags.size(); k++) {
                                        ItemsBeen tagsBeen = tags.get(k);
                                        tagsBeen.type_id = 11;
                                        list.add(tagsBeen);
                                    }
                                }
                            }
                        }
                    } else {
                        mainEngineInfo.title = mainEngineTitle;
                        mainEngineInfo.type_id = 5;
                        list.add(mainEngineInfo);
                    }

                    // parameterBeen refers to the same object as para, so this reads the current
                    // group's videos.
                    List<ItemVideoBeen> itemVideo = parameterBeen.itemVideo;
                    if (!CollectionUtils.isEmpty(itemVideo)) {
                        ItemVideoListBeen videoListBeen = new ItemVideoListBeen();
                        videoListBeen.itemVideo = itemVideo;
                        videoListBeen.type_id = 3;
                        list.add(videoListBeen);
                    }

                    // The good/bad row depends only on assessment being present, not on goodBad
                    // having entries, and it is added once per group "2" met.
                    if (null != assessment) {
                        GoodBadListBeen goodBadListBeen = new GoodBadListBeen();
                        goodBadListBeen.goodBad = assessment.goodBad;
                        goodBadListBeen.goodBadTitle = assessment.goodBadTitle;
                        goodBadListBeen.type_id = 4;
                        list.add(goodBadListBeen);
                    }

                    break;
                // Groups "6" to "11" always add a title row. It is followed by one type 9 row
                // holding all base info, each detail item as a type 8 row, and one type 3 video
                // row; each of these is skipped when its source is empty.
                case "6":
                case "7":
                case "8":
                case "9":
                case "10":
                case "11":
                    String title = para.groupName;
                    TitleInfo tInfo = new TitleInfo();
                    tInfo.title = title;
                    tInfo.type_id = 5;
                    list.add(tInfo);
                    //基本信息
                    List<BaseInfoBeen> baseInfos = para.baseInfo;
                    if (!CollectionUtils.isEmpty(baseInfos)) {
                        BaseInfoListBeen infoBeen = new BaseInfoListBeen();
                        infoBeen.baseInfo = baseInfos;
                        infoBeen.type_id = 9;
                        list.add(infoBeen);
                    }
                    List<ItemsOutBeen> items = para.items;
                    //详细参数
                    if (!CollectionUtils.isEmpty(items)) {
                        for (int j = 0; j < items.size(); j++) {
                            ItemsOutBeen body = items.get(j);
                            body.type_id = 8;
                            list.add(body);
                        }
                    }
                    List<ItemVideoBeen> videoBeens = para.itemVideo;
                    if (!CollectionUtils.isEmpty(videoBeens)) {
                        ItemVideoListBeen videoListBeen = new ItemVideoListBeen();
                        videoListBeen.itemVideo = videoBeens;
                        videoListBeen.type_id = 3;
                        list.add(videoListBeen);
                    }
                    break;
                // Group "4" reads only the first item group and adds its items as type 12 rows. A
                // title row goes before them only when groupName is set. Nothing is added if that
                // first group is null or has no items.
                case "4":
                    ParameterBeen travellingMechanismBeen = para;
                    List<ItemGroupBeen> travellingMechanismItemGroups = para.itemGroup;
                    if (!CollectionUtils.isEmpty(travellingMechanismItemGroups)) {
                        ItemGroupBeen travellingMechanismItemGroup = travellingMechanismItemGroups.get(0);
                        if (travellingMechanismItemGroup != null) {
                            List<ItemsBeen> travellingMechanismItems = travellingMechanismItemGroup.items;
                            if (!CollectionUtils.isEmpty(travellingMechanismItems)) {
                                if (travellingMechanismBeen.groupName != null) {
                                    TitleInfo titleInfo = new TitleInfo();
                                    titleInfo.title = travellingMechanismBeen.groupName;
                                    titleInfo.type_id = 5;
                                    list.add(titleInfo);
                                }
                                for (int j = 0; j < travellingMechanismItems.size(); j++) {
                                    ItemsBeen mechanismItem = travellingMechanismItems.get(j);
                                    mechanismItem.type_id = 12;
                                    list.add(mechanismItem);
                                }
                            }
                        }
                    }

                    break;
                // Group "3" puts the first item group's items, as type 6 rows, under the group
                // title. Each later group adds its own type 7 title followed by its items as type
                // 8.
                case "3":
                    List<ItemGroupBeen> itemGroup = para.itemGroup;
                    if (!CollectionUtils.isEmpty(itemGroup)) {
                        TitleInfo titleInfo = new TitleInfo();
                        titleInfo.title = para.groupName;
                        titleInfo.type_id = 5;
                        list.add(titleInfo);
                        List<ItemsBeen> diffItems = itemGroup.get(0).items;
                        if (!CollectionUtils.isEmpty(diffItems)) {
                            for (int j = 0; j < diffItems.size(); j++) {
                                ItemsBeen diffItem = diffItems.get(j);
                                diffItem.type_id = 6;
                                list.add(diffItem);
                            }
                        }
                        // The loop only runs when there are two or more groups.
                        if (itemGroup.size() > 1) {
                            // A later group without items is skipped entirely, title included, so
                            // no empty subsection header appears.
                            for (int k = 1; k < itemGroup.size(); k++) {
                                ItemGroupBeen disitl = itemGroup.get(k);
                                List<ItemsBeen> disitlItems = disitl.items;
                                if (CollectionUtils.isEmpty(disitlItems)) continue;
                                String disitlTitle = disitl.title;
                                TitleInfo diffTitle = new TitleInfo();
                                diffTitle.title = disitlTitle;
                                diffTitle.type_id = 7;
                                list.add(diffTitle);
                                for (int l = 0; l < disitlItems.size(); l++) {
                                    ItemsBeen diffItem = disitlItems.get(l);
                                    diffItem.type_id = 8;
                                    list.add(diffItem);
                                }
                            }
                        }
                    }
                    // The acceleration row (type 10, itemNum 1) needs an evaluation with a
                    // non-null jiaSu0To100. It is added even when this group's itemGroup is empty
                    // and no title row was emitted.
                    if (null != assessment && null != assessment.evaluationInfo && null != assessment.evaluationInfo.jiaSu0To100) {
                        EvaluateInfo jiaSu = new EvaluateInfo();
                        jiaSu.styleName = assessment.evaluationInfo.styleName;
                        jiaSu.jiaSu0To100 = assessment.evaluationInfo.jiaSu0To100;
                        jiaSu.type_id = 10;
                        jiaSu.itemNum = 1;
                        list.add(jiaSu);
                    }
                    break;
                // Group "5" uses the same base info, detail and video rows as groups "6" to "11".
                // Its title row, however, needs a non-null groupName, and the group ends with an
                // evaluation row.
                case "5":
                    EvaluateInfo baseInfo1 = null;
                    String title1 = para.groupName;
                    if (title1 != null) {
                        TitleInfo subtitles = new TitleInfo();
                        subtitles.title = title1;
                        subtitles.type_id = 5;
                        list.add(subtitles);
                    }
                    //基本信息
                    List<BaseInfoBeen> securityBaseInfos = para.baseInfo;
                    if (!CollectionUtils.isEmpty(securityBaseInfos)) {
                        BaseInfoListBeen securityInfoBeen = new BaseInfoListBeen();
                        securityInfoBeen.baseInfo = securityBaseInfos;
                        securityInfoBeen.type_id = 9;
                        list.add(securityInfoBeen);
                    }
                    List<ItemsOutBeen> items1 = para.items;
                    //详细参数
                    if (!CollectionUtils.isEmpty(items1)) {
                        for (int j = 0; j < items1.size(); j++) {
                            ItemsOutBeen item = items1.get(j);
                            item.type_id = 8;
                            list.add(item);
                        }
                    }
                    List<ItemVideoBeen> securityVideos = para.itemVideo;
                    if (!CollectionUtils.isEmpty(securityVideos)) {
                        ItemVideoListBeen videoListBeen = new ItemVideoListBeen();
                        videoListBeen.itemVideo = securityVideos;
                        videoListBeen.type_id = 3;
                        list.add(videoListBeen);
                    }

                    if (null != assessment) {
                        baseInfo1 = assessment.evaluationInfo;
                    }
                    // baseInfo1 is set only from a non-null assessment, so
                    // assessment.evaluationInfo can be read below. The type 10 row with itemNum 3
                    // carries the ESP off, ESP on and stopZero values.
                    if (null != baseInfo1) {
                        EvaluateInfo eb = new EvaluateInfo();
                        eb.styleName = assessment.evaluationInfo.styleName;
                        eb.espOff = assessment.evaluationInfo.espOff;
                        eb.espOn = assessment.evaluationInfo.espOn;
                        eb.stopZero = assessment.evaluationInfo.stopZero;
                        eb.type_id = 10;
                        eb.itemNum = 3;
                        list.add(eb);
                    }
                    break;

            }
        }
        return list;
    }

    public void loadYichehuiEnquiry(String stringExtra, String cityId) {
        // An empty string is passed as the third argument. The result goes to the view (the page
        // is the callback), not to one supplied by the caller.
        addDisposable(summarizeModel.getYichehuiEnquiry(stringExtra, cityId, "", view));
    }

}
