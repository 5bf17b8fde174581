/*
 * Post-collect confirmation dialog for a car model. It shows a local price line, an optional
 * direct ask-price button, a push-permission prompt and up to three recommended cars, each with
 * its own ask-price button. Requests go out through SummarizeModel and CarNotifyModel with this
 * dialog as the RequestCallback, and responses are routed by their tag string in onRequestSuccess.
 * The privacy checkbox sets privacyAgreed, which gates every enquiry. Both disposables are
 * cancelled in dismiss, and canReceive reports false once the dialog is hidden or its activity is
 * finishing.
 */
package com.ralvadex.carmodel.widget.dialog;

import presenter.RequestCallback;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.RecommendCarAdapter;
import com.ralvadex.carmodel.bean.LikeInfoBean;
import com.ralvadex.carmodel.bean.ReducePriceListBean;
import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.carmodel.model.CarNotifyModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribeCollectSuccessDialog extends Dialog implements RequestCallback, RecommendCarAdapter.AskClickListener {


    /**
     * Request tags. onRequestSuccess compares each response's tag against these to decide how to
     * handle it, so a request sent with any other tag is ignored on success.
     */
    private static final String getNotifyTag = "S_TAG_GET_NOTIFY";
    private static final String likeInfoTag = "getLikeInfo";
    private static final String addNotifyTag = "S_TAG_ADD_NOTIFY";
    private static final String saveEnquiryTag = "saveDefaultDealerEnquiry";

    @BindView(R2.id.carmodel_dialog_title)
    TextView mTvTitle;
    @BindView(R2.id.carmodel_fl_open_push)
    FrameLayout mFlOpen;
    @BindView(R2.id.carmodel_tv_open)
    TextView mTvOepn;
    @BindView(R2.id.carmodel_ll_like)
    LinearLayout mLlRecommend;
    @BindView(R2.id.carmodel_rlv_recommend_car)
    RecyclerView mRlvRecommendCar;
    @BindView(R2.id.carmodel_fpcb_protocol)
    FormProtocolCheckBox mCluesTvConfrimTip;
    @BindView(R2.id.carmodel_iv_close)
    ImageView carmodelIvClose;
    @BindView(R2.id.clues_tv_ask_price)
    TextView cluesTvAskPrice;
    @BindView(R2.id.clues_tv_downprice)
    TextView cluesTvDownprice;

    private final String sourceTag = "SubscribeReducePriceSuc";
    private final Activity activity;
    private String refId;
    private Disposable notifyDisposable;
    private String maxDiscount;
    private String extraInfo;
    private String reducePriceText;
    private Disposable likeDisposable;
    private LikeInfoBean likeInfo;
    private SummarizeModel summarizeModel;
    private String sourceType = "";
    /**
     * Starts true, so enquiries are allowed until the user unchecks the protocol box.
     */
    private boolean privacyAgreed = true;
    private String latestQuote;
    private ReducePriceListBean.ReducePriceBean reducePriceBean;
    private ReducePriceListBean.ReducePriceBean secondReducePriceBean;

    /**
     * Every field is assigned before initView because initView calls refreshPriceViews, which
     * reads latestQuote, sourceType and maxDiscount.
     */
    public SubscribeCollectSuccessDialog(@NonNull Activity activity, String refId, String reducePriceText, String maxDiscount, String extraInfo, int defaultCollect, String latestquote) {
        super(activity, R.style.carmodel_dialog);
        this.activity = activity;
        this.refId = refId;
        this.reducePriceText = reducePriceText;
        this.maxDiscount = maxDiscount;
        this.extraInfo = extraInfo;
        // Concatenating onto the empty string turns the int into its decimal text. For example, 4
        // becomes "4", which refreshPriceViews matches against "1", "4" and "8".
        sourceType += defaultCollect;
        this.latestQuote = latestquote;
        initView();
    }

    private void initView() {
        summarizeModel = new SummarizeModel();
        // With a null root the attach flag has no effect, and the inflated view becomes the dialog
        // content.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.carmodel_dialog_collect_success, null, true));
        // Binding must follow setContentView, since the bound views are looked up in the content
        // just set; refreshPriceViews and the listeners below rely on them.
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) getContext().getResources().getDimension(R.dimen.x295);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        refreshPriceViews();
        mCluesTvConfrimTip.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View v, String link) {
                BPWebViewActivity.open(activity, link);
            }

            @Override
            public void onCheckedChange(View v, boolean isChecked) {
                privacyAgreed = isChecked;
            }
        });
        carmodelIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void refreshPriceViews() {
        // The ask-price button needs both a non-empty quote and a source of 1, 4 or 8. For
        // example, defaultCollect 4 with quote "12.5" shows it, while defaultCollect 2 hides it
        // whatever the quote.
        if (!StringUtils.isEmpty(latestQuote) && ("1".equals(sourceType) || "4".equals(sourceType) || "8".equals(sourceType))) {
            cluesTvAskPrice.setVisibility(View.VISIBLE);
        } else {
            cluesTvAskPrice.setVisibility(View.GONE);
        }
        // Max discount wins over the latest quote; if both are empty the line is set to empty
        // text.
        if (!StringUtils.isEmpty(maxDiscount)) {
            cluesTvDownprice.setText("本地最高优惠" + maxDiscount);
        } else if (!StringUtils.isEmpty(latestQuote)) {
            cluesTvDownprice.setText("本地最新报价" + latestQuote);
        } else {
            cluesTvDownprice.setText("");
        }
    }


    @Override
    public void show() {
        super.show();
        // The notify lookup starts here rather than in the constructor, so it is issued on each
        // show and only for logged-in users.
        loadNotifyCar(refId);
        // The push prompt appears, and an exposure event is reported, only when push is disabled;
        // its click opens push settings and closes the dialog.
        if (!ModuleRouter.isPushEnabled((Context) activity)) {
            HashMap<String, Object> pageNbsMap = new HashMap<>();
            pageNbsMap.put("refid", refId);
            pageNbsMap.put("reftype", "car_model");
            pageNbsMap.put("cttitle", "shoucangtanchuang");
            Eventor.report(Eventor.Type.CONTENT, pageNbsMap);
            mFlOpen.setVisibility(View.VISIBLE);
            mTvOepn.setOnClickListener(this::onOpenSettingsClick);
        } else {
            mFlOpen.setVisibility(View.GONE);
        }
        // Colour, background and listener are re-applied on every show, since an earlier click
        // clears the listener.
        cluesTvAskPrice.setTextColor(ContextCompat.getColor(activity, R.color.carmodel_color_ffffff));
        cluesTvAskPrice.setBackgroundResource(R.drawable.carmodel_shape_100dp_ff4b3b);
        cluesTvAskPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is tracked before the privacy check, so it is logged even when the
                // enquiry is refused.
                EventTracker.trackClick("zhijiexunjia", "shoucangtanchuang", "", refId, "car_model", "");
                if (!privacyAgreed) {
                    ToastUtils.show("请勾选隐私协议");
                    return;
                }
                String mobile = ModuleRouter.getCluesSaveMobile(activity);
                String userName = ModuleRouter.getCluesSaveUserName(activity);
                // The enquiry is sent with the stored mobile and user name as they are. The button
                // is then switched to its done style and its listener removed without waiting for
                // the response, so it sends at most one enquiry until the next show.
                summarizeModel.saveDefaultDealerEnquiry(saveEnquiryTag, refId, userName, mobile, "zhijiexunjia", "chexingzongshuyejieshao", "shoucangtanchuang", StringUtils2.safeString(Eventor.getPageFrom()), SubscribeCollectSuccessDialog.this);
                cluesTvAskPrice.setText("已询价");
                cluesTvAskPrice.setTextColor(ContextCompat.getColor(activity, R.color.carmodel_c_CCCCCC));
                cluesTvAskPrice.setBackgroundResource(R.drawable.carmodel_shape_100dp_eeeeee);
                cluesTvAskPrice.setOnClickListener(null);
            }
        });
    }

    final void onOpenSettingsClick(View view) {
        EventTracker.trackClick("pushkaiguan", refId, "car_model", "shoucangtanchuang");
        ModuleRouter.requestPushSetting(activity, activity);
        dismiss();
    }

    private void loadNotifyCar(String modelId) {
        if (ModuleRouter.isLoggedIn()) {
            // The disposable is kept so dismiss can cancel the lookup if it is still running.
            notifyDisposable = CarNotifyModel.getsInstance().getNotifyCar(getNotifyTag, modelId, "", 0, this);
        }
    }

    @Override
    public void dismiss() {
        // Disposal runs only after super.dismiss returns normally; any exception is printed and
        // swallowed, so callers never see it.
        try {
            super.dismiss();
            if (likeDisposable != null && !likeDisposable.isDisposed()) {
                likeDisposable.dispose();
            }
            if (notifyDisposable != null && !notifyDisposable.isDisposed()) {
                notifyDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is rendered only if tag equals likeInfoTag, because onRequestSuccess matches
     * responses by tag. The city comes from ServerConfig at call time.
     */
    public void requestLikeInfo(String tag, String serialId) {
        StringParams stringParams = new StringParams();
        stringParams.put("serialId", serialId);
        stringParams.put("cityId", ServerConfig.getCityId());
        summarizeModel.get_like_info(tag, stringParams.getParams(), this);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        if (getNotifyTag.equals(tag) || addNotifyTag.equals(tag)) {
            // Notify results need no handling here.
        } else if (likeInfoTag.equals(tag)) {
            if (data != null && data instanceof LikeInfoBean) {
                showRecommendCars(((LikeInfoBean) data).getLikeInfo());
            }
        } else if (saveEnquiryTag.equals(tag)) {
            // The main ask button and the recommended-car buttons share saveEnquiryTag, so each
            // successful enquiry shows the same toast.
            ToastUtils.show("提交成功");
        }
    }

    // Shows at most three recommended cars.
    public void showRecommendCars(List<LikeInfoBean> likeInfoBeanList) {
        // A null or empty list hides the whole recommendation section, including any list shown
        // before.
        if (likeInfoBeanList == null || likeInfoBeanList.size() == 0) {
            mLlRecommend.setVisibility(View.GONE);
        } else {
            mLlRecommend.setVisibility(View.VISIBLE);
            mRlvRecommendCar.setLayoutManager(new LinearLayoutManager(activity));
            mRlvRecommendCar.setNestedScrollingEnabled(false);
            ArrayList<LikeInfoBean> list = new ArrayList<>();
            // The copy keeps list order and caps it: with 5 items the first 3 are kept, and with 2
            // items both are.
            int maxCount = 3;
            if (likeInfoBeanList.size() >= maxCount) {
                for (int i = 0; i < maxCount; i++) {
                    list.add(likeInfoBeanList.get(i));
                }
            } else {
                for (int i = 0; i < likeInfoBeanList.size(); i++) {
                    list.add(likeInfoBeanList.get(i));
                }
            }
            RecommendCarAdapter recommendCarAdapter = new RecommendCarAdapter(activity, list);
            recommendCarAdapter.setAskClickListener(this);
            mRlvRecommendCar.setAdapter(recommendCarAdapter);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        // Shown for any tag, so a failed notify lookup or like request also toasts its message.
        ToastUtils.show(throwable.getMessage());
    }

    @Override
    public boolean canReceive() {
        // True only while the dialog is showing and the host activity is not finishing.
        return isShowing() && !activity.isFinishing();
    }

    @Override
    public void onAskPriceClick(String refId, TextView textView, int position) {
        // Position is zero-based here and tracked one-based, so the first row is sent as "1".
        EventTracker.trackClick("lijixunjia", "shoucangtanchuangcainixihuan", position + 1 + "", refId, "car_model", "");
        if (!privacyAgreed) {
            ToastUtils.show("请勾选隐私协议");
            return;
        }
        // Unlike the main button, the row is marked done before the enquiry is sent, and an empty
        // user name is replaced by a fixed placeholder.
        textView.setText("已询价");
        textView.setTextColor(ContextCompat.getColor(activity, R.color.carmodel_c_CCCCCC));
        textView.setBackgroundResource(R.drawable.carmodel_shape_100dp_eeeeee);
        textView.setOnClickListener(null);
        String mobile = ModuleRouter.getCluesSaveMobile(activity);
        String userName = ModuleRouter.getCluesSaveUserName(activity);
        if (TextUtils.isEmpty(userName)) {
            userName = "询价客户";
        }
        summarizeModel.saveDefaultDealerEnquiry(saveEnquiryTag, refId, userName, mobile, "lijixunjia", "chexingzongshuyejieshao", "shoucangtanchuangcainixihuan", StringUtils2.safeString(Eventor.getPageFrom()), SubscribeCollectSuccessDialog.this);
    }

    /**
     * Unlike showRecommendCars, a null bean or empty list leaves the section unchanged instead of
     * hiding it; the bean is stored in likeInfo either way.
     */
    public void onLikeInfoLoaded(LikeInfoBean data) {
        likeInfo = data;
        if (likeInfo != null && !CollectionUtils.isEmpty(likeInfo.getLikeInfo())) {
            showRecommendCars(likeInfo.getLikeInfo());
        }
    }
}
