/*
 * A member panel with three display states: collapsed, first tab and second tab, each with its own
 * header background, arrow icon and status text. Clicks on the panel or on expandIcon only report
 * intent to a MemberActionListener; the caller then sets the state by calling collapse,
 * selectFirstTab, selectSecondTab or setTab. The expanded flag set by those methods decides the
 * measured height. tabIndex chooses which of the two ItemListModel tag lists bindTags shows, as up
 * to five entries. The last pair passed to bindTags is cached, so switching tabs can rebuild the
 * tags without new data.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.model.ItemListModel;
import com.drarono.autoeasy.module.user.model.TagslistBean;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

@NBSInstrumented
public class UserCenterMemberView extends FrameLayout implements View.OnClickListener {
    private static final int MAX_TAGS = 5;
    private View headerView;
    private View collapsedView;
    private ImageView expandIcon;
    private ImageView arrowIcon;
    private LinearLayout tagContainer;
    /**
     * Filled by bindTags with one view per shown tag, by position, up to MAX_TAGS.
     */
    private View[] tagViews = new View[MAX_TAGS];
    private ItemListModel todayData;
    private ItemListModel otherData;
    private TextView statusText;
    /**
     * In bindTags, 0 selects the today list and any other value the other list; the select methods
     * set it to 0 or 1.
     */
    private int tabIndex = 0;
    private boolean expanded = false;
    private MemberActionListener callBack;

    public UserCenterMemberView(@NonNull Context context) {
        super(context);
        initView();
    }

    public UserCenterMemberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_member, this, true);
        headerView = findViewById(R.id.user_center_member_header);
        collapsedView = findViewById(R.id.layout_collapsedView);
        expandIcon = (ImageView) findViewById(R.id.user_center_member_top_icon_show);
        tagContainer = (LinearLayout) findViewById(R.id.user_center_member_tag_container);
        statusText = (TextView) findViewById(R.id.user_center_member_status_text);
        arrowIcon = (ImageView) findViewById(R.id.user_center_member_top_icon);
        setOnClickListener(this);
        expandIcon.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec through getDefaultSize, which falls back to 1080 only
        // when the spec is UNSPECIFIED.
        int containerWidth = getDefaultSize(1080, widthMeasureSpec);
        // The expanded height keeps a fixed ratio to the width minus 40dp. For example, with a
        // width of 1080px and dp2px(40) giving 120, the height is (1080 - 120) * 0.5373 = 515
        // after truncation. The collapsed height is always 100dp.
        int containerHeight = expanded ? (int) ((containerWidth - ResourceUtils.dp2px(40.0F)) * 0.5373F)
                : ResourceUtils.dp2px(100.0F);
        // Both dimensions are forced EXACTLY, so the children are laid out within this computed
        // size whatever mode the parent used.
        super.onMeasure(MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A click on the panel body toggles: when expanded it asks to collapse, and when collapsed
        // it asks to expand.
        if (v == this) {
            if (callBack != null) {
                if (expanded) {
                    callBack.onCollapse();
                } else {
                    callBack.onExpand();
                }
            }
        } else if (v == expandIcon && callBack != null) {
            // From expandIcon, an expanded panel asks to switch tabs and a collapsed one asks to
            // expand; among this view's methods, only selectFirstTab makes the icon visible.
            if (expanded) {
                callBack.onTabSwitch();
            } else {
                callBack.onExpand();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void collapse() {
        collapsedView.setVisibility(View.VISIBLE);
        expandIcon.setVisibility(View.GONE);
        statusText.setText(R.string.user_center_member_expand);
        // Removes the tag views but keeps the cached data, so a later tab selection can rebuild
        // them.
        tagContainer.removeAllViews();
        headerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bk_user_center_member));
        arrowIcon.setImageResource(R.drawable.ic_user_center_collapse);
        expanded = false;
        // A new layout pass is needed because expanded changed, and onMeasure derives the height
        // from it.
        requestLayout();
    }

    public void selectSecondTab() {
        collapsedView.setVisibility(View.GONE);
        expandIcon.setVisibility(View.GONE);
        statusText.setText(R.string.user_center_member_all);
        headerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bk_user_center_other_member));
        arrowIcon.setImageResource(R.drawable.ic_user_center_collapse_white);
        tabIndex = 1;
        expanded = true;
        // Tags are rebuilt only when both lists have already been supplied through bindTags.
        if (todayData != null && otherData != null) {
            bindTags(todayData, otherData);
        }
        requestLayout();
    }

    public void selectFirstTab() {
        collapsedView.setVisibility(View.GONE);
        expandIcon.setVisibility(View.VISIBLE);
        statusText.setText(R.string.user_center_member_other_expand);
        headerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bk_user_center_today_member));
        arrowIcon.setImageResource(R.drawable.ic_user_center_collapse_black);
        tabIndex = 0;
        expanded = true;
        if (todayData != null && otherData != null) {
            bindTags(todayData, otherData);
        }
        requestLayout();
    }

    /**
     * Does nothing when index equals the current tabIndex, so repeated calls neither rebuild the
     * tags nor lay the view out again.
     */
    public void setTab(int index) {
        if (tabIndex != index) {
            tabIndex = index;
            if (tabIndex == 1) {
                // The select methods overwrite tabIndex with 1 or 0, so any index other than 1
                // ends up stored as 0.
                selectSecondTab();
            } else {
                selectFirstTab();
            }
            if (todayData != null && otherData != null) {
                bindTags(todayData, otherData);
            }
        }
    }

    public void bindTags(ItemListModel todayData, ItemListModel otherData) {
        this.todayData = todayData;
        this.otherData = otherData;
        // When the user is not logged in, the lists are still cached but the existing tag views
        // are left untouched.
        if (ResourceUtils.isLogin()) {
            tagContainer.removeAllViews();
            // Neither model nor the chosen list may be null, because the list is used without a
            // check.
            List<TagslistBean> tagsData = tabIndex == 0 ? todayData.getTagslist()
                    : otherData.getTagslist();
            // Caps the shown entries: for example, 8 tags show the first 5, and 3 tags show all 3.
            int tagCount = Math.min(tagsData.size(), MAX_TAGS);
            for (int i = 0; i < tagCount; i++) {
                TagslistBean tag = tagsData.get(i);
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly below. The local name hides the field, which is why the parent is
                // written as this.tagContainer.
                View tagContainer = LayoutInflater.from(getContext())
                        .inflate(2130969482, this.tagContainer, false);
                ImageView tagIcon = (ImageView) tagContainer
                        .findViewById(R.id.user_center_dynamic_title_icon);
                TextView tagDesc = (TextView) tagContainer
                        .findViewById(R.id.user_center_dynamic_item_title);
                tagContainer.setOnClickListener(tagClickListener);
                tagDesc.setText(tag.getTitle());
                ImageLoader2.getInstance().displayImage(tag.getImage(), tagIcon);
                // The bean is stored as the view's tag so tagClickListener can recover it from the
                // clicked view.
                tagContainer.setTag(tag);
                tagViews[i] = tagContainer;
                this.tagContainer.addView(tagContainer);
            }
        }
    }

    /**
     * Shared by every tag view; it reads the bean back from the clicked view's tag.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Object tag = v.getTag();
            if (tag != null && tag instanceof TagslistBean) {
                TagslistBean tagsBean = (TagslistBean) tag;
                // Any exception from routing or tracking is printed and swallowed, so the click
                // handler still reaches its tracing exit call.
                try {
                    String url = tagsBean.getUrlschema();
                    // Navigation is skipped for an empty schema, but the analytics event below is
                    // still sent.
                    if (!StringUtils.isEmpty(url)) {
                        Router2.build(url).go(getContext());
                    }
                    // The event id depends on the tab that is current when the click happens, not
                    // the tab that was current when the tag was built.
                    AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{"page", "my_tab", "unid",
                            tabIndex == 0 ? 429 : 430, "name", tagsBean.getTitle()}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public void setCallBack(MemberActionListener callBack) {
        this.callBack = callBack;
    }

    public interface MemberActionListener {
        void onCollapse();

        void onExpand();

        void onTabSwitch();
    }
}
