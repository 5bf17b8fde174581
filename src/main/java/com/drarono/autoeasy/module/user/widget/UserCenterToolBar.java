/*
 * A horizontal row of up to five tool entries built from an ItemListModel's tag list. setData
 * inflates one item per tag, stores the bean as the item's tag and registers this view as its
 * click listener, so onClick can pass the bean on to the ToolBarListener. The entry whose title
 * matches the coupon string also gets its red point shown or hidden from a stored preference. That
 * red point view is kept so setRedPointVisible can toggle it later.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.model.ItemListModel;
import com.drarono.autoeasy.module.user.model.TagslistBean;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.imageloader.ImageDisplayOptions;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.Collection;

@NBSInstrumented
public class UserCenterToolBar extends LinearLayout implements View.OnClickListener {
    /**
     * Upper bound on the entries built per setData call.
     */
    private static final int MAX_ITEMS = 5;
    private ToolBarListener callBack;
    /**
     * The coupon entry's red point from the most recent setData that built one; while it is null,
     * setRedPointVisible does nothing.
     */
    private View redPointView;

    public UserCenterToolBar(Context context) {
        super(context);
        initView();
    }

    public UserCenterToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Adds 10dp of horizontal padding at both ends of the row.
        int padding = ResourceUtils.dp2px(10.0F);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // In this view, only the items built by setData carry a tag and this listener, and their
        // tag is a TagslistBean, so the cast holds.
        if (v.getTag() != null && callBack != null) {
            TagslistBean data = (TagslistBean) v.getTag();
            callBack.onItemClick(data);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(ItemListModel data) {
        // data must not be null; an empty tag list builds nothing.
        if (!CollectionUtils.isEmpty((Collection<?>) data.getTagslist())) {
            // For example, 7 tags build 5 entries and 2 tags build 2.
            int usedCount = Math.min(data.getTagslist().size(), MAX_ITEMS);
            for (int i = 0; i < usedCount; i++) {
                TagslistBean tagBean = data.getTagslist().get(i);
                // Items are appended without removing existing children, so each call adds to the
                // row.
                View tagContainer = LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_tool_bar_item,
                        this, false);
                ImageView tagIcon = (ImageView) tagContainer.findViewById(R.id.user_center_dynamic_title_icon);
                TextView tagDesc = (TextView) tagContainer.findViewById(R.id.user_center_dynamic_item_title);
                ImageView tagRedPoint = (ImageView) tagContainer.findViewById(R.id.user_center_tool_bar_red_point);
                tagDesc.setText(tagBean.getTitle());
                ImageLoader2.getInstance()
                        .displayImage(tagBean.getImage(), tagIcon, ImageDisplayOptions.defaultOptions());
                // only the coupon entry carries the red point
                if (StringUtils.isEqual(ResourceUtils.getString(R.string.user_center_coupon),
                        tagBean.getTitle())) {
                    this.redPointView = tagRedPoint;
                    // The preference defaults to false, so the red point stays hidden until the
                    // preference has been set to true.
                    tagRedPoint.setVisibility(PreferenceUtil.getBoolean(
                            "my_coupon_red_point", false)
                            ? View.VISIBLE : View.GONE);
                }
                // The item view, not its children, is the click target, and its tag carries the
                // bean that onClick passes on.
                tagContainer.setOnClickListener(this);
                tagContainer.setTag(tagBean);
                addView(tagContainer);
            }
        }
    }

    /**
     * Changes only the view, not the stored preference, so the next setData shows the preference
     * value again.
     */
    public void setRedPointVisible(boolean visible) {
        if (this.redPointView != null) {
            this.redPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCallBack(ToolBarListener callBack) {
        this.callBack = callBack;
    }

    public interface ToolBarListener {
        void onItemClick(TagslistBean data);
    }
}
