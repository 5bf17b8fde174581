/*
 * Binds a section title row of state type 612 from a KobeiCarCommentTitleBean. The bean's title
 * goes into the text view, and theme 1 swaps in a different background and text color, read from
 * resources through the stored context.
 */
package presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KobeiCarCommentTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class KobeiTitleItemView implements IRecycleItemView {
    Context context;

    public KobeiTitleItemView(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_common_rlv_title_view;
    }

    @Override
    public boolean isForViewType(Object item, int pos) {
        return matchesType((IBaseBean) item, pos);
    }

    // 612: item type of a comment section title
    public boolean matchesType(IBaseBean item, int pos) {
        return item.getStateType() == 612;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int pos) {
        bindView(holder, (IBaseBean) item, pos);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int pos) {
        if (item instanceof KobeiCarCommentTitleBean) {
            KobeiCarCommentTitleBean bean = (KobeiCarCommentTitleBean) item;
            int theme = bean.getTheme();
            String title = bean.title;
            TextView textView = holder.getView(R.id.text);
            View fl_content = holder.getView(R.id.fl_content);
            // A null title leaves the TextView empty, since TextView.setText treats null as empty
            // text.
            textView.setText(title);
            // Only theme 1 sets colors; other values leave both views' colors as they currently
            // are.
            if (1 == theme) {
                // ContextCompat resolves the color through the context given at construction, so
                // that context must be non-null.
                fl_content.setBackgroundColor(ContextCompat.getColor(context, R.color.interaction_evaluation_222222));
                textView.setTextColor(ContextCompat.getColor(context, R.color.interaction_evaluation_FFFFFF));
            }
        }
    }

    @Override
    public View getItemView() {
        return null;
    }

}
