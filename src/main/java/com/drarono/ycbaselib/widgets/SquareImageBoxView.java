/*
 * Lays out up to a capped number of remote images as square thumbnails in a three-column grid,
 * loads them asynchronously, draws them, and reports which cell was tapped. setImages keeps the
 * URLs, picks a row count, builds one ImageInfo2 per cell and requests layout. onMeasure derives
 * the cell size from the width, resizes the shared cell rectangles and target sizes, then starts
 * loading once. Load callbacks carry the requestId that was current when they were issued, so only
 * callbacks for the current set store bitmaps, and onDraw paints each cell. The Paint objects are
 * static, so every instance shares them and each constructor and apply() rewrites them.
 */
package com.drarono.ycbaselib.widgets;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.component.YcBaseApplication;
import com.drarono.ycbaselib.imageloader.ImageDisplayOptions;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageBoxView---仿微信显示图片合集
 */
@NBSInstrumented
public class SquareImageBoxView extends View implements View.OnClickListener, SkinApplyImp {
    /**
     * Default cap on kept URLs; cellRects holds exactly nine cells, filled row by row.
     */
    public static final int MAX_IMAGE_COUNT = 9;

    public static final int COLUMN_COUNT = 3;
    /**
     * GAP and ITEM_SIZE are converted from dp once, when the class loads, and stay fixed pixel
     * values afterwards.
     */
    public static final int GAP = dpToPx(4);
    public static final int ITEM_SIZE = dpToPx(90);
    /**
     * Shared by every instance: each constructor resets its color, and apply() replaces its color
     * filter for all views at once.
     */
    public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private static int TEXT_HEIGHT;
    /**
     * A raw pixel width, not dp; it is taken off a cell's right edge only when that cell's
     * trimRight is set.
     */
    private static final int MORE_OVERLAY_WIDTH = 100;

    private static Bitmap gifBadge;//gif标志Bitmap

    private int maxCount = MAX_IMAGE_COUNT;

    public List<ImageInfo2> imageInfos;
    /**
     * Starts at ITEM_SIZE and is replaced in measureWidth by the size derived from the measured
     * width.
     */
    private int currentSize;//当前图片动态宽高

    /**
     * 0 gives a height of 0, and 1, 2 or 3 give that many rows of cells (see getHeightForCount).
     */
    private int layoutType;
    private int spanCount;
    /**
     * Row-major cells created at ITEM_SIZE; updateCellRects later resizes these same Rect objects
     * in place, and every ImageInfo2.bounds points at one of them.
     */
    private final Rect[] cellRects = new Rect[]{
            createCellRect(0, 0), createCellRect(0, 1), createCellRect(0, 2),
            createCellRect(1, 0), createCellRect(1, 1), createCellRect(1, 2),
            createCellRect(2, 0), createCellRect(2, 1), createCellRect(2, 2),
    };
    private ICY_Item_Click clickListener;
    private ImageSize imageSize;
    private int requestId;//每一次图片加载，都需要分配一个id，以此来区别每一次的图片集合是否为同一次，防止连续加载导致的图片显示错乱
    private PorterDuffColorFilter tintFilter;
    private PorterDuffColorFilter overlayFilter;
    private List<String> urls;
    private int totalCount;//图片总数
    /**
     * Cleared by setImages and set by loadImages, so each new image set starts loading at most
     * once, however many measure passes follow.
     */
    private boolean loadStarted;
    private ImageInfo2 singleImage;//仅传一张图片的时候
    /**
     * -1 means the last touch event hit no cell.
     */
    private int clickedIndex;

