/*
 * Builds the top bar of a car-serial page and drives its back, share, city and collect buttons, an
 * operation slot that shows either a Lottie animation or a plain image, and a red-packet
 * countdown. Tagged bind calls fill in the serial and share data and start the ad, share and
 * config-entrance requests, whose replies come back through onRequestStart, onRequestSuccess and
 * onRequestFail. The collect state lives in the collected field and in the collect button's
 * Boolean tag, and setProgress reads that tag to choose tints while the page scrolls. Image
 * sharing runs in three steps: request the share graph URL, load it as a bitmap, then open the
 * share dialog. Callers must call release, which marks the view as destroyed for canReceive and
 * disposes the countdown, the bitmap load and the tracked requests.
 */
package com.ralvadex.carmodel.widget.introduce;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import presenter.DownloadListener2;
import presenter.Downloader;
import presenter.RequestCallback;
import presenter.QaNavigator;
import presenter.CollectionUtils;
import presenter.StringUtils2;
import presenter.GsonProvider2;
import presenter.ParamKeys3;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarDetAdBeenNew;
import com.ralvadex.carmodel.bean.CarmodelWishConfigEntranceBean;
import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.ralvadex.carmodel.bean.RedPacketRainBeen;
import com.ralvadex.carmodel.bean.ShareBean;
import com.ralvadex.carmodel.bean.ShareGraphBean;
import com.ralvadex.carmodel.bean.event.CarModelSerialCollectEvent;
import com.ralvadex.carmodel.bean.summarize.SummarizeCommonShareData;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.model.CarFavoriteModel;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.LoginServiceHelper;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.utils.UserInfoHelper;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.widget.dialog.SubscribeCollectSuccessDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.BpImageDialog;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header bar of the car model intro page. Tagged data arrives through bind, and every
 * network request reports back through the RequestCallback methods with the tag it was started
 * with. That tag is the only thing that routes a response to its branch, so each tag string must
 * stay distinct.
 */
public class CarModelIntroduceTopContent extends FrameLayout implements RequestCallback,View.OnClickListener, DataBinder<SummarizeHeadSerialInfoBean> {
    private String masterId;
    /**
     * Filled once by getMainView. Each view getter goes through it, so the layout is inflated
     * before the first lookup whichever getter runs first.
     */
    private View mainView;
    private ImageView backIcon;
    private ImageView shareIcon;
    private TextView cityBtn;
    private View backgroundView;
    private LottieAnimationView lottieView;
    private FrameLayout operationContent;
    private ImageView operationImageView;
    private TextView cutDownView;
    /**
     * Set in the countdown observer's onSubscribe so release can stop the ticks.
     */
    private Disposable countDownDisposable;
    /**
     * Built from the head bean by setupShareData and null until then. shareWithBitmap uses it to
     * choose between image-only sharing and link sharing.
     */
    private SummarizeCommonShareData shareData;
    /**
     * The share request's result, with its applet URL already suffixed by setWXShareBean. When it
     * is present, link shares use its cover image and applet fields.
     */
    private ShareBean wxShareBean;

    /**
     * Most reply branches compare these tags ignoring case, but the share-graph and reduce-price
     * branches use exact equals.
     */
    private final String adTag = "S_TAG_AD";
    private final String adNewTag = "S_TAG_AD_NEW";
    private final String shareTag = "S_TAG_SHARE";
    private final String configEntranceTag = "S_TAG_CONFIG_ENTRANCE";
    private final String shareGraphTag = "S_TAG_SHARE_GRAPH";
    private final String redPacketRainTag = "S_TAG_GET_RED_PACKET_RAIN";
    private final String checkCollectTag = "S_TAG_CHECK_COLLECT";
    private final String addCollectTag = "S_TAG_ADD_COLLECT";
    private final String reducePriceTag = "S_TAG_GET_REDUCE_PRICE";
    private final String removeCollectTag = "S_TAG_REMOVE_COLLECT";
    /**
     * Accepted by onRequestSuccess along with removeCollectTag, so a reply under either tag clears
     * the collect state.
     */
    private String removeCollectAfterLoginTag = "S_TAG_REMOVE_COLLECT_AFTER_LOGIN";

    /**
     * Kept from the constructor. Several paths cast it to Activity, which assumes the bar sits
     * directly in an Activity.
     */
    private Context context;
    private ImageView collectionImageView;

