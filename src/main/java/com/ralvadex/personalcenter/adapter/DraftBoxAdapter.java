/*
 * Binds draft box rows, deriving the label, placeholder text, cover marker, image count and
 * thumbnail from the draft's type string and fields, and supports animated removal and insertion
 * of a single row. convert compares each draft's type against the constants to pick a localized
 * title and a content fallback. removeItem and insertItem change the backing list first and then
 * notify the exact position, so the data and the notified change stay in step.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.services.PersonalCenterModuleService;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.DraftBoxInfo;
import com.ralvadex.personalcenter.tools.TimeFormatter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class DraftBoxAdapter extends SuperAdapter<DraftBoxInfo> {

    /**
     * Type strings compared against DraftBoxInfo.getType(); a draft whose type matches none of
     * them gets no title set.
     */
    public static final String TYPE_VIDEO = "VIDEO";
    public static final String TYPE_ARTICLE = "ARTICLE";
    public static final String TYPE_COMMENT = "COMMENT";
    public static final String TYPE_LIVESTATE = "LIVESTATE";
    public static final String TYPE_MICROPOST = "MICROPOST";

    public DraftBoxAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_draft_box);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, DraftBoxInfo item) {
        String type = item.getType();

        holder.setText(R.id.date, TimeFormatter.format(item.getDate()));

        final ImageView videoHint = holder.getView(R.id.video);
        videoHint.setVisibility(TYPE_VIDEO.equals(type) ? View.VISIBLE : View.GONE);

        if (TYPE_VIDEO.equals(type)) {
            holder.setText(R.id.title, DensityUtils2.getString(R.string.personcenter_mini_video));
        } else if (TYPE_ARTICLE.equals(type)) {
            holder.setText(R.id.title, DensityUtils2.getString(R.string.personcenter_public_praise));
        } else if (TYPE_LIVESTATE.equals(type)) {
            holder.setText(R.id.title, DensityUtils2.getString(R.string.personcenter_live_state));
        } else if (TYPE_COMMENT.equals(type)) {
            holder.setText(R.id.title, DensityUtils2.getString(R.string.personcenter_comment));
        } else if (TYPE_MICROPOST.equals(type)) {
            holder.setText(R.id.title, DensityUtils2.getString(R.string.personcenter_micropost));
        }

        final TextView content = holder.getView(R.id.content);
        // Content falls back by type. Real content wins and uses the dark colour. A LIVESTATE
        // draft without content shows a fixed image-sharing text, COMMENT and MICROPOST drafts
        // without content show a lighter hint text, and any other type gets an empty string.
        String contentStr = "";
        if (!StringUtils.isEmpty(item.getContent())) {
            content.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_22));
            contentStr = item.getContent();
        } else if (TYPE_LIVESTATE.equals(type)) {
            content.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_22));
            contentStr = "分享图片";
        } else if (TYPE_COMMENT.equals(type) || TYPE_MICROPOST.equals(type)) {
            content.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_cc));
            contentStr = "还没有添加标题";
        }
        holder.setText(R.id.content, contentStr);

        View coverImg = holder.getView(R.id.iv_cover);
        CardView cardView = holder.getView(R.id.cardview);
        ImageView itemIv = holder.getView(R.id.iv_img);
        View line = holder.getView(R.id.line);
        View numTv = holder.getView(R.id.num);
        // The count shows only when there is more than one image: amount 3 displays "共3张" and
        // amount 1 hides it. The text is set either way.
        numTv.setVisibility(item.getAmount() > 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.num, "共" + item.getAmount() + "张");
        coverImg.setVisibility(type.equals(PersonalCenterModuleService.TYPE_DRAFTBOX.VIDEO.name()) ? View.VISIBLE : View.GONE);
        if (StringUtils.isEmpty(item.getImageUrl())) {
            cardView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            if (item.getImageUrl().startsWith("/")) {
                item.setImageUrl("file://" + item.getImageUrl());
            }
            ImageLoader.load(item.getImageUrl(), false).into(itemIv);
        }
    }

    /**
     * Removes by index and notifies only that position; position must lie within the current data
     * size.
     */
    public void removeItem(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
    }

    public void insertItem(int position, DraftBoxInfo data) {
        getData().add(position, data);
        notifyItemInserted(position);
    }
}
