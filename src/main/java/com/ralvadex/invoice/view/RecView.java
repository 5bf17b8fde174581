/*
 * Draws a three-point price chart: an invoice-price line, a landing-price line and a reference
 * guide line, each plotted at a left, middle and right column, with shaded bands between them and
 * value labels. setData parses the prices into integer hundredths. computeLayout then maps them
 * linearly onto the view height, and createGradients builds the fill shaders from those y values.
 * The draw methods trace member paths through the points, painting the landing shadow first, then
 * the invoice band and lines, then the guide line, then the labels on top.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceRecommendListResponseBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class RecView extends View {
    private static final int BASE_PADDING = 24;
    private static final int BAR_INSET = 24;
    private static final String TAG = "RecView";
    private Paint bitmapPaint;
    /**
     * View width less 20 pixels; the right column x is contentWidth - 24 and the middle column is
     * contentWidth / 2.
     */
    private int contentWidth;
    private Context context;
    private Paint fillPaint;
    private Path fillPath;
    private Paint guidePaint;
    private Path guidePath;
    boolean hasDrawn;
    /**
     * Prices are held as int hundredths, while the matching text fields keep the raw strings used
     * for labels.
     */
    private int invoicePrice0;
    private int invoicePrice1;
    private int invoicePrice2;
    private String invoicePriceText0;
    private String invoicePriceText1;
    private String invoicePriceText2;
    private String invoicePriceText2Unused;
    /**
     * Screen y of each invoice point, where 0 is the top of the plot and belongs to the largest of
     * the nine prices.
     */
    private int invoiceY0;
    private int invoiceY1;
    private int invoiceY2;
    private Paint invoiceTextPaint;
    /**
     * Landing-price y shifted down by textHeight; used both for the landing line and for its
     * labels.
     */
    private int landingLabelY0;
    private int landingLabelY1;
    private int landingLabelY2;
    private int landingPrice0;
    private int landingPrice1;
    private int landingPrice2;
    private String landingPriceText0;
    private String landingPriceText1;
    private String landingPriceText2;
    private Paint landingTextPaint;
    private Paint linePaint;
    private Path linePath;
    /**
     * Reference-line y at the right column; referLineY is the middle column and referY the left,
     * and computeLayout sets all three.
     */
    private int referBaseY;
    private int referLineY;
    /**
     * Reference price in hundredths; setData copies it into referPriceMid and referPriceBase, so
     * all three reference points share one y.
     */
    private int referPrice;
    private int referPriceBase;
    private int referPriceMid;
    private int referY;
    private Paint shadowFillPaint;
    private Path shadowFillPath;
    private Paint shadowLinePaint;
    private Path shadowLinePath;
    /**
     * Height of one line of 10sp landing text (descent minus ascent); it offsets the landing
     * points and the invoice labels.
     */
    private float textHeight;

    public RecView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout and gradients are rebuilt on measure and in clearPaths. setData neither requests
        // layout nor invalidates, so data set after measuring is not positioned until one of those.
        this.contentWidth = getMeasuredWidth() - 20;
        computeLayout();
        createGradients();
    }

    public void setData(InvoiceRecommendListResponseBean.InvoiceTableBean invoiceTableBean) {
        // Expects at least three price entries; a missing entry or a null or unparsable string
        // throws, which is caught and hides the view, and fields set before the failure keep their
        // new values.
        try {
            // Multiplying by 100 and casting truncates toward zero, so "15.5" becomes 1550.
            this.landingPrice0 = (int) (Double.parseDouble(invoiceTableBean.getPriceInfos().get(0).getAvgLandingPrice()) * 100.0d);
            this.landingPriceText0 = invoiceTableBean.getPriceInfos().get(0).getAvgLandingPrice();
            this.landingPrice1 = (int) (Double.parseDouble(invoiceTableBean.getPriceInfos().get(1).getAvgLandingPrice()) * 100.0d);
            this.landingPriceText1 = invoiceTableBean.getPriceInfos().get(1).getAvgLandingPrice();
            this.landingPrice2 = (int) (Double.parseDouble(invoiceTableBean.getPriceInfos().get(2).getAvgLandingPrice()) * 100.0d);
            this.landingPriceText2 = invoiceTableBean.getPriceInfos().get(2).getAvgLandingPrice();
            this.referPrice = (int) (Double.parseDouble(invoiceTableBean.getReferPrice()) * 100.0d);
            this.referPriceMid = this.referPrice;
            this.referPriceBase = this.referPriceMid;
            this.invoicePrice0 = (int) (Double.parseDouble(invoiceTableBean.getPriceInfos().get(0).getAvgInvoicePrice()) * 100.0d);
            this.invoicePrice1 = (int) (Double.parseDouble(invoiceTableBean.getPriceInfos().get(1).getAvgInvoicePrice()) * 100.0d);
            this.invoicePrice2 = (int) (Double.parseDouble(invoiceTableBean.getPriceInfos().get(2).getAvgInvoicePrice()) * 100.0d);
            this.invoicePriceText0 = invoiceTableBean.getPriceInfos().get(0).getAvgInvoicePrice();
            this.invoicePriceText1 = invoiceTableBean.getPriceInfos().get(1).getAvgInvoicePrice();
            this.invoicePriceText2 = invoiceTableBean.getPriceInfos().get(2).getAvgInvoicePrice();
            // On success the view becomes visible again, even if an earlier failure hid it.
            setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setData: 数据异常");
            setVisibility(View.GONE);
        }
    }

    private void initPaints() {
        this.fillPaint = new Paint(1);
        this.linePaint = new Paint(1);
        this.shadowLinePaint = new Paint(1);
        this.shadowFillPaint = new Paint(1);
        this.guidePaint = new Paint(1);
        this.fillPath = new Path();
        this.linePath = new Path();
        this.shadowLinePath = new Path();
        this.shadowFillPath = new Path();
        this.guidePath = new Path();
        this.bitmapPaint = new Paint(1);
        this.landingTextPaint = new Paint();
        this.landingTextPaint.setTextSize(DensityUtils2.sp2px(this.context, 10.0f));
        // Measured once here; computeLayout and drawLabels both use this value, even if the text
        // size changes later.
        this.textHeight = this.landingTextPaint.descent() - this.landingTextPaint.ascent();
        this.landingTextPaint.setColor(DensityUtils2.getColor(R.color.carmodel_invoice_table_luodi_line));
        this.invoiceTextPaint = new Paint();
        this.invoiceTextPaint.setTextSize(DensityUtils2.sp2px(this.context, 10.0f));
        this.invoiceTextPaint.setColor(DensityUtils2.getColor(R.color.carmodel_invoice_table_line));
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.hasDrawn) {
            this.hasDrawn = true;
        }
        // This order sets the overlap: the landing shadow is painted first, the invoice fill and
        // lines over it, then the guide line, then the bitmaps and text on top.
        drawShadowFill(canvas);
        drawMainChart(canvas);
        drawGuideLine(canvas);
        drawLabels(canvas);
    }

    private void createGradients() {
        // Scans the eight y values that bound the filled areas; min2 ends as the largest y, which
        // is lowest on screen, and min as the smallest.
        int[] values = {this.invoiceY0, this.invoiceY1, this.invoiceY2, this.referY, this.referLineY, this.landingLabelY0, this.landingLabelY1, this.landingLabelY2};
        int min = values[0];
        int min2 = values[0];
        for (int temp : values) {
            if (temp > min2) {
                min2 = temp;
            }
            if (temp < min) {
                min = temp;
            }
        }
        // The invoice-band shader runs from (0, largest y) to (right column, referY), from the
        // resource start color to -1, and is clamped beyond both ends.
        LinearGradient mLinearGradient = new LinearGradient(0.0f, min2, this.contentWidth - 24, this.referY, DensityUtils2.getColor(R.color.carmodel_invoice_table_start), -1, Shader.TileMode.CLAMP);
        this.fillPaint.setShader(mLinearGradient);
        // The shadow shader starts at the smallest y instead and uses the landing shadow color.
        LinearGradient linearGradient2 = new LinearGradient(0.0f, min, this.contentWidth - 24, this.referY, DensityUtils2.getColor(R.color.carmodel_invoice_table_luodi_shadow), -1, Shader.TileMode.CLAMP);
        this.shadowFillPaint.setShader(linearGradient2);
    }

    private void computeLayout() {
        float height = getMeasuredHeight() - 96;
        // All nine values set the scale, so the three series share one vertical axis.
        int[] values = {this.invoicePrice0, this.invoicePrice1, this.invoicePrice2, this.referPrice, this.referPriceMid, this.referPriceBase, this.landingPrice0, this.landingPrice1, this.landingPrice2};
        int maxData = values[0];
        int minData = values[0];
        for (int i = 0; i < values.length; i++) {
            if (values[i] > maxData) {
                maxData = values[i];
            }
            if (values[i] < minData) {
                minData = values[i];
            }
        }
        // If all nine values are equal, valuePerPixel is 0, each division gives NaN, and every cast
        // y becomes 0.
        float valuePerPixel = (maxData - minData) / height;
        // Maps linearly so the largest price lands at y 0 and the smallest at y height; for
        // example, height 304 and prices from 1000 to 1760 give valuePerPixel 2.5, and 1380 maps
        // to 304 - 380 / 2.5 = 152.
        this.invoiceY0 = (int) (height - ((this.invoicePrice0 - minData) / valuePerPixel));
        this.invoiceY1 = (int) (height - ((this.invoicePrice1 - minData) / valuePerPixel));
        this.invoiceY2 = (int) (height - ((this.invoicePrice2 - minData) / valuePerPixel));
        this.referY = (int) (height - ((this.referPrice - minData) / valuePerPixel));
        this.referLineY = (int) (height - ((this.referPriceMid - minData) / valuePerPixel));
        this.referBaseY = (int) (height - ((this.referPriceBase - minData) / valuePerPixel));
        int landingY0 = (int) (height - ((this.landingPrice0 - minData) / valuePerPixel));
        int landingY1 = (int) (height - ((this.landingPrice1 - minData) / valuePerPixel));
        int landingY2 = (int) (height - ((this.landingPrice2 - minData) / valuePerPixel));
        // Landing points sit textHeight below their price position, and the landing line and
        // shadow are drawn through these shifted y values.
        this.landingLabelY0 = (int) (landingY0 + this.textHeight);
        this.landingLabelY1 = (int) (landingY1 + this.textHeight);
        this.landingLabelY2 = (int) (landingY2 + this.textHeight);
    }

    private void drawLabels(Canvas canvas) {
        // Both bitmaps are fetched from resources on every draw.
        Bitmap invoiceShadowRed = ((BitmapDrawable) getResources().getDrawable(R.drawable.invoice_invoice_shadow_red)).getBitmap();
        Bitmap invoiceShadowGreen = ((BitmapDrawable) getResources().getDrawable(R.drawable.invoice_invoice_shadow_green)).getBitmap();
        // Bitmap columns are at x 0, contentWidth / 2 - 24 and contentWidth - 72; the texts use
        // 20, the same middle x and contentWidth - 96.
        canvas.drawBitmap(invoiceShadowRed, 0.0f, this.landingLabelY0, this.bitmapPaint);
        canvas.drawBitmap(invoiceShadowRed, (this.contentWidth / 2) - 24, this.landingLabelY1, this.bitmapPaint);
        canvas.drawBitmap(invoiceShadowRed, (this.contentWidth - 24) - 48, this.landingLabelY2, this.bitmapPaint);
        // Invoice text is drawn 2.2 text heights below the invoice y; for example, a textHeight of
        // 30 gives an offset of 66 pixels.
        int offsetInc = (int) (2.2d * this.textHeight);
        canvas.drawBitmap(invoiceShadowGreen, 0.0f, this.invoiceY0, this.bitmapPaint);
        canvas.drawBitmap(invoiceShadowGreen, (this.contentWidth / 2) - 24, this.invoiceY1, this.bitmapPaint);
        canvas.drawBitmap(invoiceShadowGreen, (this.contentWidth - 24) - 48, this.invoiceY2, this.bitmapPaint);
        // Landing text baselines sit on the landing label y, with a fixed suffix appended to the
        // raw price string.
        canvas.drawText(this.landingPriceText0 + "万", 20.0f, this.landingLabelY0, this.landingTextPaint);
        canvas.drawText(this.landingPriceText1 + "万", (this.contentWidth / 2) - 24, this.landingLabelY1, this.landingTextPaint);
        canvas.drawText(this.landingPriceText2 + "万", (this.contentWidth - 24) - 72, this.landingLabelY2, this.landingTextPaint);
        canvas.drawText(this.invoicePriceText0 + "万", 20.0f, this.invoiceY0 + offsetInc, this.invoiceTextPaint);
        canvas.drawText(this.invoicePriceText1 + "万", (this.contentWidth / 2) - 24, this.invoiceY1 + offsetInc, this.invoiceTextPaint);
        canvas.drawText(this.invoicePriceText2 + "万", (this.contentWidth - 24) - 72, this.invoiceY2 + offsetInc, this.invoiceTextPaint);
    }

    private void drawShadowFill(Canvas canvas) {
        this.shadowFillPaint.setStyle(Paint.Style.FILL);
        // The closed polygon runs up the left column from the landing point to the reference
        // point, along the reference line to the right, then back along the landing line; every
        // point is shifted down 24 pixels, as in the other draw methods, so the bands and lines
        // stay aligned.
        this.shadowFillPath.moveTo(36.0f, this.landingLabelY0 + 24);
        this.shadowFillPath.lineTo(36.0f, this.referY + 24);
        this.shadowFillPath.lineTo(this.contentWidth / 2, this.referLineY + 24);
        this.shadowFillPath.lineTo(this.contentWidth - 24, this.referBaseY + 24);
        this.shadowFillPath.lineTo(this.contentWidth - 24, this.landingLabelY2 + 24);
        this.shadowFillPath.lineTo(this.contentWidth / 2, this.landingLabelY1 + 24);
        this.shadowFillPath.close();
        canvas.drawPath(this.shadowFillPath, this.shadowFillPaint);
    }

    private void drawMainChart(Canvas canvas) {
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Closed polygon out along the invoice points and back along the reference points, shading
        // the band between those two lines.
        this.fillPath.moveTo(36.0f, this.invoiceY0 + 24);
        this.fillPath.lineTo(this.contentWidth / 2, this.invoiceY1 + 24);
        this.fillPath.lineTo(this.contentWidth - 24, this.invoiceY2 + 24);
        this.fillPath.lineTo(this.contentWidth - 24, this.referBaseY + 24);
        this.fillPath.lineTo(this.contentWidth / 2, this.referLineY + 24);
        this.fillPath.lineTo(36.0f, this.referY + 24);
        this.fillPath.close();
        canvas.drawPath(this.fillPath, this.fillPaint);
        this.shadowLinePaint.setStyle(Paint.Style.STROKE);
        this.shadowLinePaint.setStrokeWidth(DensityUtils2.dp2px(2.0f));
        this.shadowLinePaint.setColor(DensityUtils2.getColor(R.color.carmodel_invoice_table_luodi_line));
        // The landing line starts at x 24, while the other paths start at 36.
        this.shadowLinePath.moveTo(24.0f, this.landingLabelY0 + 24);
        this.shadowLinePath.lineTo(this.contentWidth / 2, this.landingLabelY1 + 24);
        this.shadowLinePath.lineTo(this.contentWidth - 24, this.landingLabelY2 + 24);
        canvas.drawPath(this.shadowLinePath, this.shadowLinePaint);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(DensityUtils2.getColor(R.color.carmodel_invoice_table_line));
        this.linePaint.setStrokeWidth(DensityUtils2.dp2px(2.0f));
        // The invoice line retraces the first edge of fillPath, so the stroke sits on the fill
        // boundary.
        this.linePath.moveTo(36.0f, this.invoiceY0 + 24);
        this.linePath.lineTo(this.contentWidth / 2, this.invoiceY1 + 24);
        this.linePath.lineTo(this.contentWidth - 24, this.invoiceY2 + 24);
        canvas.drawPath(this.linePath, this.linePaint);
    }

    private void drawGuideLine(Canvas canvas) {
        this.guidePaint.setColor(DensityUtils2.getColor(R.color.carmodel_invoice_table_zhidao));
        this.guidePaint.setStyle(Paint.Style.STROKE);
        this.guidePaint.setStrokeWidth(DensityUtils2.dp2px(2.0f));
        // The guide line follows the same three reference points that bound both filled bands.
        this.guidePath.moveTo(36.0f, this.referY + 24);
        this.guidePath.lineTo(this.contentWidth / 2, this.referLineY + 24);
        this.guidePath.lineTo(this.contentWidth - 24, this.referBaseY + 24);
        canvas.drawPath(this.guidePath, this.guidePaint);
    }

    /**
     * Resets the five member paths, to which the draw methods only append contours, then rebuilds
     * the layout and shaders from the current data and measured size and requests a redraw; this
     * is how values passed to setData after measuring get positioned.
     */
    public void clearPaths() {
        if (this.linePath != null) {
            this.linePath.reset();
        }
        if (this.shadowLinePath != null) {
            this.shadowLinePath.reset();
        }
        if (this.guidePath != null) {
            this.guidePath.reset();
        }
        if (this.fillPath != null) {
            this.fillPath.reset();
        }
        if (this.shadowFillPath != null) {
            this.shadowFillPath.reset();
        }
        computeLayout();
        createGradients();
        invalidate();
    }
}
