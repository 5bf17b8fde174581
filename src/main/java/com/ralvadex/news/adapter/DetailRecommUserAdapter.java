/*
 * Supplies RecyclerView rows, one RecommendDetialUserView per user in the list given to
 * setUserList. The constructor fixes one item width from the screen width, and setSource and
 * setRefreshCallback store values that every row shares. Binding hands the user, its position, the
 * whole list, those shared values and the width to the row's ViewHolder, which pushes them into
 * its view. setSource and setRefreshCallback do not call notifyDataSetChanged, so rows already
 * bound keep the old values until they are bound again.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.widget.newsdetial.RecommendDetialUserView;

import java.util.Collection;
import java.util.List;

public class DetailRecommUserAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FocusListModel.UserModel> userList;

    private int itemWidth;
    private int sourceId;
    private String sourceName;
    private int sourceType;
    private int sourcePage;
    private int screenWidth;
    private RecommendDetialUserView.NeedRefreshDataCallback refreshCallback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DetailRecommUserAdapter(Context context) {
        this.context = context;
        screenWidth = DensityUtils2.getScreenWidth();
        // Computed once and shared by every row: with screenWidth 1080 and dp2px(36) returning
        // 108, (1080 - 108) / 2.7686 is about 351.08, which the cast truncates to 351 pixels.
        itemWidth = (int) ((screenWidth - DensityUtils2.dp2px(36.0F)) / 2.7686F);
    }

    public void setUserList(List<FocusListModel.UserModel> userList) {
        this.userList = userList;
        // The list reference is kept, not copied, and all rows are rebound against it.
        notifyDataSetChanged();
    }

    public void setRefreshCallback(RecommendDetialUserView.NeedRefreshDataCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * 设置传给每个条目视图的来源数据
     */
    public void setSource(int sourceId, String sourcePageName, int itemAttentionId, int sourcePage) {
        this.sourceId = sourceId;
        this.sourceName = sourcePageName;
        // The itemAttentionId argument is stored as sourceType and reaches each view as the third
        // argument of setData.
        this.sourceType = itemAttentionId;
        this.sourcePage = sourcePage;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater gets no parent, so the root element's layout attributes from the XML are
        // not turned into layout params here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_detail_personal, null);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, final int position) {
        // The position must be below getItemCount, since it indexes userList directly.
        holder.bind(userList.get(position), position, sourceId, userList, sourceType, sourceName, sourcePage, itemWidth, refreshCallback);
    }

    @Override
    public int getItemCount() {
        // When CollectionUtils.isEmpty reports the list empty, the count is 0 and
        // bindItemViewHolder is never called.
        return CollectionUtils.isEmpty((Collection) userList) ? 0 : userList.size();
    }

    /**
     * mRecommendView is filled by ButterKnife.bind through the binding class for this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personal_recommend)
        RecommendDetialUserView mRecommendView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final FocusListModel.UserModel userModel, final int position, int sourceId, List<FocusListModel.UserModel> userList, int sourceType, String sourcePageName, int sourcePage,
                         int itemWidth, RecommendDetialUserView.NeedRefreshDataCallback refreshCallback) {

            // A null entry returns early, so a recycled view keeps the layout and data from its
            // previous bind.
            if (userModel == null) {
                return;
            }

            // The width is fixed and the height follows the content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRecommendView.setLayoutParams(params);
            // The source values and the callback are set before bindUser, so they are already in
            // place when bindUser runs.
            mRecommendView.setData(sourceId, sourcePageName, sourceType, sourcePage);
            mRecommendView.setNeedRefreshDataCallback(refreshCallback);
            mRecommendView.bindUser(userModel, position, userList);
        }
    }
}
