/*
 * Drives a dealer map screen and the bottom sheet of dealer details shown over it. The load
 * methods build request parameters and hand each model request, together with the screen, to
 * subscribe. When a vendor list arrives, onVendorListLoaded plots one marker per dealer with a
 * usable position; the dealer whose id matches gets a larger marker, and that marker is kept with
 * its small-style icon as shared selection state. bindDealerDetail turns a detail response into
 * the ordered item list behind the sheet's adapter, sizes the sheet and sets its state.
 * animateViewVisibility slides the bottom ask-price bar out or in as the sheet state changes.
 */
package presenter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;
import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;
import com.ralvadex.carmodel.bean.PreferentialBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBlankLengthBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeBuyDraroNoDealerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCommonTitleHeight70TextBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypePromotionItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRecommendCardSortBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.model.CarDealerModel;
import com.ralvadex.carmodel.utils.BaiduMapUtils;
import com.ralvadex.carmodel.utils.ConfigUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.widget.CarBottomSheetBehavior;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

public class DealerMapPresenter extends BasePresenter<CarDealerDetailActivity> {

    /**
     * Shared model instance, fetched once in the constructor; every load method sends its request
     * through it.
     */
    private final CarDealerModel model;
    public String title;
    /**
     * Backing list for the sheet adapter. bindDealerDetail clears and refills it, and getItems
     * hands out this same instance.
     */
    Items items = new Items();
    /**
     * Small-style icon of the highlighted dealer. It is paired with selectedMarker so
     * refreshSelectedIcon can swap the marker back to it.
     */
    private BitmapDescriptor selectedIcon;
    private Marker selectedMarker;
    private CarModelCommonVendorBean selectedVendor;
    private List<CarModelCommonVendorBean> vendorList;
    private int selectedIndex      = 0;
    /**
     * Screen width in pixels, read once when the presenter is created and used to decide whether a
     * label wraps.
     */
    private int screenWidth        = DensityUtils2.getScreenWidth();
    private int animationDuration  = 150;
    /**
     * Slide distance of the ask-price bar in pixels: 60dp, so 180px at density 3.
     */
    private int slideOffset        = DensityUtils2.dp2px(60);
    private String sourceFrom;

    public Marker getSelectedMarker() {
        return selectedMarker;
    }

    public void setSelectedMarker(Marker selectedMarker) {
        this.selectedMarker = selectedMarker;
    }

