/*
 * Binds one image-group cell: a thumbnail one third of the screen wide, loaded with rounded
 * corners. A tap first sends a click event whose subject is chosen from the image's group id. It
 * then opens BigImageBrowseActivity for the photo, and passes colour ids and a car name only for
 * groups 6, 7 and 8. No field changes after construction; the click listener takes everything it
 * needs from the bean captured at bind time.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.view.activity.BigImageBrowseActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class InnerImageAdapter extends BaseMultiTypeAdapter<MultiTypeImageGroupItemBean, BaseWrapperMultiTypeViewHolder> {

    private final int spacing;
    private final int screenWidth;
    private final int imageWidth;

    public InnerImageAdapter(Context context) {
        super(context);
        spacing = (int) context.getResources()
                               .getDimension(R.dimen.x2);
        screenWidth = DensityUtils2.getScreenWidth();
        // Rounds a third of the screen width to the nearest pixel by adding 0.5 before truncating;
        // a 1082 px screen gives 361.
        imageWidth = (int) ((screenWidth / 3f * 10f + 5f) / 10f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_image_detail_inner_adapter;
    }

    @Override
    protected void convert(final @NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeImageGroupItemBean multiTypeImageGroupItemBean) {
        final CarRelatedImageBean imageBean = multiTypeImageGroupItemBean.getCarRelatedImageBean();
        ImageView imageView = (ImageView) holder.findViewById(R.id.inner_image_view);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
        // A null photo URL is turned into an empty string before the "{0}" placeholder is replaced
        // with "4".
        ImageLoader.load(ImageUrlUtils.replace(StringUtils2.nullToEmpty(imageBean.getPhotoUrl()), "{0}", "4"))
                   .setCornerRadius(spacing).into(imageView);

        // The listener is created on every bind and captures this row's bean, so a recycled row
        // opens the image it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A group id that is not a decimal integer makes parseInt throw here, before
                // either the event or the activity start.
                int groupId = Integer.parseInt(imageBean.getGroupId());
                // Groups other than 6, 7, 8 and 12 keep this default subject, which is the same
                // one group 6 sets.
                String subject = "waiguan";
                switch (groupId) {
                    case 6:
                        subject = "waiguan";
                        break;
                    case 7:
                        subject = "qianpai";
                        break;
                    case 8:
                        subject = "houpai";
                        break;
                    case 12:
                        subject = "tujie";
                        break;
                }
                // Any exception from building or sending the event is printed and swallowed, so
                // opening the browser still happens.
                try {
                    new EventTracker.EventBuilder()
                            .type(Eventor.Type.CLICK)
                            .subject(subject)
                            .target("car_image")
                            .modelId(StringUtils2.nullToEmpty(imageBean.getModelId()))
                            .photoId(StringUtils2.nullToEmpty(imageBean.getPhotoId()))
                            .photoIndex(StringUtils2.nullToEmpty(imageBean.getPhotoIndex()))
                            .build().send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String carName;
                // The string comparison matches only the exact ids "6", "7" and "8". The car name
                // joins year, "款 ", model name, a space and style name; year 2020, model A and
                // style B give "2020款 A B".
                if ("6".equals(imageBean.getGroupId()) || "7".equals(imageBean.getGroupId()) || "8".equals(imageBean.getGroupId())) {
                    carName = imageBean.getCarYear() + "款 " + imageBean.getModelName() + " " + imageBean.getStyleName();
                    // Group 6 passes the colour id and leaves the inner-colour argument empty;
                    // groups 7 and 8 do the reverse.
                    if ("6".equals(imageBean.getGroupId())) {
                        getContext().startActivity(BigImageBrowseActivity.createIntentWithCarName(getContext(), imageBean.getPhotoId(), imageBean.getModelId(), imageBean.getGroupId(), imageBean.getStyleId(), imageBean.getColorId(), "",
                                                                                                  carName));
                    } else {
                        getContext().startActivity(BigImageBrowseActivity.createIntentWithCarName(getContext(), imageBean.getPhotoId(), imageBean.getModelId(), imageBean.getGroupId(), imageBean.getStyleId(), "", imageBean
                                                                                                          .getInnerColorId(),
                                                                                                  carName));
                    }
                } else {
                    // Every other group opens the browser with only the photo, model and group
                    // ids; the style, both colours and the car name are empty strings.
                    getContext().startActivity(BigImageBrowseActivity.createIntentWithCarName(getContext(), imageBean.getPhotoId(), imageBean.getModelId(), imageBean.getGroupId(), "", "", "", ""));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
