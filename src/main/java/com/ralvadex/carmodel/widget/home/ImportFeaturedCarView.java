/*
 * Shows three featured imported car models, each with an image, a brand-plus-model title and a
 * click that records the slot and opens the car list screen for that model. The view is hidden in
 * initView. setData makes it visible only when it gets at least three entries, binds the first
 * three to slots 1 to 3 and ignores any beyond them.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ImportHeaderBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.ImportCarListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class ImportFeaturedCarView extends LinearLayout {

    /**
     * Used to start the car list activity from the click handlers.
     */
    private Context context;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView title1;
    private TextView title2;
    private TextView title3;

    public ImportFeaturedCarView(@NonNull Context context) {
        this(context, null);
    }

    public ImportFeaturedCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImportFeaturedCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating comes first so that the findViewById calls below can find the slot views
        // inside this view.
        inflate(getContext(), R.layout.carmodel_import_featured_car_view, this);
        setOrientation(VERTICAL);
        // The view stays hidden until setData receives enough entries, so no empty slots show
        // before the data arrives.
        setVisibility(GONE);
        layout1 = (LinearLayout) findViewById(R.id.carmodel_ll1);
        layout2 = (LinearLayout) findViewById(R.id.carmodel_ll2);
        layout3 = (LinearLayout) findViewById(R.id.carmodel_ll3);
        image1 = (ImageView) findViewById(R.id.carmodel_image_1);
        image2 = (ImageView) findViewById(R.id.carmodel_image_2);
        image3 = (ImageView) findViewById(R.id.carmodel_image_3);
        title1 = (TextView) findViewById(R.id.carmodel_title_1);
        title2 = (TextView) findViewById(R.id.carmodel_title_2);
        title3 = (TextView) findViewById(R.id.carmodel_title_3);
    }

    public void setData(List<ImportHeaderBean.HotModelsBean> hotModelsBeans) {
        // A list of 2 entries hides the view. A list of 5 shows it and uses entries 0 to 2.
        if (hotModelsBeans == null || hotModelsBeans.size() < 3) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A null entry skips only its own slot, which keeps whatever image, title and listener it
        // already had while the other slots still update.
        final ImportHeaderBean.HotModelsBean model1 = hotModelsBeans.get(0);
        if (model1 != null) {
            ImageLoader.load(model1.getModelImage()).into(image1);
            // The "%s%s" format joins brand and model with no separator, so brand "A" and model
            // "B" give "AB". The same joined name is passed to the intent on click.
            title1.setText(String.format("%s%s", model1.getBrandName(), model1.getModelName()));
            layout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The second argument is the 1-based slot number, 1 to 3, which matches the
                    // entry's place in the list plus one.
                    EventTracker.trackModelClick(model1.getModelId(),1,"remenchexing","parallel_car_model");
                    context.startActivity(ImportCarListActivity.newIntent(context,model1.getModelId(),model1.getBrandName()+model1.getModelName()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        final ImportHeaderBean.HotModelsBean model2 = hotModelsBeans.get(1);
        if (model2 != null) {
            ImageLoader.load(model2.getModelImage()).into(image2);
            title2.setText(String.format("%s%s", model2.getBrandName(), model2.getModelName()));
            layout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.trackModelClick(model2.getModelId(),2,"remenchexing", "parallel_car_model");
                    context.startActivity(ImportCarListActivity.newIntent(context,model2.getModelId(),model2.getBrandName()+model2.getModelName()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        final ImportHeaderBean.HotModelsBean model3 = hotModelsBeans.get(2);
        if (model3 != null) {
            ImageLoader.load(model3.getModelImage()).into(image3);
            title3.setText(String.format("%s%s", model3.getBrandName(), model3.getModelName()));
            layout3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.trackModelClick(model3.getModelId(),3,"remenchexing","parallel_car_model");
                    context.startActivity(ImportCarListActivity.newIntent(context,model3.getModelId(),model3.getBrandName()+model3.getModelName()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