    public BitmapDescriptor getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(BitmapDescriptor selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public DealerMapPresenter(CarDealerDetailActivity view) {
        super(view);
        model = CarDealerModel.getsInstance();
    }

    public Items getItems() {
        return items;
    }

    /**
     * 经销商详情
     *
     * @param type   1 车系 2 车型
     */
    public void loadDealerDetail(String tag, String cityId, String id, String dealerId, int type) {
        // Both location values come from the city helper unconditionally, unlike loadVendorList,
        // which checks the location setting first.
        StringParams params = new StringParams();
        params.put("dealerId", dealerId);
        params.put("lbslat", CityHelper.getLatitudeCity());
        params.put("lbslng", CityHelper.getLongitudeCity());
        params.put("cityId", cityId);
        // Type 3 sends the brand key. Any other type sends no id at all. The city location is
        // sent whatever the location setting.
        if (type == 1) {
            params.put("serialId", id);
        } else if (type == 2) {
            params.put("carId", id);
        } else if (type == 3) {
            params.put("masterId", id);
        }

        subscribe(model.getDealerDetailData(tag, params.getParams(), view));
    }

    /**
     * Sends both ids as given; the caller decides which of them is meaningful.
     */
    public void loadMasterLogo(String tag, String serialId, String carId) {
        StringParams params = new StringParams();
        params.put("serialId", serialId);
        params.put("carId", carId);
        subscribe(model.getMasterLogo(tag, params.getParams(), view));
    }

    public void loadRedPacket(String tag, String severiaId) {
        StringParams params = new StringParams();
        params.put("serialId", severiaId);
        params.put("cityId", ServerConfig.getCityId());
        // One page of up to 99 packets, so the result is treated as a single complete page.
        params.put(ParamKeys.KEY_PAGE_INDEX, 1);
        params.put(ParamKeys.KEY_PAGE_SIZE, 99);
        subscribe(model.getDealerRedPacketData(tag, params.getParams(), view));
    }

    public void loadVendorList(String tag, String serialId, String carId, String cityId, int type, String series) {
        // Stays empty when type is not 1, 2 or 3, and the model is then called with an empty url.
        String url = "";
        StringParams params = new StringParams();
        params.put("cityId", cityId);
        // Page 1 with size 999 asks for the whole list in one response. Sort mode 4 is passed
        // through as-is.
        params.put("pageSize", 999);
        params.put("pageIndex", 1);
        params.put("sort", 4);
        if (ConfigUtils.isLocationEnabled()) {
            params.put("longitude", CityHelper.getLongitudeCity());
            params.put("latitude", CityHelper.getLatitudeCity());
        } else {
            // Fixed fallback coordinates, used whenever location is disabled, so the request
            // always carries a position.
            params.put("longitude", 116.400000);
            params.put("latitude", 39.900000);
        }
        if (type == 1) {
            params.put("serialId", serialId);
            url = ApiUrls.serialDealerMapUrl;
        } else if (type == 2) {
            params.put("carId", carId);
            url = ApiUrls.carDealerMapUrl;
        } else if (type == 3) {
            // Type 3 overwrites the position chosen above with the city coordinates, whatever the
            // location setting.
            params.put("longitude", CityHelper.getLongitudeCity());
            params.put("latitude", CityHelper.getLatitudeCity());
            params.put("masterId", series);
            url = ApiUrls.nearDealersUrl;
        }
        subscribe(model.getVendorlistData(tag, params.getParams(), view, url));
    }

    /**
     * Entry point for the vendor list response; data is cast straight to the vendor list bean. A
     * null bean, a null list or an empty list all fall through to the empty state.
     */
    public void onVendorListLoaded(Context context, Loading loading, Object data, TextureMapView mapView,
                                   int dealerId, int type, RelativeLayout layMap) {
        CarSerialVendorListResponseBean responseBean = (CarSerialVendorListResponseBean) data;
        if (responseBean != null && responseBean.getList() != null && responseBean.getList().size() > 0) {
            List<CarModelCommonVendorBean> list = responseBean.getList();
            // Stored before drawing, so the kept list matches the markers about to be placed.
            setVendorList(list);
            drawVendorMarkers(context, mapView, dealerId, list, type);
            // Runs after drawVendorMarkers, because that method clears every overlay first and
            // would otherwise remove this marker as well.
            BaiduMapUtils.addMyLocationMarker(context, mapView, 3);
            BaiduMapUtils.setMapZoom(context, mapView, 12);
        } else {
            if (layMap != null) {
                // Makes the map layer fully opaque so the empty-state message is shown over a
                // visible layout.
                layMap.setAlpha(1f);
            }
            loading.setStatus(Loading.Status.EMPTY, "暂无经销商数据", "");
        }
    }

    /**
     * Redraws every dealer marker from scratch. The dealer whose id equals dealerId is added on
     * its own with the big layout and recorded as selected. All others are collected and added in
     * one batch, and the camera is fitted to the bounds of every placed position.
     */
    private void drawVendorMarkers(Context context, TextureMapView mapView,
                                   int dealerId, List<CarModelCommonVendorBean> carSerialVendorEntityList, int type) {
        // Clearing drops all previous markers, including an earlier selected one. Its stale
        // reference in selectedMarker is only overwritten when a match is found in this list.
        mapView.getMap().clear();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<OverlayOptions> optionList = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < carSerialVendorEntityList.size(); i++) {
            CarModelCommonVendorBean dealerEntity = carSerialVendorEntityList.get(i);

            double mapLat = dealerEntity.getMapLat();
            double mapLng = dealerEntity.getMapLng();
            // A latitude or longitude of exactly 0 counts as no position. Such a dealer gets no
            // marker and does not widen the bounds.
            if (mapLat == 0
                    || mapLng == 0) {
                continue;
            }

            LatLng latLng = new LatLng(dealerEntity.getMapLat(), dealerEntity.getMapLng());
            // Included before the selection check, so the selected dealer's position also shapes
            // the camera bounds.
            builder.include(latLng);
            View view = inflater.inflate(R.layout.carmodel_item_baidu_map_small_marker, null);
            TextView textView = view.findViewById(R.id.carmodel_marker_text);

            // Marker label rule. Types 1 and 3 show the vendor type name, with null shown as
            // empty. Type 2 shows the discount price plus the 万 suffix and a left arrow icon (for
            // example "12.5" becomes "12.5万"). With no price it shows 礼包 when havePresent is 1,
            // otherwise the type name. Any other type keeps the layout's default text.
            if (type == 1 || type == 3) {
                textView.setText(StringUtils2.nullToEmpty(dealerEntity.getVenderTypeName()));
            } else if (type == 2) {
                if (!StringUtils2.isEmpty(dealerEntity.getFavPrice())) {
                    textView.setText(dealerEntity.getFavPrice() + "万");
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.carmodel_xuanche_white_ico_down), null, null, null);
                } else {
                    if (dealerEntity.getHavePresent() == 1) {
                        textView.setText("礼包");
                    } else {
                        textView.setText(StringUtils2.nullToEmpty(dealerEntity.getVenderTypeName()));
                    }
                }
            }

            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);

            // zIndex is the list position, so later dealers draw above earlier ones where markers
            // overlap.
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(icon)
                    .draggable(false).zIndex(i).animateType(MarkerOptions.MarkerAnimateType.grow);
            // The whole dealer bean travels with the marker under the key extra_data, so whoever
            // handles the marker can read it back from its extra info.
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", dealerEntity);
            markerOptions.extraInfo(bundle);

            // dealerId 0 means nothing is preselected. The dealer's string id is parsed to int
            // before the comparison.
            if (dealerId != 0 && !StringUtils.isEmpty(dealerEntity.getDealerId()) &&
                    (Integer.valueOf(dealerEntity.getDealerId()) == dealerId)) {
                MarkerOptions options = buildBigMarkerOptions(context, type, i, dealerEntity, latLng);
                Marker marker = (Marker) mapView.getMap().addOverlay(options);
                // Stores the small icon, not the big one on the marker, so refreshSelectedIcon
                // later returns this marker to the normal look.
                setSelectedIcon(icon);
                setSelectedMarker(marker);
            } else {
                optionList.add(markerOptions);
            }
        }

        // Bounds fitting and the batch add happen only when at least one non-selected marker was
        // collected. A list whose only placed dealer is the selected one leaves the camera where
        // it was.
        if (optionList != null && optionList.size() > 0) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mapView.getMap().addOverlays(optionList);
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
    }

    /**
     * Same label rule and marker settings as the small markers, built from the big marker layout.
     * It is used for the preselected dealer.
     */
    private MarkerOptions buildBigMarkerOptions(Context context, int type, int zIndex, CarModelCommonVendorBean dealerEntity, LatLng latLng) {
        LayoutInflater inflaterTemp = LayoutInflater.from(context);
        View viewTemp = inflaterTemp.inflate(R.layout.carmodel_item_baidu_map_big_marker, null);
        TextView textView = viewTemp.findViewById(R.id.carmodel_marker_text);
        if (type == 1 || type == 3) {
            textView.setText(StringUtils2.nullToEmpty(dealerEntity.getVenderTypeName()));
        } else if (type == 2) {
            if (!StringUtils2.isEmpty(dealerEntity.getFavPrice())) {
                textView.setText(dealerEntity.getFavPrice()+"万");
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.carmodel_xuanche_white_ico_down), null, null, null);
            } else {
                if (dealerEntity.getHavePresent() == 1) {
                    textView.setText("礼包");
                } else {
                    textView.setText(StringUtils2.nullToEmpty(dealerEntity.getVenderTypeName()));
                }
            }
        }
        BitmapDescriptor iconTemp = BitmapDescriptorFactory.fromView(viewTemp);
        MarkerOptions optionsTemp = new MarkerOptions().position(latLng).icon(iconTemp)
                .draggable(false).zIndex(zIndex).animateType(MarkerOptions.MarkerAnimateType.grow);
        Bundle bundleTemp = new Bundle();
        bundleTemp.putSerializable("extra_data", dealerEntity);
        optionsTemp.extraInfo(bundleTemp);
        return optionsTemp;
    }

    /**
     * Chooses the sheet's height from the dealer's label. The description is measured at 12sp
     * against the screen width minus 64sp. Example: a 1080px screen at density 3 and font scale 1
     * gives 1080 - 192 = 888px; a description measuring 900px wraps and gets 228dp. One that fits
     * gets 214dp, and a missing or empty description gets 170dp.
     */
    private void adjustSheetHeight(CarModelCommonVendorBean dealerBean) {
        int itemWidth = screenWidth - DensityUtils2.sp2px(64);
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils2.sp2px(12));
        PreferentialBean label = dealerBean.label;
        if (label != null && !StringUtils.isEmpty(label.getDesc())) {
            if (paint.measureText(label.getDesc()) > itemWidth) {
                //折行了，+14dp
                view.initBottomSheet(DensityUtils2.dp2px(228));
            } else {
                view.initBottomSheet(DensityUtils2.dp2px(214));
            }
        } else {
            view.initBottomSheet(DensityUtils2.dp2px(170));
        }
    }

    /**
     * Rebuilds the sheet content in a fixed order: dealer card, red packet, sales advisers,
     * recommended series, promotions and a 60dp blank spacer. After that it sets the sheet state
     * and refreshes the adapter. A null result or a null vendor leaves the items and the sheet
     * unchanged.
     */
    public void bindDealerDetail(CarDealerDetailWithRedPacketResponseBean dealerDetailResult, MultiTypeAdapter multiTypeAdapter, CarBottomSheetBehavior<RecyclerView> behavior, int state) {
        if (dealerDetailResult != null && dealerDetailResult.getVendor() != null) {
            // The vendor's serial id is kept as sourceFrom, with null stored as an empty string.
            setSourceFrom(dealerDetailResult.getVendor().getSerialId());
            getItems().clear();
            int pos = 0;
            CarModelCommonVendorBean vendor = dealerDetailResult.getVendor();
            if (vendor != null) {
                setSelectedVendor(vendor);
                MultiTypeBuyDraroNoDealerBean draroNoDealerBean = new MultiTypeBuyDraroNoDealerBean();
                draroNoDealerBean.setBean(vendor);
                getItems().add(draroNoDealerBean);
                // Sizes the sheet while the vendor card is added, so the height follows this
                // dealer's label.
                adjustSheetHeight(vendor);
            } else {
                setSelectedVendor((CarModelCommonVendorBean) null);
            }
            //红包
            MultiTypeRedPacketBean redPacketBean = dealerDetailResult.getRedPacketBean();
            if (redPacketBean != null) {
                List<MultiTypeRedPacketBean.CouponListBean> couponListBeans = redPacketBean.getCouponList();
                // The packet item is added only when its coupon list has a non-null first entry.
                // The tracking event is sent only in that same case, so it fires once per bind
                // that shows a packet.
                if (couponListBeans != null && !couponListBeans.isEmpty()
                        && couponListBeans.get(0) != null) {
                    getItems().add(redPacketBean);
                    String serialId = null;
                    if (vendor != null) {
                        serialId = vendor.getSerialId();
                    }
                    new EventTracker.EventBuilder().setType(Eventor.Type.CONTENT)
                            .setName("lingquhongbao")
                            .setPage("jingxiaoshang")
                            .setSerialId(serialId)
                            .setModule("car_model")
                            .build()
                            .send();
                }
            }
            //销售顾问
            List<CarModelSellCommonSellerBean> sales = dealerDetailResult.getSales();
            if (sales != null && !sales.isEmpty()) {
                MultiTypeCommonTitleHeight70TextBean carCItem = new MultiTypeCommonTitleHeight70TextBean();
                carCItem.title = "销售顾问";
                getItems().add(carCItem);
                // Every adviser row has a bottom divider except the last. With 3 advisers the
                // flags are true, true, false.
                for (int i = 0; i < sales.size(); i++) {
                    MultiTypeCarSellerBean carS = new MultiTypeCarSellerBean();
                    carS.setBean(sales.get(i));
                    if (i == sales.size() - 1) {
                        carS.setShowBottomLine(false);
                    } else {
                        carS.setShowBottomLine(true);
                    }
                    getItems().add(carS);
                }
            }

            //推荐车型
            List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> hotSerials = dealerDetailResult.getHotSerials();
            if (hotSerials != null && !hotSerials.isEmpty()) {
                MultiTypeCommonTitleHeight70TextBean titleItem =
                        new MultiTypeCommonTitleHeight70TextBean();
                titleItem.title = "推荐车型";
                getItems().add(titleItem);
                MultiTypeRecommendCardSortBean recommendQuoteTagItem =
                        new MultiTypeRecommendCardSortBean();
                // All hot series go into a single card item rather than one item per series.
                recommendQuoteTagItem.setData(hotSerials);
                getItems().add(recommendQuoteTagItem);
            }
            List<CarDealerDetailWithRedPacketResponseBean.NewsBean> news = dealerDetailResult.getNews();
            if (news != null && !news.isEmpty()) {
                MultiTypeCommonTitleHeight70TextBean carCItem = new MultiTypeCommonTitleHeight70TextBean();
                carCItem.title = "促销消息";
                getItems().add(carCItem);
                for (int i = 0; i < news.size(); i++) {
                    MultiTypePromotionItemBean promotionItemBean = new MultiTypePromotionItemBean();
                    promotionItemBean.setBean(news.get(i));
                    // Pre-increment numbers the promotions from 1. pos starts at 0 and is used
                    // only here, so three news items get 1, 2 and 3.
                    promotionItemBean.setcPos(++pos);
                    getItems().add(promotionItemBean);
                }
            }

            MultiTypeBlankLengthBean blankItem = new MultiTypeBlankLengthBean();
            // 60dp of trailing space, the same distance the ask-price bar slides.
            blankItem.setLength(DensityUtils2.dp2px(60));
            getItems().add(blankItem);

            // Sheet state is set only after the list is complete, but the adapter is notified
            // last, after any state callback.
            view.setSheetState(state);


            // State 4 (collapsed) is also handed to the screen's state handler after the sheet state is set.
            if (state == 4) {
                view.onSheetStateChanged(state);
            }

            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    public CarModelCommonVendorBean getSelectedVendor() {
        return selectedVendor;
    }

    public void setSelectedVendor(CarModelCommonVendorBean selectedVendor) {
        this.selectedVendor = selectedVendor;
    }

    public void setVendorList(List<CarModelCommonVendorBean> vendorList) {
        this.vendorList = vendorList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Puts the stored small icon back on the selected marker. It does nothing unless both the
     * marker and the icon have been set.
     */
    public void refreshSelectedIcon() {
        if (getSelectedMarker() != null && getSelectedIcon() != null) {
            getSelectedMarker().setIcon(getSelectedIcon());
        }
    }

    /**
     * Builds a big-layout icon with the same label rule as the markers and returns it without
     * adding anything to the map.
     */
    public BitmapDescriptor buildMarkerIcon(Context context, CarModelCommonVendorBean dealerEntity, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View selectedView = inflater.inflate(R.layout.carmodel_item_baidu_map_big_marker, null);
        TextView textView = selectedView.findViewById(R.id.carmodel_marker_text);
        if (type == 1 || type == 3) {
            textView.setText(StringUtils2.nullToEmpty(dealerEntity.getVenderTypeName()));
        } else if (type == 2) {
            if (!StringUtils2.isEmpty(dealerEntity.getFavPrice())) {
                textView.setText(dealerEntity.getFavPrice() + "万");
                textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.carmodel_xuanche_white_ico_down), null, null, null);
            } else {
                if (dealerEntity.getHavePresent() == 1) {
                    textView.setText("礼包");
                } else {
                    textView.setText(StringUtils2.nullToEmpty(dealerEntity.getVenderTypeName()));
                }
            }
        }
        return BitmapDescriptorFactory.fromView(selectedView);
    }

    /**
     * States 5 and 6 slide the ask-price bar down by slideOffset over 150ms and hide it. Any other
     * state slides it back up and shows it. Any Exception raised inside is caught and dropped.
     */
    public void animateViewVisibility(int newState) {
        try {
            // Returns early when there is no screen or the screen reports it cannot receive
            // updates.
            if (view == null || !view.canReceive()) {
                return;
            }
            if (view != null && view.canReceive() && view.bottomAskPriceLayout != null){
                // Cancels a slide still running, so a quick change of state starts from a settled
                // bar.
                view.bottomAskPriceLayout.clearAnimation();
            }
            if (5 == newState || 6 == newState) {
                // Hiding runs only from VISIBLE, so a repeated hide state does not replay the
                // slide.
                if (view == null || !view.canReceive() || view.bottomAskPriceLayout == null ||
                        view.bottomAskPriceLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                // 从当前位置向下滑动隐藏
                Animation hiddenAnimation =
                        new TranslateAnimation(0, 0, 0, slideOffset);
                hiddenAnimation.setDuration(animationDuration);
                hiddenAnimation.setInterpolator(new LinearInterpolator());
                hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Visibility changes to GONE only when the slide ends, so the bar stays
                        // drawn while it moves down.
                        if (view != null && view.canReceive()) {
                            if (view.bottomAskPriceLayout != null) {
                                view.bottomAskPriceLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                if (view != null && view.canReceive() && view.bottomAskPriceLayout != null && hiddenAnimation != null) {
                    view.bottomAskPriceLayout.startAnimation(hiddenAnimation);
                }
            } else {
                // Showing runs only from GONE. A bar that is INVISIBLE, or already visible, is
                // left as it is.
                if (view == null || !view.canReceive() || view.bottomAskPriceLayout == null ||
                        view.bottomAskPriceLayout.getVisibility() != View.GONE) {
                    return;
                }
                // 从当前位置向上滑动显示
                Animation showAnimation =
                        new TranslateAnimation(0, 0, slideOffset, 0);
                showAnimation.setDuration(animationDuration);
                showAnimation.setInterpolator(new LinearInterpolator());
                showAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Made visible when the slide starts, so the upward movement can be seen
                        // from its first frame.
                        if (view != null && view.canReceive()) {
                            if (view.bottomAskPriceLayout != null) {
                                view.bottomAskPriceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                if (view != null && view.canReceive() && view.bottomAskPriceLayout != null && showAnimation != null) {
                    view.bottomAskPriceLayout.startAnimation(showAnimation);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Never returns null; an unset value reads as an empty string.
     */
    public String getSourceFrom() {
        return sourceFrom == null ? "" : sourceFrom;
    }

    /**
     * Null is stored as an empty string, so later reads need no null check.
     */
    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom == null ? "" : sourceFrom;
    }

}
