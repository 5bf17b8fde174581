/*
 * Item delegate for the state-type 1 title rows of a multi-type list. It supplies the summarize
 * title layout and binds no data, so each such row shows the layout exactly as it was inflated.
 */
package presenter;

import android.content.Context;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;

public class SummarizeTitleItemBinder implements ItemDelegate<IBaseBean> {
    Context context;

    public SummarizeTitleItemBinder(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_title;
    }

    @Override
    public boolean isForViewType(IBaseBean item, int position) {
        return item.getStateType()==1;
    }

    @Override
    public void convert(RecycleViewHolder holder, IBaseBean item, int position) {

    }
}
