/*
 * Builds one row of a product attribute picker: a label with the attribute name and a flexbox of
 * selectable tags, one per member. Callers construct it, call bindAttributeData, then
 * createAllView, and place getRootView into their own layout. Tag clicks are not handled here;
 * they are forwarded to the listener with the whole member list, the tapped position and this
 * row's index. Tags are restyled only when refreshAttributeView is called, which re-reads each
 * member's status.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.AttributeMembersModel;
import com.ralvadex.welfare.model.AttributesCalculateModel;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class MallProductAttributeView {

    private Context mContext;
    private ViewGroup mRootView;
    private TextView tvAttrName;
    private FlexboxLayout flexProductAttr;
    /**
     * Public as well as settable through setOnAttributeListener; while it is null, tag clicks do
     * nothing beyond instrumentation.
     */
    public OnAttributeListener mListener;
    private List<AttributeMembersModel> values;
    /**
     * Position of this row among its sibling rows, passed back unchanged in every click callback
     * so one listener can tell the rows apart.
     */
    private int mIndex;
    /**
     * Only stored and returned here; nothing in this class reads it when styling tags.
     */
    private AttributeMembersModel currentSelectedItem;

    interface OnAttributeListener {
        void onSelectClick(List<AttributeMembersModel> values, int position, MallProductAttributeView attributeView, int index);
    }

    public MallProductAttributeView(LinearLayout linearLayout, Context context) {
        mContext = context;
        mRootView = (ViewGroup) DensityUtils2.inflate(mContext, R.layout.welfare_v_item_product_attributes_layout, linearLayout, false);
        tvAttrName = (TextView) mRootView.findViewById(R.id.tv_attr_name);
        flexProductAttr = (FlexboxLayout) mRootView.findViewById(R.id.flex_product_attr);
    }

    /**
     * A null model still records the index but keeps the previous member list and label text.
     */
    public void bindAttributeData(AttributesCalculateModel attrModel, int index) {
        mIndex = index;
        if (attrModel != null) {
            values = attrModel.attributeMembers;
            tvAttrName.setText(attrModel.attrName);
        }
    }

    /**
     * Appends one tag per member in list order, so child i of the flexbox pairs with
     * values.get(i); refreshAttributeView relies on that pairing. Adds nothing when
     * CollectionUtils reports the list empty.
     */
    public void createAllView() {
        if (!CollectionUtils.isEmpty(values)) {
            int size = values.size();
            for (int position = 0; position < size; position++) {
                AttributeMembersModel model = values.get(position);
                flexProductAttr.addView(getTextView(model, position));
            }
        }
    }

    public List<AttributeMembersModel> getAttributeItemData() {
        return values;
    }

    /**
     * The click handler captures position when the tag is built, so each tag always reports the
     * index it was created with.
     */
    private View getTextView(AttributeMembersModel attributeMembersModel, int position) {
        TextView textView = (TextView) DensityUtils2.inflate(mContext, R.layout.welfare_v_item_product_attr_layout, flexProductAttr, false);
        textView.setText(attributeMembersModel.attrName);
        setAttrViewStatus(textView, attributeMembersModel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onSelectClick(values, position, MallProductAttributeView.this, mIndex);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return textView;
    }

    /**
     * Restyles each existing tag from the current status of the member at the same index, without
     * rebuilding any views; call it after member statuses have changed.
     */
    public void refreshAttributeView() {
        int childCount = flexProductAttr.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AttributeMembersModel attributeMembersModel = values.get(i);
            TextView textView = (TextView) flexProductAttr.getChildAt(i);
            setAttrViewStatus(textView, attributeMembersModel);
        }
    }

    /**
     * Status 0 gets dark text on the grey rounded background, 1 gets white text on the red one,
     * and 2 gets light grey text on grey; any other value leaves the view's current colours and
     * background.
     */
    public void setAttrViewStatus(TextView tx, AttributeMembersModel attributeMembersModel) {
        switch (attributeMembersModel.status) {
            case 0:
                tx.setTextColor(ContextCompat.getColor(mContext, R.color.welfare_c_tx_222222));
                tx.setBackgroundResource(R.drawable.welfare_d_corner_gay_8);
                break;
            case 1:
                tx.setTextColor(ContextCompat.getColor(mContext, R.color.welfare_c_white));
                tx.setBackgroundResource(R.drawable.welfare_d_corner_red_8);
                break;
            case 2:
                tx.setTextColor(ContextCompat.getColor(mContext, R.color.welfare_c_tx_A7A7A7));
                tx.setBackgroundResource(R.drawable.welfare_d_corner_gay_8);
                break;
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public void setOnAttributeListener(OnAttributeListener listener) {
        mListener = listener;
    }

    public AttributeMembersModel getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    public void setCurrentSelectedItem(AttributeMembersModel attributeMembersModel) {
        this.currentSelectedItem = attributeMembersModel;
    }
}
