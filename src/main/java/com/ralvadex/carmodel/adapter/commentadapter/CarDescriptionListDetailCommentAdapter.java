/*
 * Builds a comment adapter that renders three bean types, each through its own item delegate. The
 * list-item and style-item delegates get both the context and the action listener, so their rows
 * can send user actions back, while the car-feature delegate gets only the context. The same
 * listener is also passed to the base adapter.
 */
package com.ralvadex.carmodel.adapter.commentadapter;

import android.content.Context;

import com.ralvadex.carmodel.adapter.multi_type_adapter.CarFeatureItemDelegate;
import com.ralvadex.carmodel.adapter.multi_type_adapter.CommentActionListener;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DetailStyleItemDelegate;
import com.ralvadex.carmodel.adapter.multi_type_adapter.ListDetailItemDelegate;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarDescriptionDetailStyleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarListDetailCarFeatureItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarListDetailItemBean;

public class CarDescriptionListDetailCommentAdapter extends CommentAdapter {


    public CarDescriptionListDetailCommentAdapter(Context context, CommentActionListener listener) {
        super(context, listener);
        // All three registrations run inside the constructor after super, so the bean-to-delegate
        // mapping is already in place when the constructor returns.
        register(MultiTypeCarListDetailItemBean.class, new ListDetailItemDelegate(context, listener));
        register(MultiTypeCarListDetailCarFeatureItemBean.class, new CarFeatureItemDelegate(context));
        register(MultiTypeCarDescriptionDetailStyleBean.class, new DetailStyleItemDelegate(context, listener));
    }
}
