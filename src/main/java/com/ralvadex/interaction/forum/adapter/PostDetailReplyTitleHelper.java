/*
 * Binds the header above a post's replies: a page label and a two-tab filter between all replies
 * and only the original poster's replies. Both read PostDetailReplyPostTitleModel and report to
 * PostDetailAdapter.ActionListener. bindTitleAndTabs runs the label first, then the tabs. When
 * there is more than one page, the label opens a chooser dialog that lists every page and reports
 * the page picked. A tab change writes the filter back into the model before notifying the
 * listener, so a later rebind selects the same tab.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.PostDetailReplyPostTitleModel;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

public class PostDetailReplyTitleHelper {
    public static void bindTitleAndTabs(Context context, TextView pageView, BpTabIndicator tabIndicator,
                                        PostDetailReplyPostTitleModel model, PostDetailAdapter.ActionListener listener) {
        if (model == null) return;
        bindPageLabel(context, pageView, model, listener);
        bindTabIndicator(tabIndicator, model, listener);
    }

    public static void bindTabIndicator(BpTabIndicator tabIndicator, final PostDetailReplyPostTitleModel model,
                                        final PostDetailAdapter.ActionListener listener) {
        if (tabIndicator == null || model == null) return;
        boolean isLandlordCheck = model.isShowLandlord();
        // The listener is detached before the selection is set, so selecting the tab during
        // binding cannot reach a listener left from an earlier binding.
        tabIndicator.setOnTabSelectedListener(null);
        // Tab 1 is the poster-only tab and tab 0 shows all replies, in the same order as the
        // titles set in setTabTitles.
        tabIndicator.setSelection(isLandlordCheck ? 1 : 0);
        tabIndicator.requestLayout();
        tabIndicator.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (listener != null) {
                    // The model is updated only when a listener exists; with a null listener the
                    // tab changes on screen but the model keeps its old flag.
                    model.setShowLandlord(position != 0);
                    listener.onToggle(position != 0);
                }
            }
        });
    }

    public static void bindPageLabel(final Context context, TextView pageView, final PostDetailReplyPostTitleModel model,
                                     final PostDetailAdapter.ActionListener listener) {
        if (model == null) return;
        if (pageView != null) {
            final int totalPage = model.getTotalPage();
            final int currentPage = model.getCurrentPage();
            // A count of one gives grey static text. Several pages give a blue current/total label
            // with an icon that opens the chooser. Zero or a negative count hides the label.
            if (totalPage == 1) {
                pageView.setVisibility(View.VISIBLE);
                pageView.setText("共1页");
                pageView.setTextColor(ContextCompat.getColor(context, R.color.forum_c_222222));
                pageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Clearing the icon and the click handler undoes what an earlier multi-page
                // binding may have left on the same view.
                pageView.setCompoundDrawables(null, null, null, null);
                pageView.setOnClickListener(null);
            } else if (totalPage > 1) {
                pageView.setVisibility(View.VISIBLE);
                pageView.setTextColor(ContextCompat.getColor(context, R.color.forum_c_3377ff));
                pageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                pageView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.drawable.interaction_forum_reply_index_icon), null);
                pageView.setCompoundDrawablePadding(DensityUtils2.dp2px(6));
                // For example, page 2 of 5 reads 2/5. Both numbers are captured here, so a chooser
                // opened later marks the page that was current at bind time.
                pageView.setText(currentPage + "/" + totalPage);
                pageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        showPageChooser(context, currentPage, totalPage, listener);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                pageView.setVisibility(View.GONE);
            }
        }
    }

    public static void showPageChooser(final Context context, final int currentPage, final int pageCount,
                                       final PostDetailAdapter.ActionListener listener) {
        // Builds one button per page from 1 to pageCount, so 3 pages give three buttons, and the
        // current page is coloured blue.
        if (pageCount <= 0) return;
        int i = 1;
        ArrayList<DialogButton> buttons = new ArrayList<>();
        for (; i <= pageCount; i++) {
            final int pageNumber = i;
            buttons.add(new DialogButton() {
                @Override
                public String text() {
                    return "第" + pageNumber + "页";
                }

                @Override
                public int textColor() {
                    if (currentPage == pageNumber) {
                        return ContextCompat.getColor(context, R.color.forum_c_3377ff);
                    } else {
                        return ContextCompat.getColor(context, R.color.forum_c_222222);
                    }
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Picking the current page, or any page when there is no listener,
                            // does nothing and leaves the dialog open; only a different page
                            // notifies the listener and dismisses it.
                            if (currentPage != pageNumber && listener != null) {
                                listener.onPositionChanged(pageNumber);
                                if (dialog != null) dialog.dismiss();
                            }
                        }
                    };
                }
            });
        }
        DialogButton[] btns = buttons.toArray(new DialogButton[buttons.size()]);
        // The context is cast to Activity to create the dialog, so callers must pass an Activity
        // or the cast throws.
        DialogBuilder.newInstance().setType(7).setButtons(btns).setCancelText("关闭").create((Activity) context).show();
    }

    public static void setTabTitles(Context context, BpTabIndicator tabIndicator) {
        if (tabIndicator != null) {
            tabIndicator.setTitles("全部回帖", "只看楼主");
        }
    }
}
