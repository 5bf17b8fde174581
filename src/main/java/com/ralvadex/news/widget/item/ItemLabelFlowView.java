/*
 * Lays out a car model's labels as a single-check flow of tags with an expand/collapse toggle, and
 * reports which labels were exposed. bindData stores the labels, series id and action callback,
 * then gives the flow layout an adapter that inflates one text view per label. The flow layout
 * reports back through onTagLine, which sets showCount and the toggle's visibility. getShowLabels,
 * getCloseLabels and reportExposure all read that count, so they only give meaningful results
 * after the layout has reported.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.itemmodel.ItemLabelFlowModel;
import com.ralvadex.news.model.itemmodel.NewsItemLabelBean;
import com.ralvadex.news.widget.flowlayout.SingleCheckFlowLayout;
import com.ralvadex.news.widget.flowlayout.TagAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ItemLabelFlowView extends LinearLayout implements NewsItemView<INewsData> {
    @BindView(R.id.flowLayout_news_item_label)
    SingleCheckFlowLayout flowLayout;
    @BindView(R.id.tv_open_news_item_label)
    TextView tv_open;
    private Context context;

    private List<NewsItemLabelBean> labelBeans;
    private String serialId;
    /**
     * Stays -1 until onTagLine fires; until then getShowLabels returns an empty list.
     */
    private int showCount = -1;
    private NewsItemActions listener;

    public ItemLabelFlowView(Context context) {
        super(context);
        initView(context);
    }

    public ItemLabelFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemLabelFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_label_flow, this);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setPadding(DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(4.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(4.0F));
        ButterKnife.bind(this);
        tv_open.setOnClickListener(new LabelFlowClickListener(this));
        flowLayout.setOnTagLineListener(new SingleCheckFlowLayout.OnTagLineListener() {
            @Override
            public void onTagLine(int line, boolean isLimit) {
                // The reported value is used elsewhere as the number of leading labels visible
                // while collapsed.
                showCount = line;
                // The toggle appears only when the flow layout says it had to limit the lines.
                tv_open.setVisibility(isLimit ? VISIBLE : GONE);
            }
        });
        flowLayout.setOnTagClickListener(new SingleCheckFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, SingleCheckFlowLayout parent) {
                // Position indexes labelBeans, the same list handed to the adapter in bindData, so
                // the callback gets the clicked label's show name. Nothing is dispatched when no
                // listener was bound.
                view.setSelected(true);
                if (listener != null) {
                    listener.dispatchText(position, labelBeans.get(position).getShowName());
                }
            }
        });
    }

    /**
     * 点击“展开”按钮
     */
    final void toggleOpen(View view) {
        // A selected toggle means expanded. Selecting it shows the close text and deselecting it
        // shows the open text, and either way the flow layout's line limit is inverted.
        if (!tv_open.isSelected()) {
            tv_open.setText(context.getResources().getString(R.string.news_car_model_label_close));
            tv_open.setSelected(true);
        } else {
            tv_open.setText(context.getResources().getString(R.string.news_car_model_label_open));
            tv_open.setSelected(false);
        }
        flowLayout.setIsLimitLine(!flowLayout.isLimitLine);
    }

    public void reportExposure() {
        List<NewsItemLabelBean> lables;
        // A hidden toggle means every label fits, so all labels are reported. A visible but
        // unselected toggle reports only the first showCount labels, and an expanded one reports
        // all.
        if (tv_open.getVisibility() == VISIBLE) {
            lables = tv_open.isSelected() ? labelBeans : getShowLabels();
        } else {
            lables = labelBeans;
        }
        // Sends one show event per label, tagged with the bound serialId.
        for (NewsItemLabelBean bean : lables) {
            AnalyticsTracker.getInstance()
                    .setId(Integer.valueOf(bean.getTableId()))
                    .setLocation("sanjitab")
                    .setSerialId(serialId)
                    .setCategory("car_model")
                    .trackShow();
        }
    }

    public List<NewsItemLabelBean> getShowLabels() {
        List<NewsItemLabelBean> showLabels = new ArrayList<>();
        for (int i = 0; i < showCount; i++) {
            showLabels.add(labelBeans.get(i));
        }
        return showLabels;
    }

    public List<NewsItemLabelBean> getCloseLabels() {
        //折叠的车型列表
        List<NewsItemLabelBean> closeLabels = new ArrayList<>();
        // Returns the labels from index showCount to the end, so 5 labels with showCount 3 give
        // indices 3 and 4. If showCount already reaches the list size, the result is empty.
        if (showCount < labelBeans.size()) {
            for (int i = showCount; i < labelBeans.size(); i++) {
                closeLabels.add(labelBeans.get(i));
            }
        }
        return closeLabels;
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Data must be an ItemLabelFlowModel; any other type throws ClassCastException here.
        ItemLabelFlowModel model = (ItemLabelFlowModel) data;
        labelBeans = model.getLabelBeans();
        serialId = model.getSerialId();
        this.listener = listener;

        flowLayout.setAdapter(new TagAdapter2<NewsItemLabelBean>(model.getLabelBeans()) {
            @Override
            public View getView(ViewGroup parent, int position, NewsItemLabelBean bean) {
                TextView view = (TextView) LayoutInflater.from(ItemLabelFlowView.this.context).inflate(R.layout.news_item_label_content, parent, false);
                view.setText(bean.getShowName());
                return view;
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
