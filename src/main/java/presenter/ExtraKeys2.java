/*
 * String keys for extras, nearly all formed as key_ followed by the field name minus its key
 * prefix; for example, keySerialId holds key_serialId. The values are all distinct, so each field
 * names its own entry.
 */
package presenter;

public interface ExtraKeys2 {
    String keyActivity = "key_activity";
    String keyMasterId = "key_masterId";
    String keyMEn = "key_mEn";
    String keyMasterName = "key_masterName";
    String keySerialId = "key_serialId";
    String keyCarId = "key_carId";
    String keyFrom = "key_from";
    String keyTabType = "key_tabType";
    String keyCityId = "key_cityId";
    String keyType = "key_type";

    String keyId = "key_id";
    String keyDealerId = "key_dealerId";
    String keyModelId = "key_modelId";
    String keySaleState = "key_saleState";
    String keyParamKey = "key_paramKey";
    String keySource = "key_source";
    String keyChooseMasterId = "key_chooseMasterId";
    String keyAllCarItem = "key_allCarItem";
    String keyExteriorColor = "key_exteriorColor";
    String keyNewsId = "key_newsId";
    /**
     * sourceRequest and isGoComment have no key_ prefix, and they equal the like-named
     * RequestKeys3 constants, so either constant addresses the same entry.
     */
    String sourceRequest = "sourceRequest";
    String keyUserId = "key_userId";
    String keyFragment = "key_fragment";
    String keySkipLazy = "key_skipLazy";
    String isGoComment = "isGoComment";
    String keyPtitle = "key_ptitle";
    String keyCrgn = "key_crgn";
    String keyLevel = "key_level";
    String keyPhotoId = "key_photoId";
    String keySerialName = "key_serialName";
    String keyGroupId = "key_groupId";
    String keyStyleId = "key_styleId";
    /**
     * A few values switch to snake case after the prefix: key_is_show_bottom_price, key_pfrom_rgn
     * and key_param_badge. key_pfrom_rgn also equals RequestKeys3.keyPfromRgn.
     */
    String keyIsShowBottomPrice = "key_is_show_bottom_price";
    String keyColorId = "key_colorId";
    String keyInnerColorId = "key_innerColorId";
    String keyPfromRgn = "key_pfrom_rgn";
    String keyCarName = "key_carName";
    String keyChooseTag = "key_chooseTag";
    String keyQaType = "key_qaType";
    String keyJson = "key_json";
    String keyContext = "key_context";
    String keyDownPrice = "key_downPrice";
    String keyLat = "key_lat";
    String keyLng = "key_lng";
    String keyAnimate = "key_animate";
    String keyVendorSaleAddress = "key_vendorSaleAddress";
    String keyParamBadge = "key_param_badge";
    String keyVendorId = "key_vendorId";
    String keyGuidePrice = "key_guidePrice";
    String keyNakedPrice = "key_nakedPrice";
    String keyNationPrice = "key_nationPrice";
    String keyTabIndex = "key_tabIndex";
    String keyScrollType = "key_scrollType";
    String keyFirstCarId = "key_firstCarId";
    String keyExpand = "key_expand";
    String keyFullName = "key_fullName";
    String keyTopcid = "key_topcid";
    String keyCtitle = "key_ctitle";
}
