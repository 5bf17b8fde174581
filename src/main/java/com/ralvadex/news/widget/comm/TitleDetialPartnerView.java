/*
 * A title bar for a partner or vendor detail page, inflated from a layout: a back button, the
 * vendor's logo and name, and a "more" button. ButterKnife fills the fields and routes both button
 * clicks to onViewClicked. The back button closes the hosting Activity, and "more" is passed to a
 * single optional MoreClickListener.
 */
package com.ralvadex.news.widget.comm;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.cardmodel.VendorModel;

public class TitleDetialPartnerView extends RelativeLayout {

    @BindView(R2.id.back)
    ImageButton mBackView;
    @BindView(R2.id.image)
    ImageView mVendorImage;
    @BindView(R2.id.more)
    ImageButton mSetBtn;
    @BindView(R2.id.vendor_name)
    TextView mVendorName;

    /**
     * Kept so onViewClicked can cast it to Activity and finish it; a non-Activity context would
     * fail that cast.
     */
    private Context context;
    private MoreClickListener moreClickListener;

    /**
     * Stores just one listener and replaces any earlier one; null turns the "more" button into a
     * no-op.
     */
    public void setOnChangeNewsFontSizeListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public TitleDetialPartnerView(Context context) {
        super(context);
        initView(context);
    }

    public TitleDetialPartnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleDetialPartnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.news_title_detail_partner, this);
        // Binding must follow the inflate call, because the required views are looked up in the
        // inflated children.
        ButterKnife.bind(this);
    }

    /**
     * A null model is ignored and the previous logo and name stay. The logo falls back to the
     * placeholder drawable.
     */
    public void setDataToView(VendorModel model){
        if (model == null){
            return;
        }
        ImageLoader.load(model.mainBrandLogoUrl,mVendorImage,R.drawable.news_image_shouye);
        mVendorName.setText(model.vendorName);
    }

    /**
     * Hiding uses GONE, so the logo and name take no layout space while hidden.
     */
    public void setTitleVisible(boolean isVisible){
        int visible = isVisible ? View.VISIBLE : View.GONE;
        mVendorImage.setVisibility(visible);
        mVendorName.setVisibility(visible);
    }

    @OnClick({R2.id.back, R2.id.more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            ((Activity) context).finish();
        } else if (id == R.id.more) {
            if(moreClickListener != null){
                moreClickListener.onMoreClick();
            }
        }
    }

    public interface MoreClickListener{
        void onMoreClick();
    }


}
