/*
 * Renders list items whose state type is 17 as a rounded image ad. convert accepts only a
 * CarSummarizeImageAdBean and loads its image URL into the image view with a 16dp corner radius.
 * It then hands the bean's ad object to the surrounding ViewFrameLayout and sets a click on the
 * image that opens the bean's link through AdLinkOpener. The context given to the constructor is
 * kept for that click, which needs it to be an Activity.
 */
package com.ralvadex.carmodel.delegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarSummarizeImageAdBean;
import com.ralvadex.carmodel.widget.ViewFrameLayout;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class ImageAdDelegate implements ItemDelegate<IBaseBean> {

    private Context context;

    public ImageAdDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_image_ad_summarize;
    }

    @Override
    public boolean isForViewType(IBaseBean data, int position) {
        // Only the state type decides the match; a null data would throw a NullPointerException
        // here.
        return data.getStateType() == 17;
    }

    @Override
    public void convert(RecycleViewHolder holder, final IBaseBean item, int position) {
        // instanceof is false for null too, so a null item or any other bean class returns before
        // any view is touched.
        if (!(item instanceof CarSummarizeImageAdBean)) {
            return;
        }
        if (item == null) {
            return;
        }
        CarSummarizeImageAdBean imageBean = (CarSummarizeImageAdBean) item;
        String image = imageBean.getImageUrl();
        final String url = imageBean.getUrl();
        ImageLoader.load(image).setCornerRadius(DensityUtils2.dp2px(16.0F)).into((ImageView) holder.getView(R.id.carmodel_image));
        ((ViewFrameLayout) holder.getView(R.id.view_frame_layout)).setAdBean(imageBean.getAdBean());
        // A new listener replaces the previous one on every bind, so a recycled view opens the
        // link of the item currently bound; url and item are captured as final for the anonymous
        // class.
        holder.getView(R.id.carmodel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click does nothing when the URL is null or empty, or when the stored context
                // is not an Activity, since openLink needs an Activity.
                if (!TextUtils.isEmpty(url) && context instanceof Activity) {
                    AdLinkOpener.openLink((Activity) context, url, ((CarSummarizeImageAdBean) item).getAdBean());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
