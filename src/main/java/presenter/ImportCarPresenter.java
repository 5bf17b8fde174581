/*
 * Drives the import car detail screen's title bar as the page scrolls and fetches the car detail
 * through a shared model instance. A scroll position fades the gradient view in and tints the back
 * icon from white toward black over the first 280 dp, and a scroll delta moves the top content
 * between hidden above and its resting place. Both update methods return at once when the view is
 * gone, and loadCarDetail passes its request to addSubscription.
 */
package presenter;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.HomeImportModel;
import com.ralvadex.carmodel.view.activity.ImportCarDetailActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ImportCarPresenter extends BasePresenter<ImportCarDetailActivity> {

    public boolean scrollable;
    /**
     * Scroll distance over which the title fades fully; any newY at or beyond it gives ratio 1.
     */
    int scrollRange = (int) DensityUtils2.dp2px(280);
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    int startColor = Color.WHITE;
    int endColor = Color.BLACK;
    /**
     * Height of the title bar, which is how far the top content is pushed up when the scroll delta
     * is zero.
     */
    int barHeight = (int) DensityUtils2.dp2px(44);

    private HomeImportModel homeImportModel;

    public ImportCarPresenter(ImportCarDetailActivity activity) {
        super(activity);
        homeImportModel = HomeImportModel.getsInstance();
    }

    //获取车辆详情
    public void loadCarDetail(String carSerialId, String importCarId, RequestCallback callback) {
        // The model's return value goes to addSubscription; the detail itself reaches the caller
        // through callback.
        addSubscription(homeImportModel.getCarDetail(carSerialId, importCarId, callback));
    }

    //改变背景色
    public void updateTitleAlpha(int newY, int currentY) {
        if (view == null) return;
        // Example: a newY of half of scrollRange gives ratio 0.5, a half-transparent gradient and
        // a mid grey icon; a negative newY clamps to 0.
        float ratio = (float) newY / scrollRange;
        if (ratio > 1) {
            ratio = 1f;
        } else if (ratio < 0) {
            ratio = 0f;
        }

        int color = (int) colorEvaluator.evaluate(ratio, startColor, endColor);

        // Above 0.8 the gradient is opaque and the icon is pure black; otherwise both follow the
        // ratio.
        if (ratio > 0.8) {
            view.getGradientView().setAlpha(1f);
            view.getIvBack().setColorFilter(endColor);
        } else if (ratio < 0.8) {
            view.getGradientView().setAlpha(ratio);
            view.getIvBack().setColorFilter(color);
        } else {
            view.getGradientView().setAlpha(ratio);
            view.getIvBack().setColorFilter(color);
        }
    }

    //改变titlebar的marginTop
    public void updateTopMargin(int oldy, int newy) {
        if (view == null) return;
        // A diff of 0 gives a top margin of minus barHeight, hiding the content above; a diff of
        // 20 dp gives minus 24 dp; any diff of barHeight or more pins the margin at 0.
        int diff = newy - oldy;
        if (diff < barHeight) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getTopContent().getLayoutParams();
            lp.setMargins(0, diff - barHeight, 0, 0);
            view.getTopContent().setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getTopContent().getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            view.getTopContent().setLayoutParams(lp);
        }
    }

}
