/*
 * Shows new car models grouped by month in a RecyclerView, with an image, name, price, date, tag
 * and a report button on each row. setData and appendData supply NewCarByMonthModel items.
 * createItemHolder inflates each row and registers the adapter as the shared row click listener.
 * bindItemHolder fills the row through ViewHolder.bindData and stores the position in a view tag,
 * which onClick reads back to open BrandActivity and then to notify an optional
 * OnItemClickListener. Each ViewHolder keeps the news ids and DateCompare from its last bind, so
 * its report button can choose the article to open.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.model.NewCarByMonthModel;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewCarByMonthAdapter extends RecyclerView.Adapter<NewCarByMonthAdapter.ViewHolder> implements
        View.OnClickListener {

    private OnItemClickListener itemClickListener = null;
    private List<NewCarByMonthModel> dataList = new ArrayList<>();
    /**
     * Selects the label shown before the price; it is read only in bindData, so rows already bound
     * keep their label until they are rebound.
     */
    private boolean presale;

    public void setPresale(boolean presale) {
        this.presale = presale;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindItemHolder(holder, position);
    }

    /**
     * Stores the caller's list by reference; later appendData calls add into that same list
     * object.
     */
    public void setData(List<NewCarByMonthModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void appendData(List<NewCarByMonthModel> list) {
        // With a null list nothing is appended, but the view is still refreshed and getItemCount
        // reports zero.
        if (dataList != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                2130968837, null);
        // One listener serves every row; onClick tells rows apart only by the position tag written
        // in bindItemHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        holder.bindData(dataList.get(position), presale);
        // The position is written on every bind, so a recycled row always carries the index of the
        // item it currently shows.
        holder.itemView.setTag(R.id.recycleview_item_tag, position);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the position stored by bindItemHolder; the same tag is read again below for the
        // external listener.
        int position = (int) v.getTag(R.id.recycleview_item_tag);
        if (!CollectionUtils.isEmpty(dataList)) {
            // Opens the series page, passing CsId as a string together with CsName; this runs
            // before any external listener is called.
            BrandActivity.start(v.getContext(), dataList.get(position).CsId + "", dataList.get(position).CsName);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag(R.id.recycleview_item_tag));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    @NBSInstrumented
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.id_brand_image)
        ImageView mCarImage;
        @BindView(R.id.id_car_report)
        TextView mReport;
        @BindView(R.id.id_brand_name)
        TextView mBrandName;
        @BindView(R.id.id_brand_price)
        TextView mBrandPrice;
        @BindView(R.id.tx_car_tag)
        TextView mCarTag;
        @BindView(R.id.tv_car_size)
        TextView mCarType;
        @BindView(R.id.tv_brand_date)
        TextView mCarDate;
        @BindView(R.id.ll_date_title)
        LinearLayout mDateTitle;
        @BindView(R.id.fl_car_tag_bg)
        FrameLayout mCarTagBg;
        @BindView(R.id.id_guide_price)
        TextView mPriceName;
        @BindView(R.id.id_engine_condition)
        TextView mFuelType;

        /**
         * These three copies of the model's values are what onClick uses, because the holder does
         * not keep the model itself.
         */
        private int newsId;
        private int willSaleNewsId;
        private int dateCompare;

        private Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The report button handles its own clicks, separate from the row click registered in
            // createItemHolder.
            mReport.setOnClickListener(this);
            context = itemView.getContext();
        }

        public void bindData(NewCarByMonthModel model, boolean presale) {
            // A null model leaves the row showing whatever it held before.
            if (model != null) {
                newsId = model.NewsId;
                willSaleNewsId = model.WillSaleNewsId;
                dateCompare = model.DateCompare;
                // Report button rule: DateCompare > 0 shows it only when WillSaleNewsId > 0,
                // DateCompare == 0 when either id is positive, and a negative value only when
                // NewsId > 0. Example: DateCompare 0, NewsId 0, WillSaleNewsId 12 gives VISIBLE.
                if (model.DateCompare > 0) {
                    mReport.setVisibility(model.WillSaleNewsId > 0 ? View.VISIBLE : View.GONE);
                } else if (model.DateCompare == 0) {
                    if (newsId > 0 || willSaleNewsId > 0) {
                        mReport.setVisibility(View.VISIBLE);
                    } else {
                        mReport.setVisibility(View.GONE);
                    }
                } else {
                    mReport.setVisibility(model.NewsId > 0 ? View.VISIBLE : View.GONE);
                }
                mDateTitle.setVisibility(model.isFirst ? View.VISIBLE : View.GONE);
                // Month and day are joined with their Chinese unit characters, e.g. MMonth 3, MDay
                // 15 gives "3月15日".
                mCarDate.setText(model.MMonth + "月" + model.MDay + "日");
                loadImage(model.CoverImage, mCarImage);
                mBrandName.setText(model.CsName);
                mPriceName.setText(presale ? "预售价 " : "指导价 ");
                mBrandPrice.setText(model.RefPrice);
                // -1 means that no resource was chosen. For a CarTag outside 1–4 the text becomes
                // empty, while the color and background keep what the reused row had before.
                int tagColor = -1;
                int tagBg = -1;
                String txTag = "";
                // Tags 1 and 2 share one color and background pair, and tags 3 and 4 share the
                // other.
                switch (model.CarTag) {
                    case 1:
                        tagColor = 2131624485;
                        tagBg = 2130840235;
                        txTag = "全新车型";
                        break;
                    case 2:
                        tagColor = 2131624485;
                        txTag = "换代车型";
                        tagBg = 2130840235;
                        break;
                    case 3:
                        tagColor = 2131624152;
                        txTag = "改款车型";
                        tagBg = 2130840236;
                        break;
                    case 4:
                        tagColor = 2131624152;
                        txTag = "新增车款";
                        tagBg = 2130840236;
                        break;
                }
                mCarTag.setText(txTag);
                mCarTag.setTextSize(10f);
                if (tagColor != -1) {
                    // The color is resolved through SkinManager, so it follows the active skin
                    // rather than the plain resource.
                    mCarTag.setTextColor(SkinManager.getInstance().getColor(tagColor));
                }
                if (tagBg != -1) {
                    mCarTagBg.setBackgroundDrawable(ResourceUtils.getDrawable(tagBg));
                }
                mCarType.setText(model.Level);
                mFuelType.setText(model.FuelType);
            }
        }

        protected void loadImage(String url, ImageView image) {
            ImageLoader2.getInstance().displayImage(url, image);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            HeadNews headNews = new HeadNews();
            headNews.setType("20");
            int id = 0;
            // Picks the article by the same rule as the visibility in bindData. DateCompare > 0
            // uses willSaleNewsId (0 if none), 0 prefers newsId and falls back to willSaleNewsId,
            // and a negative value uses newsId. Example: DateCompare 0, newsId 0, willSaleNewsId
            // 12 opens 12.
            if (dateCompare > 0) {
                if (willSaleNewsId > 0) {
                    id = willSaleNewsId;
                }
            } else {
                if (dateCompare == 0) {
                    id = newsId > 0 ? newsId : willSaleNewsId;
                } else {
                    id = newsId;
                }
            }
            headNews.setNewsId("" + id);
            NewsDetailLauncher.launch(context, headNews, 1);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
