/*
 * Shows a list of users in a RecyclerView, one row each with avatar, verification badge, name,
 * author tag and fan count, and returns the tapped user to the previous screen. A row click only
 * acts when the context is an Activity. It records click events, puts showName and userId into an
 * Intent, sets that as a RESULT_OK result and finishes the Activity. The adapter holds the list by
 * reference: setDataList swaps it and addData appends to it in place, each with its matching
 * change notification.
 */
package com.ralvadex.emoji.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.emoji.EventorPoint;
import com.ralvadex.emoji.model.FansAndFollow;
import com.ralvadex.funcemoji.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.MyFollowViewHolder> {

    private Context mContext;
    private List<FansAndFollow> mDataList;
    /**
     * Source screen code; only the value 1 sends the extra click event when a row is tapped.
     */
    private int mFrom;

    public MyFollowAdapter(Context context, List<FansAndFollow> dataList, int from){
        this.mContext = context;
        this.mDataList = dataList;
        this.mFrom = from;
    }

    /**
     * Null or empty lists are ignored, so the rows already shown stay; a non-empty list replaces
     * the reference and redraws all rows.
     */
    public void setDataList(List<FansAndFollow> dataList){
        if(!CollectionUtils.isEmpty((Collection<?>) dataList)) {
            mDataList = dataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.emoji_item_attention, parent, false);
        return new MyFollowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyFollowViewHolder holder, int position) {

        // Declared final so the click listener created below can use this row's user.
        final FansAndFollow fansAndFollow = mDataList.get(position);

        // 头像
        ImageLoader.load(getImageUrl(fansAndFollow.avatarPath)).setCircleCrop(true).into(holder.headerIv);

        // 大V认证
        int iconRes = -1;
        // bigVType values 3, 2 and 1 each map to a badge drawable; any other value leaves iconRes
        // at -1, which hides the badge.
        if(fansAndFollow.bigVType == 3){
            iconRes = R.drawable.emoji_ico_v_big_yichelogo;
        }else if(fansAndFollow.bigVType == 2){
            iconRes = R.drawable.emoji_v_blue;
        }else if(fansAndFollow.bigVType == 1){
            iconRes = R.drawable.emoji_v_yellow;
        }
        // The badge is hidden or shown on every bind because recycled holders keep the visibility
        // set for their previous row.
        if(iconRes == -1){
            holder.iconIv.setVisibility(View.GONE);
        }else {
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.iconIv.setImageDrawable( DensityUtils2.getDrawable(iconRes));
        }

        // 用户昵称
        holder.userNameTv.setText(fansAndFollow.showName);

        // 作者
        holder.authorTv.setVisibility(fansAndFollow.isAuthor ? View.VISIBLE : View.GONE);

        // 粉丝
        holder.funsTv.setVisibility(View.VISIBLE);
        // The count is formatted by DensityUtils2.formatCount and inserted into the emoji_funs
        // string resource.
        holder.funsTv.setText(mContext.getResources().getString(R.string.emoji_funs, DensityUtils2.formatCount(fansAndFollow.fansCount)));

        // 点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Returning a result needs an Activity; with any other Context the click does
                // nothing between the enter and exit instrumentation calls.
                if (mContext instanceof Activity) {

                    if (fansAndFollow.isAuthor) {
                        pointClickCtitle("zuozhe", "atye");
                    }

                    if(mFrom == 1){
                        EventorPoint.pointClickCtitle("pinglunatsousuo");
                    }

                    // The result Intent carries showName and userId back to the Activity that
                    // started this one for a result.
                    Intent intent = new Intent();
                    intent.putExtra("showName", fansAndFollow.showName);
                    intent.putExtra("userId", fansAndFollow.userId);
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null? 0 : mDataList.size();
    }

    /**
     * Appends in place to the existing list, which must accept addAll; with 5 rows and 3 new
     * items, positions 5 to 7 are notified as inserted. Nothing happens when mDataList is null or
     * the new list is empty.
     */
    public void addData(List<FansAndFollow> dataList){
        if(!CollectionUtils.isEmpty((Collection<?>) dataList) && mDataList != null){
            int start = mDataList.size();
            mDataList.addAll(dataList);
            notifyItemRangeInserted(start, dataList.size());
        }
    }

    class MyFollowViewHolder extends RecyclerView.ViewHolder {

        private ImageView headerIv;
        private ImageView iconIv;
        private TextView userNameTv;
        private TextView authorTv;
        private TextView funsTv;

        /**
         * Looks up the row's child views once so that binding does not repeat findViewById.
         */
        MyFollowViewHolder(View view){
            super(view);

            headerIv = view.findViewById(R.id.emoji_iv_header);
            iconIv = view.findViewById(R.id.emoji_iv_icon);
            userNameTv = view.findViewById(R.id.emoji_tv_name);
            authorTv = view.findViewById(R.id.emoji_tv_author);
            funsTv = view.findViewById(R.id.emoji_tv_funs);
        }
    }

    private void pointClickCtitle(String ctitle, String crgn){
        // Any exception from building or sending the event is caught and printed, so a tracking
        // failure does not stop the click handling.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ctitle", ctitle);
            map.put("crgn", crgn);
            Eventor.track(Eventor.Type.CLICK, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("//")) {
                url = "https:" + url;
            }
            if (url.contains("{0}")) {
                url = url.replace("{0}", "120");
            }
        }
        return url;
    }
}
