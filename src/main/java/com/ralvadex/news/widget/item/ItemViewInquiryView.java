/*
 * Binds a News item into an inquiry card whose views and helpers come from InquiryView: a car
 * image, titles, prices, a consent checkbox and a phone field. bindData fills the views and keeps
 * news, listener and position. Tapping the car image reports analytics and opens the series page.
 * onSubmit validates the form, then either sends an encrypted inquiry or routes to the item's
 * schema.
 */
package com.ralvadex.news.widget.item;

import presenter.ConfigManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.tools.PhoneUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.widget.comm.InquiryView;

import java.util.List;

public class ItemViewInquiryView extends InquiryView implements NewsItemView<INewsData> {
    private News news;
    private NewsItemActions listener;
    private int position;

    public ItemViewInquiryView(Context context) {
        super(context);
        this.context = context;
    }

    public ItemViewInquiryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewInquiryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions listener) {
        this.position = position;
        this.listener = listener;
        news = (News) iNewsData;
        // The serial id is kept as text and later passed to the success page.
        tipText = "" + news.serialId;
        List<String> coverList = news.coverImgs;
        // Loads the first cover image, or an empty URL when the list is empty, with an 8dp corner
        // value.
        ImageLoader.loadRounded(CollectionUtils.isEmpty(coverList) ? "" : coverList.get(0), DensityUtils2.dp2px(8), mCarImageIv);
        if (!StringUtils.isEmpty(news.title)) {
            mInquiryTitleTv.setVisibility(VISIBLE);
            mInquiryTitleTv.setText(news.title);
        } else {
            mInquiryTitleTv.setVisibility(GONE);
        }
        mCarTitleTv.setText(news.serialName);
        // The price texts are set even when hidden, so an empty value also clears the old text.
        mTvPrice.setVisibility(StringUtils.isEmpty(news.price) ? GONE : VISIBLE);
        mTvPrice.setText(news.price);
        mReducePriceTv.setVisibility(StringUtils.isEmpty(news.reducePrice) ? GONE : VISIBLE);
        mReducePriceTv.setText(news.reducePrice);
        // Consent is ticked again on each bind, whatever state the user left it in.
        mInquiryTipCb.setChecked(true);
        initTipSpan();
        initPhoneNumber();
    }

    @Override
    protected void onCarImageClick() {
        // Both news and listener are needed, so before binding a tap does nothing.
        if (news != null && listener != null) {
            listener.trackNewsAnalytics(news, position);
            openPage("" + news.serialId, news.serialName);
        }
    }

    @Override
    protected void onSubmit() {
        if (news == null) {
            return;
        }
        // The checks run in order: consent, a non-empty phone, then the PhoneUtils mobile format.
        // Each failure shows a toast and stops before anything is saved.
        if (!mInquiryTipCb.isChecked()) {
            ToastUtils.show(R.string.news_inquiry_tip_unchoose);
            return;
        }
        String phoneNumber = mPhoneNumberEt.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            ToastUtils.show("请填写正确手机号");
            return;
        }
        String carParam = getInquiryName();

        // Phone and inquiry name are stored before the branch, so an empty name is saved too.
        // getContext() must be an Activity here, or the cast throws.
        NewsRouter.setCluesSaveMobile((Activity) getContext(), phoneNumber);
        NewsRouter.setCluesSaveUserName((Activity) getContext(), carParam);
        ConfigManager.putString("CAR_MODEL_CAR_PARAMS_NAME", carParam);

        // With a name, this tracks analytics, refreshes the adapter and shows the success page. It
        // then sends the serial id with the phone and name, each AES-encrypted in URL-safe form by
        // CipherUtils.
        if (!StringUtils.isEmpty(carParam)) {
            NewsAnalytics.trackCarInfoCard(news.serialId, "lijixunjia");
            notifyAdapterChanged();
            NewsRouter.openPriceAskSuccess((Activity) context, tipText);
            listener.requestInquiry("" + news.serialId, CipherUtils.aesEncryptUrlSafe(phoneNumber, "CIPHER_KEY_PLACEHOLDER"), CipherUtils.aesEncryptUrlSafe(carParam, "CIPHER_KEY_PLACEHOLDER"));
        } else {
            // 跳转询价面板
            NewsAnalytics.trackCarInfoCard(news.serialId, "xundijia");
            String url = news.schema;
            // With no schema, the submit only records analytics.
            if (!StringUtils.isEmpty(url)) {
                RouteBuilder.Builder builder = new RouteBuilder.Builder(url)
                        .setSource("xundijia")
                        .setPage("shouye")
                        .setTag("chexixunjiakapian");
                Router2.build(builder.build().build()).go(getContext());
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
