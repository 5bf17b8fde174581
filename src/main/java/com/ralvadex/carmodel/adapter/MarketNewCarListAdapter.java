/*
 * Binds a list of new-car entries to RecyclerView rows: each row shows the series image, name, a
 * price with a presale or guide label, an optional market tag, a flow of spec tags, a news link
 * and an ask-price button. setBeans stores the list and flags the first entry of each new
 * year-month-day so those rows can carry a date text, while setPresale and setAskPriceDisabled set
 * flags that are read during binding. The inflater is created in createMarketViewHolder and reused
 * by the tag adapter built in bindItem, so a row must be created before its tag views are made;
 * RecyclerView calls onCreateViewHolder before onBindViewHolder, which keeps that order. Row
 * clicks open the series introduction screen, and news and ask-price clicks go to their routers
 * and log tracking events.
 */
package com.ralvadex.carmodel.adapter;

import presenter.AdPlacementMapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.MarketNewCarListBean;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MarketNewCarListAdapter extends RecyclerView.Adapter<MarketNewCarListAdapter.MarketNewCarViewHolder> {
    /**
     * Backing list; it may be null, in which case getItemCount reports zero rows.
     */
    private List<MarketNewCarListBean.ListBean> beans;
    private Context context;
    /**
     * Chooses the price label on every row; it is read at bind time, so a change only shows on
     * rows bound afterwards.
     */
    private boolean presale = false;
    /**
     * When true, hides the ask-price button on every row whatever the sale status.
     */
    private boolean askPriceDisabled;
    /**
     * Assigned when a view holder is created and later used by the flow-tag adapter to inflate
     * each tag view.
     */
    private LayoutInflater inflater;

    /**
     * Stores the list as given; date flags are only set through setBeans, not here.
     */
    public MarketNewCarListAdapter(Context context, List<MarketNewCarListBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Walks the list in order and flags an entry as first of its date when its year-month-day
     * string differs from the previous entry's, so entries dated A, A, B flag the first and third.
     * Only flagged entries get a display string, built from month and day alone, while the
     * comparison also includes the year, so the same month and day in different years still starts
     * a new group. Grouping follows list order: a date that reappears after a different one is
     * flagged again.
     */
    private void markDateHeaders() {

        String lastDate = "";
        for (MarketNewCarListBean.ListBean bean : beans) {

            int mYear = bean.getMYear();
            int mMonth = bean.getMMonth();
            int mDay = bean.getMDay();

            String mDataStr = mMonth + "月" + mDay + "日";
            String newDat = mYear + "年" + mMonth + "月" + mDay + "日";
            if (!lastDate.equals(newDat)) {
                bean.setFrist(true);
                bean.setDataStr(mDataStr);
                lastDate = newDat;
            }
        }
    }

    @Override
    public MarketNewCarListAdapter.MarketNewCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMarketViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MarketNewCarListAdapter.MarketNewCarViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Creates the shared inflater from the adapter's context, then inflates the row without
     * attaching it, since RecyclerView attaches it itself.
     */
    public MarketNewCarViewHolder createMarketViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.carmodel_item_market_new_car_list, parent, false);
        return new MarketNewCarViewHolder(view);
    }

    public void bindItem(MarketNewCarViewHolder holder, int position) {
        // A null entry skips all binding, leaving the row's views untouched.
        final MarketNewCarListBean.ListBean bean = beans.get(position);
        if (bean == null) {
            return;
        }
        ImageLoader.load(bean.getWhiteImg()).into(holder.brandImage);

        String serialName = bean.getSerialName();
        holder.brandName.setText(serialName != null ? serialName : "");
        holder.priceTipText.setText(presale ? "预售价" : "指导价");
        String referPrice = bean.getReferPrice();
        holder.brandPrice.setText(referPrice != null ? referPrice : "");
        CarTag carMarket = bean.getCarMarket();
        // The market tag is shown only when a tag exists with a non-empty value; otherwise it is
        // hidden, which also clears the visibility left on a recycled row.
        if (carMarket != null && !StringUtils.isEmpty(carMarket.getValue())) {
            holder.marketTag.setVisibility(View.VISIBLE);
            holder.marketTag.setText(carMarket.getValue());
            // The tag type is mapped to a string code: codes 1 and 2 get the r background, 3 and 4
            // the y background, and any other code keeps the background the view already had.
            String tagType = AdPlacementMapper.mapTagType(carMarket.getType());
            switch (tagType) {
                case "1":
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    break;
                case "2":
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    break;
                case "3":
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_y);
                    break;
                case "4":
                    holder.marketTag.setBackgroundResource(R.drawable.carmodel_shape_market_tag_y);
                    break;
            }
        } else {
            holder.marketTag.setVisibility(View.GONE);
        }
        String motor = "";
        String transmission = "";
        String displacement = "";
        String kidney = "";
        String oil = "";

        // Collects the values for ids 7, 8, 9, 12 and 13 into one slot each; other ids are
        // skipped, and a later tag with the same id overwrites an earlier one. Each id has to
        // parse as an integer.
        List<CarTag> carTags = bean.getModelTags();
        if (carTags != null) {
            for (CarTag carTag : carTags) {
                switch (Integer.valueOf(carTag.getId())) {
                    case 7:
                        motor = carTag.getValue();
                        break;
                    case 8:
                        transmission = carTag.getValue();
                        break;
                    case 9:
                        displacement = carTag.getValue();
                        break;
                    case 12:
                        kidney = carTag.getValue();
                        break;
                    case 13:
                        oil = carTag.getValue();
                        break;
                }
            }
        }

        if (!StringUtils.isEmpty(bean.getModelTagsStatic())) {
            holder.modelTagText.setText(bean.getModelTagsStatic());
        } else {
            holder.modelTagText.setText("");
        }

        // Tags enter the flow in a fixed order, motor, transmission, displacement, kidney, oil,
        // with empty values skipped.
        final List<String> dataSource = new ArrayList<>();
        // tags shown highlighted in blue
        final List<String> distList = new ArrayList<>();

        if (!StringUtils.isEmpty(motor)) {
            dataSource.add(motor);
        }

        if (!StringUtils.isEmpty(transmission)) {
            dataSource.add(transmission);
        }

        if (!StringUtils.isEmpty(displacement)) {
            dataSource.add(displacement);
        }

        // Only the kidney value also goes into the highlight list.
        if (!StringUtils.isEmpty(kidney)) {
            dataSource.add(kidney);
            distList.add(kidney);
        }

        if (!StringUtils.isEmpty(oil)) {
            dataSource.add(oil);
        }

        // A new adapter is set on every bind and captures this row's lists, so tags from the item
        // previously bound to this holder are replaced.
        holder.modelTagLayout.setAdapter(new FlowTagAdapter<String>(dataSource) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.carmodel_layout_select_flow_tag, null, false);
                tv.setText(s);
                // Highlighting goes by text, so any tag whose text equals the kidney value turns
                // blue, as does any tag containing either of the two substrings checked below;
                // other tags keep the layout's default style.
                if (distList.contains(s)) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                    tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                }
                if (s.contains("安全")) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                    tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                } else if (s.contains("国民")) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                    tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                }
                return tv;
            }
        });

        // Captures the bound entry, so the click opens the introduction screen for this row's
        // series id, passed as a string, and its name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackClick("chexing");
                context.startActivity(CarModelIntroduceActivity.buildIntent(context, bean.getSerialId() + "", bean.getSerialName()));
            }
        });

        //报道
        if (StringUtils.isEmpty(bean.getNewsId()) || "0".equals(bean.getNewsId())) {
            // The news views are hidden when the id is empty or "0"; otherwise both are shown, and
            // only the text view gets a click listener.
            holder.newsLinkText.setVisibility(View.GONE);
            holder.newsLinkImage.setVisibility(View.GONE);
        } else {
            holder.newsLinkText.setVisibility(View.VISIBLE);
            holder.newsLinkImage.setVisibility(View.VISIBLE);

            holder.newsLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty type falls back to 20. The type and the news id are both read with
                    // Integer.parseInt, so both must be decimal integers.
                    String type = bean.getType();
                    if (StringUtils.isEmpty(type)) {
                        type = "20";
                    }
                    EventTracker.trackClick("baodaowenzhangzong");
                    ModuleRouter.openNewsDetail(context, Integer.parseInt(type), 0, Integer.parseInt(bean.getNewsId()), 0);
                }
            });
        }

        //询底价
        if (!"1".equals(bean.getSaleStatus()) || askPriceDisabled) {
            // The button appears only when the sale status is exactly "1" and asking is not
            // disabled.
            holder.askPriceButton.setVisibility(View.GONE);
        } else {
            holder.askPriceButton.setVisibility(View.VISIBLE);
            holder.askPriceButton.setText(PriceAskRouter.getBottomPriceText());
            // The lambda captures this row's entry for the click handler.
            holder.askPriceButton.setOnClickListener(view -> onAskPriceClick(bean, view));
        }
    }

    /**
     * Opens the city picker for the series, then sends a click event with the series id as item
     * id; nothing happens when the id string is empty or the context is null.
     */
    final void onAskPriceClick(MarketNewCarListBean.ListBean bean, View view) {
        String serialId = String.valueOf(bean.getSerialId());
        if (StringUtils.isEmpty(serialId)) {
            return;
        }
        if (context != null) {
            CityPickerIntents.openCityPicker(context, serialId, "", "xundijia", "shangshixincheye", "");
            EventTracker event = new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                .setEventName("xundijia")
                .setItemId(String.valueOf(bean.getSerialId()))
                .setModule("car_model").build();
            event.send();
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the list and, when it is non-null, marks date headers on its entries in place.
     */
    public void setBeans(List<MarketNewCarListBean.ListBean> beans) {
        this.beans = beans;
        if (beans != null) {
            markDateHeaders();
        }
    }

    public void setPresale(boolean presale) {
        this.presale = presale;
    }

    public void setAskPriceDisabled(boolean disabled) {
        this.askPriceDisabled = disabled;
    }

    /**
     * Looks up every row view once by id in the constructor, so binding reuses the references
     * instead of searching the view tree.
     */
    public class MarketNewCarViewHolder extends RecyclerView.ViewHolder {
        private final ImageView brandImage;
        private final TextView brandName;
        private final TextView brandPrice;
        private final TextView marketTag;
        private final TagFlowLayout modelTagLayout;
        private final TextView newsLinkText;
        private final ImageView newsLinkImage;
        private final TextView askPriceButton;
        private final TextView modelTagText;
        private final TextView priceTipText;

        public MarketNewCarViewHolder(View itemView) {
            super(itemView);
            priceTipText = (TextView) itemView.findViewById(R.id.carmodel_textview_price_tip);
            brandImage = (ImageView) itemView.findViewById(R.id.carmodel_newcar_brandimage);
            brandName = (TextView) itemView.findViewById(R.id.carmodel_newcar_brandname);
            brandPrice = (TextView) itemView.findViewById(R.id.carmodel_newcar_brandprice);
            marketTag = (TextView) itemView.findViewById(R.id.carmodel_market_tag);
            modelTagText = (TextView) itemView.findViewById(R.id.carmodel_textview_modeltag);
            askPriceButton = (TextView) itemView.findViewById(R.id.carmodel_market_ask_price);
            modelTagLayout = (TagFlowLayout) itemView.findViewById(R.id.carmodel_market_newcar_modeltag);
            newsLinkText = (TextView) itemView.findViewById(R.id.carmodel_baodao);
            newsLinkImage = (ImageView) itemView.findViewById(R.id.carmodel_baodao_image);
        }
    }

    interface OnItemClickListener {
        void onClick(int pos);
    }
}
