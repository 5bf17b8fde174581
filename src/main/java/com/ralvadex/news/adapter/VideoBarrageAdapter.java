/*
 * Shows colour strings as oval swatches and marks the one equal to the selected colour. Each row's
 * view carries its colour as a tag. A click reads that tag, stores it as the selection, rebinds
 * the rows and then tells the OnColorSelectListener. setColors and setSelectedColor do not
 * refresh, so for a list already on screen the caller has to trigger a refresh.
 */
package com.ralvadex.news.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.drawable.CDB;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class VideoBarrageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private List<String> colors;

    private OnColorSelectListener colorListener;

    /**
     * Compared with each colour through StringUtils.isEqual in bind, and replaced on every click.
     */
    private String selectedColor;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_video_barrage_color_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // A single handler, the adapter itself, serves all rows, and the tag tells the rows apart.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(colors.get(position), selectedColor);
        // The tag is reset on each bind so that a recycled view reports the colour it now shows.
        viewHolder.itemView.setTag(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(colors) ? 0 : colors.size();
    }

    /**
     * Returns this so that the setters can be chained.
     */
    public VideoBarrageAdapter setColors(List<String> colors) {
        this.colors = colors;
        return this;
    }

    public VideoBarrageAdapter setColorListener(OnColorSelectListener colorListener) {
        this.colorListener = colorListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the whole handler body for the click instrumentation.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String selectColor = (String) v.getTag();
        selectedColor = selectColor;
        // Rebinding the rows clears the old swatch's selected state and sets the new one's, and
        // this happens before the listener runs.
        notifyDataSetChanged();
        if (colorListener != null) {
            colorListener.onColorSelected(selectColor);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root)
        RelativeLayout mRelativeLayout;

        @BindView(R.id.iv_color)
        ImageView mIvColor;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String color, String selectedColor) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as a malformed hex code.
            Drawable background = CDB.getShape().color(Color.parseColor(color))
                            .setOval().build();
            mIvColor.setImageDrawable(background);
            mRelativeLayout.setSelected(StringUtils.isEqual(color, selectedColor));
        }
    }

    public interface OnColorSelectListener {
        void onColorSelected(String color);
    }

}
