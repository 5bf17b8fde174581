/*
 * Shows a short-video news item in a list row with a title, a cover image, a status label, one of
 * two bottom bars and an optional top bar. bindData ignores anything that is not a News, then
 * picks the variant from the actions' mode. MODE_1104 shows ItemNewsSubViewBottom and, when the
 * item's user has a show name, the top bar; every other mode shows the other bottom bar. On a tap,
 * an empty tag list uses the default tap handling, and otherwise the tags become ids for the video
 * detail screen. Either way the news is then recorded as read in NewsPageState and on the title.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewShortVideo extends LinearLayout implements View.OnClickListener ,NewsItemView{

    @BindView(R2.id.mItemNewsSubViewTop)
    ItemNewsSubViewTop mItemNewsSubViewTop;
    @BindView(R2.id.news_item_sub_grid_pic_view)
    ImageView mPicCoverView;

    @BindView(R2.id.news_item_sub_grid_pic_root_view)
    FrameLayout mPicRootView;

    @BindView(R2.id.mTitleView)
    MarkReadTextView mTitleView;

    @BindView(R2.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;

    @BindView(R2.id.mItemNewsSubViewBottom)
    ItemNewsSubViewBottom mItemNewsSubViewBottom;

    @BindView(R2.id.mStatusTxt)
    TextView mStatusTxt;

    private NewsItemActions listener;
    private News news;
    private Context context;
    private int position;
    /**
     * Filled in onClick from the actions' tag list, with each tag parsed into idArray.
     */
    private List<String> idList;
    private long[] idArray;

    public ItemViewShortVideo(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewShortVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewShortVideo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_shortvideo, this, true);

        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);
        // Uses RecyclerView.LayoutParams, with full width and wrapped height.
        setLayoutParams(new RecyclerView.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12),
                DensityUtils2.dp2px(20), 0);

        setOnClickListener(this);
    }


    @Override
    public void bindData(final int position,INewsData data, NewsItemActions listener) {
        // Items that are not News, null included, return early and leave the previous bind's
        // fields and views untouched.
        if(data == null || !(data instanceof News)){
            return;
        }

        news = (News) data;
        this.position = position;
        this.listener = listener;

        mTitleView.setReadText(news.title,news.id, news.type);

        // A null listener goes to the else branch. A view can be bound again with other data, so
        // every branch sets padding and bar visibility explicitly instead of relying on earlier
        // state.
        if(this.listener!=null&&(this.listener.getMode() == NewsItemActions.MODE_1104)){
            mItemNewsSubViewBottom.setVisibility(VISIBLE);
            mBarBottom.setVisibility(GONE);
            mItemNewsSubViewBottom.bindWithTextView(news,position,listener,mTitleView);
            if(news.user != null && !TextUtils.isEmpty(news.user.showname)){
                mItemNewsSubViewTop.setVisibility(VISIBLE);
                mItemNewsSubViewTop.bindData(news,position, listener);
                // With the top bar shown, the top padding drops from 12dp to 0 so the bar sits at
                // the top edge.
                setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(0),
                        DensityUtils2.dp2px(20), 0);
            }else{
                mItemNewsSubViewTop.setVisibility(GONE);
                setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12),
                        DensityUtils2.dp2px(20), 0);
            }
        }else{
            setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12),
                    DensityUtils2.dp2px(20), 0);
            mItemNewsSubViewBottom.setVisibility(GONE);
            mBarBottom.setVisibility(VISIBLE);
            mItemNewsSubViewTop.setVisibility(GONE);
            mBarBottom.bindWithView(news,position,listener,mTitleView);
        }

        // The label shows a fixed text only in MODE_RELATED with auditStatus 1, and is hidden in
        // every other case.
        if(this.listener != null && this.listener.getMode() == NewsItemActions.MODE_RELATED){
            if(news.auditStatus == 1){
                mStatusTxt.setVisibility(VISIBLE);
                mStatusTxt.setText("审核中");
            }else{
                mStatusTxt.setVisibility(GONE);
            }
        }else{
            mStatusTxt.setVisibility(GONE);
        }

        List<String> coverItems = news.coverImgs;

        // Without a cover the load is skipped, and mPicCoverView is cleared.
        if(!CollectionUtils.isEmpty(coverItems)){
            final String picUrl = coverItems.get(0);
            int radius = NewsTools.getCorneRadius();
            ImageLoader.loadCoverImage(NewsTools.compressImageUrl(picUrl,380) , radius,mPicCoverView);
        }else{
            // Clearing the drawable keeps a rebound view from showing a cover left over from an
            // earlier item.
            mPicCoverView.setImageDrawable(null);
        }

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(listener != null && news != null){
            if(CollectionUtils.isEmpty(listener.getTagList())){
                listener.handleNewsTapDefault(context, position, news, null,0);
            }else{
                if(!CollectionUtils.isEmpty(listener.getTagList())) {
                    idList = listener.getTagList();
                    // Each tag must parse as a long, and Long.valueOf throws NumberFormatException
                    // otherwise. For example, tags ["12", "7"] give idArray {12, 7}.
                    idArray = new long[idList.size()];
                    for (int i = 0, size = idList.size(); i < size; i++) {
                        idArray[i] = Long.valueOf(idList.get(i));
                    }
                }
                // Opens video detail with 0, an empty string and the whole id array, not only this
                // item's id.
                NewsRouter.startVideoDetail(context, 0, "", idArray);
            }
            // Both tap paths record the read state globally through NewsPageState and locally on
            // the title view.
            NewsPageState.getInstance().markRead(news.id, news.type);
            mTitleView.markAsRead();
            // Each branch makes exactly one instrumentation exit call to match the enter call
            // above.
            NBSActionInstrumentation.onClickEventExit();
        }else {
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
