/*
 * Shows one post as a row of fixed height with a cover image, a title, a category label and a
 * reply count. Each constructor inflates the row layout into this view through getMainView and
 * keeps its child views. bind then fills those views from a PostDetail and hides the label or the
 * count when there is nothing to show. The type argument decides whether the label shows the forum
 * name (type 1) or the daily tag name with an optional serial suffix.
 */
package com.ralvadex.interaction.forum.views.multi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;

public class ForumHomePostView extends RelativeLayout {

    private View rootView;
    private ImageView coverImage;
    private TextView titleText;
    private TextView sortText;
    private TextView countText;

    public ForumHomePostView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ForumHomePostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ForumHomePostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        coverImage = (ImageView) getMainView().findViewById(R.id.interaction_forum_iv_covert);
        titleText = (TextView) getMainView().findViewById(R.id.interaction_forum_tv_title);
        sortText = (TextView) getMainView().findViewById(R.id.interaction_forum_tv_sort);
        countText = (TextView) getMainView().findViewById(R.id.interaction_forum_tv_count);
    }

    public View getMainView(){
        // Inflates on the first call only; inflate with this view as root attaches the layout and
        // returns this view, so later lookups search the inflated children.
        if(rootView == null){
            rootView = inflate(getContext(), R.layout.interaction_forum_daily_item,this);
        }
        return rootView;
    }

    public void bind(PostDetail detail, int type) {
        // A null detail leaves the views as they were; each view is null-checked because
        // findViewById returns null for an id the layout lacks.
        if(detail != null){
            if(titleText != null){
                titleText.setText(TextSanitizer.sanitize(detail.title));
            }
            if(type == 1){
                if(sortText != null){
                    if(StringUtils.isEmpty(detail.forumName)){
                        sortText.setVisibility(GONE);
                    }else{
                        sortText.setVisibility(VISIBLE);
                        sortText.setText(detail.forumName);
                    }
                }
            }else{
                if(sortText != null){
                    if(StringUtils.isEmpty(detail.dailyTagName)){
                        sortText.setVisibility(GONE);
                    }else{
                        sortText.setVisibility(VISIBLE);
                        // The serial and its suffix are added only when serial is positive, so a
                        // serial of 2 is appended and 0 gives the bare tag name.
                        sortText.setText(detail.dailyTagName + (detail.serial>0?detail.serial + "季":""));
                    }
                }
            }
            if(countText != null){
                // A count of zero or less hides the view instead of showing zero.
                if(detail.repliesNum <= 0){
                    countText.setVisibility(GONE);
                }else{
                    countText.setVisibility(VISIBLE);
                    countText.setText(detail.repliesNum + "回帖");
                }
            }
            if(coverImage != null){
                // Only the first image is used; with no images an empty path still goes through
                // the same loader with the same 6 dp corners.
                if(!CollectionUtils.isEmpty(detail.imageList)){
                    ImageLoader.load(detail.imageList.get(0).fullPath).setCornerRadius(DensityUtils2.dp2px(6.0F)).into(coverImage);
                }else{
                    ImageLoader.load("").setCornerRadius(DensityUtils2.dp2px(6.0F)).into(coverImage);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly the y112 dimension whatever the parent asks for, while
        // the width spec passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                getResources().getDimensionPixelSize(com.ralvadex.interactionbase.R.dimen.y112),MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
