/*
 * Builds request parameter sets for the car-lead screens (car info, inquiries, coupons, price
 * asks, dealer lists, likes and prices) and hands each one to CluesModel, registering the returned
 * subscription through the inherited addSubscription. Most methods follow the same path: create a
 * fresh RequestParams2, put ids, the current city and often the helper-supplied longitude,
 * latitude and located city, and encrypt name and mobile with CryptoUtils where the method takes
 * them. They then call build() and pass the result, a url and a callback to one model method. Some
 * methods report to the callback given at construction and others to one passed with each call.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.libcommon.tools.StringUtils;

/**
 * The RequestCallback type argument is the callback type handed to CluesPresenter, and the
 * constructor passes one such listener up for the methods that take no callback argument.
 */
public class ClueInquiryPresenter extends CluesPresenter<RequestCallback> {
    /**
     * Model reference read once when the presenter is created; every request in this class goes
     * through this one reference.
     */
    CluesModel cluesModel = CluesModel.getsInstance();

    /**
     * The callback given here is used by loadCarInfo, the addNewInquiry, addPriceAsk and save
     * methods, sendMessage, and the load methods that take no callback argument.
     */
    public ClueInquiryPresenter(RequestCallback callback) {
        super(callback);
    }

    /**
     * The three ids go straight through to the model without a RequestParams2, and the result goes
     * to the constructor callback.
     */
    public void loadCarInfo(String serialId, String carId, String cardId) {
        addSubscription(cluesModel.getCarInfo(serialId, carId, cardId, callback));
    }

    /**
     * Sends an inquiry to the given url and reports to the requestCallback argument rather than
     * the constructor callback.
     */
    public void submitInquiryBySource(String csId, String carId, String visitCardId, String cid, String url, int source, RequestCallback requestCallback) {
        RequestParams2 params;
        params = new RequestParams2();
        params.put("serialId", csId);
        params.put("carId", carId);
        // The city is read from CityIdProvider at call time, so a change of selected city between
        // calls shows up in the next request.
        params.put("cityId", CityIdProvider.getCityId());
        params.put("crdId", visitCardId);
        // The clue type depends on source. With source 2, clueTypeId is forced to 38 and cid is
        // not sent. With any other source, cid goes under the CLUE_TYPE key instead. Example:
        // source 2 and cid "5" send clueTypeId 38, while source 1 and cid "5" send CLUE_TYPE "5".
        if (2 == source) {
            params.put("clueTypeId", 38);
        } else {
            if ("1".equals(cid)) {
                cid = "1";
            }
            params.put(ClueRequestParams.CLUE_TYPE, cid);
        }
        // source is sent in both branches, alongside whichever clue-type key was chosen above.
        params.put("source", source);
        params.put("longitude", CityHelper.getLongitudeCity());
        params.put("latitude", CityHelper.getLatitudeCity());
        // build() runs only after every put, so all fields, including the coordinates read just
        // above, are part of the request.
        addSubscription(cluesModel.getInquiryInfo(url, params.build(), requestCallback));
    }

    /**
     * Sends the same base fields as submitInquiryBySource (ids, current city, card id and
     * coordinates) but no clue type or source. The result goes to the callback argument.
     */
    public void requestInquiryInfo(String serialId, String carId, String cardId, String url, RequestCallback requestCallback) {
        RequestParams2 params;
        params = new RequestParams2();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("cityId", CityIdProvider.getCityId());
        params.put("crdId", cardId);
        params.put("longitude", CityHelper.getLongitudeCity());
        params.put("latitude", CityHelper.getLatitudeCity());
        addSubscription(cluesModel.getInquiryInfo(url, params.build(), requestCallback));
    }

    public void noOpSubmit(String tag, String clueTypeId, String csId, String carId, int index) {

    }

    public void noOpReceive(String couponId, String couponValue, String clueTypeId) {

    }

