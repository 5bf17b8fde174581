/*
 * Builds the image banner header for the product detail screen. It is a plain helper, not a View;
 * getView returns the inflated root for the caller to add. bindData makes the root square at the
 * screen width and attaches a ProductDetailBannerAdapter to the ViewPager. It also keeps a
 * "current/total" text indicator in step with page changes and sends a slide event on each page
 * selection.
 */
package com.ralvadex.welfare.widget;

import presenter.ScreenUtils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.adapter.ProductDetailBannerAdapter;
import com.ralvadex.welfare.model.ProductDetailImage;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ProductDetailHeaderView {


    private Context mContext;
    private View mRootView;
    ViewPager vpBanner;
    TextView tvIndicator;
    public ProductDetailHeaderView(ViewGroup parent) {
        mContext = parent.getContext();
        // Inflating with the parent but not attaching it still gives the root layout params from
        // the parent, which bindData needs when it sets the height.
        mRootView = DensityUtils2.inflate(mContext, R.layout.welfare_v_item_product_detail_banner_layout, parent, false);
        vpBanner = (ViewPager) mRootView.findViewById(R.id.vp_goods_detail_banner);
        tvIndicator = (TextView) mRootView.findViewById(R.id.tv_indicator);
    }


    public void bindData(final List<ProductDetailImage> dataList) {
        // The height equals the screen width, so the banner area is square.
        mRootView.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext);
        final ProductDetailBannerAdapter adapter = new ProductDetailBannerAdapter(mContext);
        vpBanner.setAdapter(adapter);

        // For a null or empty list, no data is set and the indicator text is left unchanged.
        if (!CollectionUtils.isEmpty(dataList)) {
            adapter.setData(dataList);
        }
        int size=0;
        if (!CollectionUtils.isEmpty(dataList)) {
            size = dataList.size();
            tvIndicator.setText("1/"+size);
        }
        // After a page change, the total comes from the adapter count captured here, whereas the
        // first "1/size" text uses the list size.
        final int bannerCount = adapter.getCount();
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                EventBuilder.create()
                        .setCtitle("shangpintu")
                        .setDtype("slide")
                        .sendClick();
                // Pages are 0-based, so selecting position 2 of 5 shows "3/5".
                tvIndicator.setText((position + 1) + "/" + bannerCount);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public View getView() {
        return mRootView;
    }

}
