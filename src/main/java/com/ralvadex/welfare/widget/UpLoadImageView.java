package com.ralvadex.welfare.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.welfare.R;
import com.drarono.root.image.ImageLoader;

/**
 * 上传凭证的一格：没有图片时是“添加”格，点击交给onAddImage；有图片时显示图片和删除按钮，删除交给onReduceImage
 */
public class UpLoadImageView {

    private final View rootView;
    private final ImageView imageView;
    private final View deleteView;
    private String imageUrl;
    private OnUploadImageListener listener;

    public UpLoadImageView(ViewGroup parent, Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.welfare_v_upload_image_item, parent, false);
        imageView = rootView.findViewById(R.id.iv_upload_image);
        deleteView = rootView.findViewById(R.id.iv_upload_delete);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrl == null && listener != null) {
                    listener.onAddImage(v);
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReduceImage(rootView, UpLoadImageView.this);
                }
            }
        });
    }

    /**
     * null makes this the empty "add" slot.
     */
    public void bindUploadImageData(String url) {
        imageUrl = url;
        if (url == null) {
            imageView.setImageResource(R.drawable.welfare_upload_image_add);
            deleteView.setVisibility(View.GONE);
        } else {
            ImageLoader.load(url).into(imageView);
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public View getRootView() {
        return rootView;
    }

    public void setOnUploadImageListener(OnUploadImageListener listener) {
        this.listener = listener;
    }

    public interface OnUploadImageListener {
        void onAddImage(View view);

        void onReduceImage(View removeView, UpLoadImageView upLoadImageView);
    }
}
