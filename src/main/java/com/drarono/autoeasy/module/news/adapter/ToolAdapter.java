package com.drarono.autoeasy.module.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.AllToolsWrapperBean;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.homepage.NewActivityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部工具: a section title (adapter type 0, across the whole row) over its tools (type 1, one
 * cell each); a tool opens its link, asking for a login first where it needs one.
 */
public class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<AllToolsWrapperBean> mData = new ArrayList<>();

    public ToolAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<AllToolsWrapperBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getAdapterType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AllToolsWrapperBean.TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.news_item_all_tools_title, parent, false));
        }
        return new ToolHolder(inflater.inflate(R.layout.news_item_all_tools_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllToolsWrapperBean bean = mData.get(position);
        if (holder instanceof TitleHolder) {
            TitleHolder title = (TitleHolder) holder;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            title.mFill.setVisibility(bean.isFillViewDisplay() ? View.VISIBLE : View.GONE);
            title.mTitle.setText(bean.title);
        } else {
            final NewActivityModel.NewActivity item = bean.getItemBean();
            ToolHolder tool = (ToolHolder) holder;
            tool.mTitle.setText(item.title);
            ImageLoader2.getInstance().displayImage(item.image, tool.mImage);
            tool.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof Activity) {
                        SchemeJumpUtils.openSchemeWithLogin((Activity) mContext, item.urlschema, item.isneedlogin, 13);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final View mFill;
        final TextView mTitle;

        TitleHolder(View itemView) {
            super(itemView);
            mFill = itemView.findViewById(R.id.all_tools_fill);
            mTitle = (TextView) itemView.findViewById(R.id.all_tools_title);
        }
    }

    static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mTitle;

        ToolHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.all_tools_image);
            mTitle = (TextView) itemView.findViewById(R.id.all_tools_name);
        }
    }
}