    /**
     * The parameter named callback shadows the inherited field, so the result goes to the argument
     * and not to the constructor callback. No coordinates are sent, couponId goes under CR_ID, and
     * the request uses getYCHInquiryInfo rather than getInquiryInfo.
     */
    public void submitCouponInquiry(String serialId, String carId, String visitCardId, String couponId, String url, RequestCallback callback) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("cityId", CityIdProvider.getCityId());
        params.put("crdId", visitCardId);
        params.put(ClueRequestParams.CR_ID, couponId);
        addSubscription(cluesModel.getYCHInquiryInfo(url, params.build(), callback));
    }

    /**
     * 获取优惠券信息
     */
    public void loadCouponInfo(String serialId, String carId, String url, RequestCallback requestCallback) {
        // Only serial, car and the current city are sent; no location fields are added.
        RequestParams2 params;
        params = new RequestParams2();
        params.put("serialId", serialId);
        params.put("carId", carId);
        params.put("cityId", CityIdProvider.getCityId());
        addSubscription(cluesModel.getCouponInfo(url, params.build(), requestCallback));
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon(String mobile, String code, String url, RequestCallback requestCallback) {
        // The phone number is encrypted with CryptoUtils before it is put and goes out under the
        // appId key. The code is sent unchanged as couponValue.
        RequestParams2 params = new RequestParams2();
        params.put("appId", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("couponValue", code);
        addSubscription(cluesModel.receiveCoupon(url, params.build(), requestCallback));
    }

    /**
     * 提交表单 (新)
     *
     * @param pfrom    来源
     */
    public void addNewInquiry(String url,
                              int clueTypeId,
                              String visitCardId,
                              String seialId,
                              String cityId,
                              String name,
                              String mobile,
                              String dealerIds,
                              String ctitle,
                              String ptitle,
                              String crgn,
                              String pfrom,
                              String code,
                              int needCode,
                              int platFormId,
                              String essayId,
                              String essayType,
                              String essayAuthor
    ) {
        // Builds a lead submission. The cityId argument is sent as given, while locatedCityId
        // comes from CityLocator, so the two can differ. The result goes to the constructor
        // callback.
        RequestParams2 params = new RequestParams2();
        // Zero means unset: platFormId 0 is sent as 6 and clueTypeId 0 as 1, and any other value
        // is sent unchanged. Example: platFormId 0 with clueTypeId 7 sends 6 and 7.
        params.put("platFormId", platFormId == 0 ? 6 : platFormId);
        params.put("clueTypeId", clueTypeId == 0 ? 1 : clueTypeId);
        params.put("cityId", cityId);
        params.put("csId", seialId);
        // The visitCardId argument is the value that goes out under carId.
        params.put("carId", visitCardId);
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("dealerIds", dealerIds);
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        // PFROM_ID is fixed at 1 for these inquiry submissions, while addPriceAsk and
        // addPriceAskWithDealers send 2.
        params.put(ClueRequestParams.PFROM_ID, 1);
        params.put("longitude",
                CityHelper.getLongitudeCity()
        );
        params.put("latitude",
                CityHelper.getLatitudeCity()
        );
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        params.put("code", code);
        params.put("needCode", needCode);
        params.put("essayId", essayId);
        params.put("essayType", essayType);
        params.put("essayAuthor", essayAuthor);
        // IS_POSITIONING_CITY is 1 when the helper returns a location city id and 0 when it
        // returns an empty string; TextUtils.isEmpty also counts null as empty. Example: "" sends
        // 0 and "201" sends 1.
        String IsLocationCity = CityHelper.getLocationCityIdOrBlank();
        params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(IsLocationCity) ? 0 : 1);
        addSubscription(cluesModel.inquiryAddNew(url, params.build(), callback));
    }

    /**
     * Differs from addNewInquiry by adding dealerNames and EXTRA_INFO and by sending no code,
     * needCode or essay fields. The same platform and clue-type defaults apply.
     */
    public void addNewInquiryWithDealerNames(String url,
                                             int clueTypeId,
                                             String visitCardId,
                                             String seialId,
                                             String cityId,
                                             String name,
                                             String mobile,
                                             String dealerIds,
                                             String dealerNames,
                                             String ctitle,
                                             String ptitle,
                                             String crgn,
                                             String pfrom,
                                             int platFormId,
                                             String extraInfo
    ) {
        RequestParams2 params = new RequestParams2();
        params.put("platFormId", platFormId == 0 ? 6 : platFormId);
        params.put("clueTypeId", clueTypeId == 0 ? 1 : clueTypeId);
        params.put("cityId", cityId);
        params.put("csId", seialId);
        params.put("carId", visitCardId);
        params.put(ClueRequestParams.EXTRA_INFO, extraInfo);
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("dealerIds", dealerIds);
        params.put("dealerNames", dealerNames);
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        params.put(ClueRequestParams.PFROM_ID, 1);
        params.put("longitude",
                CityHelper.getLongitudeCity()
        );
        params.put("latitude",
                CityHelper.getLatitudeCity()
        );
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        String IsLocationCity = CityHelper.getLocationCityIdOrBlank();
        params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(IsLocationCity) ? 0 : 1);
        addSubscription(cluesModel.inquiryAddNew(url, params.build(), callback));
    }

    /**
     * 提交表单 (新)
     *
     * @param pfrom    来源
     */
    public void addNewInquiryWithClueType(String url,
                                          int clueTypeId,
                                          String visitCardId,
                                          String seialId,
                                          String cityId,
                                          String name,
                                          String mobile,
                                          String dealerIds,
                                          String dealerNames,
                                          String ctitle,
                                          String ptitle,
                                          String crgn,
                                          String pfrom,
                                          String code,
                                          int needCode,
                                          int platFormId,
                                          String essayId,
                                          String essayType,
                                          String essayAuthor,
                                          int InquiryKind
    ) {
        // Sends the same fields as addNewInquiry plus dealerNames, with one extra rule for the
        // clue type.
        RequestParams2 params = new RequestParams2();
        params.put("platFormId", platFormId == 0 ? 6 : platFormId);

        // InquiryKind 2 overrides the clue type with 38 whatever clueTypeId holds; otherwise the
        // usual 0-to-1 default applies. Example: InquiryKind 2 with clueTypeId 5 sends 38, and
        // InquiryKind 0 with clueTypeId 0 sends 1.
        if (2 == InquiryKind) {
            params.put("clueTypeId", 38);
        } else {
            params.put("clueTypeId", clueTypeId == 0 ? 1 : clueTypeId);
        }
        params.put("cityId", cityId);
        params.put("csId", seialId);
        params.put("carId", visitCardId);
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("dealerIds", dealerIds);
        params.put("dealerNames", dealerNames);
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        params.put(ClueRequestParams.PFROM_ID, 1);
        params.put("longitude",
                CityHelper.getLongitudeCity()
        );
        params.put("latitude",
                CityHelper.getLatitudeCity()
        );
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        params.put("code", code);
        params.put("needCode", needCode);
        params.put("essayId", essayId);
        params.put("essayType", essayType);
        params.put("essayAuthor", essayAuthor);
        String IsLocationCity = CityHelper.getLocationCityIdOrBlank();
        params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(IsLocationCity) ? 0 : 1);
        addSubscription(cluesModel.inquiryAddNew(url, params.build(), callback));
    }

    /**
     * The fullest submission: everything addNewInquiryWithClueType sends, plus a coupon id, an
     * extra parameter, a dealer location type and a serial_car list that can include tracked cars.
     */
    public void addNewInquiryWithTracking(String url,
                                          int clueTypeId,
                                          String visitCardId,
                                          String seialId,
                                          String cityId,
                                          String name,
                                          String mobile,
                                          String dealerIds,
                                          String dealerNames,
                                          String ctitle,
                                          String ptitle,
                                          String crgn,
                                          String pfrom,
                                          String code,
                                          int needCode,
                                          int platFormId,
                                          String essayId,
                                          String essayType,
                                          String essayAuthor,
                                          int InquiryKind,
                                          String crId,
                                          String otherParam,
                                          int dealerLocationType,
                                          String trackCarIds
    ) {
        // ref_title stays empty unless tracked car ids are given.
        String ref_title = "";
        String serialId_carIds;//车系id_车id,追踪车型
        // The main serial_car pair always comes first, and tracked ids are appended after a comma
        // exactly as passed. Example: seialId "10", visitCardId "200" and trackCarIds "11_300"
        // give "10_200,11_300" with ref_title "tongjiche". With no tracked ids the result is
        // "10_200" and ref_title stays empty.
        if (!StringUtils.isEmpty(trackCarIds)) {
            ref_title = "tongjiche";
            serialId_carIds = seialId + "_" + visitCardId + "," + trackCarIds;
        } else {
            serialId_carIds = seialId + "_" + visitCardId;
        }
        RequestParams2 params = new RequestParams2();
        params.put("platFormId", platFormId == 0 ? 6 : platFormId);

        // Applies the same InquiryKind 2 override to clue type 38 as addNewInquiryWithClueType.
        if (2 == InquiryKind) {
            params.put("clueTypeId", 38);
        } else {
            params.put("clueTypeId", clueTypeId == 0 ? 1 : clueTypeId);
        }
        params.put("cityId", cityId);
        params.put("csId", seialId);
        params.put("carId", visitCardId);
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("dealerIds", dealerIds);
        params.put("dealerNames", dealerNames);
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        params.put(ClueRequestParams.PFROM_ID, 1);
        params.put("longitude",
                CityHelper.getLongitudeCity()
        );
        params.put("latitude",
                CityHelper.getLatitudeCity()
        );
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        params.put("code", code);
        params.put("needCode", needCode);
        params.put("essayId", essayId);
        params.put("essayType", essayType);
        params.put("essayAuthor", essayAuthor);
        params.put("essayAuthor", essayAuthor);
        String IsLocationCity = CityHelper.getLocationCityIdOrBlank();
        params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(IsLocationCity) ? 0 : 1);
        // crId, otherParam, the serial_car list and REF_TITLE are the additions over
        // addNewInquiryWithClueType. REF_TITLE is put even when it is empty.
        params.put(ClueRequestParams.CR_ID, crId);
        params.put(ClueRequestParams.OTHER_PARAM, otherParam);
        // 追踪车型
        params.put(ClueRequestParams.SERIAL_AND_CAR_IDS, serialId_carIds);
        params.put(ClueRequestParams.REF_TITLE, ref_title);
        // 咨询经销商里地理位置
        params.put(ClueRequestParams.DEALER_LOCATION_TYPE, dealerLocationType);
        addSubscription(cluesModel.inquiryAddNew(url, params.build(), callback));
    }

    /**
     * Paged variant: it adds page but sends no PFROM_ID, dealerNames or essay fields. The platform
     * and clue-type defaults still apply, and the request goes through inquiryAddNew.
     */
    public void addPagedInquiry(String url,
                                int clueTypeId,
                                String visitCardId,
                                String seialId,
                                String cityId,
                                String name,
                                String mobile,
                                String dealerIds,
                                String ctitle,
                                String ptitle,
                                String crgn,
                                String pfrom,
                                String code,
                                int needCode,
                                int platFormId,
                                int page
    ) {
        RequestParams2 params = new RequestParams2();
        params.put("platFormId", platFormId == 0 ? 6 : platFormId);
        params.put("clueTypeId", clueTypeId == 0 ? 1 : clueTypeId);
        params.put("cityId", cityId);
        params.put("csId", seialId);
        params.put("carId", visitCardId);
        params.put("page", page);
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("dealerIds", dealerIds);
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        params.put("longitude",
                CityHelper.getLongitudeCity()
        );
        params.put("latitude",
                CityHelper.getLatitudeCity()
        );
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        params.put("code", code);
        params.put("needCode", needCode);
        String  IsLocationCity = CityHelper.getLocationCityIdOrBlank();
           params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(IsLocationCity) ? 0 : 1  );
        addSubscription(cluesModel.inquiryAddNew(url, params.build(), callback));
    }

    /**
     * 询价
     */
    public void addPriceAsk(String url,
                            String cityId,
                            String visitCardId,
                            String seialId,
                            String name,
                            String mobile,
                            String crdId,
                            String ctitle,
                            String ptitle,
                            String crgn,
                            String pfrom,
                            String uid,
                            String code,
                            int needCode
    ) {
        // Price ask: platFormId is always 6 whatever the caller wants, no clue type is sent, crdId
        // and uid are passed through, and PFROM_ID is 2. The request goes through
        // priceAskNewAddDraronoHui to the constructor callback.
        RequestParams2 params;
        params = new RequestParams2();
        params.put("carId", visitCardId);
        params.put("csId", seialId);
        params.put("platFormId", 6);
        params.put("cityId", cityId);
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("crdId", crdId);
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        params.put(ClueRequestParams.PFROM_ID, 2);
        params.put("uid", uid);
        params.put("longitude", CityHelper.getLongitudeCity());
        params.put("latitude", CityHelper.getLatitudeCity());
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        params.put("code", code);
        params.put("needCode", needCode);
        String locationcityId = CityHelper.getLocationCityIdOrBlank();
        params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationcityId) ? 0 : 1);
        addSubscription(cluesModel.priceAskNewAddDraronoHui(url, params.build(), callback));
    }

    /**
     * 询价 (带经销商)
     */
    public void addPriceAskWithDealers(String url,
                                       String cityId,
                                       String visitCardId,
                                       String seialId,
                                       String dealerIds,
                                       String dealerNames,
                                       String name,
                                       String mobile,
                                       String crdId,
                                       String ctitle,
                                       String ptitle,
                                       String crgn,
                                       String pfrom,
                                       String uid,
                                       String code,
                                       int needCode
    ) {
        // Identical to addPriceAsk apart from also sending dealerIds and dealerNames.
        RequestParams2 params;
        params = new RequestParams2();
        params.put("carId", visitCardId);
        params.put("csId", seialId);
        params.put("platFormId", 6);
        params.put("cityId", cityId);
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("crdId", crdId);
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("dealerIds", dealerIds);
        params.put("dealerNames", dealerNames);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        params.put(ClueRequestParams.PFROM_ID, 2);
        params.put("uid", uid);
        params.put("longitude", CityHelper.getLongitudeCity());
        params.put("latitude", CityHelper.getLatitudeCity());
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        params.put("code", code);
        params.put("needCode", needCode);
        String locationcityId = CityHelper.getLocationCityIdOrBlank();
        params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationcityId) ? 0 : 1);
        addSubscription(cluesModel.priceAskNewAddDraronoHui(url, params.build(), callback));
    }

    /**
     * 发送消息
     */
    public void sendMessage(String url, String visitCardId) {
        // Only the url and the visit card id reach the model; no RequestParams2 is built and no
        // location is attached.
        addSubscription(cluesModel.sendMessage(url, visitCardId,
                callback));
    }

    /**
     * 登记意向表单
     */
    public void saveDefaultDealerEnquiry(String url,
                                         String carId,
                                         String name,
                                         String mobile,
                                         String ctitle,
                                         String ptitle,
                                         String crgn,
                                         String pfrom) {
        // Platform 6 and clue type 1 are fixed regardless of caller. The city comes from
        // CityIdProvider rather than an argument, and no dealer, code or PFROM_ID fields are sent.
        RequestParams2 params = new RequestParams2();
        params.put("platFormId", 6);
        params.put("clueTypeId", 1);
        params.put("cityId", CityIdProvider.getCityId());
        params.put("csId", carId);
        params.put("mobile", CryptoUtils.encrypt(mobile, "FIELD_ENCRYPTION_KEY"));
        params.put("name", CryptoUtils.encrypt(name, "FIELD_ENCRYPTION_KEY"));
        params.put("ctitle", ctitle);
        params.put("ptitle", ptitle);
        params.put("crgn", crgn);
        params.put("pfrom", pfrom);
        params.put("longitude",
                CityHelper.getLongitudeCity());
        params.put("latitude",
                CityHelper.getLatitudeCity());
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());
        String locationCityId = CityHelper.getLocationCityIdOrBlank();
        params.put(ClueRequestParams.IS_POSITIONING_CITY, TextUtils.isEmpty(locationCityId) ? 0 : 1);
        addSubscription(cluesModel.saveDefaultDealerEnquiry(url, params.build(), callback));
    }

    /**
     * 获取车系点赞信息
     */
    public void loadLikeInfo(String url, String serialId, int callOrigin) {
        // Sends the serial, the current city and callOrigin under CALL_ORIGIN, with no
        // coordinates.
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId);
        params.put("cityId",
                CityIdProvider.getCityId());
        params.put(ClueRequestParams.CALL_ORIGIN, callOrigin);
        addSubscription(cluesModel.get_like_info(url, params.build(), callback));
    }


    /**
     * 获取经销商列表
     */
    public void loadSpecialDealerList(String url,
                                      String serialId,
                                      String visitCardId,
                                      int orderType) {
        // orderType is passed through unchanged, and the user's coordinates and located city are
        // included while cityId is the provider's current city.
        RequestParams2 params = new RequestParams2();

        params.put("serialId", serialId);
        params.put("cityId",
                CityIdProvider.getCityId());
        params.put("carId", visitCardId);
        params.put("orderType", orderType);
        params.put("longitude",
                CityHelper.getLongitudeCity());
        params.put("latitude",
                CityHelper.getLatitudeCity());
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());

        addSubscription(cluesModel.getSpecialDealerList(url, params.build(), callback));
    }

    public void loadCarLatestPrice(String url, String carId) {
        // Uses the same location fields as loadSpecialDealerList, but the query is keyed only by
        // carId and the current city.
        RequestParams2 params = new RequestParams2();

        params.put("cityId",
                CityIdProvider.getCityId());
        params.put("carId", carId);
        params.put("longitude",
                CityHelper.getLongitudeCity());
        params.put("latitude",
                CityHelper.getLatitudeCity());
        params.put("locatedCityId",
                CityLocator.getLocatedCityId());

        addSubscription(cluesModel.getCarLatestPrice(url, params.build(), callback));
    }

    public void loadSerialMinPrice(String serialId, String url) {
        // serialId and url go to the model as separate arguments in that order; no params object
        // is built.
        addSubscription(cluesModel.getSerialMinPrice(serialId, url, callback));
    }
}
