/*
 * Renders list rows whose bean reports state type 604 as a title row. isForViewType picks these
 * rows, and convert casts each item and hands it to bindView, which writes the bean's title into
 * the layout's text view. Only KobeiCommentTitleBean items are bound, and a theme of 1 switches
 * the row to a dark background with white text.
 */
package presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KobeiCommentTitleBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;

public class CommentTitleItem implements IRecycleItemView {
    /**
     * Used only to resolve colour resources in bindView; it is set once by the constructor.
     */
    Context context;
    public CommentTitleItem(Context context) {
        this.context=context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_item_common_rlv_title_view;
    }
    @Override
    public boolean isForViewType(Object item, int position) {
        // Every item passed in must be an IBaseBean. A null item passes the cast but throws
        // NullPointerException when isTitleType reads its state type.
        return isTitleType((IBaseBean) item, position);
    }

    public boolean isTitleType(IBaseBean item,int position){
        return item.getStateType()== 604;
    }
    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindView(holder, (IBaseBean) item,  position);
    }

    public void bindView(RecycleViewHolder holder, IBaseBean item, int position) {
        if(item instanceof KobeiCommentTitleBean) {
            KobeiCommentTitleBean itemTitle = (KobeiCommentTitleBean) item;
           int theme=itemTitle.getTheme();
           String titleShow=itemTitle.title;
            TextView tvTitle=holder.getView(R.id.text);
            View view=holder.getView(R.id.fl_content);
            tvTitle.setText(titleShow);
            // There is no else branch, so for any other theme value the colours are left exactly
            // as the view already had them.
            if(1==theme){//黑色主题
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.interaction_evaluation_222222));
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.interaction_evaluation_FFFFFF));
            }
        }
    }

    @Override
    public View getItemView() {
        return null;
    }
}
