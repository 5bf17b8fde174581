/*
 * Shows a car series row in a list: a picture, the series name and a favourite toggle.
 * Construction inflates the layout, binds the three child views and makes the row its own click
 * listener. bindData then copies the car model out of a News item, both into those views and into
 * fields that onClick reads later. A tap opens the series summary screen, but only after some
 * bindData call has stored a listener and a news item that carries a user.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.FavView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemCarViewTop extends LinearLayout implements View.OnClickListener{
    /**
     * Kept from construction and handed to the router when the row is tapped.
     */
    private Context context;
    private NewsCarModel carModel;
    private int position;
    private News news;
    private MarkReadTextView markReadView;
    /**
     * Set by bindData and required to be non-null before onClick does anything.
     */
    private NewsItemActions listener;
    @BindView(R2.id.car_image_view)
    ImageView mCarImageView;
    @BindView(R2.id.car_name_view)
    TextView mCarNameView;
    @BindView(R2.id.fav_view)
    FavView mFavView;

    public ItemCarViewTop(Context context) {
        super(context);
        init(context);
    }

    public ItemCarViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCarViewTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before binding, because the bind step looks the views up among the
     * children the inflation adds. The RecyclerView layout params make the row span the list's
     * width and wrap its content in height.
     */
    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_item_car_top, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        int h = LinearLayout.LayoutParams.WRAP_CONTENT;
        int w = LinearLayout.LayoutParams.MATCH_PARENT;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(w, h);
        setLayoutParams(params);
        setOnClickListener(this);
    }

    /**
     * The mark view is stored after bindData runs, and it is stored even when bindData returned
     * early on missing data.
     */
    public void bindWithMarkView(final News news, int position, NewsItemActions listener, MarkReadTextView markReadView) {
        bindData(news, position, listener);
        this.markReadView = markReadView;
    }

    /**
     * Null news, or news without a carModel, returns before any field is written, so the row keeps
     * whatever the previous bind showed and onClick keeps acting on the previous item. A status of
     * 1 hides the favourite view. Any other status shows it reset to the non-favourite state for
     * this series, with the model attached as its tag.
     */
    public void bindData(final News news, int position, NewsItemActions listener) {
        if (news == null || news.carModel == null) {
            return;
        }
        this.news = news;
        this.listener = listener;
        carModel = news.carModel;
        this.position = position;
        ImageLoader.loadImage(ImageUrlUtils.getImageUrl(this.news.carModel.getPic_url()), 0, mCarImageView);
        mCarNameView.setText(this.news.carModel.getSerialName());
        if (this.news.carModel.status == 1) {
            mFavView.setVisibility(GONE);
        } else {
            mFavView.setVisibility(VISIBLE);
            mFavView.setTag(carModel);
            mFavView.setSeriesId(this.news.carModel.getSerialId());
            mFavView.setState(FavView.State.STATE_NON_FAV);
        }
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter call is paired with an exit on both return paths.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (listener == null || news == null || news.user == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The serial id is passed as a string, built by concatenating it with an empty string.
        if (carModel != null)
            NewsRouter.openSummarize(context, carModel.getSerialId() + "", carModel.getSerialName());
        NBSActionInstrumentation.onClickEventExit();
    }
}
