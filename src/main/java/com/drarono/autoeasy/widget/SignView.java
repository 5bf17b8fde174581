/*
 * Draws a monthly sign-in calendar: a month title, a row of weekday labels and one cell per record
 * in the task's signed-day list, with the view's height derived from how many rows the days take.
 * setData parses the task's current date into the month length, first weekday, today's day number
 * and the title text, then clears the cells and requests layout. onMeasure rebuilds every Cell
 * rectangle from the measured width, and onDraw paints the background, the title and each cell
 * from that list. Drawing does nothing until a task has been set and measured, because the cell
 * list stays empty before then.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

@NBSInstrumented
public class SignView extends View {
    private static final String TAG = "SignView";
    /**
     * Seven weekday labels in column order; index 0 is the leftmost column, matching the 1-based
     * first-weekday value used in addDaysCell.
     */
    private static final String[] DAY_OF_WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_BG = ResourceUtils.getColor(R.color.element);
    private static final int COLOR_TXT = ResourceUtils.getColor(R.color.txt_04);
    private static final int COLOR_WEEK_TXT = ResourceUtils.getColor(R.color.txt_08);
    private static final int COLOR_TILTE_RECT = ResourceUtils.getColor(R.color.line);
    private static final int COLOR_TXT_BG_LIGHT = ResourceUtils.getColor(R.color.line_ad);
    private static final int SIZE_TXT_DATE = ResourceUtils.sp2px(AutoEasyApplication.getInstance(), 16);
    private static final int SIZE_BG_DATE = ResourceUtils.dp2px(26);
    private static final int SIZE_BG_CORNER = ResourceUtils.dp2px(5);
    private static final int SIZE_TITLE_RECT_WIDTH = ResourceUtils.dp2px(5);
    private static final int SIZE_TITLE_RECT_HEIGHT = ResourceUtils.dp2px(14);
    private static final int RECT_MARGIN = ResourceUtils.dp2px(65);
    /**
     * Half the height of the small tabs along the top edge; the background card starts this far
     * down, so each tab overlaps it by half its height.
     */
    private static final int VIEW_VERTICAL_OFFSET = SIZE_TITLE_RECT_HEIGHT / 2;
    private Paint mBGPaint;
    private TextPaint mTextPain;
    /**
     * Marker bitmap drawn, centred and at its own pixel size, over each signed day.
     */
    private Bitmap signed_date;
    private int mFirstDayInWeek;
    private int mCurrentDayOfMonth;
    private String mCurrentDate;
    private int title_height;
    private int cell_height;
    private int cell_width;
    private int totalDaysInMonth;
    private ArrayList<Cell> cells;
    private int daysLine;
    private int width;
    private int totalHeight;
    private Paint.FontMetrics fontMetrics;
    /**
     * Half a cell height; used as extra spacing both above and below the weekday row.
     */
    private int mTxtVerticalOffset;
    private SignTask.Task mTask;

    public SignView(Context context) {
        super(context);
        init(context);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextPain = new TextPaint();
        mTextPain.setColor(COLOR_TXT);
        mTextPain.setTextSize(SIZE_TXT_DATE);
        mTextPain.setAntiAlias(true);
        mTextPain.setTextAlign(Paint.Align.CENTER);
        fontMetrics = mTextPain.getFontMetrics();


        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inPreferredConfig = Bitmap.Config.RGB_565;
        // RGB_565 stores two bytes per pixel and keeps no alpha channel, so the marker is decoded
        // without transparency.
        signed_date = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.signed_data, ops);
        mBGPaint = new Paint();
        mTextPain.setAntiAlias(true);
        cells = new ArrayList<>();
    }

    /**
     * If the task's today string is empty or fails to parse, date stays null and is passed on to
     * the TimeFormatter helpers unchanged. Clearing the cells and requesting layout makes
     * onMeasure rebuild the grid for the new month and records.
     */
    public void setData(SignTask.Task task) {
        mTask = task;
        Date date = null;
        if (!StringUtils.isEmpty(task.today)) {
            try {
                date = TimeFormatter.dateFormat.parse(task.today);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        totalDaysInMonth = TimeFormatter.getDaysInMonth(date);
        mFirstDayInWeek = TimeFormatter.getFirstDayOfWeek(date);
        mCurrentDayOfMonth = TimeFormatter.getDayOfMonth(date);
        mCurrentDate = TimeFormatter.getFormattedMonth(date);
        cells.clear();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTask != null) {
            prepareDaysCell();
            setMeasuredDimension(getMeasuredWidth(), totalHeight);
        }
    }

    /**
     * Order matters: totalHeight starts with the title area and both half-cell gaps, then
     * addTitleCell and addDaysCell add their rows. Example at a measured width of 700px:
     * cell_width 100, title_height and cell_height 70, mTxtVerticalOffset 35, so before the rows
     * are added totalHeight = 70 + VIEW_VERTICAL_OFFSET + 70.
     */
    private void prepareDaysCell() {
        width = getMeasuredWidth();
        cell_width = (int) (width / 7f);
        title_height = (int) (cell_width * 0.7f);
        cell_height = title_height;
        mTxtVerticalOffset = cell_height / 2;
        totalHeight = title_height + VIEW_VERTICAL_OFFSET + mTxtVerticalOffset * 2;
        daysLine = 0;
        cells.clear();
        addTitleCell();
        addDaysCell();
    }

    private void addTitleCell() {
        int len = SignView.DAY_OF_WEEKS.length;
        Cell cell;
        int offsetX = 0;
        for (int i = 0; i < len; i++) {
            cell = new Cell();
            cell.mText = SignView.DAY_OF_WEEKS[i];
            cell.mRect = new Rect();
            cell.mRect.left = offsetX;
            // The weekday row sits below the title, the top-tab offset and one half-cell gap.
            cell.mRect.top = title_height + VIEW_VERTICAL_OFFSET + mTxtVerticalOffset;
            cell.mRect.right = offsetX + cell_width;
            cell.mRect.bottom = cell.mRect.top + cell_height;
            cell.isDate = false;
            cells.add(cell);
            offsetX += cell_width;
        }
        totalHeight += cell_height;
    }

    private void addDaysCell() {
        Cell cell;
        // Starts the first day in the column of the month's first weekday; e.g. a value of 4 gives
        // column 3, offsetX = 3 * cell_width.
        int offsetX = (mFirstDayInWeek - 1) * cell_width;
        int offsetY = title_height + cell_height + VIEW_VERTICAL_OFFSET + mTxtVerticalOffset;
        // With no records, only the weekday row's height is added, so the view ends just below it.
        if (CollectionUtils.isEmpty(mTask.signedRecord)) {
            return;
        } else {
            int len = mTask.signedRecord.size();
            SignTask.Task.Day day = null;
            for (int i = 0; i < len; i++) {
                // A row wraps before a cell is placed, once that cell would pass the right edge. A
                // row that was just filled therefore wraps only when the next cell arrives, which
                // is why the row count is incremented again after the loop.
                if (offsetX + cell_width > width) {
                    daysLine++;
                    offsetX = 0;
                }
                day = mTask.signedRecord.get(i);
                cell = new Cell();
                cell.mText = String.valueOf(day.day);
                cell.mLight = mCurrentDayOfMonth == day.day && !cell.isSign;
                cell.isSign = day.isSigined;
                cell.isLowerThanToday = day.day < mCurrentDayOfMonth;

                cell.isDate = true;

                cell.mRect = new Rect();
                cell.mRect.left = offsetX;
                cell.mRect.top = daysLine * cell_height + offsetY;
                cell.mRect.right = offsetX + cell_width;
                cell.mRect.bottom = cell.mRect.top + cell_height;
                cells.add(cell);
                offsetX += cell_width;
            }
            // Example: 30 records starting in column 3 fill 4 cells in row 0, 7 cells in each of
            // rows 1 to 3, and 5 in row 4. The loop leaves daysLine at 4, and this increment makes
            // it 5 rows.
            daysLine++;//上面要走到daysLine+1再画，因为如果画满一行，肯定要多画一行
            totalHeight += cell_height * daysLine;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are only built in onMeasure after setData, so an unconfigured view draws nothing.
        if (cells == null || cells.isEmpty()) {
            return;
        }

        drawBg(canvas);

        drawDateTitle(canvas);

        drawDayCells(canvas);

    }


    /**
     * 画日期标题
     *
     * @param canvas
     */
    private void drawDateTitle(Canvas canvas) {
        // Subtracting the font's bottom and top metrics (top is negative) from the area height and
        // halving places the baseline so the text is vertically centred within the title area.
        canvas.drawText(mCurrentDate, width / 2f, mTxtVerticalOffset + VIEW_VERTICAL_OFFSET + (title_height - fontMetrics.bottom - fontMetrics.top) / 2, mTextPain);
    }

    private void drawBg(Canvas canvas) {
        mBGPaint.setColor(COLOR_BG);
        // The card runs from VIEW_VERTICAL_OFFSET to totalHeight and leaves the top strip free for
        // the tabs.
        drawRoundRect(canvas, 0, VIEW_VERTICAL_OFFSET, width, totalHeight, SIZE_BG_CORNER, SIZE_BG_CORNER, mBGPaint);

        mBGPaint.setColor(COLOR_TILTE_RECT);
        int center_x = width / 2;
        // i = 0 draws only the centre tab; i = 1 and 2 draw one tab on each side, RECT_MARGIN
        // apart, for five tabs in all. Skipping the left-hand draw at i = 0 keeps the centre tab
        // from being drawn twice.
        for (int i = 0; i < 3; i++) {
            int right = center_x - (i * RECT_MARGIN);
            if (i > 0) {
                drawRoundRect(canvas, right - SIZE_TITLE_RECT_WIDTH / 2
                        , 0
                        , right + SIZE_TITLE_RECT_WIDTH / 2
                        , SIZE_TITLE_RECT_HEIGHT
                        , SIZE_TITLE_RECT_WIDTH / 2
                        , SIZE_TITLE_RECT_WIDTH / 2
                        , mBGPaint);
            }

            right = center_x + (i * RECT_MARGIN);
            drawRoundRect(canvas, right - SIZE_TITLE_RECT_WIDTH / 2
                    , 0
                    , right + SIZE_TITLE_RECT_WIDTH / 2
                    , SIZE_TITLE_RECT_HEIGHT
                    , SIZE_TITLE_RECT_WIDTH / 2
                    , SIZE_TITLE_RECT_WIDTH / 2
                    , mBGPaint);
        }
    }

    /**
     * The overload taking four edge coordinates is only called on Lollipop and later; older
     * versions receive the same bounds wrapped in a RectF.
     */
    private void drawRoundRect(Canvas canvas, int left, int top, int right, int bottom, int rx, int ry, Paint mBGPaint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(left, top, right, bottom, rx, ry, mBGPaint);
        } else {
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, rx, ry, mBGPaint);
        }
    }

    /**
     * 画星期栏和日期格子
     *
     * @param canvas
     */

    private void drawDayCells(Canvas canvas) {
        Cell cell;
        int len =  cells.size();
        for (int i = 0; i < len; i++) {
            cell = cells.get(i);
            float center_x = cell.mRect.centerX();
            float center_y = cell.mRect.centerY();
            // Baseline that centres the text vertically in the cell, using the same metric formula
            // as the title.
            float text_y = cell.mRect.top + (cell.mRect.height() - fontMetrics.bottom - fontMetrics.top) / 2;

            // A signed day shows the marker bitmap and takes priority over the highlight circle
            // for today.
            if (cell.isSign) {
                int w = signed_date.getWidth();
                int h = signed_date.getHeight();
                Rect rect = new Rect();
                rect.left = (int) (center_x - w / 2);
                rect.top = (int) (center_y - h / 2);
                rect.right = (int) (center_x + w / 2);
                rect.bottom = (int) (center_y + h / 2);
                canvas.drawBitmap(signed_date, null,rect , mBGPaint);
            } else if (cell.mLight) {
                mBGPaint.setColor(COLOR_TXT_BG_LIGHT);
                canvas.drawCircle(center_x, center_y, SIZE_BG_DATE / 2, mBGPaint);
            }


            // Text colour is chosen in priority order: weekday label, signed day, highlighted
            // today, past day, then any other day.
            if (!cell.isDate) {
                mTextPain.setColor(COLOR_WEEK_TXT);
            } else if (cell.isSign) {
                mTextPain.setColor(COLOR_TXT);
            } else if (cell.mLight) {
                mTextPain.setColor(COLOR_BG);
            } else if (cell.isLowerThanToday) {
                mTextPain.setColor(COLOR_WEEK_TXT);
            } else {
                mTextPain.setColor(COLOR_TXT);
            }
            canvas.drawText(cell.mText, center_x, text_y, mTextPain);
        }
    }


    /**
     * One grid entry: the text and rectangle, plus flags for the weekday/day distinction, signed
     * state, today highlight and whether the day comes before today.
     */
    private static class Cell{
        private String mText;
        private Rect mRect;
        public boolean mLight;
        public boolean isSign;
        public boolean isDate;
        public boolean isLowerThanToday;
    }

}
