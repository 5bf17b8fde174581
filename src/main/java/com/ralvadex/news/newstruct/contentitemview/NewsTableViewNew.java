/*
 * Draws a table model as one custom-drawn layout, with cell images loaded on demand. setData
 * stores the table, empties the image map, creates a new touch handler and resets lastWidth, so
 * the next measure pass recomputes the cell boxes for the measured width and gives the handler the
 * table's text rects. onDraw paints each cell's divider lines, background and contents, then a
 * rounded outer border. Images start loading once per view, either from a main-thread
 * LoadImageEvent or straight from onDraw when direct loading is on. Each loaded image triggers a
 * redraw through a shared invalidate task.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.NewCell;
import com.ralvadex.news.model.conetentmodel.LImage;
import com.ralvadex.news.model.conetentmodel.LTableNew;
import com.ralvadex.news.newstruct.ImageBox;
import com.ralvadex.news.newstruct.LoadImageEvent;
import com.ralvadex.news.newstruct.TableMetrics;
import com.ralvadex.news.newstruct.TableTouchHandler;
import com.ralvadex.news.untils.ImageBoxLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsTableViewNew extends RelativeLayout implements View.OnTouchListener {

    private LTableNew table;
    List<NewCell> cells;
    /**
     * Passed to every cell's drawContents on each draw and walked by onEvent to start loads.
     * setData empties it so boxes from a previous table are not loaded.
     */
    private HashMap<LImage, ImageBox> imageMap;
    private Paint linePaint = new Paint();
    private Paint textPaint = new Paint();
    private TableTouchHandler touchDelegate;
    /**
     * Width the table's boxes were last computed for. A value of 0 means none yet, which forces
     * calculatorBoxs on the next measure.
     */
    private int lastWidth;
    private Context context;
    private boolean detached;
    /**
     * Lets onEvent start image loading at most once per view. Nothing in this class sets it back
     * to false, setData included.
     */
    private AtomicBoolean eventDispatched = new AtomicBoolean(false);
    private boolean directLoadImage = false;

    private Runnable invalidateTask;

    public NewsTableViewNew(Context context) {
        super(context);
        textPaint.setColor(DensityUtils2.getColor(R.color.news_color_333333));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f);
        lastWidth = 0;
        detached = false;
        // Given to every ImageBox as its refresh task, so a finished image load redraws the whole
        // table.
        invalidateTask = new Runnable() {
            @Override
            public void run() {
                NewsTableViewNew.this.invalidate();
            }
        };

        imageMap = new HashMap<>();
        this.context = context;
        // ViewGroups skip onDraw by default. Clearing this flag is what makes the table drawing
        // run.
        setWillNotDraw(false);
        this.setOnTouchListener(this);
    }

    public NewsTableViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(DensityUtils2.getColor(R.color.news_color_333333));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f);
        lastWidth = 0;
        detached = false;
        invalidateTask = new Runnable() {
            @Override
            public void run() {
                NewsTableViewNew.this.invalidate();
            }
        };

        imageMap = new HashMap<>();
        this.context = context;
        setWillNotDraw(false);
        this.setOnTouchListener(this);
    }

    public void setDirectLoadImage(boolean directLoadImage) {
        this.directLoadImage = directLoadImage;
    }

    public void setData(LTableNew table) {
        this.table = table;
        cells = table.allCells;
        imageMap.clear();
        // A fresh handler per table. onMeasure supplies its text rects after the boxes are
        // computed.
        touchDelegate = new TableTouchHandler();

        // The boxes are recalculated during measure only if the measured width differs from
        // lastWidth, which is reset here so the new table gets its boxes.
        lastWidth = 0;
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn before setData or for a table with no cells, not even the border.
        if (table == null || CollectionUtils.isEmpty((Collection) cells)) {
            return;
        }

        int len = cells.size();
        NewCell cell;
        for (int i = 0; i < len; i++) {
            cell = cells.get(i);
            drawCell(canvas, cell);
        }

        // Requests images after the cells have been drawn with imageMap, instead of waiting for a
        // posted event. eventDispatched limits this to the first draw.
        if (directLoadImage) {
            onEvent(new LoadImageEvent());
        }

        linePaint.setColor(DensityUtils2.getColor(R.color.news_color_DFE2E6));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        // The rect is inset by 1px on every side so the 1px stroke is not clipped at the view
        // edges. Both corner radii are 16dp.
        canvas.drawRoundRect(new RectF(1, 1, getWidth() - 1, getHeight() - 1), DensityUtils2.dp2px(16), DensityUtils2.dp2px(16), linePaint);
    }

    /**
     * 绘制cell
     */
    private void drawCell(Canvas canvas, NewCell cell) {
        try {
            //画线条
            linePaint.setColor(DensityUtils2.getColor(R.color.news_color_DFE2E6));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(1);
            //画正常线
            if (table.rows - 1 != cell.row) {
                canvas.drawLine(cell.rect.left, cell.rect.bottom, getWidth(), cell.rect.bottom, linePaint);
            }
            if (table.cols - 1 != cell.col) {
                canvas.drawLine(cell.rect.right, 0, cell.rect.right, getHeight(), linePaint);
            }

            //画背景色
            if (cell.background != null) {
                // An unparsable color leaves the divider color in the paint, and the fill is still
                // drawn with it.
                try {
                    linePaint.setColor(Color.parseColor(cell.background));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                linePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(cell.rect, linePaint);
            }

            cell.drawContents(this, canvas, imageMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured first so any box recalculation for the new width has run before
        // measureHeight reads table.getAllHeight().
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));

        // Runs on every measure, after the boxes for the current width exist.
        touchDelegate.setTextRects(table.allTextRects);
    }

    protected int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = getDefaultHeight();
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(getDefaultHeight(), specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    protected int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = getDefaultWidth();
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(getDefaultWidth(), specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        // Example: after setData, lastWidth is 0, and an AT_MOST spec of 1080 with a default width
        // of 1000 gives 1000. calculatorBoxs(1000) runs, and later passes at 1000 skip it.
        if (result != lastWidth) {
            table.calculatorBoxs(result);
            lastWidth = result;
        }
        return result;
    }

    public int getDefaultWidth() {
        if (table == null) return 0;
        return TableMetrics.getDefaultWidth();
    }

    public int getDefaultHeight() {
        if (table == null) return 0;
        return table.getAllHeight() + 2;//消除边框
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    //<editor-fold desc="图片相关。">
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadImageEvent event) {

        //按需加载图片，只执行一次。
        if (eventDispatched.compareAndSet(false, true)) {
            // The loader is given this view's context before each load, and each box gets the
            // invalidate task before loading starts.
            Set<Map.Entry<LImage, ImageBox>> entrys = imageMap.entrySet();
            for (Map.Entry<LImage, ImageBox> entry : entrys) {
                ImageBox ocImageBox = entry.getValue();
                ocImageBox.setRefreshTask(invalidateTask);
                ImageBoxLoader.getInstance().setContext(context);
                ImageBoxLoader.getInstance().load(ocImageBox);
            }
        }
    }
    //</editor-fold>

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Before the first setData there is no handler, so touches are not consumed.
        if (touchDelegate != null) {
            return touchDelegate.onTouch(v, event);
        }
        return false;
    }
}
