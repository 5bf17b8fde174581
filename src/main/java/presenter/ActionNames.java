/*
 * Declares a flat set of string constants naming actions, with each value spelled exactly like its
 * field name. Field names in one type must be unique, so every value here is distinct as well. As
 * interface fields they are implicitly public, static and final. Being compile-time constants,
 * they are inlined into any class that reads them, so a changed value reaches that class only
 * after it is recompiled.
 */
package presenter;

/**
 * Holds constants only, with no methods. A class reads them qualified, as ActionNames.openCity, or
 * unqualified by implementing the interface.
 */
public interface ActionNames {
    String openImportConditionsCar = "openImportConditionsCar";
    String openSelectCarBySerialId = "openSelectCarBySerialId";
    String openCarStyleDetailActivity = "openCarStyleDetailActivity";
    String openDealerDetailActivity = "openDealerDetailActivity";
    String openCarOnMarketRemindActivity = "openCarOnMarketRemindActivity";
    String openCarBrandListActivity = "openCarBrandListActivity";
    String openCarDescriptionDetail = "openCarDescriptionDetail";
    String refreshCarAppraiseFragment = "refreshCarAppraiseFragment";
    String getCarAppraiseFragment = "getCarAppraiseFragment";
    String openOrderDriverActivity = "openOrderDriverActivity";
    String openSummarizeKobeiDetail = "openSummarizeKobeiDetail";
    String openPriceLoanActivity = "openPriceLoanActivity";
    String openCarParams = "openCarParams";
    String openPriceAskActivity = "openPriceAskActivity";

    /**
     * These differ from openPriceLoanActivity and openPriceAskActivity only by a suffix, yet they
     * are separate strings, so an equals comparison treats them as separate actions.
     */
    String openPriceLoanActivityOnlySerialId = "openPriceLoanActivityOnlySerialId";
    String openPriceAskActivityNoDealear = "openPriceAskActivityNoDealear";

    String openCarAlbumBigMode = "openCarAlbumBigMode";
    String openSummarize = "openSummarize";
    String openSummarizeKobei = "openSummarizeKobei";
    String openSummarizeNoResult = "openSummarizeNoResult";
    String openSummarizeWithCrgn = "openSummarizeWithCrgn";
    String openCarCalculator = "openCarCalculator";
    String openImagevVrVideo = "openImagevVrVideo";
    String openInvoiceCarCalculator = "openInvoiceCarCalculator";
    String openCarModel = "openCarModel";
    String openIntroduceActivityWithTag = "openIntroduceActivityWithTag";
    String openImagevVrVideoActivityWithTag = "openImagevVrVideoActivityWithTag";

    String openQActivity = "openQActivity";
    String openAppraiseFragment = "openAppraiseFragment";
    String openSelectCarByData = "openSelectCarByData";
    String getCarFavoriteFragment = "getCarFavoriteFragment";
    String getFootPrintsFragment = "getFootPrintsFragment";
    String getCarmodelSubscribeReduceDialog = "getCarmodelSubscribeReduceDialog";
    String openInvoicePriceListActivity = "openInvoicePriceListActivity";
    String getFirstCarBySerialId = "getFirstCarBySerialId";
    String getInvoiceExample = "getInvoiceExample";
    String getLizText = "getLizText";
    String getCarStyleExitDialog = "getCarStyleExitDialog";
    String getIsYCH = "getIsYCH";
    String getHistorySerialIds = "getHistorySerialIds";
    String get400Text = "get400Text";
    String openExternalMap = "openExternalMap";
    String openNearDealersWithMapActivity = "openNearDealersWithMapActivity";
    String expandIntroduceAppBar = "expandIntroduceAppBar";
    String openRankListActivity = "openRankListActivity";
    String openAskSellerDialogActivity = "openAskSellerDialogActivity";
    String openIntroduceActivityWithTagAndScrollType = "openIntroduceActivityWithTagAndScrollType";
    String openCarCompareActivity = "openCarCompareActivity";
    String openCarModelByMasterId = "openCarModelByMasterId";
    String openInvoicePriceSerialListActivity = "openInvoicePriceSerialListActivity";
    String openDealerLoanActivity = "openDealerLoanActivity";
    String openCity = "openCity";

    /**
     * The only value beginning with show; the others begin with open, get, refresh or expand, and
     * none of them carries a type distinction beyond that prefix.
     */
    String showCarImageVideoVrActivityShowBottom = "showCarImageVideoVrActivityShowBottom";

}
