package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarImageBean;

import java.util.List;

/**
 * Spaces the image cells of the difference-config grid; the full-width rows get no offsets. The
 * list is the adapter's own, read at layout time.
 */
public class ConfigDetailImageItemDecoration extends RecyclerView.ItemDecoration {

    private final List<Object> items;
    private final int space;

    public ConfigDetailImageItemDecoration(Context context, List<Object> items) {
        this.items = items;
        this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (items != null && pos >= 0 && pos < items.size() && items.get(pos) instanceof MultyTypeDiffConfigCarImageBean) {
            outRect.set(space, space, space, space);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
