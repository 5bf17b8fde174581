/*
 * Lists related news items, each opening its article on tap. init inflates the container layout
 * and binds it. setDataToView inflates one item view per entry, fills in the title, cover and
 * publish time, and tags the clickable item container with its entry. onClick reads that tag back,
 * builds a News with type, id and cover, and hands it to NewsRouter.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.conetentmodel.ReavlantContentNews;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.RatioImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Collection;

@NBSInstrumented
public class ReavlantNewsView extends LinearLayout implements View.OnClickListener {
    private Context context;
    @BindView(R.id.layout_view)
    protected LinearLayout mLayout;
    @BindView(R.id.reavlant_news_layout)
    protected LinearLayout mLinearLayout;
    public ReavlantNewsView(Context context) {
        super(context);
        init(context);
    }

    public ReavlantNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        DensityUtils2.inflate(context, R.layout.news_reavlant_news, this, true);
        ButterKnife.bind(this);
    }

    public void setDataToView(ReavlantContentNews news) {
        // A null model or empty list adds nothing and leaves existing rows in place.
        if (news == null || CollectionUtils.isEmpty((Collection) news.mData)) {
            return;
        }
        int count = news.mData.size();
        for (int i = 0; i < count; i++){
            ReavlantContentNews.News news1 = news.mData.get(i);
            // Each row is inflated without a parent and attached by addView below.
            View child = DensityUtils2.inflate(context,R.layout.news_reavlant_news_item,null);
            RelativeLayout relativeLayout = (RelativeLayout) child.findViewById(R.id.news_item);
            TextView newsTitle = (TextView) child.findViewById(R.id.news_title);
            TextView newsTime = (TextView) child.findViewById(R.id.news_time);
            RatioImageView newsPic = (RatioImageView)child.findViewById(R.id.news_image);
            newsTitle.setText(news1.title);
            newsPic.setRound(30);
            ImageLoader.loadImage(news1.picCover, 0, newsPic);
            newsTime.setText(news1.publishTime+"");
            // Rows are appended, never replaced, so each call adds its entries after any rows
            // already present.
            mLinearLayout.addView(child);
            relativeLayout.setOnClickListener(this);
            // The entry rides on the view's tag, and onClick casts it back, so only item
            // containers from this method may use this listener.
            relativeLayout.setTag(news1);

        }

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.news_item) {
            // The cover doubles as the first frame of the News passed to the router.
            ReavlantContentNews.News news = (ReavlantContentNews.News) view.getTag();
            News feedNews = new News();
            feedNews.type = news.type;
            feedNews.id = news.newsId;
            feedNews.firstFrame = news.picCover;
            // Type 33 passes 5 as the third router argument, and every other type passes 0. The
            // other arguments are the same in both branches.
            if (news.type == 33) {
                NewsRouter.openNewsByType(context, news.type, 5, news.newsId, 0, feedNews);
            } else {
                NewsRouter.openNewsByType(context, news.type, 0, news.newsId, 0, feedNews);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
