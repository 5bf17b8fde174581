/*
 * Shows a shared news item as a row with one image and a title, filled either from a community
 * list entry via setData or from a bare ShareInfo via showData. Both paths store the ShareInfo
 * that onClick later reads. A registered event listener takes over the whole-view click; otherwise
 * the view opens the item's schema URI with an ACTION_VIEW intent, posts a statistics event on
 * EventBus and reports a news click to Analytics2. At construction the view registers itself with
 * SkinManager so apply() can re-read the skin colors and image mask.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 社区,新闻(带图)view
 */
@NBSInstrumented
public class NewsNormalInShequView extends LinearLayout implements
        View.OnClickListener, DataBindable<CheyouList>,SkinApplyImp
{
    /**
     * Pixel padding computed once at class load from dp values; init uses the left value for top
     * and bottom padding as well.
     */
    private static final int PADD_LEFT = ResourceUtils.dp2px(10f);
    private static final int PADD_RIGHT = ResourceUtils.dp2px(15f);

    private void findViews()
    { }

    public NewsNormalInShequView(Context context)
    {
        super(context);
        init(context);
    }

    public NewsNormalInShequView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors. An id is assigned only when none came from XML, so a
     * layout-given id is kept. The layout is inflated with this view as its attached parent, which
     * is what lets findViewById find the image and title below.
     */
    private void init(Context context)
    {
        
        if (this.getId() == View.NO_ID) {
            setId(R.id.id_bottom);
        }
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.buycar_change_bg));
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setPadding(PADD_LEFT, PADD_LEFT, PADD_RIGHT, PADD_LEFT);
        LayoutInflater.from(context).inflate(R.layout.item_share_news_simple, this, true);

        newsPic = (ImageView) findViewById(R.id.id_newspic);
        SkinManager.getInstance().needImageMask(newsPic,R.color.image_skin_mask);
        textNewsTitle = (TextView) findViewById(R.id.id_news_title);
        textNewsTitle.setTextColor(SkinManager.getInstance().getColor(R.color.textColor_2A2A2A));

        this.setOnClickListener(this);
        // The Context is cast to ISkinChangedListener, so the view must be created in a Context
        // implementing it or construction throws ClassCastException.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(),
                this);
    }

    @Override
    public void onClick(View v)
    {
        // Trace enter and exit calls must stay paired, so every return path below calls
        // onClickEventExit first.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v == this){

            // A listener replaces the built-in handling completely: no intent, statistics event or
            // analytics call happens on this path.
            if(mNewsNormalInShequViewEventListener != null){
                mNewsNormalInShequViewEventListener.onAllViewClicked(this, shareInfo);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(shareInfo.getSchemaWithFrom()));
            // A failed launch, for example when no activity handles the URI, is caught and printed
            // so the tap cannot crash the host screen.
            try { 
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // for 统计
            EventBus.getDefault().post(new FakeEvent.SheQuTongJiEvent(cheyouList,helper == null ?  null : helper.getStatParam()).setClickDetailOrNews(false));
            // The statistics event above is posted before this check, so it goes out even without
            // a list entry; only the analytics call needs cheyouList.shareInfo.
            if(cheyouList == null || cheyouList.shareInfo == null){
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Analytics2.trackNewsClick("" + cheyouList.shareInfo.newsId,-1,"" + cheyouList.shareInfo.type,17);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private TextView textNewsTitle;
    private ImageView newsPic;
    /**
     * Set by both setData and showData, while cheyouList is set only by setData, so after showData
     * alone the statistics event carries the earlier entry or null.
     */
    private ShareInfo shareInfo;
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
        ImageLoader2.getInstance().displayImage(d.imgUrl, newsPic);
    }

    @Override
    public void apply() {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.buycar_change_bg));
        if(newsPic!=null){
            SkinManager.getInstance().needImageMask(newsPic,R.color.image_skin_mask);
        }
        if(textNewsTitle!=null){
            textNewsTitle.setTextColor(SkinManager.getInstance().getColor(R.color.textColor_2A2A2A));
        }
    }

    /**
     * Accepts any CallBacackAvailableListener but keeps it only when it is a StatHelper; otherwise
     * the previous helper stays. Returns this for chaining.
     */
    public NewsNormalInShequView setHelper(CallBacackAvailableListener helper) {
        if (helper == null || !(helper instanceof StatHelper))
            return this;
        this.helper = (StatHelper) helper;
        return this;
    }

    /**
     * Unlike setData, a null argument leaves the view unchanged, the fallback title differs, and
     * cheyouList is not touched.
     */
    public NewsNormalInShequView showData(ShareInfo data)
    {
        ShareInfo d = data;
        if (d != null) {
            this.shareInfo = d;
            textNewsTitle
                    .setText(d.title == null ? "分享新闻" : d.title);
            ImageLoader2.getInstance().displayImage(d.imgUrl, newsPic);
        }
        return this;
    }
    
    public NewsNormalInShequViewEventListener mNewsNormalInShequViewEventListener;
    
    /**
     * A null listener is ignored, so once set the listener cannot be cleared through this method.
     */
    public  NewsNormalInShequView setNewsNormalInShequViewEventListener(NewsNormalInShequViewEventListener l){
        if(l != null){
            mNewsNormalInShequViewEventListener = l;
        }
        
        return this;
    }
    public interface  NewsNormalInShequViewEventListener {
        public void onAllViewClicked(View v, ShareInfo shareInfo);
    }
}
