/*
 * Creates an LVideoCommentMsgView in initView and, in setData, passes it an LCommentModle's data,
 * type, listener and ctype; any other data is ignored.
 */
package com.drarono.autoeasy.html2local.model;

import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.LVideoCommentMsgView;
import com.drarono.autoeasy.inteface.ItemViewHolder;

public class LVideoCommentViewHolder implements ItemViewHolder {

    private LVideoCommentMsgView mView;

    /**
     * @return 返回ViewHolder要绑定的View对象
     */
    @Override
    public View initView(ViewGroup root) {
        mView = new LVideoCommentMsgView(root.getContext());
        return mView;
    }

    /**
     * 设置ViewHolder要绑定View对象需要的数据
     */
    @Override
    public void setData(Object data) {
        // initView must run first, since mView is null until then.
        if (data instanceof LCommentModle) {
            mView.setDate(((LCommentModle) data).mData, ((LCommentModle) data).mType, ((LCommentModle) data).mListener);
            mView.setCType(((LCommentModle) data).mCtype);
        }
    }
}
