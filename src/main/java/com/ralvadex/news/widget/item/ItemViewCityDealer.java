package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城经销商 card (TYPE_CITY_DEALER): a title row and the list of the city's dealers from the
 * news' dataList; a dealer opens its detail page, the title row the first dealer.
 */
public class ItemViewCityDealer extends LinearLayout implements NewsItemView<INewsData> {

    @BindView(R.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private News news;
    private final List<News> dealers = new ArrayList<>();
    private final DealerAdapter adapter = new DealerAdapter();

    public ItemViewCityDealer(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewCityDealer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.news_item_view_city_dealer, this, true);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_dealer_name, R.id.rl_title})
    public void onViewClicked(View view) {
        if (!dealers.isEmpty()) {
            openDealer(dealers.get(0));
        }
    }

    private void openDealer(News dealer) {
        if (getContext() instanceof Activity) {
            NewsRouter.openDealerDetail((Activity) getContext(), dealer.id, dealer.uniqueId);
        }
    }

    /**
     * Reports each dealer of the card as shown.
     */
    public void reportExposure() {
        for (int i = 0; i < dealers.size(); i++) {
            AnalyticsTracker.getInstance().setId(dealers.get(i).id).setPosition(i + 1)
                    .setCardType("tongchengjingxiaoshang").send();
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        if (!(data instanceof News)) {
            return;
        }
        news = (News) data;
        tvDealerName.setText(news.title);
        dealers.clear();
        if (!CollectionUtils.isEmpty(news.dataList)) {
            dealers.addAll(news.dataList);
        }
        tvMore.setVisibility(dealers.size() > 1 ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return this;
    }

    private class DealerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(0, DensityUtils2.dp2px(8), 0, DensityUtils2.dp2px(8));
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final News dealer = dealers.get(position);
            ((TextView) holder.itemView).setText(dealer.dealerName == null ? dealer.title : dealer.dealerName);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDealer(dealer);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dealers.size();
        }
    }
}
