/*
 * Video list item for the footprints list that reuses the base video item and changes only click
 * handling and identity. An item click is forwarded to an optional FootprintsClickEventListener
 * with the bound news and its list position, while title and bottom clicks do nothing in this
 * class.
 */
package com.drarono.autoeasy.module.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.view.itemview.BaseVideoItemView;
import com.drarono.ycbaselib.datebase.model.HeadNews;

public class FootprintsBVideoView extends BaseVideoItemView {
    private FootprintsClickEventListener mFootprintsClickEventListener;



    public void setFootprintsClickEventListener(FootprintsClickEventListener mFootprintsClickEventListener) {
        this.mFootprintsClickEventListener = mFootprintsClickEventListener;
    }

    public FootprintsBVideoView(Context context,String mCarType,int channelum){
        super(context,mCarType,channelum);
    }

    public FootprintsBVideoView(Context context, String mCarType, int channelum, int mFrom) {
        super(context, mCarType, channelum, mFrom);
    }
    public FootprintsBVideoView(Context context) {
        super(context);
    }

    public FootprintsBVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FootprintsBVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void staticOnTitleClickEvent() {

    }

    @Override
    protected void staticOnBottomClickEvent() {

    }

    @Override
    protected void staticOnItemClickEvent() {
        // Without a listener an item click does nothing here.
        if(mFootprintsClickEventListener!=null){
            mFootprintsClickEventListener.click(mNews,mPositionInList);
        }

    }

    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        // Tells ListVideoPlayManager that this item plays in the footprints list.
        return ListVideoPlayManager.Position.FOOTPRINTS;
    }

    @Override
    protected int getFrom() {
        // Returns a constant that does not depend on the mFrom argument given to a constructor.
        return 31;
    }

    @Override
    public void setData(HeadNews news) {
        super.setData(news);

    }
}
