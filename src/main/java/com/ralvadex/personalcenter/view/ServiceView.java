/*
 * Shows a five-column grid of service shortcuts whose items come from setData. Every tap is
 * tracked. A tap whose link, without its query, is the violation-check schema goes to the
 * registered listener. The last item opens the full service list, and any other item opens its
 * link through the router.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.adapter.ServiceAdapter;
import com.ralvadex.personalcenter.model.SuggerBeanItem;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.widgets.FullyGridLayoutManager;
import com.ralvadex.personalcenter.widgets.RowItemDecoration;

import java.util.List;

public class ServiceView extends ConstraintLayout {
    private static final int COLUMN_COUNT = 5;

    @BindView(R2.id.recycler)
    RecyclerView mRecycler;

    private ServiceAdapter adapter;
    private ServiceListener serviceListener;

    public ServiceView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ServiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ButterKnife.bind(DensityUtils2.inflate(context, R.layout.personcenter_view_service, this, true));
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getContext(), COLUMN_COUNT);
        // The layout manager reports the height it measured for its content, and the
        // RecyclerView's layout height is set to that value.
        gridLayoutManager.setOnHeightMeasuredListener((i, h) -> {
            LayoutParams lp = (LayoutParams) mRecycler.getLayoutParams();
            lp.height = h;
            mRecycler.setLayoutParams(lp);
        });
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.addItemDecoration(new RowItemDecoration(DensityUtils2.dp2px(12)));
        adapter = new ServiceAdapter(getContext());
        mRecycler.setAdapter(adapter);
        mRecycler.setClipChildren(false);
        adapter.setOnItemClickListener((view, vt, position) -> {
            // A negative position, such as RecyclerView.NO_POSITION for an item being removed, is
            // ignored.
            if (position < 0) return;
            SuggerBeanItem entity = adapter.getData().get(position);
            // Only the part before the first '?' is compared, so query parameters do not affect
            // the violation-check match. With no listener set, such a tap does nothing beyond
            // tracking.
            String[] url = entity.getUrlschema().split("\\?");
            ClickTracker.trackTangdouClick(entity.getButton());
            String schema = entity.getUrlschema();
            if (url[0].equals("ralvadex.yicheapp://drarono.app/postmarket.checkviolation")) {
                if (serviceListener != null) serviceListener.onViolationCheck();
            } else {
                onServiceClick(position, schema);
            }
        });
    }


    private void onServiceClick(int pos, String schema) {
        // the last item opens the full service list
        if (pos == adapter.getItemCount() - 1) {
            // The position is checked before the link, so with 10 items position 9 opens the full
            // list whatever its own link is. The cast needs an Activity context.
            AppRouter.openMoreService((Activity) getContext());
        } else {
            openSchema(schema);
        }
    }

    public void setData(List<SuggerBeanItem> data) {
        adapter.setData(data);
    }

    private void openSchema(String url) {
        Router2.build(url).go(getContext());
    }

    public void setServiceInterface(ServiceListener listener) {
        this.serviceListener = listener;
    }

    public interface ServiceListener {
        void onViolationCheck();
    }
}
