/*
 * One card that pairs a program with one of its content items, built in code from a ProgramBean
 * and its list position. The constructor inflates the layout, binds the views and fills both
 * halves from the bean. Taps on the program area and the content area go to separate listener
 * objects, each given this view and the bean. The two handlers here record a click with the stored
 * position, then open the matching detail page.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.drarono.root.image.ImageLoader;

public class ProgramView extends ConstraintLayout {

    @BindView(R2.id.iv_program)
    ImageView mIvProgram;
    @BindView(R2.id.iv_video_play_icon)
    ImageView mIvVideoPlayIcon;
    @BindView(R2.id.tv_program_name)
    TextView mTvProgramName;
    @BindView(R2.id.tv_program_num)
    TextView mTvProgramNum;
    @BindView(R2.id.tv_content_name)
    TextView mTvContentName;
    @BindView(R2.id.tv_content_num)
    TextView mTvContentNum;
    @BindView(R2.id.tv_update_time)
    TextView mTvUpdateTime;
    @BindView(R2.id.iv_content)
    ImageView mIvContent;
    @BindView(R2.id.view_program)
    View mViewProgram;
    @BindView(R2.id.view_content)
    View mViewContent;

    /**
     * Position of this card in its list, sent with every tracked click.
     */
    private final int position;

    public ProgramView(Context context, ProgramBean bean, int position) {
        super(context);
        this.position = position;
        bindData(bean);
    }

    private void bindData(ProgramBean bean) {
        // Inflation and binding happen once per view, since only the constructor calls bindData;
        // binding must follow inflation.
        DensityUtils2.inflate(getContext(), R.layout.personcenter_view_program, this, true);
        ButterKnife.bind(this);

        ImageLoader.load(bean.getProgramCover())
                .setCornerRadius(DensityUtils2.dp2px(4))
                .into(mIvProgram);

        mTvProgramName.setText(bean.getProgramName());
        mTvProgramNum.setText(bean.getProgramNum());
        mTvContentName.setText(bean.getContentName());
        mTvUpdateTime.setText(bean.getUpdateTime());
        String contentNum = bean.getContentNum();
        mTvContentNum.setText(contentNum);
        // The count text is always set, but it is hidden when its numeric form is 0 or less.
        mTvContentNum.setVisibility(bean.getContentNumInt() <= 0 ? GONE : VISIBLE);

        // The play icon shows only for content type 4.
        mIvVideoPlayIcon.setVisibility(bean.getContentType() == 4 ? VISIBLE : GONE);
        ImageLoader.load(bean.getContentCover())
                .setCornerRadius(DensityUtils2.dp2px(6))
                .into(mIvContent);

        mViewContent.setOnClickListener(new ProgramItemClickListener(this, bean));
        mViewProgram.setOnClickListener(new ProgramBeanClickListener(this, bean));
    }

    final void onContentClick(ProgramBean bean, View view) {
        // A content id of -1 means there is nothing to open, so the tap is neither tracked nor
        // routed.
        if (bean.getContentId() != -1) {
            ClickTracker.trackContentTypeClick(position, bean.getContentId(), bean.getContentType());
            AppRouter.openVideoOrNewsDetail(getContext(), bean.getContentType(), bean.getContentId());
        }
    }

    final void onProgramClick(ProgramBean bean, View view) {
        // Program taps are always tracked and routed by the bean's id, with no check on it.
        ClickTracker.trackShowPositionClick(position, bean.id);
        AppRouter.openProgramDetail(getContext(), bean.id);
    }
}
