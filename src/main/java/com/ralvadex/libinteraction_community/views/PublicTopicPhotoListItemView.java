/*
 * Wraps one picked photo in the post editor as an inflated row with a thumbnail, a note field and
 * a delete icon. setData remembers the LocalMedia and loads its thumbnail, and getEtNote reads the
 * note. Tapping delete hands that same LocalMedia back through the OnDeleteClick listener so the
 * owner can remove it.
 */
package com.ralvadex.libinteraction_community.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_community.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import javax.annotation.Nullable;

/**
 * 选择照片列表，删除等操作
 */
@NBSInstrumented
public class PublicTopicPhotoListItemView implements View.OnClickListener {

    private LocalMedia mLocalMedia;
    private View mRootView;
    private ImageView mIvPhoto;
    private EditText mEditNote;
    private ImageView mIvDelete;
    public PublicTopicPhotoListItemView(@Nullable ViewGroup parentView) {
        mRootView = DensityUtils2.inflate(parentView.getContext(),
                R.layout.interaction_community_item_public_topic_photo_layout, parentView, false);
        mIvPhoto = (ImageView) mRootView.findViewById(R.id.interaction_community_iv_photo);
        mEditNote = (EditText) mRootView.findViewById(R.id.interaction_community_et_note);
        mIvDelete= (ImageView) mRootView.findViewById(R.id.interaction_community_iv_delete);
        mIvDelete.setOnClickListener(this);
    }

    public View getItemView() {
        return mRootView;
    }

    /**
     * A null argument is ignored, keeping the photo already shown and the media that delete will
     * report.
     */
    public void setData(LocalMedia localMedia) {
        if (localMedia != null) {
            mLocalMedia = localMedia;
            // Prefers the compressed file and falls back to the original path when no compressed
            // path is set.
            String photoPath= localMedia.getCompressPath();
            if(StringUtils.isEmpty(photoPath)){
                photoPath=localMedia.getPath();
            }
            ImageLoader.load(photoPath).centerCrop(true).into(mIvPhoto);
        }
    }

    /**
     * Leading and trailing whitespace is removed, so a note of only spaces comes back empty.
     */
    public String getEtNote() {
        return mEditNote.getText().toString().trim();
    }
    /**
     * Only the delete icon uses this listener; if setData never received a non-null media, the
     * listener gets null.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(null != mListener){
            mListener.onDeleteClick(mLocalMedia);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnDeleteClick{
        void onDeleteClick(LocalMedia localMedia);
    }
    public OnDeleteClick mListener;
    /**
     * 删除点击事件
     * */
    public void setOnDeleteListener(OnDeleteClick onDeleteClick) {
        this.mListener=onDeleteClick;
    }
}
