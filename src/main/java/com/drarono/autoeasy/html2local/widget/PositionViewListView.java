/*
 * Builds a titled list of video thumbnail tiles, each sized to about half the screen width,
 * between two divider bars. setData adds the first six tiles and a "more" row when the list is
 * longer. Each tap of that row inserts up to six more tiles just before it, and the row is removed
 * once the last item has been added. mCurrentPosition carries the paging progress from setData to
 * the click handler. The more row and the bottom divider must stay the last two children, because
 * tiles added later are inserted at getChildCount() - 2. Tapping a tile opens VideoPicsActivity
 * and notifies the optional listener.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.news.VideoPicsActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 全部标准位置图片列表
 */

public class PositionViewListView extends FlowLinearLayout implements View.OnClickListener {

    /**
     * Aspect ratio of a tile, 97:172, used to derive its height from its width.
     */
    private int ITEMHEIGHT = 97;
    private int ITEMWIDHT = 172;
    /**
     * Number of tiles added by setData and by each tap of the more row.
     */
    private static final int ONCECOUNT = 6;
    /**
     * PADDING is 1dp and MARGIN is 5dp, both in pixels; init sets them.
     */
    private int PADDING;
    private int MARGIN ;
    private List<GalleryVideoBean> mList;
    /**
     * Exclusive end index into mList of the tiles added so far.
     */
    private int mCurrentPosition;//当前已加载到什么
    private VideoClickEventListener mVideoClickListener;
    private int mItemHeight;
    private int mItemWidth;
    public PositionViewListView(Context context) {
        super(context);
        init(context);
    }

    public PositionViewListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PositionViewListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        PADDING = ResourceUtils.dp2px(1.0F);
        MARGIN = PADDING * 5;
        // For example, on a 1080px-wide screen at density 3, (1080 - 66) / 2 = 507px wide, and 507
        // * 97 / 172 = 285px high.
        mItemWidth = (ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(22.0F)) / 2;
        mItemHeight = mItemWidth * ITEMHEIGHT / ITEMWIDHT;
    }

    public void setData(List<GalleryVideoBean> list){
        // A null or empty list adds nothing. Each call appends a new set of views and removes
        // none.
        if(CollectionUtils.isEmpty(list))
            return;
        mList = list;
        // Takes the smaller of the size and six: 4 items gives 4, 10 gives 6.
        mCurrentPosition = mList.size() <= ONCECOUNT ? mList.size() : ONCECOUNT;
        addLinearView(MARGIN * 4);
        LinearLayout.LayoutParams listViewlp = new LinearLayout.LayoutParams(2 * mItemWidth,
                LayoutParams.WRAP_CONTENT);
        TextView listViewTitle = new TextView(getContext());
        listViewTitle.setTextColor(SkinManager.getInstance().getColor(R.color.c3));
        listViewlp.topMargin = MARGIN * 3;
        listViewlp.bottomMargin = MARGIN * 3;
        listViewlp.leftMargin = MARGIN * 2;
        listViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        listViewTitle.setText("全部标准位置");
        addView(listViewTitle,listViewlp);
        // add is true here, so tiles are appended after the title and before the more row and
        // bottom divider that are added next.
        addItemView(true,0,mCurrentPosition);
        if(mList.size() > ONCECOUNT){
            addMoreView();
        }
        addLinearView(MARGIN * 2);
    }

    private void addLinearView(int top){
        View view = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2 * MARGIN);
        lp.topMargin = top;
        view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c1));
        addView(view,lp);
    }

    private void addMoreView(){
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        View view = ResourceUtils.inflate(getContext(),R.layout.more_layout,null,false);
        addView(view,lp);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempLast = mCurrentPosition;
                // Moves the end index forward by six, capped at the size: with 14 items it goes 6
                // to 12, then 12 to 14.
                mCurrentPosition = mList.size() >= (mCurrentPosition + ONCECOUNT) ? mCurrentPosition + ONCECOUNT : mList.size();
                addItemView(false,tempLast,mCurrentPosition);
            }
        });
    }

    /**
     * Adds tiles for mList indices last up to current. When add is false, each tile goes in at
     * getChildCount() - 2, just before the more row and the bottom divider.
     */
    private void addItemView(boolean add,int last,int current){
        try {
            for (int i = last; i < current; i++) {
                GalleryVideoBean item = mList.get(i);
                // A null entry is skipped, but it still uses up its index in the range.
                if (item == null)
                    continue;
                RelativeLayout layout = new RelativeLayout(getContext());
                layout.setPadding(PADDING, PADDING, PADDING, PADDING);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mItemWidth
                        , mItemHeight);
                // Parity comes from the list index, so an even index gets a 10dp left margin even
                // if a null entry before it was skipped.
                lp.leftMargin = i % 2 == 0 ? MARGIN * 2 : 0;
                layout.setLayoutParams(lp);

                ImageView image = new ImageView(getContext());
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                if (!TextUtils.isEmpty(item.picture)) {
                    ImageLoader2.getInstance().displayImage(item.picture, image);
                }
                layout.addView(image, rlp);

                ImageView icon = new ImageView(getContext());
                icon.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.vicon));
                rlp = new RelativeLayout.LayoutParams(MARGIN * 4, MARGIN * 4);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rlp.leftMargin = MARGIN;
                rlp.bottomMargin = MARGIN;
                layout.addView(icon, rlp);

                TextView label = new TextView(getContext());
                label.setMaxLines(1);
                label.setSingleLine(true);
                label.setEllipsize(TextUtils.TruncateAt.END);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                label.setTextColor(SkinManager.getInstance().getColor(R.color.videoLabelColor));
                label.setText(item.title);
                rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rlp.rightMargin = MARGIN;
                rlp.bottomMargin = MARGIN;
                rlp.leftMargin = MARGIN * 6;
                layout.addView(label, rlp);

                layout.setTag(item);
                layout.setOnClickListener(this);
                // After the final item is added through paging, the child at getChildCount() - 2
                // is the more row, so the removal that follows drops it.
                addView(layout, add ? getChildCount() : getChildCount() - 2);
                if (mList.size() > ONCECOUNT && i == mList.size() - 1) {
                    removeViewAt(getChildCount() - 2);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tiles carry a GalleryVideoBean tag, so other views that use this listener are
        // ignored.
        if(v.getTag() != null && v.getTag() instanceof GalleryVideoBean){
            VideoPicsActivity.start(getContext(), (GalleryVideoBean) v.getTag());
            if(mVideoClickListener != null)
                mVideoClickListener.onVideoClick();
        }
    }


    public void setVideoClickEventListener(VideoClickEventListener videoClickListener){
        this.mVideoClickListener = videoClickListener;
    }

    /**
     * Called after a tile has started VideoPicsActivity.
     */
    public interface VideoClickEventListener{
        void onVideoClick();
    }
}
