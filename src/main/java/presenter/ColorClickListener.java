/*
 * Forwards a click on one colour chip, together with that chip's colour bean, to
 * PhotoBrowsePresenter.onColorClicked.
 */
package presenter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarPhotoBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ColorClickListener implements View.OnClickListener {
    private final PhotoBrowsePresenter presenter;
    private final CarPhotoBean.ColorListBean bean;

    ColorClickListener(PhotoBrowsePresenter presenter, CarPhotoBean.ColorListBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Enter runs before the presenter call and exit after it, with no try/finally, so exit
        // runs only if onColorClicked returns normally.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        presenter.onColorClicked(bean, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