    /**
     * The three constructors repeat the same setup; the third also overrides maxCount.
     */
    public SquareImageBoxView(Context context) {
        super(context);

        paint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.color_item_head_share));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // FontMetrics.top is negative, so this sum is bottom minus the height above the baseline;
        // onDrawItem uses it to center the count label vertically.
        TEXT_HEIGHT = (int) (fm.bottom + fm.top);
        totalCount = 0;
        loadStarted = false;
        clickedIndex = -1;
        initView(context);
    }

    public SquareImageBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.color_item_head_share));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        TEXT_HEIGHT = (int) (fm.bottom + fm.top);
        totalCount = 0;
        loadStarted = false;
        clickedIndex = -1;
        initView(context);
    }

    /**
     * maxCount caps the URLs kept by setImages; any beyond it only count toward the total shown on
     * the last cell.
     */
    public SquareImageBoxView(Context context, int maxCount) {
        super(context);

        paint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.color_item_head_share));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        TEXT_HEIGHT = (int) (fm.bottom + fm.top);
        totalCount = 0;
        loadStarted = false;
        clickedIndex = -1;
        this.maxCount = maxCount;
        initView(context);
    }

    /**
     * Sets the default cell size, builds the overlay and tint filters, hooks into skin changes and
     * applies the current theme before any images arrive.
     */
    private void initView(Context context) {
        currentSize = ITEM_SIZE;
        imageSize = new ImageSize(currentSize, currentSize);
        // Semi-transparent black drawn over the last cell when more images exist than are shown.
        overlayFilter = new PorterDuffColorFilter(Color.parseColor("#7f000000"), PorterDuff.Mode.SRC_ATOP);
        tintFilter = new PorterDuffColorFilter(getResources().getColor(R.color.disabler), PorterDuff.Mode.SRC_ATOP);
        // The hosting Context must implement ISkinChangedListener, because it is cast directly
        // here.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        apply();
        setOnClickListener(this);
    }

    /**
     * url可能是缩略图也可能是原图、大图的地址
     * 接收到url，设置对应的boundRect，并在测量后异步加载图片
     *
     * @param urlList   图片url列表
     * @param requestId 请求图片墙的id，为假的id表示展示的图片不属于同一次图片墙请求
     */
    public void setImages(List<String> urlList, int requestId) {

        // Null or empty input sets layoutType to 0 so a later measure reports height 0, and hides
        // the view.
        if (CollectionUtils.isEmpty(urlList)) {
            resetLayout();
            setVisibility(View.GONE);
            return;
        }

        // Stored before any load starts, so callbacks tagged with an older id are ignored in
        // onImageLoaded.
        this.requestId = requestId;
        setVisibility(View.VISIBLE);

        this.totalCount = urlList.size();
        // Trimmed lists are fresh ArrayList copies; lists within the cap are kept as the caller's
        // own object.
        if (urlList.size() > maxCount) {
            this.urls = new ArrayList<>(urlList.subList(0, maxCount));
        } else {
            this.urls = urlList;
        }
        //根据图片数量更新布局
        updateLayout(urls.size());
        // Cells are built with the current cell size; if the next measure finds a different width,
        // measureWidth resizes them through updateTargetSize.
        singleImage = null;
        imageInfos = new ArrayList<>();
        int size = urls.size();
        for (int i = 0; i < size; i++) {
            // Cell i takes cellRects[i], so cells fill across three columns row by row whatever
            // spanCount was chosen.
            ImageInfo2 info2 = ImageInfo2.fromUrl(currentSize, urls.get(i), getCellRect(i));
            // Only the last kept cell shows the count, and only when the list was trimmed: 12 URLs
            // with a cap of 9 keep 9 cells, and cell 8 shows a total of 12.
            info2.showCount = i == size - 1 && totalCount > maxCount;
            imageInfos.add(info2);
        }
        // Clearing the flag and requesting layout makes the next onMeasure start loading the new
        // set.
        loadStarted = false;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured first because measureWidth updates currentSize, which measureHeight
        // then uses for the row heights.
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Loading waits for a non-zero width, so target sizes and thumbnail URLs already reflect
        // the measured cell size.
        if (width != 0) {
            loadImages();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!CollectionUtils.isEmpty(imageInfos)) {
            int size = imageInfos.size();
            for (int i = 0; i < size; ++i) {
                onDrawItem(canvas, imageInfos.get(i));
            }
            logDebug("onDraw--->");
        }
    }

    /**
     * Draws one cell: its bitmap center-cropped into the bounds, or a placeholder rectangle, then
     * the gif badge and, on the count cell, a darkened overlay with the total.
     */
    private void onDrawItem(Canvas canvas, ImageInfo2 imageInfo2) {
        Rect newRect = imageInfo2.bounds;
        if (imageInfo2.trimRight) {
            newRect = new Rect(newRect.left, newRect.top, newRect.right - MORE_OVERLAY_WIDTH, newRect.bottom);
        }
        // Saves the theme filter from apply() so the overlay filter can be swapped in for this
        // cell only.
        ColorFilter lastFilter = paint.getColorFilter();
        if (imageInfo2.showCount) {
            paint.setColorFilter(overlayFilter);
        }
        // No bitmap yet (still loading, or the load failed): a solid rectangle in the shared paint
        // stands in.
        if (imageInfo2.bitmap == null) {
            canvas.drawRect(newRect, paint);
        } else {
            Bitmap bitmap = imageInfo2.bitmap;
            canvas.drawBitmap(bitmap, computeSourceRect(bitmap, newRect), newRect, paint);
        }

        //缩略图地址以.gif结尾时视为gif
        boolean wrapInstanceof = false;
        try {
            // A cell counts as a gif when its thumbnail URL ends in .gif, ignoring case;
            // buildThumbnailUrl only inserts a path segment after the host, so the suffix is kept.
            wrapInstanceof = imageInfo2.thumbnailUrl == null ? false : imageInfo2.thumbnailUrl.toLowerCase().endsWith(".gif");
        } catch (Exception ex) {
            wrapInstanceof = false;
            ex.printStackTrace();
        }

        if (wrapInstanceof) {//在右下角绘制gif标志
            int radio = 6;
            // The badge keeps its own pixel size and sits 6 px in from the cell's bottom-right
            // corner.
            Rect dst = new Rect(newRect.right - gifBadge.getWidth() - radio, newRect.bottom - gifBadge.getHeight() - radio, newRect.right - radio, newRect.bottom - radio);
            canvas.drawBitmap(gifBadge, null, dst, paint);
        }

        // The filter is restored only after the badge is drawn, so on the count cell the badge is
        // darkened too.
        if (imageInfo2.showCount) {
            paint.setColorFilter(lastFilter);
        }
        if (imageInfo2.showCount) {//显示张数的Text
            String text = "共" + totalCount + "张";
            float len = textPaint.measureText(text);
            int anchorX = (int) (newRect.width() - len) / 2;
            // anchorY is half of the height minus the metric sum, which puts the midpoint of the
            // text box on the cell's center line.
            int anchorY = (newRect.height() - TEXT_HEIGHT) / 2;
            canvas.drawText(text, anchorX + newRect.left, newRect.top + anchorY, textPaint);
        }
    }

    /**
     * Zero rows makes measureHeight report 0 for a hidden, empty view.
     */
    private void resetLayout() {
        layoutType = 0;
        spanCount = 0;
    }


    @Override
    public void apply() {
        final int themeColor = SkinManager.getInstance().getColor(R.color.divide);
        paint.setColorFilter(new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * 1 to 3 images give one row, 4 to 6 give two, 7 or more give three; spanCount is 2 only for
     * exactly four images, else the count or three.
     */
    private void updateLayout(int count) {
        if (count < 4) {
            layoutType = 1;
            spanCount = count;
        } else if (count < 7) {
            layoutType = 2;
            if (count == 4) {
                spanCount = 2;
            } else {
                spanCount = COLUMN_COUNT;
            }
        } else {
            layoutType = 3;
            spanCount = COLUMN_COUNT;
        }
    }

    /**
     * UNSPECIFIED takes the full grid height for the row count, EXACTLY the given size, and
     * AT_MOST the smaller of the two.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int sizeMeasure = MeasureSpec.getSize(measureSpec);
        int fixSize = 0;// 0表示无效，不要使用
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                fixSize = getFixedHeight();
                break;
            case MeasureSpec.EXACTLY:
                fixSize = sizeMeasure;
                break;
            case MeasureSpec.AT_MOST:
                fixSize = Math.min(getFixedHeight(), sizeMeasure);
                break;
        }
        return fixSize;
    }

    /**
     * Returns the whole available width, not only the grid width; the cell size is derived from it
     * as a side effect.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int sizeMeasure = MeasureSpec.getSize(measureSpec);
        int fixSize = 0;
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                // With no width limit, 1000 px is assumed.
                fixSize = 1000;
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                fixSize = sizeMeasure;
                break;
        }

        // With a width of 1000 and a GAP of 12 px, each cell is (1000 - 24) / 3 = 325 px.
        int size = calculateItemSize(fixSize);
        if (size != currentSize) {//尺寸变化了，修改size，并且要刷新已经加载过的ImageInfo信息
            currentSize = size;
            // Resizing the shared Rects in place moves every existing cell's bounds as well, and
            // updateTargetSize then rebuilds each thumbnail URL for the new size.
            updateCellRects();
            if (!CollectionUtils.isEmpty(imageInfos)) {
                int length = imageInfos.size();
                for (int i = 0; i < length; ++i) {
                    imageInfos.get(i).updateTargetSize(currentSize, currentSize);
                }
            }
            imageSize = new ImageSize(currentSize, currentSize);
        }

        return fixSize;
    }

    private void updateCellRects() {
        setCellBounds(cellRects[0], 0, 0);
        setCellBounds(cellRects[1], 0, 1);
        setCellBounds(cellRects[2], 0, 2);
        setCellBounds(cellRects[3], 1, 0);
        setCellBounds(cellRects[4], 1, 1);
        setCellBounds(cellRects[5], 1, 2);
        setCellBounds(cellRects[6], 2, 0);
        setCellBounds(cellRects[7], 2, 1);
        setCellBounds(cellRects[8], 2, 2);
    }

    public int calculateItemSize(int totalWidth) {
        // Two gaps sit between three columns; integer division drops the remainder, so the grid
        // can be up to two pixels narrower than the width.
        return (totalWidth - GAP - GAP) / COLUMN_COUNT;
    }

    /**
     * Picks the centered region of the bitmap to draw into dest. If the bitmap is at least as
     * large as dest on both sides, scale stays 1 and a dest-sized center patch is drawn unscaled.
     * Otherwise the larger shortfall ratio shrinks the region: dest 300x300, bitmap 150x600 gives
     * scale 2, region 150x150 at (0, 225), stretched 2x to fill.
     */
    private Rect computeSourceRect(Bitmap bitmap, Rect dest) {
        float scaleW = 1.0f, scaleH = 1.0f, scale;
        int w = dest.width(), h = dest.height();
        int srcW = bitmap.getWidth(), srcH = bitmap.getHeight();
        if (srcW < w) {
            scaleW = w * 1.0f / srcW;
        }
        if (srcH < h) {
            scaleH = h * 1.0f / srcH;
        }
        scale = scaleW > scaleH ? scaleW : scaleH;
        w = (int) (w / scale);
        h = (int) (h / scale);
        int x = (srcW - w) / 2;
        int y = (srcH - h) / 2;
        return new Rect(x, y, x + w, y + h);
    }

    /**
     * 异步加载尚无bitmap的图片，每次设置图片后只加载一次
     */
    private void loadImages() {
        // Requests a load for each cell still without a bitmap, sized to its target and tagged
        // with the current requestId.
        if (!loadStarted && !CollectionUtils.isEmpty(imageInfos)) {
            loadStarted = true;
            int size = imageInfos.size();
            for (int i = 0; i < size; ++i) {
                if (imageInfos.get(i).bitmap == null) {
                    ImageSize targetSize = new ImageSize(imageInfos.get(i).targetWidth, imageInfos.get(i).targetHeight);
                    ImageLoader2.getInstance().loadImage(imageInfos.get(i).thumbnailUrl, targetSize, ImageDisplayOptions.DEFAULT, new ImageLoadCallback(this, imageInfos.get(i), requestId));
                }
            }
            logDebug("加载前：" + requestId + "  size:" + imageInfos.size());
        }
    }


    private static int dpToPx(int dp) {
        return ResourceUtils.dp2px(dp);
    }

    //图片加载完成回调
    private static final class ImageLoadCallback implements ImageLoadingListener {
        int taskId;
        SquareImageBoxView owner;
        ImageInfo2 imageInfo2;

        /**
         * Keeps the owner view, the cell and the request id so the result can be matched when it
         * arrives.
         */
        public ImageLoadCallback(SquareImageBoxView owner, ImageInfo2 info2, int taskId) {
            this.taskId = taskId;
            this.owner = owner;
            this.imageInfo2 = info2;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            // Only completed loads are forwarded; failed or cancelled loads leave the cell's
            // placeholder in place.
            owner.onImageLoaded(true, taskId, imageInfo2, bitmap);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * Drops results from an earlier requestId; otherwise stores the bitmap and redraws.
     */
    private void onImageLoaded(boolean success, int taskId, ImageInfo2 info2, Bitmap bitmap) {
        if (taskId != requestId) {//不是同一次加载的body的id
            logDebug("图片加载完，topic对不上 加载的" + taskId + "--" + requestId);
        } else {
            if (!CollectionUtils.isEmpty(imageInfos)) {
                int length = imageInfos.size();
                for (int i = 0; i < length; ++i) {
                    // Matching is by thumbnail URL, so every current cell with that URL receives
                    // the bitmap, not only the cell that started the load.
                    if (null != info2.thumbnailUrl && info2.thumbnailUrl.equals(imageInfos.get(i).thumbnailUrl)) {
                        imageInfos.get(i).bitmap = bitmap;
                    }
                }
                invalidate();
            }
        }
    }

    /**
     * line picks the vertical position and row the horizontal one; cells here start at ITEM_SIZE
     * until the first measure resizes them.
     */
    private static Rect createCellRect(int line, int row) {
        return new Rect(getCellStart(ITEM_SIZE, row), getCellStart(ITEM_SIZE, line),
                getCellEnd(ITEM_SIZE, row), getCellEnd(ITEM_SIZE, line));
    }

    private void setCellBounds(Rect rect, int line, int row) {
        rect.set(getCellStart(currentSize, row), getCellStart(currentSize, line),
                getCellEnd(currentSize, row), getCellEnd(currentSize, line));
    }

    /**
     * Offsets along one axis: with a size of 325 and a GAP of 12, position 1 spans 337 to 662 and
     * position 2 spans 674 to 987; any other position gives 0.
     */
    private static int getCellStart(int size, int position) {
        switch (position) {
            case 0:
                return 0;
            case 1:
                return size + GAP;
            case 2:
                return size * 2 + GAP + GAP;
        }
        return 0;
    }

    private static int getCellEnd(int size, int position) {
        switch (position) {
            case 0:
                return size;
            case 1:
                return size * 2 + GAP;
            case 2:
                return size * 3 + GAP * 2;
        }
        return 0;
    }

    /**
     * Takes a layout type, not an image count: each row adds one cell size, with a GAP between
     * rows, and type 0 or an unknown type gives 0.
     */
    private int getHeightForCount(int layoutType) {
        switch (layoutType) {
            case 0:
            default:
                return 0;
            case 1:
                return currentSize;
            case 2:
                return currentSize * 2 + GAP;
            case 3:
                return currentSize * 3 + GAP * 2;
        }
    }

    private int getFixedHeight() {
        return getHeightForCount(layoutType);
    }


    /**
     * 记录每个小格子的图片信息
     * 目的：告知View的需要绘制的图片的信息，仅单次绘制的有效性
     */
    public static final class ImageInfo2 {
        public String url = "";// 原图
        /**
         * Starts equal to url; fromUrl and updateTargetSize replace it with a sized thumbnail
         * address when the source size was parsed.
         */
        public String thumbnailUrl = "";// 用于加载的图片 缩略图
        public Bitmap bitmap;
        public boolean trimRight = false;
        public boolean showCount = false;//是否显示总图片数，在超过指定最大图片时显示
        public ImageSource source;
        public Rect bounds;
        /**
         * -2 means the size could not be read from the URL, and thumbnail rewriting is then
         * skipped.
         */
        public int originalWidth, originalHeight;//原图大小（小图大小）
        public int targetWidth, targetHeight;//计算出来的动态宽高，绘制时候所需的宽高信息

        /**
         * Used by getSingleImage to return an empty cell with default fields.
         */
        private ImageInfo2() {

        }

        public ImageInfo2(String url, Rect bounds) {
            this.url = url;
            this.thumbnailUrl = url;
            this.bounds = bounds;
        }

        /**
         * 用于加载的图片 缩略图 适应Cell宽
         */
        public static ImageInfo2 fromUrl(int targetWidth, String url, Rect bounds) {
            // Reads the source size from the URL; a positive target sets a square target, and when
            // the size was parsed, a thumbnail URL is built from it.
            ImageInfo2 imageInfo2 = new ImageInfo2(url, bounds);
            int[] size = parseImageSize(url);
            imageInfo2.originalWidth = size[0];
            imageInfo2.originalHeight = size[1];
            if (targetWidth > 0) {//计算出来的动态宽高，绘制时候所需的宽高信息
                imageInfo2.targetWidth = targetWidth;
                imageInfo2.targetHeight = targetWidth;
                // A landscape 800x400 source with a target of 300 asks for 600x300, keeping the
                // aspect so the height fills the cell; portrait or square sources ask for 300x300.
                if (imageInfo2.originalWidth != -2) {//有效的url，对Url转换为thumbnailUrl
                    //如果是横图，w按原图宽高比放大，如果是竖图w取格子宽
                    int w = imageInfo2.originalWidth > imageInfo2.originalHeight ? (int) (imageInfo2.originalWidth * 1.0f * targetWidth / imageInfo2.originalHeight) : targetWidth;
                    int h = targetWidth;
                    imageInfo2.thumbnailUrl = buildThumbnailUrl(url, imageInfo2.originalWidth, imageInfo2.originalHeight, w, h);
                }
                imageInfo2.bounds = bounds;
            }
            return imageInfo2;
        }

        /**
         * 可以中间修改当前Cell的宽高
         */
        void updateTargetSize(int targetW, int targetH) {
            // Rebuilds the thumbnail from the untouched url, so repeated resizes never insert the
            // size segment twice.
            targetWidth = targetW;
            targetHeight = targetH;
            if (originalWidth != -2) {
                int w = originalWidth > originalHeight ? (int) (originalWidth * 1.0f * targetW / originalHeight) : targetW;
                int h = targetH;
                thumbnailUrl = buildThumbnailUrl(url, originalWidth, originalHeight, w, h);
            }
        }

        /**
         * A cell with no bounds never counts as touched; Rect.contains includes the left and top
         * edges but not the right and bottom.
         */
        boolean containsPoint(int x, int y) {
            if (bounds == null) {
                return false;
            }
            return bounds.contains(x, y);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ImageInfo{hashcode=").append(this.hashCode())
                    .append("W=").append(targetWidth)
                    .append(", H=").append(targetHeight)
                    .append(", thumbnailUrl='").append(thumbnailUrl).append('\'')
                    .append(", rect=").append(bounds.toShortString())
                    .append(", bitmap=").append(bitmap != null)
                    .append(", url='").append(url).append('\'')
                    .append('}');
            return builder.toString();
        }

        /**
         * Object's default class@hash text, bypassing the detailed override above.
         */
        public String toDefaultString() {
            return super.toString();
        }
    }

    /**
     * 从url中解析图片宽高，解析不到时为-2
     */
    private static int[] parseImageSize(String url) {
        // For an http URL containing a path like /w800_h600_x.jpg, the width is read between /w
        // and _h and the height between _h and the next underscore. Both are stored only if both
        // parse, so a failure leaves both at -2.
        int[] info = new int[]{-2, -2};
        if (isHttpUrl(url)) {
            String v = new String(url);
            String wMark = "/w";
            String hMark = "_h";
            int wIndex = v.indexOf(wMark);
            int hIndex = -1;
            if (wIndex != -1) {
                hIndex = v.indexOf(hMark, wIndex);
            }
            if (hIndex != -1) {
                try {
                    String w = v.substring(wIndex + 2, hIndex);
                    String h = v.substring(hIndex + 2, v.indexOf("_", hIndex + 2));
                    int wd = Integer.parseInt(w);
                    int hd = Integer.parseInt(h);
                    info[0] = wd;
                    info[1] = hd;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return info;
    }

    private static boolean isHttpUrl(String url) {
        // Any URL starting with http counts, https included.
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * 将图片url转换为指定宽高的缩略图地址
     */
    private static String buildThumbnailUrl(String originUrl, int originW, int originH, int targetW, int targetH) {
        // Returns the input unchanged when it is empty or either target is 0. Otherwise it inserts
        // a wapimg-W-H segment right after the image host named here, so a 600x300 target adds
        // wapimg-600-300; URLs without that host come back unchanged.
        String url = originUrl;

        if (!TextUtils.isEmpty(originUrl) && targetW != 0 && targetH != 0) {
            url = new String(originUrl);
            try {
                url = url.replace("image.bitautoimg.com", "image.bitautoimg.com/wapimg-" + targetW + "-" + targetH);
            } catch (Exception e) {

            }
        }
        return url;
    }

    public enum TYPE {
        TYPE_NINE,//默认九宫格使用同一样式
    }

    public static enum ImageSource {
        RES, FILE, ASSETS, CONTENT_PROVIDER, HTTP, NO_DEFINE
    }


    /**
     * Receives the kept URLs (at most maxCount), the tapped cell index and the clicked view.
     */
    public interface ICY_Item_Click {
        void onClick(ArrayList<String> isList, int index, View view);
    }

    //获取Uri的具体文件地址
    public static String getPathFromUri(Uri uri) {
        // Null gives null. A missing scheme or a file scheme gives the URI path, and content URIs
        // are looked up in the media DATA column; other schemes, an empty cursor or an exception
        // leave the empty string.
        if (uri == null) {
            return null;
        }
        String uriPath = "";
        try {
            String uriScheme = uri.getScheme();
            if (uriScheme == null) {
                uriPath = uri.getPath();
            } else if ("file".equals(uriScheme)) {
                uriPath = uri.getPath();
            } else if ("content".equals(uriScheme)) {
                ContentResolver cr = YcBaseApplication.getInstance().getContentResolver();
                Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            uriPath = cursor.getString(columnIndex);
                        }else{
                            uriPath = "";
                        }
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uriPath;

    }

    @Override
    public void onClick(View view) {
        // The trace engine calls wrap the handler as an enter and exit pair.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (clickListener != null) {
            // setImages keeps the caller's list when it is within maxCount. A list that is not an
            // ArrayList is copied into one before it is passed on; trimmed lists are always ArrayLists.
            if (urls != null) {
                ArrayList<String> list = urls instanceof ArrayList ? (ArrayList<String>) urls : new ArrayList<String>(urls);
                clickListener.onClick(list, clickedIndex, view);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取一下精度clicked的哪一个
        clickedIndex = findTouchedIndex((int) event.getX(), (int) event.getY());
        boolean superTouch = false;
        // A touch outside every cell returns false without passing the event on, so a tap in a gap
        // or empty area never fires a click. Each event overwrites clickedIndex, so onClick
        // reports the cell under the last event handled, normally the release.
        if (clickedIndex < 0) {
            superTouch = false;
        } else {
            superTouch = super.onTouchEvent(event);
        }
        return superTouch;
    }

    /**
     * Returns the first cell whose bounds contain the point, or -1 when none does or no images are
     * set.
     */
    private int findTouchedIndex(int x, int y) {
        if (!CollectionUtils.isEmpty(imageInfos)) {
            int length = imageInfos.size();
            for (int i = 0; i < length; ++i) {
                if (imageInfos.get(i).containsPoint(x, y)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private ImageInfo2 getSingleImage() {
        // Never returns null; with no single image set, a fresh empty ImageInfo2 is returned.
        return singleImage == null ? new ImageInfo2() : singleImage;
    }

    /**
     * Index must be 0 to 8, the range of cellRects.
     */
    private Rect getCellRect(int index) {
        return cellRects[index];
    }

    public void setOnItemClickListener(ICY_Item_Click itemClickListener) {
        clickListener = itemClickListener;
    }

    public void removeClickListener() {
        clickListener = null;
    }


    private static void logDebug(String msg) {
        Log.i("imagebox", msg);
    }

    static {
        // Decodes the gif badge once per class load from the application's resources, so the
        // application instance must exist before this class is first used.
        gifBadge = NBSBitmapFactoryInstrumentation.decodeResource(YcBaseApplication.getInstance().getResources(), R.drawable.yc_trailer_icon_gif);
    }
}
