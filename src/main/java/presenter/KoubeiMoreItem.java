/*
 * Binds the "more comments" row, chosen by state type 609, with the series name followed by "
 * 车型点评". A tap sends a click event tagged with the topic and series ids. It then either finishes
 * the current activity, when the bean's from field is 1, or opens the series comment summary
 * through ModuleRouter. Nothing navigates when the activity is null.
 */
package presenter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.KoubeiMoreBean;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 车型点评 / 看车换车 - - - - > 更多评论
 */
public class KoubeiMoreItem implements IRecycleItemView<Object> {

    Activity activity;

    public KoubeiMoreItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindData(holder, (IBaseBean) item, position);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesBean((IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_evaluation_koubei_more_item;
    }

    public boolean matchesBean(IBaseBean bean, int position) {
        // State type 609 selects this row.
        return bean.getStateType() == 609;
    }

    public void bindData(RecycleViewHolder holder, IBaseBean tempBean, int position) {
        if (tempBean instanceof KoubeiMoreBean) {
            final KoubeiMoreBean koubeiMoreBean = (KoubeiMoreBean) tempBean;
            TextView tvSerialName = holder.getView(R.id.interaction_evaluation_tv_more_serial_name);
            RelativeLayout layoutSerial = holder.getView(R.id.interaction_evaluation_rl_more_serial);
            // Plain string concatenation, so a null serialName is shown as the text "null" before
            // the suffix.
            tvSerialName.setText(koubeiMoreBean.serialName + " 车型点评");
            layoutSerial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The event is sent before any navigation check, so it is logged even when
                    // activity is null.
                    new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                            .setPageId("koubei")
                            .setTopicId(koubeiMoreBean.topicId)
                            .setName("chexingtiaozhuan")
                            .setSerialId(koubeiMoreBean.serialId)
                            .setContentType("car_model")
                            .build()
                            .send();
                    if(activity != null) {
                        // A from value of 1 closes the current page instead of opening a new one.
                        // Any other value, including 0, routes to the summary screen for serialId
                        // and serialName.
                        if(koubeiMoreBean.from == 1) { // 来源为 1 时直接关闭当前页
                            activity.finish();
                        }else {
                            ModuleRouter.openSummarizeKobei(activity, koubeiMoreBean.serialId, koubeiMoreBean.serialName);
                        }
                    }
                    // Closes the instrumentation bracket opened at the top of onClick.
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    @Override
    public View getItemView() {
        return null;
    }
}
