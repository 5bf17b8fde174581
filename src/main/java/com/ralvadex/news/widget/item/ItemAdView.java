/*
 * Shows one advertisement row with a title and a cover picture in a RecyclerView, and reports
 * clicks on it. init inflates and binds the views and registers the row as its own click listener.
 * bindData stores the News item, listener and position, which onClick later passes to the
 * listener. Click handling is wrapped in instrumentation enter and exit calls, matching the
 * instrumentation annotation on the class.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemAdView extends LinearLayout implements View.OnClickListener, NewsItemView {

    private int position;
    private NewsItemListener listener;
    private News news;
    private Context context;

    @BindView(R.id.title_ad)
    TextView mTitleView;
    @BindView(R.id.image_ad)
    ImageView mPicCoverView;

    public ItemAdView(Context context) {
        super(context);
        init(context);
    }

    public ItemAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.news_item_ad_view,this,true);
        ButterKnife.bind(this);
        setOnClickListener(this);
        // Padding is 20dp left and right and 10dp top and bottom, converted to pixels.
        setPadding(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(20.0F), DensityUtils.dp2px(10.0F));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.news_white_ffffff));
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemListener listener) {
        // The instanceof test also rejects null; rejected data leaves the previous item, listener
        // and position in place.
        if(iNewsData==null||!(iNewsData instanceof News)){
            return;
        }
        this.news=(News) iNewsData;
        this.listener=listener;
        this.position=position;
        if(news.adBean!=null){
            mTitleView.setText(news.adBean.getTitle());
            if(news.adBean.getPicUrls()!=null&&news.adBean.getPicUrls().length>0){
                // Only the first URL entry is used, and only its part before the first ';'; for
                // example "a.jpg;b.jpg" gives "a.jpg".
                String[] picUrls = news.adBean.getPicUrls()[0].split(";");
                // split drops trailing empty strings, so an entry of just ";" yields an empty
                // array and no image is loaded.
                if(picUrls!=null&&picUrls.length>0){
                    ImageLoader.displayImage(picUrls[0], DensityUtils.dp2px(8.0F),mPicCoverView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks before bindData, or on an item without adBean, are not reported; otherwise the
        // listener receives the ad object and the stored position.
        if(news!=null&&news.adBean!=null){
            listener.onItemClick(getContext(),news.adBean,position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
