/*
 * Renders a ranked list in a RecyclerView from one shared object list: when the first item is a
 * car series bean, adapter position 0 is a title header, positions 1 to size are ranked rows and
 * position size+1 is a footer that opens the full rank page, while non-car items render as topic
 * rows. Every data lookup subtracts one from the adapter position to step over the header slot.
 * Row clicks report an event through SearchEventTracker and then route to a detail, ask-price or
 * topic page. The list is held by reference, so clearItems empties the caller's list too.
 */
package com.ralvadex.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SaleRankBean;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.view.SearchTopicItemView;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class RankSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Object> items;
    /**
     * Badges for the top three rows, indexed by zero-based list index 0 to 2.
     */
    int[] rankIcons = {R.drawable.search_ico_top1, R.drawable.search_ico_top2, R.drawable.search_ico_top3};
    private static final int VIEW_TYPE_HEAD = 1;
    private static final int VIEW_TYPE_FOOT = 2;
    private static final int VIEW_TYPE_LIST = 3;
    private static final int VIEW_TYPE_TOPIC = 4;
    private String headerTitle;//头部标题

    public RankSalesAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Header and footer types depend only on whether the first item is a car series bean; with a
     * topic list, positions 0 and size+1 fall through to type 0 and get the empty layout. Example:
     * three car beans give five positions: 0 header, 1 to 3 list rows, 4 footer.
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list still reports two positions from getItemCount, and both map to type 0, the
        // empty layout.
        if (items.isEmpty()) {
            return 0;
        }
        if (position == 0) {
            if ((items.get(0) instanceof SaleRankBean.CarSerial)) {
                return VIEW_TYPE_HEAD;
            }
        } else if (position == items.size() + 1) {
            if ((items.get(0) instanceof SaleRankBean.CarSerial)) {
                return VIEW_TYPE_FOOT;
            }
        } else if (items.get(position - 1) instanceof SaleRankBean.CarSerial) {
            return VIEW_TYPE_LIST;
        } else {
            return VIEW_TYPE_TOPIC;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_item_rank_sales_list, parent, false);
            return new CarModelRankViewHolder(view);
        } else if (viewType == VIEW_TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_item_rank_sales_list_head, parent, false);
            return new CarModelRankHeadViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOT) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_item_rank_sales_list_foot, parent, false);
            return new CarModelRankFootViewHolder(view);
        } else if (viewType == VIEW_TYPE_TOPIC) {
            return new TopicItemViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_topic, parent, false));
        }
        // Type 0, and any other unmatched type, gets the empty layout holder, which
        // onBindViewHolder leaves alone.
        View view = LayoutInflater.from(context).inflate(R.layout.search_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CarModelRankViewHolder) {
            final CarModelRankViewHolder viewHolder = (CarModelRankViewHolder) holder;
            // Holders are recycled, so the rank icon, market tag and number styling are reset on
            // every bind; otherwise a reused top-three row would carry its badge into a lower row.
            viewHolder.rankTopIcon.setVisibility(View.INVISIBLE);
            viewHolder.marketTag.setVisibility(View.GONE);
            viewHolder.rankPosition.setTypeface(null, Typeface.NORMAL);
            viewHolder.rankPosition.setTextSize(25);
            viewHolder.rankPosition.setTextColor(context.getResources().getColor(R.color.search_c_222222));
            // Step past the header slot: adapter position 1 is list index 0.
            int realPosition = position - 1;

            // Only the last data row hides its divider, since the footer follows it.
            if (realPosition == items.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }

            final SaleRankBean.CarSerial carSerial = (SaleRankBean.CarSerial) items.get(realPosition);
            if (carSerial == null) {
                return;
            }

            // Indexes 0 to 2 show a badge from rankIcons instead of a number; from index 3 on the
            // text is the one-based rank, e.g. adapter position 5 gives index 4 and the text "5".
            if (realPosition < 3) {
                viewHolder.rankPosition.setVisibility(View.GONE);
                viewHolder.rankTopIcon.setVisibility(View.VISIBLE);
                viewHolder.rankTopIcon.setImageDrawable(context.getResources().getDrawable(rankIcons[realPosition]));
            } else {
                viewHolder.rankPosition.setText("" + (realPosition + 1));
                viewHolder.rankPosition.setVisibility(View.VISIBLE);
                viewHolder.rankTopIcon.setVisibility(View.GONE);
            }

            String carName = carSerial.serialName;
            viewHolder.carName.setText(carName == null ? "" : carName);

            //指导价
            String price = carSerial.referPrice;
            price = price == null ? "" : price;
            viewHolder.price.setText(price);

            //销量
            String num = String.valueOf(carSerial.num);
            viewHolder.saleNum.setText(num);

            //图片
            String carImageUrl = carSerial.whiteImg;
            ImageLoader.load(carImageUrl).into(viewHolder.picCover);

            // The tag is cleared when empty so a recycled row does not keep the previous car's
            // tag.
            if (!StringUtils.isEmpty(carSerial.modelTagsStatic)) {
                viewHolder.tag.setText(carSerial.modelTagsStatic);
            } else {
                viewHolder.tag.setText("");
            }

             viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                      // The reported position is the adapter position, so the first car reports 1,
                      // not 0.
                      SearchEventTracker.getInstance()
                              .setContentId(carSerial.serialId)
                              .setRegion("xiaoliangbang")
                              .setPosition(position)
                              .setDataType("car_model")
                              .submitClick();
                      // The cast needs the row's context to be an Activity, otherwise the click
                      // throws ClassCastException.
                      SearchRouter.openIntroduceWithTag((Activity) v.getContext(), carSerial.serialId, carSerial.serialName,"" , "CarModel_Summarize");
                 }
             });

            viewHolder.askTag.setText(SearchRouter.getLizText());
            viewHolder.askTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchEventTracker.getInstance()
                            .setTitle("xundijia")
                            .setRefType(carSerial.serialId)
                            .setRegion("xiaoliangbang")
                            .setRefTitle("car_model")
                            .submitClick();
                    // The series id and the current page title are formatted into the query of the
                    // ask-price dialog route.
                    Router2.build(String.format("ralvadex.yicheapp://drarono.app/xuanche.askpricedialog?serialId=%s&ptitle=%s&ctitle=xundijia&crgn=xiaoliangbang", carSerial.serialId, Eventor.getPageTitle())).go(v.getContext());
                }
            });
        } else if (holder instanceof CarModelRankHeadViewHolder) {
            CarModelRankHeadViewHolder carModelRankHeadViewHolder = (CarModelRankHeadViewHolder) holder;
            // headerTitle is read at bind time, so setHeaderTitle has to run before the header
            // binds or the row needs a rebind; a title never set concatenates as "null".
            carModelRankHeadViewHolder.titleView.setText("*" + headerTitle);
        } else if (holder instanceof TopicItemViewHolder) {
            // The cast needs every non-car item to be a TopicTopBean; the bound topic view is the
            // row's root view itself.
            TopicTopBean tag = (TopicTopBean) items.get(position - 1);
            SearchTopicItemView topicItemView = (SearchTopicItemView) holder.itemView;
            // Topics get the adapter position, so the first topic is numbered 1.
            topicItemView.bindData(position,tag);
            topicItemView.setOnClickListener(new TopicTopClickListener(tag,position));
        }
    }

    /**
     * Static, so it needs no adapter instance; the view is used only for its context when opening
     * the topic list, and the click is reported with the hotspot data type.
     */
    static final void onTopicClick(TopicTopBean item,int position,View view) {
        SearchEventTracker.getInstance()
                .setContentId(item.id)
                .setRegion("redianhuatibang")
                .setPosition(position)
                .setDataType(DTypeEnum.HOTSPOT.getValue())
                .submitClick();
        SearchRouter.openTopicList(view.getContext(), String.valueOf(item.id), 0);
    }

    //加上头部和尾部
    @Override
    public int getItemCount() {
        // Two slots are always added for header and footer, even when the list is empty or holds
        // topics; only a null list gives zero rows.
        return items == null ? 0 : items.size() + 2;
    }

    /**
     * Clears the same list object the constructor or setItems received, then redraws every row.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the reference without notifying, so the caller triggers the refresh; the raw List
     * accepts any items, which onBindViewHolder casts by view type.
     */
    public void setItems(List items){
        this.items = items;
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public class TopicItemViewHolder extends RecyclerView.ViewHolder {
        SearchTopicItemView topicItemView;
        public TopicItemViewHolder(View itemView) {
            super(itemView);
            topicItemView = (SearchTopicItemView) itemView.findViewById(R.id.topic_item_view);
        }
    }

    public class CarModelRankViewHolder extends RecyclerView.ViewHolder {
        ImageView picCover;
        TextView carName;
        TextView price;
        TextView tag;
        TextView saleNum;
        ImageView rankTopIcon;
        TextView rankPosition;
        TextView marketTag;
        TextView diff;
        TextView askTag;
        View divider;

        public CarModelRankViewHolder(View itemView) {
            super(itemView);
            picCover = (ImageView) itemView.findViewById(R.id.carmodel_sale_item_pic_cover);
            carName = (TextView) itemView.findViewById(R.id.carmodel_sale_item_car_name);
            price = (TextView) itemView.findViewById(R.id.carmodel_sale_item_car_price);
            tag = (TextView) itemView.findViewById(R.id.carmodel_sale_item_sale_car_tag);
            saleNum = (TextView) itemView.findViewById(R.id.carmodel_sale_item_sale_num);
            rankTopIcon = (ImageView) itemView.findViewById(R.id.carmodel_sale_tv_rank_item_top);
            rankPosition = (TextView) itemView.findViewById(R.id.carmodel_sale_tv_rank_item_position);
            marketTag = (TextView) itemView.findViewById(R.id.carmodel_sale_market_tag);
            diff = (TextView) itemView.findViewById(R.id.carmodel_sale_tv_diff);
            askTag = (TextView) itemView.findViewById(R.id.carmodel_sale_item_sale_ask_tag);
            divider = itemView.findViewById(R.id.v_line);

        }
    }

    public class CarModelRankHeadViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public CarModelRankHeadViewHolder(View itemView) {
            super(itemView);
            // The head layout's root view is the TextView itself.
            titleView = (TextView) itemView;
        }
    }

    public class CarModelRankFootViewHolder extends RecyclerView.ViewHolder {

        public CarModelRankFootViewHolder(View itemView) {
            super(itemView);
            // The footer carries no per-row data, so its click is set once at creation rather than
            // on each bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router2.build("ralvadex.yicheapp://drarono.app/xuanche.carrank?type=0").go(v.getContext());
                }
            });
        }
    }

    public void setOnRankClickListener(OnRankClickListener onRankClickListener) {
        this.onRankClickListener = onRankClickListener;
    }

    private OnRankClickListener onRankClickListener;

    interface OnRankClickListener {
        void onClick(int position);
    }
}
