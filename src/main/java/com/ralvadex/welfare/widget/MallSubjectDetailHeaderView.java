/*
 * Builds the header of a subject detail page: a full-width cover image and a title whose colour
 * depends on a dark-font flag. setData fills the title, image, link and id; tapping the cover then
 * sends a click event tagged with the id and routes to the link. Until setData supplies a
 * non-empty link, tapping the cover does nothing.
 */
package com.ralvadex.welfare.widget;

import presenter.ScreenUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class MallSubjectDetailHeaderView {

    private ViewGroup mRootView;
    ImageView ivSubjectCover;
    TextView tvSubjectTitle;
    private String mId;
    private String mLink;

    public MallSubjectDetailHeaderView(ViewGroup container, Boolean isDarkFont, String coverPic) {
        mRootView = (ViewGroup) DensityUtils2.inflate(container.getContext(), R.layout.welfare_v_subject_detail_header, container, false);
        ivSubjectCover = (ImageView) mRootView.findViewById(R.id.iv_subject_cover);
        tvSubjectTitle = (TextView) mRootView.findViewById(R.id.tv_subject_title);

        // Cover height is five quarters of the screen width, e.g. a 1080 px wide screen gives a
        // 1350 px high cover.
        int width = ScreenUtils.getScreenWidth(mRootView.getContext());
        int height = width * 5 / 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        ivSubjectCover.setLayoutParams(layoutParams);

        // A null flag is treated as false and gets the light title colour; only the dark colour
        // adds a one-pixel shadow.
        if (isDarkFont != null && isDarkFont) {
            tvSubjectTitle.setTextColor(ResourceUtils.getColor(R.color.welfare_c_subject_title_dark));
            tvSubjectTitle.setShadowLayer(1, 0, 0, ResourceUtils.getColor(R.color.welfare_c_tx_4D222222));
        } else {
            tvSubjectTitle.setTextColor(ResourceUtils.getColor(R.color.welfare_c_subject_title_light));
        }

        ivSubjectCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!StringUtils.isEmpty(mLink)) {
                    EventBuilder.create().setCid(mId).setCtitle("danpintupian").sendClick();
                    // Navigation uses the context of the container passed at construction.
                    Router2.build(mLink).go(container.getContext());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public View getView() {
        return mRootView;
    }

    public void setData(String title, String coverPic, String link, String id) {
        mLink = link;
        mId = id;
        tvSubjectTitle.setText(title);
        // The image is center-cropped into the fixed 4:5 frame set up in the constructor.
        ImageLoader.load(coverPic).centerCrop(true).into(ivSubjectCover);
    }
}
