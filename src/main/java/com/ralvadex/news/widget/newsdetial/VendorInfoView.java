/*
 * Shows one dealer card in a news detail list. setDataToView copies a VendorModel into the bound
 * text, progress and divider views, and keeps the model so that a tap can open the dealer page and
 * report a click event. The views are inflated and bound once in initView, which every constructor
 * calls, so the bound fields exist before any data arrives.
 */
package com.ralvadex.news.widget.newsdetial;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.EventTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.cardmodel.VendorModel;
import com.ralvadex.news.untils.NewsJumpUtils;

public class VendorInfoView extends LinearLayout implements INewsDetailView {


    @BindView(R2.id.mVendorName)
    TextView mVendorName;
    @BindView(R2.id.mVendorLocal)
    TextView mVendorLocal;
    @BindView(R2.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R2.id.mAnswerPercent)
    TextView mAnswerPercent;
    @BindView(R2.id.mDistanceLine)
    View mDistanceLine;
    @BindView(2131493739)
    TextView mOrderCount;
    @BindView(R2.id.mVendorDistance)
    TextView mVendorDistance;
    @BindView(R2.id.mVendorAdress)
    TextView mVendorAdress;

    /**
     * Last model passed to setDataToView. The click listener reads it, so a tap before any binding
     * opens nothing and tracks empty ids.
     */
    VendorModel vendorModel;
    /**
     * Kept for the Activity cast when the dealer page is opened.
     */
    private Context context;

    public VendorInfoView(Context context) {
        super(context);
        initView(context);
    }

    public VendorInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VendorInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflation must come before ButterKnife.bind, or the annotated ids would not be found
        // among the children.
        inflate(getContext(), R.layout.news_detail_vendor_item, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams let the card span the list width and size to its content when
        // it is used as a row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(ResourceUtils.dp2px(20), 0, ResourceUtils.dp2px(20), ResourceUtils.dp2px(20));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vendorModel != null && !TextUtils.isEmpty(vendorModel.vendorSerialNames) && !TextUtils.isEmpty(vendorModel.vendorId)) {
                    // Any exception here, including a failed Activity cast when the view was built
                    // from another Context, is printed and swallowed, so the tap still reaches the
                    // tracking call below.
                    try{
                        // Only the first comma-separated name is passed on; for "A,B" the page
                        // opens with "A".
                        String[] split = vendorModel.vendorSerialNames.split(",");
                        if (split != null && split.length > 0) {
                            NewsJumpUtils.openVendorPage((Activity) context, split[0], vendorModel.vendorId);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Sent on every tap, whether or not navigation happened; a null model yields an
                // empty id and an empty news id.
                EventTracker.create()
                        .setId(vendorModel == null ? "" :vendorModel.vendorId)
                        .setPageName("partner_news")
                        .setNewsId(vendorModel == null ? "" :vendorModel.newsId )
                        .setType("dealer")
                        .send();

            }
        });
    }

    @Override
    public void setDataToView(int position, INewDetailData model, NewsDetailHelper helper) {
        // Null or non-VendorModel input leaves the previous content on screen.
        if (model == null || !(model instanceof VendorModel)) {
            return;
        }
        vendorModel = (VendorModel) model;
        // 经销商名称
        if (TextUtils.isEmpty(vendorModel.vendorBizModeStr)) {
            mVendorName.setText(vendorModel.vendorName);
        } else {
            // The business-mode text prefixes the name with a hyphen; "Mode" and "Name" give
            // "Mode-Name".
            mVendorName.setText(vendorModel.vendorBizModeStr + "-" + vendorModel.vendorName);
        }

        // 经销商区域
        String vendorLocal = vendorModel.saleRegionType;
        if (TextUtils.isEmpty(vendorLocal)) {
            mVendorLocal.setVisibility(GONE);
        } else {
            mVendorLocal.setVisibility(VISIBLE);
            mVendorLocal.setText(vendorLocal);
        }

        // 经销商销售指数
        if (vendorModel.sellR > 0) {
            // The cast truncates, so 72.9 shows as 72; zero or negative values take the else
            // branch and show 0.
            mProgressbar.setProgress((int) vendorModel.sellR);
        } else {
            mProgressbar.setProgress(0);
        }

        // 接听率
        String answerPercent = "接听率" + vendorModel.jtl + "%";
        // With jtl 85 the label reads 接听率85%.
        mAnswerPercent.setText(answerPercent);

        //距离
        if (!TextUtils.isEmpty(vendorModel.distance) && !TextUtils.isEmpty(vendorModel.vendorSaleAddr)) {
            // The divider appears only when both distance and address are present, since it
            // separates the two.
            mDistanceLine.setVisibility(VISIBLE);
        } else {
            mDistanceLine.setVisibility(GONE);
        }


        if (!TextUtils.isEmpty(vendorModel.distance)) {
            mVendorDistance.setVisibility(VISIBLE);
            // A distance of "3.2" displays as "3.2km".
            mVendorDistance.setText(vendorModel.distance + "km");
        } else {
            mVendorDistance.setVisibility(GONE);
        }
        // 经销商地址
        mVendorAdress.setText(vendorModel.vendorSaleAddr);

    }

    @Override
    public void setViewTheme(int theme) {

    }

    @Override
    public View getView() {
        return this;
    }

}
