package com.ralvadex.search.bean;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

/**
 * One page of the "all" results: the mixed list (informationData) and the cards shown above it.
 */
public class SearchResultBean {
    //高亮词
    public String[] words;
    public String correctionWord;
    public List<SearchInformationBean> informationData;
    public List<SearchInformationBean> transHotPost;
    public List<SearchCarBean> carData;
    public List<SearchCarBean> relateSerials;
    public SearchSerialBean serialData;
    public SearchMasterBean masterData;
    public ForumInfoCardVo forumData;
    public SearchYchUserBean ychUserData;
    public List<SearchResultUserBean> userData;
    public ProgramBean program;
    public VehiclePkModel vehiclePkModel;
    public List<OperationInformation> vehicleOperationInformation;
    public List<NearbyDealerBean> dealerList;
    public List<NearbyDealerBean> nearbyDealer;
    public List<UsedCarBean> masterUsedCarList;
    public List<TaoCheUsedCarListBean> secondCarList;
    public List<SearchResultImage> photoData;
    public SearchResultCarImage photoCard;
    public SearchVideoInstruction videoInstructions;
    public SearchCarFilter carFilter;
    public SearchAdParamsHelper.AdxContent adxContent;
    public int showSearchFeedback;

    public List<SearchInformationBean> getTransHotPost() {
        return transHotPost;
    }
}