    /**
     * The constructors only store the context. Nothing is inflated until a getter first needs the
     * layout.
     */
    public CarModelIntroduceTopContent(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CarModelIntroduceTopContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CarModelIntroduceTopContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflating with this view as the root attaches the layout as a child and returns the root
     * itself. Later findViewById calls therefore search this bar's own children.
     */
    private View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.carmodel_summarize_top_bar_content, this);
        }
        return mainView;
    }

    /**
     * Looks the view up once and caches it, like the other getters. It is public so code outside
     * this class can reach the back icon.
     */
    public ImageView getBackIcon() {
        if (backIcon == null) {
            backIcon = getMainView().findViewById(R.id.carmodel_introduce_back);
        }
        return backIcon;
    }

    private View getBackGround() {
        if (backgroundView == null) {
            backgroundView = getMainView().findViewById(R.id.carmodel_background_view);
        }
        return backgroundView;
    }

    private ImageView getShareIcon() {
        if (shareIcon == null) {
            shareIcon = getMainView().findViewById(R.id.carmodel_introduce_share);
        }
        return shareIcon;
    }

    private TextView getCityBtn() {
        if (cityBtn == null) {
            cityBtn = getMainView().findViewById(R.id.carmodel_introduce_city);
        }
        return cityBtn;
    }

    /**
     * The button's tag holds a Boolean written by setCollect, and setProgress reads it back to
     * choose the tint.
     */
    public ImageView getCollectionBtn() {
        if (collectionImageView == null) {
            collectionImageView = getMainView().findViewById(R.id.carmodel_collect_image);
        }
        return collectionImageView;
    }

    private LottieAnimationView getLottieView() {
        if (lottieView == null) {
            lottieView = getMainView().findViewById(R.id.carmodel_introduce_lottie_view);
        }
        return lottieView;
    }

    private ImageView getOperationImageView() {
        if (operationImageView == null) {
            operationImageView = getMainView().findViewById(R.id.carmodel_introduce_operation_image);
        }
        return operationImageView;
    }

    private FrameLayout getOperationContent() {
        if (operationContent == null) {
            operationContent = getMainView().findViewById(R.id.carmodel_operation_content);
        }
        return operationContent;
    }

    private TextView getCutDownView() {
        if (cutDownView == null) {
            cutDownView = getMainView().findViewById(R.id.carmodel_operation_cutdown);
        }
        return cutDownView;
    }

    /**
     * Three tags do different amounts of setup, and any other tag is ignored. Only the init tag
     * wires the share icon and starts the ad, share and entrance requests.
     */
    @Override
    public void bind(String tag, SummarizeHeadSerialInfoBean payload) {
        if ("S_TAG_INIT_DATA".equalsIgnoreCase(tag)) {
            getShareIcon().setOnClickListener(this);
            getCityBtn().setOnClickListener(this);
            getCollectionBtn().setOnClickListener(this);
            // The serial bean has to be stored before the requests below, because getShareNetData
            // and getConfigEntrance read it and do nothing when it is null.
            setSerialInfoData(payload);
            setupShareData(payload);
            updateCityText();
            getLottieAD();
            getShareNetData();
            getConfigEntrance();
        } else if ("S_TAG_CITY_CHANGE_DATA".equalsIgnoreCase(tag)) {
            // A new config entrance reply overwrites configEntranceUrl only when its flag is 1 and
            // its URL is non-empty, so otherwise the earlier URL stays.
            getCityBtn().setText(StringUtils2.nullToEmpty(ServerConfig.getCityName()));
            getConfigEntrance();
        } else if ("S_DB_ONLY_ONE_SERIAL_DATA".equalsIgnoreCase(tag)) {
            getCityBtn().setText(StringUtils2.nullToEmpty(ServerConfig.getCityName()));
            getCityBtn().setOnClickListener(this);
            getCollectionBtn().setOnClickListener(this);
            setSerialInfoData(payload);
            updateCityText();
        }
    }

    /**
     * Does the same as the init branch of bind, except that it wires no share icon and starts no
     * network request.
     */
    public void bindSerialData(SummarizeHeadSerialInfoBean serialInfoBean) {
        getCityBtn().setOnClickListener(this);
        getCollectionBtn().setOnClickListener(this);
        setSerialInfoData(serialInfoBean);
        setupShareData(serialInfoBean);
        updateCityText();
    }

    public void updateCityText() {
        getCityBtn().setText(ServerConfig.getCityName());
    }

    /**
     * Each null field becomes an empty string. A null bean leaves any earlier shareData unchanged
     * rather than clearing it.
     */
    private void setupShareData(SummarizeHeadSerialInfoBean serialInfoBean) {
        if (serialInfoBean != null) {
            SummarizeCommonShareData summarizeCommonShareData = new SummarizeCommonShareData();
            summarizeCommonShareData.setContent(StringUtils2.nullToEmpty(serialInfoBean.getShareH5Content()));
            summarizeCommonShareData.setImg(StringUtils2.nullToEmpty(serialInfoBean.getWhiteImg()));
            summarizeCommonShareData.setLink(StringUtils2.nullToEmpty(serialInfoBean.getShareH5Link()));
            summarizeCommonShareData.setTitle(StringUtils2.nullToEmpty(serialInfoBean.getShareH5Title()));
            setShareData(summarizeCommonShareData);
        }

    }

    /**
     * Concatenating the id with "" turns it into text whatever its type. The reply lands in the
     * share-tag branch and is stored by setWXShareBean.
     */
    private void getShareNetData() {
        SummarizeHeadSerialInfoBean serialInfoData = getSerialInfoData();
        if (serialInfoData != null) {
            String serialId = serialInfoData.getSerialId() + "";
            CarIntroduceModel.getsInstance().getSerialShare(shareTag, this, StringUtils2.nullToEmpty(serialId));
        }
    }

    /**
     * The reply is handled in the config-entrance branch of onRequestSuccess and only updates
     * configEntranceUrl.
     */
    private void getConfigEntrance() {
        SummarizeHeadSerialInfoBean serialInfoData = getSerialInfoData();
        if (serialInfoData != null) {
            String serialId = serialInfoData.getSerialId() + "";
            SummarizeModel.getsInstance().getWishConfigEntrance(configEntranceTag, serialId, "", this);
        }
    }

    /**
     * Cached after the first successful share-graph reply, so later image shares skip the request
     * and only reload or reuse the bitmap.
     */
    private String shareUrl;
    private Disposable shareGraphDisposable;
    /**
     * The bitmap from the last successful load. Once it is set, getShareGraph shares it directly
     * without any network or image loading.
     */
    private Bitmap shareBitmap = null;
    /**
     * Mirrors the collect button's state and decides whether toggleCollect sends a delete or an
     * add request.
     */
    private boolean collected = false;
    /**
     * The time of the last accepted collect tap, used for the 500 ms debounce in onClick. It
     * starts at 0, so the first tap always passes.
     */
    private long lastCollectClickTime = 0L;

    /**
     * Picks one of three paths. With no URL yet it requests one, and onRequestStart shows the
     * loading dialog. With a URL but no bitmap it loads the image. With a cached bitmap it shares
     * at once. For example, the first tap requests the URL and the reply loads the bitmap, while a
     * second tap reuses shareBitmap straight away.
     */
    private void getShareGraph() {
        SummarizeHeadSerialInfoBean serialInfoData = getSerialInfoData();
        if (serialInfoData != null) {
            if (TextUtils.isEmpty(shareUrl)) {
                String serialId = serialInfoData.getSerialId() + "";
                String serialName = serialInfoData.getSerialName();
                String referPrice = serialInfoData.getReferPrice();
                StringParams stringParams = new StringParams();
                stringParams.put("serialId", serialId);
                stringParams.put("serialName", serialName);
                stringParams.put(ParamKeys3.REFER_PRICE, referPrice);
                CarIntroduceModel.getsInstance().getShareGraph(shareGraphTag, stringParams.getParams(), this);
            } else if (shareBitmap != null) {
                shareWithBitmap(shareBitmap);
            } else {
                generateShareBitmap();
            }
        }
    }

    private boolean shareFailed = false;

    /**
     * Every outcome dismisses the loading dialog. A failed load falls back to a link share through
     * shareWithBitmap(null). The disposable is kept so release can cancel a load still in flight,
     * and each call replaces the previous one.
     */
    private void generateShareBitmap() {
        shareGraphDisposable = ImageLoader.load(shareUrl).fetchBitmap(context)
                .subscribe(bitmap -> {
                    shareBitmap = bitmap;
                    shareWithBitmap(bitmap);
                    LoadingDialog.dismiss(context);
                }, throwable -> {
                    shareWithBitmap(null);
                    LoadingDialog.dismiss(context);
                }, () -> {
                    LoadingDialog.dismiss(context);
                });
    }

    /**
     * The reply goes to the ad branch of onRequestSuccess, where only the first item of the list
     * is used.
     */
    private void getLottieAD() {
        CarIntroduceModel.getsInstance().getCarDetAdNew(adNewTag,
                "carTopOperate", AppUtils.getVersionName(context),
                "1", this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the share-graph request shows a loading dialog. It is dismissed in shareWithBitmap,
        // generateShareBitmap or the failure branch.
        if (tag.equals(shareGraphTag)) {
            LoadingDialog.show(context, "图片生成中...");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object payload) {
        if(adNewTag.equalsIgnoreCase(tag)){
            // An unchecked cast: the ad request is expected to deliver a list. A null or empty
            // list, or a null first item, ends here without changing the view.
            List<CarDetAdBeenNew> adBeanList = (List<CarDetAdBeenNew>) payload;
            if(adBeanList == null || adBeanList.isEmpty())
                return;
            CarDetAdBeenNew carDetAdBeenNew = adBeanList.get(0);
            if(carDetAdBeenNew == null)
                return;
            handleAdData(carDetAdBeenNew);
        } else if(redPacketRainTag.equalsIgnoreCase(tag)){
            // The bean's time is passed as seconds to startCountDown, and the countdown view is
            // made visible first so the first tick is seen.
            if (payload != null && payload instanceof RedPacketRainBeen) {
                getCutDownView().setVisibility(View.VISIBLE);
                startCountDown(((RedPacketRainBeen) payload).time);
            }
        } else if (shareTag.equalsIgnoreCase(tag)) {
            if (payload != null && payload instanceof ShareBean) {
                setWXShareBean((ShareBean) payload);
            }
        } else if (shareGraphTag.equals(tag)) {
            // If the payload is not a ShareGraphBean, shareUrl keeps its earlier value, and an
            // empty value falls back to a link share.
            if (payload instanceof ShareGraphBean) {
                shareUrl = ((ShareGraphBean) payload).shareUrl;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                generateShareBitmap();
            } else {
                shareWithBitmap(null);
            }
        } else if (checkCollectTag.equalsIgnoreCase(tag)) {
            // An Integer 1 means collected and any other integer means not collected. A payload
            // that is not an Integer leaves the state as it is.
            if (payload instanceof Integer) {
                if (1 == (int) payload) {
                    setCollect(true);
                } else {
                    setCollect(false);
                }
            }
        } else if (addCollectTag.equalsIgnoreCase(tag)) {
            // The payload is a JSON string. Only code 1 counts as success. Other codes change
            // nothing, and a parse error is only printed.
            String jsonStr = (String) payload;
            JSONObject jsObj;
            try {
                jsObj = new JSONObject(jsonStr);
                if (jsObj != null) {
                    int code = jsObj.optInt("code", -1);
                    String msg = jsObj.optString("message");
                    if (code == 1) {
                        // Comparing the int as text is the same as collectType == 1. In that case
                        // the like-info request runs, and its reply opens the subscribe dialog
                        // instead of a toast.
                        if ((collectType + "").equals("1")) {
                            disposables.add(CarFavoriteModel.getsInstance().getLikeInfo(reducePriceTag, serialId, this));
                        } else {
                            ToastUtils.show("收藏成功");
                        }
                        setCollect(true);
                        // Passes state 1 with the serial id to the module router after a
                        // successful add, and the removal branch passes 0.
                        ModuleRouter.onUpdateFavCarState(1, serialId);
                        onCollectSuccess();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (reducePriceTag.equals(tag)) {
            if (payload != null && payload instanceof LikeInfoBean) {
                // The dialog is fed the like info before it is shown. Its serial and price values
                // are the ones cached when it was first created.
                getmSubscribeCollectSuccessDialog().onLikeInfoLoaded((LikeInfoBean) payload);
                DensityUtils2.showDialog(getmSubscribeCollectSuccessDialog());
            }

        } else if (removeCollectTag.equalsIgnoreCase(tag) || removeCollectAfterLoginTag.equalsIgnoreCase(tag)) {//取消收藏
            // Posts the removal under event code 1005 as the JSON of a CarModelSerialCollectEvent,
            // then passes state 0 to the module router.
            setCollect(false);
            CarModelSerialCollectEvent mSerialEvent = new CarModelSerialCollectEvent(1, "quxiaoshoucang");
            BundleEventBus.getInstance().post(1005, GsonProvider2.getGson().toJson(mSerialEvent));
            ModuleRouter.onUpdateFavCarState(0, serialId);
            ToastUtils.show("取消收藏");
        } else if(configEntranceTag.equalsIgnoreCase(tag)){
            if(payload != null && payload instanceof CarmodelWishConfigEntranceBean){
                CarmodelWishConfigEntranceBean wishConfigEntranceBean = (CarmodelWishConfigEntranceBean) payload;
                // The URL is kept only when the flag parses to 1 and the URL is non-empty.
                // showShareDialog adds the config-entrance button only while this URL is
                // non-empty.
                if(CarModelUtils.parseIntSafe(wishConfigEntranceBean.flag) == 1 && !TextUtils.isEmpty(wishConfigEntranceBean.url)){
                    configEntranceUrl = wishConfigEntranceBean.url;
                }
            }
        }
    }


    private SubscribeCollectSuccessDialog subscribeCollectSuccessDialog;

    /**
     * Created with the serial and price values held at that moment, and created again after
     * updateSerialId switches the serial. Values passed to the setters after creation do not
     * reach this dialog.
     */
    private SubscribeCollectSuccessDialog getmSubscribeCollectSuccessDialog() {
        if (subscribeCollectSuccessDialog == null) {
            subscribeCollectSuccessDialog = new SubscribeCollectSuccessDialog((Activity) context, serialId, "", dealerCount,referTotalPrice,saleState,referPrice);
        }

        return subscribeCollectSuccessDialog;
    }

    private String getCollectTimeKey() {
        // The key is a fixed prefix followed by the current user id, so each user gets a separate
        // key.
        return "CAR_MODEL_INTRODUCE_COLLECTION_TIME" + ModuleRouter.getUserId();
    }

    private String getCollectCountKey() {
        return "CAR_MODEL_INTRODUCE_COLLECTION_COUNT" + ModuleRouter.getUserId();
    }


    private void onCollectSuccess() {
    }


    /**
     * Builds a one-button dialog. Its confirm action tracks a click, dismisses the dialog and
     * opens the push settings. The isShowing check keeps it from being shown twice.
     */
    private void showPushDialog() {
        DialogButton confirmButton = new DialogButton() {
            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        EventTracker.trackClick("lijikaiqi");
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        openPushSettings();
                    }
                };
            }

            @Override
            public String text() {
                return "好的，去开启";
            }
        };
        Dialog dialog = DialogBuilder.create()
                .title("收藏成功")
                .message("开启推送可以收到\n更多收藏车型的新消息哟~")
                .imageType(BpImageDialog.ImageType.HALF_WINDWO)
                .topImage(R.drawable.carmodel_push_dialog_top_img)
                .button(confirmButton)
                .build((Activity) getContext());
        boolean showing = dialog.isShowing();
        if (!showing) {
            dialog.show();
        }
    }

    @SuppressLint("CheckResult")
    private void openPushSettings() {
        // Hands over the same context twice, once as a plain Context and once cast to Activity.
        ModuleRouter.requestPushSetting(getContext(), (Activity) getContext());
    }

    /**
     * @param bitmap 为空时，分享链接
     */
    private void shareWithBitmap(Bitmap bitmap) {//有图分享图，没图分享链接

        // Dismissed first so that every share path, including the fallbacks from failed loads and
        // failed requests, closes the loading dialog.
        LoadingDialog.dismiss(context);
        SummarizeCommonShareData shareData1 = getShareData();
        // Without shareData, only an image share to WeChat Moments is possible, so a null bitmap
        // returns without any share. Exceptions from the share call are only printed.
        if (shareData1 == null) {
            try {
                if (bitmap == null)
                    return;
                QaNavigator.dialogShare()
                        .shareType(1) //图片分享
                        .singleShare(ExtraBtnType.WECHAT_MOMENT)
                        .bitmap(bitmap)
                        .staticsInfo(new StaticsInfo(getSerialInfoData() != null
                                ? (StringUtils2.nullToEmpty(getSerialInfoData().getSerialId() + "")) : "", "car_model"))
                        .excute((Activity) getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (bitmap == null) { //没图
                    // When the share bean is present, its cover image and applet fields replace
                    // the share data's image, and lite-app mode is switched on. Without it, the
                    // applet id and path become empty strings.
                    ShareBean wxBean = getWXShareBean();
                    QaNavigator.dialogShare()
                            .title(shareData1.getTitle())
                            .content(shareData1.getContent())
                            .shareType(0) //链接分享
                            .singleShare(ExtraBtnType.WECHAT_MOMENT)
                            .staticsInfo(new StaticsInfo(getSerialInfoData() != null
                                    ? (StringUtils2.nullToEmpty(getSerialInfoData().getSerialId() + "")) : "", "car_model"))
                            .imgUrl(StringUtils2.nullToEmpty(wxBean != null ? wxBean.getWhiteCoverImg() : shareData1.getImg()))
                            .appletId(StringUtils2.nullToEmpty(wxBean != null ? wxBean.getAppletId() : null))
                            .link(shareData1.getLink())
                            .setLitePath(StringUtils2.nullToEmpty(wxBean != null ? wxBean.getAppletUrl() : null))
                            .setLiteApp(wxBean != null)
                            .excute((Activity) getContext());
                } else {
                    QaNavigator.dialogShare()
                            .staticsInfo(new StaticsInfo(getSerialInfoData() != null
                                    ? (StringUtils2.nullToEmpty(getSerialInfoData().getSerialId() + "")) : "", "car_model"))
                            .shareType(1)  //图片分享
                            .singleShare(ExtraBtnType.WECHAT_MOMENT)
                            .bitmap(bitmap)
                            .excute((Activity) getContext());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private String configEntranceUrl = "";

    private void showShareDialog() {
        // The two branches differ only in whether the share bean's cover image and applet fields
        // are used. In both, a Moments click of type 0 starts getShareGraph, and a dialog click
        // with index 15 sends a tracking event and routes to configEntranceUrl.
        SummarizeCommonShareData shareData1 = getShareData();

        if ((getWXShareBean() == null)) {
            ShareRequest shareRequest = QaNavigator.dialogShare();
            if (!TextUtils.isEmpty(configEntranceUrl)){
                shareRequest.customBtn(ExtraBtnType.INDEX_CONFIG_ENTRANCE);
            }
            shareRequest.title(shareData1.getTitle())
                    .content(shareData1.getContent())
                    .link(shareData1.getLink())
                    .imgUrl(shareData1.getImg())//图片
                    .staticsInfo(new StaticsInfo(getSerialInfoData() != null
                            ? (StringUtils2.nullToEmpty(getSerialInfoData().getSerialId() + "")) : "", "car_model"))
                    .shareWXMonentClick(type -> {
                        if (type == 0) {//点击生成图片
                            getShareGraph();
                        }
                    })
                    .shareDialogClick(index -> {
                        if (index == 15){
                            EventBuilder.create()
                                    .setCrgn("fenxiang")
                                    .setRefid(serialId)
                                    .setCtitle("peizhidan").sendClick();
                            Router2.build(configEntranceUrl)
                                    .go((Activity) getContext());
                        }
                    })
                    .excute((Activity) getContext());
        } else {
            ShareRequest shareRequest = QaNavigator.dialogShare();
            if (!TextUtils.isEmpty(configEntranceUrl)){
                shareRequest.customBtn(ExtraBtnType.INDEX_CONFIG_ENTRANCE);
            }
            shareRequest.title(shareData1.getTitle())
                    .content(shareData1.getContent())
                    .link(shareData1.getLink())
                    .staticsInfo(new StaticsInfo(getSerialInfoData() != null
                            ? (StringUtils2.nullToEmpty(getSerialInfoData().getSerialId() + "")) : "", "car_model"))
                    .imgUrl(StringUtils2.nullToEmpty(getWXShareBean().getWhiteCoverImg()))
                    .appletId(StringUtils2.nullToEmpty(getWXShareBean().getAppletId()))
                    .setLitePath(StringUtils2.nullToEmpty(getWXShareBean().getAppletUrl()))
                    .setLiteApp(true)
                    .shareWXMonentClick(type -> {
                        if (type == 0) {//点击生成图片
                            getShareGraph();
                        }
                    })
                    .shareDialogClick(index -> {
                        if (index == 15){
                            EventBuilder.create()
                                    .setCrgn("fenxiang")
                                    .setRefid(serialId)
                                    .setCtitle("peizhidan")
                                    .sendClick();
                            Router2.build(configEntranceUrl)
                                    .go((Activity) getContext());
                        }
                    })
                    .excute((Activity) getContext());
        }

    }

    /**
     * The type is compared as text. Type 1 shows the Lottie ad. Type 2 also requests the
     * red-packet rain before showing the Lottie ad. Type 3 shows a static image that opens the ad
     * URL. Any other type, or type 3 with an empty image, leaves the slot hidden.
     */
    private void handleAdData(final CarDetAdBeenNew adBeanNew) {
        String adType = String.valueOf(adBeanNew.getType());
        if ("1".equalsIgnoreCase(adType)) {
            showLottieAd(adBeanNew);
        }else if ("2".equalsIgnoreCase(adType)){
            if(getSerialInfoData() != null){
                CarIntroduceModel.getsInstance().getRedPacketRain(redPacketRainTag, StringUtils2.nullToEmpty(getSerialInfoData().getSerialName()), this);
            }
            showLottieAd(adBeanNew);
        }else if ("3".equalsIgnoreCase(adType)){
            String adImgUrl = adBeanNew.getImage();
            final String url = adBeanNew.getUrl();
            if(!TextUtils.isEmpty(adImgUrl)){
                // The Lottie view is hidden here and the image view is hidden when a Lottie
                // composition loads, so only one of the two shows at a time.
                getOperationContent().setVisibility(View.VISIBLE);
                getLottieView().setVisibility(GONE);
                getOperationImageView().setVisibility(VISIBLE);
                ImageLoader.load(adImgUrl).into(getOperationImageView());
                getOperationImageView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.trackClick("ad_youshang");
                        WebViewLauncher.open((Activity)getContext(), url);
                    }
                });
            }

        }
    }

    /**
     * interval emits 0, 1, 2 and so on, starting at once, and take keeps seconds + 1 values, which
     * map to seconds down to 0. For example, 3 seconds gives 3, 2, 1 and 0, and onComplete sets 0
     * again. Ticks are made on the io scheduler and shown on the main thread, and errors are
     * ignored. A value of zero or less shows the final text at once.
     */
    private void startCountDown(long seconds) {
        if (seconds > 0) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take((int)(seconds + 1))
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return seconds - aLong;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            countDownDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            setTime(aLong);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            setTime(0);
                        }
                    });
        } else {
            setTime(0);
        }
    }
    /**
     * Under 60 seconds the text is 00:ss. Up to 60 whole minutes it is mm:ss. Beyond that it is
     * hh:mm and the seconds are dropped. Examples: 45 gives 00:45; 125 gives 02:05; 3659 gives
     * 60:59; 3660 gives 61 minutes, so 01:01. Zero or less shows the fixed text.
     */
    public void setTime(long time) {
        String timeStr = "";
        if (time > 0) {
            if (time < 60) {
                String second = time + "";
                timeStr = "00"+":" + (second.length() < 2 ? ("0" + second) : second);
            } else {
                long temp = time / 60;
                if (temp <= 60) {
                    String minute = temp + "";
                    String second = time % 60 + "";
                    timeStr = (minute.length() < 2 ? ("0" + minute) : minute) + ":" + (second.length() < 2 ? ("0" + second) : second);
                } else {
                    String hour = temp/60 + "";
                    String minute = temp%60 + "";
                    timeStr = (hour.length() < 2 ? ("0" + hour) : hour) + ":" + (minute.length() < 2 ? ("0" + minute) : minute);
                }
            }
            getCutDownView().setText("距红包雨" + timeStr);
        }else {
            getCutDownView().setText("立即抢红包");
        }
    }

    /**
     * The click listener is set before the download so it is already in place when the view
     * appears. A null composition leaves the slot as it was, while a download, stream or display
     * failure hides the Lottie view.
     */
    private void showLottieAd(CarDetAdBeenNew adBeanNew) {
        final String lottieUrl = adBeanNew.getAdAnimationJson();
        final String url = adBeanNew.getUrl();
        getLottieView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent("dinbu", "yunyingwei");
                WebViewLauncher.open((Activity) getContext(), url);
            }
        });
        Downloader.download(lottieUrl, new DownloadListener2() {
            @Override
            public void onSuccess(String fileUrl, String filePath) {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(filePath);
                    LottieComposition.Factory.fromInputStream(inputStream, new OnCompositionLoadedListener() {
                        @Override
                        public void onCompositionLoaded(@Nullable LottieComposition composition) {
                            if (composition != null) {
                                try {
                                    getOperationContent().setVisibility(View.VISIBLE);
                                    getOperationImageView().setVisibility(GONE);
                                    getLottieView().setVisibility(VISIBLE);

                                    getLottieView().setComposition(composition);
                                    getLottieView().playAnimation();
                                    // The content event is sent only after the composition is set
                                    // and playing, so it marks an ad that was actually shown.
                                    new EventTracker.Builder()
                                            .type(Eventor.Type.CONTENT)
                                            .name("shangye_dingbuyunyingwei")
                                            .build()
                                            .send();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getLottieView().setVisibility(GONE);
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    getLottieView().setVisibility(View.GONE);
                    // The stream is closed here only when the load could not start. Otherwise the
                    // composition loader reads it and closes it.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onStart(String fileUrl) {

            }

            @Override
            public void onFailure(String fileUrl, Throwable t) {
                getLottieView().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (shareGraphTag.equals(tag)) {
            LoadingDialog.dismiss(context);
            shareFailed = true;
            //返回默认分享
            shareWithBitmap(null);
        } else if (addCollectTag.equals(tag)) {
            ToastUtils.show(StringUtils2.orDefault(throwable.getMessage(), "收藏失败"));
        } else if (removeCollectTag.equalsIgnoreCase(tag)) {
            ToastUtils.show(StringUtils2.orDefault(throwable.getMessage(), "取消失败"));
        } else if (reducePriceTag.equals(tag)) {
        }
    }

    @Override
    public boolean canReceive() {
        return !destroyed && getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    private SummarizeHeadSerialInfoBean serialInfoData;

    public SummarizeHeadSerialInfoBean getSerialInfoData() {
        return serialInfoData;
    }

    public void setSerialInfoData(SummarizeHeadSerialInfoBean serialInfoData) {
        this.serialInfoData = serialInfoData;
    }


    /**
     * The ARGB end points for the scroll tint: opaque white as the start colour and opaque black
     * as the solid colour.
     */
    int initialTitleAlpha = 0xFFFFFFFF;
    int solidTextColor = 0xFF000000;
    int translucentColor = 0x33222222;
    /**
     * The colour last computed by setProgress. setCollect also uses it to tint the button when it
     * is not collected.
     */
    private int currentTextColor;
    private boolean destroyed = false;

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * The fraction is clamped to 0..1, and the colour is interpolated at 1 - fraction from white
     * to black, so 0 gives black and 1 gives white. Above 0.8 the bar is opaque with solid black
     * icons. Below 0.8 the background alpha is 1 - fraction and the icons take the interpolated
     * colour. For example, 0.5 gives alpha 0.5 and a grey. When 1 - fraction compares equal to
     * 0.8, only the collect filter is cleared.
     */
    public void setProgress(float fraction) {
        if (fraction>1) {
            fraction = 1f;
        } else if (fraction<0) {
            fraction  = 0f;
        }
        currentTextColor = (int) argbEvaluator.evaluate(1 - fraction, initialTitleAlpha, solidTextColor);
        if((1-fraction) > 0.8){
            getBackGround().setAlpha(1);
            getCityBtn().setTextColor(solidTextColor);
            getBackIcon().setColorFilter(solidTextColor);
            getShareIcon().setColorFilter(solidTextColor);
            // The button is left alone until setCollect has stored a Boolean tag. An uncollected
            // icon is swapped for the black drawable so it stays visible on the opaque bar.
            if (getCollectionBtn().getTag() instanceof Boolean ) {
                boolean collect = (boolean) getCollectionBtn().getTag();
                if (!collect) {
                    getCollectionBtn().setImageDrawable(DensityUtils2.getDrawable(R.drawable.carmodel_icon_zongshu_collect_black));
                    getCollectionBtn().setColorFilter(solidTextColor);
                } else {
                    getCollectionBtn().clearColorFilter();
                }
            }
            getCutDownView().setTextColor(ContextCompat.getColor(getContext(),R.color.carmodel_white));
        }else if((1-fraction) < 0.8){
            getBackGround().setAlpha(1-fraction);
            getCityBtn().setTextColor(currentTextColor);
            getBackIcon().setColorFilter(currentTextColor);
            getShareIcon().setColorFilter(currentTextColor);
            if (getCollectionBtn().getTag() instanceof Boolean ) {
                boolean collect1 = (boolean) getCollectionBtn().getTag();
                if (!collect1) {
                    getCollectionBtn().setColorFilter(currentTextColor);
                } else {
                    getCollectionBtn().clearColorFilter();
                }
            }
            getCutDownView().setBackgroundResource(R.drawable.carmodel_shape_market_tag_c_555555);
            getCutDownView().setTextColor(ContextCompat.getColor(getContext(),R.color.carmodel_c_e5e5e5));
        }else{
            getBackGround().setAlpha(1-fraction);
            getCityBtn().setTextColor(currentTextColor);
            getBackIcon().setColorFilter(currentTextColor);
            getShareIcon().setColorFilter(currentTextColor);
            getCollectionBtn().clearColorFilter();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.carmodel_introduce_city) {
            Intent intent = CityPickerIntents.buildIntent(getContext(), "", "introduce",0);
            getContext().startActivity(intent);
            new EventTracker.Builder()
                    .type(Eventor.Type.CLICK)
                    .name("qiehuanchengshi")
                    .serialId(serialId)
                    .page("car_model")
                    .build()
                    .send();
        } else if (id == R.id.carmodel_introduce_share) {
            // The share dialog opens first, and the tracking event is sent only when shareData
            // exists.
            showShareDialog();
            if (getShareData() == null)
                return;
            EventTracker.trackSerialEvent("fenxiang", getSerialInfoData() != null ? (StringUtils2.nullToEmpty(getSerialInfoData().getSerialId() + "")) : "");
        } else if (id == R.id.carmodel_collect_image) {//收藏
            if (getContext() == null || !(getContext() instanceof CarModelIntroduceActivity))
                return;
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastCollectClickTime > 500) {
                lastCollectClickTime = currentTime;
                toggleCollect();
            } else {
                return;
            }
        }

    }

    /**
     * Set by initCollectState, setSerialData and updateSerialId. It is the id used for the collect
     * requests, the tracking events and the subscribe dialog.
     */
    private String serialId = "";
    private String serialName = "";
    /**
     * When logged in, sends a delete or an add request depending on collected. The icon changes
     * only when the reply arrives. When logged out, waits for the login result, checks the collect
     * state, and adds the car only if it was not yet collected. A null login observable means
     * nothing happens.
     */
    private void toggleCollect(){
        if (ModuleRouter.isLoggedIn()) {
            if(collected){
                disposables.add(CarFavoriteModel.getsInstance().deleteFavoriteCar(removeCollectTag, serialId, this));
                new EventTracker.Builder()
                        .type(Eventor.Type.CLICK)
                        .module("chexing")
                        .name("quxiaoshoucang")
                        .serialId(serialId)
                        .page("car_model")
                        .module("difu")
                        .build()
                        .send();

            }else {
                new EventTracker.Builder()
                        .type(Eventor.Type.CLICK)
                        .module("chexing")
                        .name("shoucang")
                        .serialId(serialId)
                        .page("car_model")
                        .module("difu")
                        .build()
                        .send();
                disposables.add(CarFavoriteModel.getsInstance().addFavoriteCar(addCollectTag, serialId, this));
            }

        } else{
            Observable<Intent> loginResultObservable = ModuleRouter.showGoLoginDialogResult((Activity) context);
            Observable<HttpResult<Integer>> checkCollectObservable = CarFavoriteModel.getsInstance().getCheckCollectObservable(serialId);
            if (loginResultObservable != null) {
                // While this is true, refreshCollectState does nothing. In this class it is
                // cleared when the check result arrives or this chain ends, and in the logged-out
                // branch of refreshCollectState.
                collectChecking = true;
                disposables.add(loginResultObservable
                        .concatMap(new Function<Intent, ObservableSource<HttpResult<Integer>>>() {
                            @Override
                            public ObservableSource<HttpResult<Integer>> apply(Intent intent){
                                // Each login result subscribes to the same check observable, and
                                // concatMap runs those checks one after another.
                                return checkCollectObservable;
                            }
                        })
                        .doFinally(() -> collectChecking = false)
                        .subscribe(new Consumer<HttpResult<Integer>>() {
                            @Override
                            public void accept(HttpResult<Integer> integerHttpResult){
                                collectChecking = false;
                                if (integerHttpResult != null) {
                                    if (1 == (int) integerHttpResult.data) {
                                        setCollect(true);
                                    } else {
                                        setCollect(false);
                                        // This add request is not put in the disposables list. Its
                                        // reply still goes through the add-collect branch of
                                        // onRequestSuccess.
                                        CarFavoriteModel.getsInstance().addFavoriteCar(addCollectTag, serialId, CarModelIntroduceTopContent.this);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable){
                                // A failure message is shown as a toast only when it contains
                                // Chinese text, and is logged otherwise.
                                if (CarModelUtils.containsChinese(throwable.getMessage())) {
                                    ToastUtils.show(throwable.getMessage());
                                }else{
                                    YLog.e(throwable);
                                }
                            }
                        }));
            }
        }
    }

    /**
     * Passes the arguments on to initCollectState, whose parameter order differs from this
     * method's.
     */
    public void setCarInfo(String serialId, String serialName, int collectType, String memo) {
        initCollectState(serialId,collectType, serialName, memo);
    }


    /**
     * When this is 1, a successful add opens the like-info dialog instead of a toast.
     */
    private int collectType;

    private boolean collectChecking;

    /**
     * Stores the serial, makes sure the bar is inflated, then asks the server for the collect
     * state if the user is logged in, or shows not collected otherwise.
     */
    public void initCollectState(String serialId, int collectType, String serialName, String memo) {
        this.serialId = serialId;
        this.serialName = serialName;
        this.collectType = collectType;
        //初始化title
        getMainView();
        if(ModuleRouter.isLoggedIn()){
            disposables.add(CarIntroduceModel.getsInstance().checkCollect(checkCollectTag, serialId, this));
        }else{
            setCollect(false);
        }
    }

    /**
     * Each collect and like-info request is added here so release can dispose of it.
     */
    private List<Disposable> disposables = new ArrayList<>();
    public void release() {
        // Set first so that canReceive refuses replies that arrive during or after the disposals
        // below.
        destroyed = true;
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        if (getLottieView().isAnimating()) {
            getLottieView().cancelAnimation();
        }

        if(shareGraphDisposable != null){
            shareGraphDisposable.dispose();
        }

        // Disposes each tracked request that is still running. Any exception during the loop is
        // swallowed so release always completes.
        if (!CollectionUtils.isEmpty(disposables)) {
            try {
                for (Disposable disposable : disposables) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    public SummarizeCommonShareData getShareData() {
        return shareData;
    }

    private void setShareData(SummarizeCommonShareData shareData) {
        this.shareData = shareData;
    }

    public ShareBean getWXShareBean() {
        return wxShareBean;
    }

    public void setWXShareBean(ShareBean bean) {
        // Appends the user type only when logged in, and only at the moment the bean arrives, so a
        // later login does not change the stored URL. For example, path?a=1 with user type 2
        // becomes path?a=1&u=2.
        String paramsToAppletUrl = LoginServiceHelper.isLoggedIn(context)
                ? "&u=" + UserInfoHelper.getUserType() : "";
        bean.setAppletUrl(bean.getAppletUrl() + paramsToAppletUrl);
        wxShareBean = bean;
    }

    public void refresh() {
        // Inflates the bar if needed and shows the current city name from ServerConfig.
        getMainView();
        updateCityText();
    }

    public void onResume() {
    }

    public void refreshCollectState(String serialId) {
        // Skipped while the login-and-check chain in toggleCollect is running, so two checks do
        // not race to set the icon.
        if(collectChecking){
            return;
        }
        if(ModuleRouter.isLoggedIn()){
            // This check runs outside the tag callbacks: its result is applied directly, and an
            // error is only logged.
            disposables.add(CarFavoriteModel.getsInstance().getCheckCollectObservable(serialId)
                    .subscribe(new Consumer<HttpResult<Integer>>() {
                        @Override
                        public void accept(HttpResult<Integer> integerHttpResult) {
                            if (integerHttpResult != null) {
                                if (1 == (int) integerHttpResult.data) {
                                    setCollect(true);
                                } else {
                                    setCollect(false);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            YLog.e(throwable);
                        }
                    }));
        }else{
            // A logged-out user is always shown as not collected, and the checking flag is cleared
            // so later refreshes run again.
            setCollect(false);
            collectChecking = false;
        }

    }

    private void setCollect(boolean collect) {

        // The filter is cleared first so a collected icon shows its own colours. Only the
        // uncollected icon is tinted again, with the last colour from setProgress.
        if(getCollectionBtn() != null){
            getCollectionBtn().clearColorFilter();
        }
        collected = collect;
        if (collect) {
            if(getCollectionBtn() != null){
                getCollectionBtn().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.carmodel_zongshu_bar_like_press));
                // The Boolean tag is what setProgress reads. It must stay in step with the
                // collected field.
                getCollectionBtn().setTag(true);
            }
        } else {
            if(getCollectionBtn() != null){
                getCollectionBtn().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.carmodel_zongshu_icon_collection));
                getCollectionBtn().setTag(false);
                getCollectionBtn().setColorFilter(currentTextColor);
            }
        }
    }

    /**
     * This field and the price fields below reach the subscribe dialog only if they are set before
     * the dialog is first created.
     */
    private String dealerCount;

    public void setDealerCount(String dealerCount) {
        this.dealerCount = dealerCount;
    }

    private String referTotalPrice;

    private int saleState;

    private String referPrice;
    public void setReferTotalPrice(String referTotalPrice) {
        this.referTotalPrice = referTotalPrice;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    /**
     * Called once the page's head data has arrived: makes sure the bar is inflated.
     */
    public void onDataLoaded() {
        getMainView();
    }

    /**
     * The serial's ids and price state, as the head data gives them.
     */
    public void setSerialData(String serialId, String masterId, Integer saleState, String referPrice) {
        this.serialId = serialId;
        this.masterId = masterId;
        // A null saleState keeps the earlier value, while the other fields are always overwritten,
        // even with null.
        if (saleState != null) {
            this.saleState = saleState;
        }
        this.referPrice = referPrice;
    }

    /**
     * The page switched to another serial: keep its id and show its collect state.
     */
    public void updateSerialId(String serialId) {
        this.serialId = serialId;
        subscribeCollectSuccessDialog = null;
        refreshCollectState(serialId);
    }
}
