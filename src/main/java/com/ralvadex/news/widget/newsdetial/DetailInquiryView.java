/*
 * Turns an InquiryPriceModel into a car-series price inquiry card built on the InquiryView base,
 * whose widgets and helpers it fills and overrides. setDataToView stores the model, list position
 * and NewsDetailHelper, and the car-image and submit handlers read those fields later, so they do
 * nothing before data is bound. Submitting validates the agreement box and phone number and saves
 * the contact details. It then either submits an inquiry through the helper or routes to the
 * model's schema, depending on whether a user name is present.
 */
package com.ralvadex.news.widget.newsdetial;

import presenter.ConfigManager;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import presenter.InputValidator3;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.InquiryPriceModel;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.comm.InquiryView;

public class DetailInquiryView extends InquiryView implements INewsDetailView {

    private NewsDetailHelper callback;
    private InquiryPriceModel priceModel;
    private int position;

    public DetailInquiryView(Context context) {
        super(context);
    }

    public DetailInquiryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DetailInquiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper callback) {
        if (data != null && data instanceof InquiryPriceModel) {
            this.position = position;
            this.callback = callback;
            priceModel = (InquiryPriceModel) data;
            // tipText, inherited from InquiryView, holds the series id as text, so serialId 1024
            // becomes "1024"; onSubmit later passes it to the success page.
            tipText = priceModel.serialId + "";
            String imageUrl = priceModel.imageUrl;
            if (!StringUtils.isEmpty(imageUrl)) {
                ImageLoader.loadRounded(imageUrl, DensityUtils2.dp2px(8), mCarImageIv);
            }

            mInquiryTitleTv.setVisibility(GONE);
            // The inquiry title is hidden and the agreement box starts checked, so a user can
            // submit without ticking it first.
            mInquiryTipCb.setChecked(true);

            mCarTitleTv.setText(priceModel.serialName);
            // Price and reduced-price texts are hidden when empty rather than shown blank.
            mTvPrice.setVisibility(StringUtils.isEmpty(priceModel.price) ? GONE : VISIBLE);
            mTvPrice.setText(priceModel.price);
            mReducePriceTv.setVisibility(StringUtils.isEmpty(priceModel.reducePrice) ? GONE : VISIBLE);
            mReducePriceTv.setText(priceModel.reducePrice);

            initTipSpan();
            initPhoneNumber();
        }
    }

    @Override
    protected void onCarImageClick() {
        // Both fields come from setDataToView. The helper records the card tap with its list
        // position before the series page opens.
        if (priceModel != null && callback != null) {
            callback.trackInquiryCard(priceModel, position);
            openPage(priceModel.serialId + "", priceModel.serialName);
        }
    }

    @Override
    protected void onSubmit() {
        // Checks run in this order: bound model, agreement box, non-empty phone, valid phone
        // format. The first failure returns silently or shows a toast, and the submit stops there.
        if (priceModel == null) return;
        if (!mInquiryTipCb.isChecked()) {
            ToastUtils.show(R.string.news_inquiry_tip_unchoose);
            return;
        }
        String mobile = mPhoneNumberEt.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if (!InputValidator3.isMobileNumber(mobile)) {
            ToastUtils.show("请填写正确手机号");
            return;
        }

        String userName = getInquiryName();
        // Mobile and user name are saved before branching, so both paths keep them.
        NewsRouter.setCluesSaveMobile((Activity) getContext(), mobile);
        NewsRouter.setCluesSaveUserName((Activity) getContext(), userName);
        ConfigManager.putString("CAR_MODEL_CAR_PARAMS_NAME", userName);
        if (!StringUtils.isEmpty(userName)) {
            trackInquiry(priceModel.serialId, "lijixunjia");

            notifyAdapterChanged();
            NewsRouter.openPriceAskSuccess((Activity) context, tipText);

            // callback is used here without a null check, so this branch relies on setDataToView
            // having been given a non-null helper. Both values are encrypted before submission.
            callback.submitInquiry(priceModel.serialId + "", CipherUtils.aesEncryptUrlSafe(mobile, "YOUR_CIPHER_KEY"),
                    CipherUtils.aesEncryptUrlSafe(userName, "YOUR_CIPHER_KEY"));
        } else {
            //跳询底价中心
            trackInquiry(priceModel.serialId, "xundijia");
            String schema = priceModel.schema;
            // With no user name and an empty schema, the handler ends after tracking without
            // navigating.
            if (!StringUtils.isEmpty(schema)) {
                Router2.build(new RouteBuilder.Builder(schema).setSource("xundijia").setPage("yichehuobanwenzhangxiangqingye")
                        .setTag("chexixunjiakapian").setPageSource(callback.getPageSource())
                        .setFrom("partner_news").build().build()).go(getContext());
            }

        }
    }

    private void trackInquiry(int serialId, String name) {
        // A missing helper yields an empty page source and referrer instead of failing.
        AnalyticsTracker.getInstance().setEventName(name).setPageName("chexixunjiakapian").setItemId(serialId)
                .setPageSource(callback == null ? "" : callback.getPageSource())
                .setReferrer(callback == null ? "" : callback.getReferrer())
                .setProductId("car_model")
                .send();
    }

    @Override
    public void setViewTheme(int theme) {

    }

    @Override
    public View getView() {
        return this;
    }
}
