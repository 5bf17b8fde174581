/*
 * Binds a saved favourite to a plain news list row. setDate converts the NewsFav to the head-news
 * model kept in mNews. It then fills the source, title, organization name, comment count and cover
 * image from that model, and sets the title's selected state.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class FavNormalView extends BaseNewsNormalView {

    public FavNormalView(Context context) {
        super(context);
    }

    public FavNormalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FavNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty override, so this row registers no listeners through this hook.
     */
    @Override
    protected void regeisterOnClickListener() {

    }

    public void setDate(NewsFav mDate, boolean isSelected) {
        // A null favourite leaves the row unchanged.
        if(mDate!=null){
            mNews = NewsFav.trans2HeadNews(mDate);
            mSrc.setText(mNews.getSrc());
            mTitle.setText(mNews.getTitle());
            setOrgName();
            setCommentCount(mAssistInfo2, mNews.getCommentCount());
            if (!TextUtils.isEmpty(mNews.getType())) {
                // Only type codes 4, 2, 8 and 31 touch the duration and visit count; for any other
                // type those views keep their current state.
                if (TextUtils.equals(mNews.getType(), "4") || TextUtils.equals(mNews.getType(), "2")||
                        TextUtils.equals(mNews.getType(), "8")||TextUtils.equals(mNews.getType(), "31")) {
                    if(TextUtils.isEmpty(mNews.getDuration())){
                        mVideoDur.setVisibility((View.GONE));
                    } else{
                        mVideoDur.setVisibility(View.VISIBLE);
                        mVideoDur.setText(mNews.getDuration());
                    }
                    // A zero visit count hides the label rather than showing zero plays.
                    if (mNews.getTotalvisit() > 0) {
                        mAssistInfo3.setVisibility(View.VISIBLE);
                        mAssistInfo3.setText(ResourceUtils.formatCount(mNews.getTotalvisit()) + "播放");
                    } else {
                        mAssistInfo3.setVisibility(View.GONE);
                    }
                }
            }

            setImageAuto(mNews.getPicCover());

            mTitle.setSelected(isSelected);
        }

    }


}
