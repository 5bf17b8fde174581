/*
 * Shows a shared news item as a title above an ImageBoxView of several images, bound from a
 * community list entry via setData or from a ShareInfo via showData. A tap on the whole view goes
 * to a registered listener if there is one, otherwise it opens the item's schema URI. A tap on a
 * single image arrives from ImageBoxView in the second onClick; it also defers to the listener
 * first. Without a listener, it posts a statistics event and either opens the schema with the
 * selected index appended or starts AlbumBigPicActivity at that index. The view registers itself
 * with SkinManager in init.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.FakeEvent;
import com.drarono.autoeasy.inteface.StatHelper;
import com.drarono.autoeasy.inteface.DataBindable;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.autoeasy.module.news.AlbumBigPicActivity;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 社区,新闻(多图)view
 */
@NBSInstrumented
public class NewsPicsInShequView extends LinearLayout implements
        View.OnClickListener, DataBindable<CheyouList>,
        ImageBoxView.OnImageClickListener,SkinApplyImp
{
    /**
     * Pixel padding computed once from dp; init reuses the right value for top padding and the
     * left value for bottom padding.
     */
    private static final int PADD_LEFT = ResourceUtils.dp2px(10f);
    private static final int PADD_RIGHT = ResourceUtils.dp2px(15f);

    /**
     * Source tag passed to AlbumBigPicActivity.start when an image opens the album directly;
     * setFrom replaces it.
     */
    private String from = "from_cheyou_news_pics_share_list";
    private void findViews()
    { }

    public NewsPicsInShequView(Context context)
    {
        super(context);
        init(context);
    }

    public NewsPicsInShequView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * An id set from XML is kept. Inflating with attach=true adds the layout's children to this
     * view so findViewById finds the image box and title. registerClickListener makes the image
     * box report single-image taps to this view.
     */
    private void init(Context context)
    {
        if (this.getId() == View.NO_ID) {
            setId(R.id.id_bottom);
        }
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.buycar_change_bg));
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setPadding(PADD_LEFT, PADD_RIGHT, PADD_RIGHT, PADD_LEFT);
        LayoutInflater.from(context).inflate(R.layout.item_share_news_moretu,
                this, true);

        pics = (ImageBoxView) findViewById(R.id.id_news_pics);
        textNewsTitle = (TextView) findViewById(R.id.id_news_title);
        textNewsTitle.setTextColor(SkinManager.getInstance().getColor(R.color.textColor_2A2A2A));

        pics.registerClickListener(this);
        this.setOnClickListener(this);
        // The Context is cast to ISkinChangedListener, so the hosting Context must implement it or
        // construction throws ClassCastException.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(),
                this);
    }

    @Override
    public void onClick(View v)
    {

        // Whole-view taps post no statistics event and make no analytics call, unlike image taps.
        // Every return path calls onClickEventExit to keep the trace calls paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is checked before the null check below, so it also receives taps made
        // before any data is bound, with a null ShareInfo.
        if(mNewsPicsInShequViewEventListener != null){
            mNewsPicsInShequViewEventListener.onAllViewClicked(shareInfo);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (shareInfo == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Clicks before shareInfo is set are ignored.
        intent.setData(Uri.parse(shareInfo.getSchemaWithFrom()));
        // A failed launch is caught and printed so the tap cannot crash the host screen.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSEventTraceEngine.onClickEventExit();


    }

    private TextView textNewsTitle;
    private ImageBoxView pics;
    private ShareInfo shareInfo;
    /**
     * Set only by setData; showData leaves it as it was, so image taps after showData alone use a
     * null or earlier entry for topic id, topic mode and the statistics event.
     */
    private CheyouList cheyouList;
    private StatHelper helper;

    @Override
    public void setData(CheyouList cl)
    {
        // cl and cl.shareInfo are dereferenced without checks, so callers must pass an entry that
        // has share info.
        ShareInfo d = cl.shareInfo;
        this.cheyouList = cl;
        this.shareInfo = d;
        textNewsTitle
                .setText(d.title == null ? "新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题" : d.title);
        // Without extra the image box keeps its previous images. setData passes the entry's topic
        // id and image count in the last two slots; showData passes its own two int arguments
        // there.
        if (d.extra != null) {
            pics.setImages(d.extra.imageList,cl.topicId,cl.imageCount);
        }
    }

    @Override
    public void onClick(ArrayList<String> images, int position, View view)
    {
        // Image taps do nothing at all until a ShareInfo has been bound.
        if (shareInfo != null) {
            if(mNewsPicsInShequViewEventListener != null){
                mNewsPicsInShequViewEventListener.onImageListClicked(images, position, view);
                return;
            }
            // for 统计
            EventBus.getDefault().post(new FakeEvent.SheQuTongJiEvent(cheyouList,helper == null ?  null : helper.getStatParam()).setClickDetailOrNews(false));
            // The selected index is appended as a query parameter, e.g. position 2 adds
            // "&param_selection=2". The leading '&' expects the schema to already carry a query
            // string.
            if(!TextUtils.isEmpty(shareInfo.schema)){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(shareInfo.schema + "&param_selection=" + position));
                try { 
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // Type 23 passes true as the eighth argument to AlbumBigPicActivity.start and
                // every other type passes false. Without a bound list entry, topic id and topic
                // mode fall back to -1.
                if(shareInfo.type==23)
                    AlbumBigPicActivity.start(getContext(),shareInfo.newsId + "",null,position,null,from,17,true,cheyouList == null ? -1 : cheyouList.topicId,cheyouList == null ? -1 : cheyouList.getTopicMode());
                else
                    AlbumBigPicActivity.start(getContext(),shareInfo.newsId + "",null,position,null,from,17,false,cheyouList == null ? -1 : cheyouList.topicId,cheyouList == null ? -1 : cheyouList.getTopicMode());
                // A news click is reported only on this direct album path, not when a schema is
                // followed.
                Analytics2.trackNewsClick("" + shareInfo.newsId,-1,"" + shareInfo.type,17);
             }
        }
    }

    /**
     * Affects only album launches made after this call; returns this for chaining.
     */
    public NewsPicsInShequView setFrom(String from){
        this.from = from;
        return this;
    }
    /**
     * Repaints the background and title color to match init; this view has no image mask to
     * refresh.
     */
    @Override
    public void apply() {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.buycar_change_bg));
        if(textNewsTitle!=null){
            textNewsTitle.setTextColor(SkinManager.getInstance().getColor(R.color.textColor_2A2A2A));
        }
    }

    /**
     * Keeps the helper only when it is a StatHelper; any other value, including null, leaves the
     * previous helper. Returns this for chaining.
     */
    public NewsPicsInShequView setHelper(CallBacackAvailableListener helper) {
        if (helper == null || !(helper instanceof StatHelper))
            return this;
        this.helper = (StatHelper) helper;
        return this;
    }

    /**
     * A null ShareInfo leaves the view unchanged. An empty title, and not only a null one, falls
     * back to the default text.
     */
    public NewsPicsInShequView showData(ShareInfo data,int nShowTopitIndex, int nIdentity)
    {
        ShareInfo d = data;
        if (d != null) {
            this.shareInfo = d;
            textNewsTitle
                    .setText(TextUtils.isEmpty(d.title) ? "分享新闻" : d.title);
            if (d.extra != null) {
                pics.setImages(d.extra.imageList,nShowTopitIndex,nIdentity);
            }
        }
        return this;
    }
    
    private NewsPicsInShequViewEventListener mNewsPicsInShequViewEventListener;
    
    /**
     * A null listener is ignored, so a listener cannot be cleared through this method once set.
     */
    public  NewsPicsInShequView setNewsPicsInShequViewEventListener(NewsPicsInShequViewEventListener l){
        if(l != null){
            mNewsPicsInShequViewEventListener = l;
        }
        
        return this;
    }
    public interface  NewsPicsInShequViewEventListener {
        /**
         * A no-op implementation. Passing it makes the view swallow both kinds of tap, because any
         * non-null listener bypasses the built-in navigation and statistics.
         */
        NewsPicsInShequViewEventListener DEFAULT = new NewsPicsInShequViewEventListener(){

            @Override
            public void onAllViewClicked(ShareInfo shareInfo) {

            }

            @Override
            public void onImageListClicked(ArrayList<String> images, int num, View id) {

            }
        };

        public void onAllViewClicked(ShareInfo shareInfo);
        public void onImageListClicked(ArrayList<String> images, int num, View id);
    }
}
