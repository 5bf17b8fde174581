/*
 * Shows the body text of a zone detail post for items with state type 602. convert routes into
 * bindTextContent, which passes the model's content through TextSanitizer and hands the result to
 * TopicUtils.parseTopicText to fill the TextView.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentTextModel;
import com.ralvadex.interactionbase.utils.TopicUtils;

public class ZoneDetailTextContentDelegate implements IRecycleItemView {
    private ItemEventListener listener;
    @Override
    public void convert(RecycleViewHolder recycleViewHolder, Object item, int position) {
        bindTextContent(recycleViewHolder, (IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_zone_detail_text_content_delegate;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesStateType((IBaseBean) item, position);
    }

    public ZoneDetailTextContentDelegate(ItemEventListener listener) {
        this.listener = listener;
    }


    /**
     * Ignores position; only the state type decides.
     */
    public boolean matchesStateType(IBaseBean item, int position) {
        return item.getStateType() == 602;
    }

    /**
     * Null items, other model types and a layout without the text view leave the row untouched.
     */
    public void bindTextContent(RecycleViewHolder holder, IBaseBean item, int position) {
        if (item != null && item instanceof ZoneDetailContentTextModel) {
            ZoneDetailContentTextModel model = (ZoneDetailContentTextModel) item;
            TextView text = (TextView) holder.getView(R.id.interaction_zone_text_content);
            if (text != null) {
                String content = TextSanitizer.sanitize(model.content);
                // Sanitizing first means parseTopicText works on the cleaned text; the 0 and the
                // three empty strings are passed as fixed arguments.
                TopicUtils.parseTopicText(text, content, 0, "", "", "");
            }
        }
    }

}
