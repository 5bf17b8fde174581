/*
 * Shows a quick car selection list in one of three row styles, chosen for the whole list by
 * setData, and opens a row's schema URL when it is tapped. getItemViewType returns the same stored
 * type for every position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then hands off to the holder's own bind, which reads beans and context from the enclosing
 * adapter. In every style the last row is treated as a "more" entry, with its own look and its own
 * analytics event.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.NewsItemQuickCarSelectionBean;
import com.ralvadex.news.untils.NewsRouter;

import java.util.List;

public class QuickCarSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsItemQuickCarSelectionBean> beans;
    private Context context;
    /**
     * One view type for all rows: 2 selects car names, 3 selects car types, and any other value
     * selects brands.
     */
    private int viewType;

    public QuickCarSelectionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewsItemQuickCarSelectionBean> beans, int viewType) {
        this.beans = beans;
        // Because every row reports this type, changing it here makes RecyclerView build holders
        // from the other layout after the refresh.
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any value other than 2 or 3 falls back to the brand layout.
        if (viewType == 2) {
            View nameView = LayoutInflater.from(context).inflate(R.layout.news_item_quick_car_selection_name, parent, false);
            holder = new CarNameViewHolder(nameView);
        } else if (viewType == 3) {
            View typeView = LayoutInflater.from(context).inflate(R.layout.news_item_quick_car_selection_type, parent, false);
            holder = new CarTypeViewHolder(typeView);
        } else {
            View brandView = LayoutInflater.from(context).inflate(R.layout.news_item_quick_car_selection_brand, parent, false);
            holder = new CarBrandViewHolder(brandView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than position, so each holder binds using its own
        // layout's fields.
        if (holder instanceof CarNameViewHolder) {
            CarNameViewHolder carNameViewHolder = (CarNameViewHolder) holder;
            carNameViewHolder.bind(position);
        } else if (holder instanceof CarTypeViewHolder) {
            CarTypeViewHolder carTypeViewHolder = (CarTypeViewHolder) holder;
            carTypeViewHolder.bind(position);
        } else if (holder instanceof CarBrandViewHolder) {
            CarBrandViewHolder carBrandViewHolder = (CarBrandViewHolder) holder;
            carBrandViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(beans) ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Non-static so that bind and the click handler can read the adapter's beans and context; the
     * same holds for the other two holders.
     */
    public class CarBrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_quickCarSelectionBrand)
        ImageView iv_icon;
        @BindView(R.id.tv_name_quickCarSelectionBrand)
        TextView tv_name;

        public CarBrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            final NewsItemQuickCarSelectionBean bean = beans.get(position);
            tv_name.setText(StringUtils.isEmpty(bean.getDescription()) ? "" : bean.getDescription());
            // The last row is the "more" entry and shows the fixed news_ic_auto_show_more drawable
            // instead of loading the bean's icon.
            if (position == beans.size() - 1) {
                iv_icon.setImageResource(R.drawable.news_ic_auto_show_more);
            } else {
                ImageLoader.loadImage(bean.getIcon(), 0,iv_icon);
            }
            // A new listener is attached on each bind, capturing the bean and position of that
            // bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(bean, position, v);
                }
            });
        }

        final void onItemClick(NewsItemQuickCarSelectionBean bean, int position, View view) {
            // Rows without a schema URL do nothing on tap and send no event. Otherwise the URL
            // opens first. The last row then sends only an element name and area, while other rows
            // add a 1-based position, the bean id and object type "brand".
            if (!StringUtils.isEmpty(bean.getSchemaUrl())) {
                NewsRouter.openUrlWithContext(bean.getSchemaUrl(), context);
                if (position == beans.size() - 1) {
                    AnalyticsTracker.getInstance()
                            .setElementName("gengduopinpai").setArea("xinchekapian")
                            .send();
                } else {
                    AnalyticsTracker.getInstance()
                            .setElementName("pinpai").setArea("xinchekapian")
                            .setPosition(position + 1)
                            .setObjectId(bean.getId())
                            .setObjectType("brand")
                            .send();
                }
            }
        }
    }

    public class CarTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_quickCarSelectionType)
        TextView tv_type;

        public CarTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            final NewsItemQuickCarSelectionBean bean = beans.get(position);
            tv_type.setText(StringUtils.isEmpty(bean.getDescription()) ? "" : bean.getDescription());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(bean, position, v);
                }
            });
        }

        final void onItemClick(NewsItemQuickCarSelectionBean bean, int position, View view) {
            if (!StringUtils.isEmpty(bean.getSchemaUrl())) {
                NewsRouter.openUrlWithContext(bean.getSchemaUrl(), context);
                // Works like the brand click, but rows other than the last report only the 1-based
                // position, with no object id or type.
                if (position == beans.size() - 1) {
                    AnalyticsTracker.getInstance()
                            .setElementName("gengduojibieanniu").setArea("xinchekapian")
                            .send();
                } else {
                    AnalyticsTracker.getInstance()
                            .setElementName("jibie").setArea("xinchekapian")
                            .setPosition(position + 1)
                            .send();
                }
            }
        }
    }

    public class CarNameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_quickCarSelectionName)
        ImageView iv_icon;
        @BindView(R.id.tv_name_quickCarSelectionName)
        TextView tv_name;


        public CarNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            final NewsItemQuickCarSelectionBean bean = beans.get(position);
            tv_name.setText(StringUtils.isEmpty(bean.getDescription()) ? "" : bean.getDescription());
            // The last row hides its icon, while other rows set it VISIBLE again, because a
            // recycled holder may have been hidden while it showed the last row.
            if (position == beans.size() - 1){
                iv_icon.setVisibility(View.GONE);
            } else {
                iv_icon.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(bean.getIcon(), 0,iv_icon);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(bean, position, v);
                }
            });
        }

        final void onItemClick(NewsItemQuickCarSelectionBean bean, int position, View view) {
            if (!StringUtils.isEmpty(bean.getSchemaUrl())) {
                NewsRouter.openUrlWithContext(bean.getSchemaUrl(), context);
                // Rows other than the last report the 1-based position, the bean id and object
                // type "car_model"; the last row sends its own element name without them.
                if (position == beans.size() - 1) {
                    AnalyticsTracker.getInstance()
                            .setElementName("gengduochexing").setArea("xinchekapian")
                            .send();
                } else {
                    AnalyticsTracker.getInstance()
                            .setElementName("chexing").setArea("xinchekapian")
                            .setPosition(position + 1)
                            .setObjectId(bean.getId())
                            .setObjectType("car_model")
                            .send();
                }
            }
        }
    }
}
