/*
 * Backs a RecyclerView list of car-report questions in which each row is either a report card or a
 * placeholder row. getDataItemViewType reads the item's dataState to choose the row kind, and
 * getLayoutId maps that kind to a layout. bindData then fills the inflated views, handing report
 * rows to QaCarReportView. A placeholder row shows either an empty-list tip or a network-error tip
 * whose button calls the registered OnRetryListener. appendData grows the shared data list for
 * paging and reports the insertion with positions shifted by the header count.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.CarReportQaBean;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.utils.CenteredImageSpan;
import com.ralvadex.libinteraction_qa.widgets.QaCarReportView;
import com.ralvadex.libinteraction_qa.widgets.QaItemImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class QACarReportAdapter extends CommonRecycleViewAdapter<CarReportQaBean> {

    /**
     * View-type codes returned by getDataItemViewType and matched in bindData, getLayoutId and
     * isClickableType; only the report type counts as clickable.
     */
    private final int reportViewType = 1;
    private final int emptyViewType = 2;

    /**
     * Optional: the retry button checks it for null when tapped, not when bound, so it can be set
     * or replaced after rows are already bound.
     */
    private OnRetryListener retryListener;

    public QACarReportAdapter(Context context, List<CarReportQaBean> carReportQaBeans) {
        super(context, carReportQaBeans);
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, CarReportQaBean data) {
        int viewType = holder.getItemViewType();
        if (viewType == reportViewType) {
            final QaCarReportView carReportView = (QaCarReportView) holder.getView(R
                    .id.qa_report_view);
            carReportView.setData(data, true);
        } else if (viewType == emptyViewType) {
            final TextView tvTip = (TextView) holder.getView(R.id.forum_tv_empty);
            final TextView ivEmptyAction = (TextView) holder.getView(R.id.forum_tv_action);
            final ImageView tipImage = (ImageView) holder.getView(R.id.forum_post_empty_image);
            // dataState 1 is the no-content case and gets no action button. Any other state
            // reaching this branch, which getDataItemViewType limits to 2, is shown as a network
            // error with a retry button.
            if (data.dataState == 1) {
                tvTip.setText("问题收录中，来做第一个提问者吧");
                ivEmptyAction.setVisibility(View.GONE);
                tipImage.setImageResource(R
                        .drawable.interaction_base_tip_image_empty_blue);
            } else {
                ivEmptyAction.setVisibility(View.VISIBLE);
                ivEmptyAction.setText("点击重试");
                tvTip.setText("纳尼？网络跑到了外太空");
                tipImage.setImageResource(R.drawable.interaction_base_tip_image_net_error);
                // A new listener is attached on each bind of the error row. It does nothing when
                // no retry listener is registered.
                ivEmptyAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The enter and exit instrumentation calls bracket the handler body, so
                        // the exit call must stay after the retry call.
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (retryListener != null) {
                            retryListener.onRetryClick();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }
        }
    }

    private void bindSummaryImages(CommonRecyclerViewHolder holder, CarReportQaBean data) {
        final List<QaPhoto> summaryImages = data.summaryImages;
        final List<QaPhoto> contentImages = data.contentImages;
        List<QaPhoto> photos = summaryImages;
        if (CollectionUtils.isEmpty(summaryImages) && !CollectionUtils.isEmpty(contentImages)) {
            photos = contentImages;
        }
        FrameLayout flContainer = (FrameLayout) holder.getView(R.id.qa_fl_img_container);
        if (!CollectionUtils.isEmpty(photos)) {
            flContainer.setVisibility(View.VISIBLE);
            flContainer.removeAllViews();
            QaItemImageView contentImageView = new QaItemImageView(flContainer);
            contentImageView.setImageData(photos);
            flContainer.addView(contentImageView.getView());
        } else {
            flContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId(int position) {
        // The argument is compared against the view-type code: 2 selects the empty layout, and any
        // other value falls through to the report layout.
        if (position == emptyViewType) {
            return R.layout.interaction_qa_empty_item;
        }
        return R.layout.interaction_qa_car_report_item;
    }

    @Override
    protected boolean isClickableType(int viewType) {
        // Placeholder rows return false, so a tap on the empty or error row is not an item click;
        // the retry button handles its own click.
        return viewType == reportViewType;
    }

    @Override
    public int getDataItemViewType(int position) {
        // dataState 1 and 2 both map to the placeholder row, and any other value, including 0,
        // yields a report row. For example, a list holding one bean with dataState 2 shows a
        // single error row.
        final int data_pending_update = data.get(position).dataState;
        if (data_pending_update == 1
                || data_pending_update == 2) {
            return emptyViewType;
        }
        return reportViewType;
    }

    private SpannableString createTipText(String text, int tipRes) {
        if (text == null) {
            text = "";
        }
        SpannableString spannableString = new SpannableString("  " + text);
        Drawable quesTip = DensityUtils2.getDrawable(tipRes);
        quesTip.setBounds(0, 0, quesTip.getMinimumWidth(), quesTip.getMinimumHeight() - 4);
        CenteredImageSpan span = new CenteredImageSpan(quesTip);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void appendData(List<CarReportQaBean> carReportQaBeans) {
        // Returns without notifying when the list is missing or the page is null or empty, so no
        // zero-length insert is reported.
        if (data == null || CollectionUtils.isEmpty(carReportQaBeans)) {
            return;
        }
        // Size is read before addAll, so it is the data index of the first new item. The header
        // count shifts it to an adapter position, e.g. 10 items and 1 header give 11, where the
        // whole page is reported inserted.
        int count = data.size();
        data.addAll(carReportQaBeans);
        notifyItemRangeInserted(count + getHeaderCount(), carReportQaBeans.size());
    }

    /**
     * Implemented by the host to reload the list after the network-error row's button is tapped.
     */
    public interface OnRetryListener {
        void onRetryClick();
    }
}
