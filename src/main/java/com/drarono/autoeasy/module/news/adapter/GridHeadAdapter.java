/*
 * List adapter that renders NewActivityModel.NewActivity entries as an image above a title, both
 * tinted with one adapter-wide color. getView creates or reuses a ViewHolder stored in the row
 * view's tag, and the holder's inflate and bind methods fill the row. bind sends GIF URLs to a
 * GifImageView and all others to a plain ImageView, hiding whichever is unused. setColor only
 * stores the color, which takes effect the next time rows are drawn through getView.
 */
package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.homepage.NewActivityModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

import pl.droidsonroids.gif.GifImageView;

public class GridHeadAdapter extends BaseListAdapter<NewActivityModel.NewActivity> {
    /**
     * -1 is the ARGB int 0xFFFFFFFF, so until setColor is called, titles and static images get
     * opaque white.
     */
    private int mColor = -1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row needs inflating and a holder. The holder is kept as the view's tag so a
        // recycled convertView can skip both steps.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.inflate(parent.getContext());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewActivityModel.NewActivity activity = getItem(position);

        holder.bind(activity, mColor);

        return convertView;
    }

    public void setColor(int color){
        mColor = color;
    }

    public static class ViewHolder {
        @BindView(R.id.gif_new_activity)
        GifImageView mGifImage;
        @BindView(R.id.img_new_activity)
        ImageView mImageView;
        @BindView(R.id.txt_new_activity)
        TextView mTextTxt;

        Context context;

        /**
         * Holds a row's views after inflate, and the context passed to it. inflate must run before
         * bind, because the bound fields stay null until ButterKnife.bind fills them.
         */
        public ViewHolder() {

        }

        public View inflate(Context context) {
            this.context = context;
            View view = ResourceUtils.inflate(context, R.layout.drarono_ycbase_newactivity_item, null, false);
            ButterKnife.bind(this, view);
            return view;
        }

        public void bind(NewActivityModel.NewActivity data, int color) {
            // With a null item nothing is changed, so a recycled row keeps the content of the item
            // it showed before.
            if (data == null) {
                return;
            }

            //gif 图片
            if(data.image.endsWith(".gif")){
                // Only one of the two image views is visible at a time. Both branches set both
                // visibilities because a recycled row may have been left in the other mode.
                mGifImage.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.GONE);
                ImageLoader2.getInstance().displayImage(data.image, mGifImage);
            }else{
                mGifImage.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().displayImage(data.image, mImageView);
                // Only the static image gets the color filter. GIF images are shown untinted.
                mImageView.setColorFilter(color);
            }
            mTextTxt.setText(data.title);
            mTextTxt.setTextColor(color);
        }
    }
}
