/*
 * Draws up to nine image thumbnails, given as URI strings, as a grid on one canvas, loads each
 * bitmap asynchronously and reports taps by cell index. setImages builds one ImageInfo per shown
 * image and requests layout; onMeasure turns the offered width into a cell side, moves the shared
 * cell Rects in place, then starts loading once per setImages call. Load callbacks store bitmaps
 * and invalidate, and onDraw centre-crops each bitmap into its cell, putting a dimmed "共N张"
 * overlay on the last cell when more images exist than are shown. topicID keeps a load from a call
 * with a different topicID from landing in this view. The two Paints and the text offset are
 * static, so every instance shares them and the skin colour set by any instance.
 */
package com.drarono.autoeasy.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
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
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageDisplayOptions;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫贴图的控件。
 *
 */
@NBSInstrumented
public class ImageBoxViewForKouBei extends View implements View.OnClickListener, SkinApplyImp {
    /**
     * Bound in pixels on both sides of a single image; getImageSize scales the longer side down to
     * it.
     */
    public static final int ONE_IMAGE_MAX_LENGTH = dip2px(160);
    /**
     * Gap in pixels between adjacent grid cells, used both across and down.
     */
    public static final int MORE_IMAGE_SPACE = dip2px(4);
    public static final int NINE_PIC_DEFAULT_LENGTH = dip2px(90);  //默认的9字格宽高（正方形）
    private OnImageClickListener imageClickListener;
    /**
     * Pixels added to a single image's measured width when it is under 200; drawImage takes the
     * same amount off the right edge, so the bitmap keeps its computed width.
     */
    private static final int MIN_SINGLE_IMAGE_WIDTH_BUCHANG = 100;
    /**
     * Static, so shared by all instances: each constructor resets its colour and apply() replaces
     * its colour filter for every instance at once.
     */
    private static Paint picPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Font metrics bottom plus top, where top is negative. With top -40 and bottom 10 it is -30,
     * and a 270 px cell gets its baseline at (270 + 30) / 2 = 150, centring text that spans 110 to
     * 160.
     */
    private static int text_x_offset;
    /**
     * Cap on shown cells for non-reputation sources; it must stay at or below nine_rect's length,
     * because cell i takes nine_rect[i].
     */
    public  static int MAX_IMAGE = 9;
    /**
     *         0   1   2 . . . n
     * （0,0）-----------------------
     *                         |
     * （1,1）                  |
     *         |
     * （2,2）                   |
     *         |
     *         .
     *         .
     *         .
     *         |
     * （n,n）
     */
    public static final int FORM_REPUTATION = 1;
    /**
     * Built at NINE_PIC_DEFAULT_LENGTH. reSetRect rewrites these same objects, and grid ImageInfos
     * hold references to them, so a new cell size moves every cell without rebuilding the list.
     */
    private final Rect[] four_rect = new Rect[]
            {
                    newRect(0, 0),
                    newRect(0, 1),
                    newRect(1, 0),
                    newRect(1, 1)
            };

    /**
     * Row-major order, index = row * 3 + column, so the fifth image (index 4) sits in the centre
     * cell.
     */
    private final Rect[] nine_rect = new Rect[]
            {
                    newRect(0, 0),
                    newRect(0, 1),
                    newRect(0, 2),

                    newRect(1, 0),
                    newRect(1, 1),
                    newRect(1, 2),

                    newRect(2, 0),
                    newRect(2, 1),
                    newRect(2, 2)
            };

    /**
     * Used when type is TYPE_SINGLE; the grid path sets it to null and fills thumbnaiImages
     * instead.
     */
    private ImageInfo singleImgInfo;
    public List<ImageInfo> thumbnaiImages;
    private ImageSize morePicImageSize;  //默认的9字格宽高（正方形）
    /**
     * Null after an empty setImages: measuring then gives 0 by 0, onDraw draws nothing and load
     * callbacks are dropped.
     */
    private TYPE type;
    private int lie;
    /**
     * Row count chosen by initState from the shown count; caculator turns it into the grid height.
     */
    private int hang;
    private static Bitmap gifBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AutoEasyApplication.getInstance().getResources(), R.drawable.zixun_gif_icon);
    private PorterDuffColorFilter nightMode;
    /**
     * Current cell side in pixels; starts at NINE_PIC_DEFAULT_LENGTH and is replaced by
     * measureWidth when the offered width gives another value.
     */
    private int MORE_IMAGE_MAX_LENGTH;
    private PorterDuffColorFilter lastPicWithMpore;
    /**
     * The strings actually shown, at most maxImage; onClick passes this list for non-reputation
     * sources.
     */
    private List<String> originImages;
    /**
     * Total used for the "共N张" text and for deciding whether the last shown cell gets the overlay.
     */
    private int originPicSize;
    /**
     * Stops repeated measure passes from starting the same loads again; setImages clears it.
     */
    private boolean hasLoadImages;
    /**
     * Cell index under the latest touch, or -1 for none.
     */
    private int hitIndex;
    //如果此数据来源于口碑，点击时回传完整图片列表和口碑数据
    private int mSource;
    /**
     * The caller's whole list, never truncated; onClick passes it for reputation sources.
     */
    private List<String> mImageList;
    private KouBeiDetail mReputaion;
    /**
     * Token handed to every load listener; loadFinished2 drops bitmaps whose token differs from
     * the current one.
     */
    private int topicID;

    /**
     * Both constructors reset the shared static paints, so creating any instance refreshes the
     * text colour from the current skin for every instance.
     */
    public ImageBoxViewForKouBei(Context context, AttributeSet attrs) {
        super(context, attrs);
        picPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.home_little_image_text));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        text_x_offset = (int) (fm.bottom + fm.top);
        originPicSize = 0;
        hasLoadImages = false;
        hitIndex = -1;
        init(context);
    }

    public ImageBoxViewForKouBei(Context context) {
        super(context);
        picPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.home_little_image_text));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        text_x_offset = (int) (fm.bottom + fm.top);
        originPicSize = 0;
        hasLoadImages = false;
        hitIndex = -1;
        init(context);
    }

    /**
     * The context must implement ISkinChangedListener, or the cast throws ClassCastException.
     * apply() runs here so the paint already carries the skin colour before the first draw.
     */
    private void init(Context context) {
        MORE_IMAGE_MAX_LENGTH = NINE_PIC_DEFAULT_LENGTH;
        morePicImageSize = new ImageSize(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
        // Translucent black drawn with SRC_ATOP, so only the last cell's own pixels darken under
        // the count text.
        lastPicWithMpore = new PorterDuffColorFilter(Color.parseColor("#7f000000"), PorterDuff.Mode.SRC_ATOP);
        nightMode = new PorterDuffColorFilter(getResources().getColor(R.color.night_mode), PorterDuff.Mode.SRC_ATOP);
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        apply();
        setOnClickListener(this);
    }


    /**
     * Truncates the list to maxImage, records the total for the overlay and builds one ImageInfo
     * per shown image; an empty or null list hides the view and clears the state.
     */
    public void setImages(List<String> imageList, int topicID, int totalCount, int from, KouBeiDetail reputaion) {
        if (imageList == null || imageList.isEmpty()) {
            resetState();
            setVisibility(GONE);
        } else {
            // A null reputation keeps the earlier one, so a later call without one still reports
            // the older KouBeiDetail on click.
            if (reputaion != null){
                mReputaion = reputaion;
            }
            mImageList = imageList;
            mSource = from;
            // For example, a reputation source with five URLs and totalCount 0 gets maxImage 3 and
            // originPicSize 5: one row of three, with "共5张" on the third.
            int maxImage = MAX_IMAGE;
            if (mSource == FORM_REPUTATION){
                maxImage = 3;
            }

            this.topicID = topicID;
            setVisibility(VISIBLE);
            // A non-positive totalCount falls back to the list size, so the overlay only appears
            // when the list itself is longer than maxImage.
            originPicSize = totalCount <= 0 ? imageList.size() : totalCount;
            if (imageList.size() > maxImage) {
                // subList is a view backed by the caller's list. Copying it gives a list that no
                // longer depends on the caller's list, and it is also an ArrayList, which the click
                // listener takes.
                originImages = imageList.subList(0, maxImage);
                originImages = new ArrayList(originImages);
            } else {
                originImages = imageList;
            }

            initState(originImages.size());
            log("initState--->" + type + "   hang:" + hang + "  lie:" + lie);
            if (type == TYPE.TYPE_SINGLE) {
                this.thumbnaiImages = null;
                this.singleImgInfo = ImageInfo.createSingleImgSize(originImages.get(0));
                log("单图singleImgInfo：" + singleImgInfo.toString());
            } else {
                this.singleImgInfo = null;
                this.thumbnaiImages = new ArrayList();
                int i;
                int size = originImages.size();
                for (i = 0; i < size; ++i) {
                    final ImageInfo o = ImageInfo.createMoreImageInfo(MORE_IMAGE_MAX_LENGTH, originImages.get(i), (getRectByIndex(i)));
                    // With twelve URLs, totalCount 0 and a non-reputation source: nine are shown
                    // in three rows, and only index 8 is flagged, since 12 > 9.
                    o.isNeedDrawMore = (i == size - 1 && originPicSize > maxImage);
                    thumbnaiImages.add(o);
                }
            }
            // Cleared so the measure pass from requestLayout loads the new thumbnails; loading
            // waits for measuring so requests use the measured cell size.
            hasLoadImages = false;
            this.requestLayout();
        }
    }

    public void setImages(List<String> imageList, int topicdId, int totalCount) {
        setImages(imageList, topicdId, totalCount, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        width = measureWidth(widthMeasureSpec);
        setMeasuredDimension(width, measureHeight(heightMeasureSpec));
        if (type == null || width == 0) {
            return;
        }
        loadAllImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type != null) {
            if (type == TYPE.TYPE_SINGLE) {
                drawImage(canvas, getSingleImage());
            } else {
                int size = thumbnaiImages.size();
                for (int i = 0; i < size; ++i) {
                    ImageInfo info = thumbnaiImages.get(i);
                    drawImage(canvas, info);
                }
                log("onDraw--->");
            }
        }
    }

    private void drawImage(Canvas canvas, ImageInfo info) {
        Rect rect = info.rect;
        // Undoes the widening from createSingleImgSize: a rect 200 wide made for a 100-wide image
        // draws into its left 100 px.
        if (info.isBuChangKuan) {
            rect = new Rect(rect.left, rect.top, rect.right - MIN_SINGLE_IMAGE_WIDTH_BUCHANG, rect.bottom);
        }
        // The shared paint's filter, as set by apply, is saved so it can be put back after the
        // overlay; otherwise later cells and other instances would stay dimmed.
        final ColorFilter lastColorFilter = picPaint.getColorFilter();
        if (info.isNeedDrawMore) {
            picPaint.setColorFilter(lastPicWithMpore);
        }
        if (info.bitmap == null) {
            canvas.drawRect(rect, picPaint);
        } else {
            canvas.drawBitmap(info.bitmap, getSourceRect(info.bitmap, rect), rect, picPaint);
        }
        boolean isGifImg = false;
        try {
            // Only the thumbnail URL's suffix picks the badge, matched case-insensitively.
            isGifImg = info.thumbnailUrl != null && info.thumbnailUrl.toLowerCase().endsWith(".gif");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isGifImg) {
            // The badge keeps its natural size in the bottom-right corner, inset 6 px from both
            // edges.
            Rect gifRect = new Rect(rect.right - gifBitmap.getWidth() - 6, rect.bottom - gifBitmap.getHeight() - 6, rect.right - 6, rect.bottom - 6);
            canvas.drawBitmap(gifBitmap, null, gifRect, picPaint);
        }

        if (info.isNeedDrawMore) {
            picPaint.setColorFilter(lastColorFilter);
        }

        // Drawn after the filter is restored and with the separate textPaint, centred across by
        // measured width and down by text_x_offset.
        if (info.isNeedDrawMore) {
            String text = "共" + originPicSize + "张";
            float textWidth = textPaint.measureText(text);
            int x = (int) (rect.width() - textWidth) / 2;
            int y = (rect.height() - text_x_offset) / 2;
            canvas.drawText(text, rect.left + x, rect.top + y, textPaint);
        }
    }

    /**
     * Clearing type alone is enough to stop drawing, measuring and pending loads; the image lists
     * stay as they were.
     */
    private void resetState() {
        this.type = null;
        this.hang = 0;
        this.lie = 0;
    }


    /**
     * Falls back to an empty ImageInfo with W and H of 0 and a null rect, so measuring gives 0 and
     * hit tests miss.
     */
    private ImageInfo getSingleImage() {
        return singleImgInfo == null ? new ImageInfo() : singleImgInfo;
    }

    /**
     * Called from init and by SkinManager on a skin change; since picPaint is static, every
     * instance's placeholders and bitmaps take the new colour.
     */
    @Override
    public void apply() {
        final int res = SkinManager.getInstance().getColor(R.color.home_little_image_bg);
        picPaint.setColorFilter(new PorterDuffColorFilter(res, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * For the grid: rows times side plus the gaps between them, so two rows of 325 with a 12 px
     * gap give 662.
     */
    private int getFixedHeight() {
        if (type == TYPE.TYPE_SINGLE) {
            return getSingleImage().H;
        }
        return caculator(hang);
    }

    /**
     * Recomputes all thirteen rects from the current MORE_IMAGE_MAX_LENGTH, writing into the
     * existing objects.
     */
    private void reSetRect() {
        this.setRect(four_rect[0], 0, 0);
        this.setRect(four_rect[1], 0, 1);
        this.setRect(four_rect[2], 1, 0);
        this.setRect(four_rect[3], 1, 1);

        this.setRect(nine_rect[0], 0, 0);
        this.setRect(nine_rect[1], 0, 1);
        this.setRect(nine_rect[2], 0, 2);

        this.setRect(nine_rect[3], 1, 0);
        this.setRect(nine_rect[4], 1, 1);
        this.setRect(nine_rect[5], 1, 2);

        this.setRect(nine_rect[6], 2, 0);
        this.setRect(nine_rect[7], 2, 1);
        this.setRect(nine_rect[8], 2, 2);
    }

    /**
     * One to three images give one row, four to six give two, seven or more give three. Columns
     * stay at three, so four images fill row one and start row two.
     */
    private void initState(int size) {
        this.lie = 3;
        if (size < 4) {
            this.hang = 1;
        } else if (size < 7) {
            this.hang = 2;
        } else {
            this.hang = 3;
        }
        type = TYPE.TYPE_NINE;
    }


    /**
     * Splits the width into equal columns less the gaps: 1000 with a 12 px gap gives (1000 - 24) /
     * 3 = 325, and the integer remainder is left unused at the right. Any type other than
     * TYPE_FOUR or TYPE_NINE throws.
     */
    public int getImageSideLength(int width) {
        if (type == TYPE.TYPE_FOUR) {
            return (width - MORE_IMAGE_SPACE) / 2;
        }
        if (type == TYPE.TYPE_NINE) {
            return (width - MORE_IMAGE_SPACE - MORE_IMAGE_SPACE) / 3;
        }
        throw new RuntimeException("type不对异常调用");
    }

    /**
     * In EXACTLY or AT_MOST the grid takes the whole offered width; UNSPECIFIED falls back to 1000
     * for the grid. Single images use their own W in every mode.
     */
    private int measureWidth(int measureSpec) {
        if (type == null)
            return 0;
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
            if (type == TYPE.TYPE_SINGLE) {
                result = getSingleImage().W;
            }
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            if (type == TYPE.TYPE_SINGLE) {
                result = getSingleImage().W;
            } else {
                result = 1000;
            }
        }

        if (type != TYPE.TYPE_SINGLE) {
            int newLen = getImageSideLength(result);
            // When the side changes, the rects, each cell's W and H and morePicImageSize are all
            // updated before loadAllImage reads W and H for the request size.
            if (newLen != MORE_IMAGE_MAX_LENGTH) {
                MORE_IMAGE_MAX_LENGTH = newLen;
                reSetRect();
                if (!CollectionUtils.isEmpty(thumbnaiImages)) {
                    int i = 0, size = thumbnaiImages.size();
                    for (; i < size; i++) {
                        thumbnaiImages.get(i).setNewWidthAndHeight(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
                    }
                }
                morePicImageSize = new ImageSize(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
            }
        }

        return result;
    }

    /**
     * EXACTLY uses the offered height as is; AT_MOST caps the content height at it; UNSPECIFIED
     * takes the content height.
     */
    private int measureHeight(int measureSpec) {
        if (type == null)
            return 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(getFixedHeight(), specSize);
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            result = getFixedHeight();
        }
        return result;
    }


    /**
     * Centred square crop no larger than the cell side or the bitmap's shorter edge: 600 by 800
     * with a side of 325 gives (137, 237, 462, 562). Single images get null, meaning the whole
     * bitmap.
     */
    private Rect getSourceRect2(Bitmap b, Rect inBounds) {
        if (type == TYPE.TYPE_SINGLE) {
            return null;
        }
        int w = b.getWidth();
        int h = b.getHeight();
        int min = Math.min(w, h);
        int dist;
        if (MORE_IMAGE_MAX_LENGTH < min) {
            dist = MORE_IMAGE_MAX_LENGTH;
        } else {
            dist = min;
        }
        int left = (w - dist) / 2;
        int top = (h - dist) / 2;
        return new Rect(left, top, left + dist, top + dist);
    }

    /**
     * Centre crop of the bitmap with the target's aspect. Scaling up happens only when the bitmap
     * is smaller than the target: 200 by 400 into 300 by 300 takes factor 1.5 and crops (0, 100,
     * 200, 300). 600 by 800 into 300 by 300 keeps factor 1 and crops (150, 250, 450, 550) at
     * native scale.
     */
    private Rect getSourceRect(Bitmap b, Rect inBounds ) {
        int nb = inBounds.width();
        int wb = inBounds.height();
        int bitMapWidth = b.getWidth();
        int bitMapHeight = b.getHeight();

        float factor1 = 1;
        float factor2 = 1;
        // nb holds the target width and wb its height; the larger of the two scale factors is used
        // so the crop covers the target on both axes.
        if (bitMapWidth < nb) {
            factor1 = nb / (float) bitMapWidth;
        }
        if (bitMapHeight < wb) {
            factor2 = wb / (float) bitMapHeight;
        }
        if (factor1 > factor2) {
            factor2 = factor1;
        }

        int newWidth = (int) (nb / factor2);
        int newHeight = (int) (wb / factor2);

        int newLeft = (bitMapWidth - newWidth) / 2;
        int newTop = (bitMapHeight - newHeight) / 2;

        return new Rect(newLeft, newTop, newWidth + newLeft, newHeight + newTop);
    }


    private static int dip2px(int value) {
        return ResourceUtils.dp2px((float) value);
    }

    /**
     * Classified by prefix alone, so "https" counts as HTTP; empty or unknown prefixes give
     * NO_DEFINE.
     */
    private static ImageSource getImageSource(String imageUri) {
        if (TextUtils.isEmpty(imageUri)) {
            return ImageSource.NO_DEFINE;
        }
        if (imageUri.startsWith("http")) {
            return ImageSource.HTTP;
        }
        if (imageUri.startsWith("file")) {
            return ImageSource.FILE;
        }
        if (imageUri.startsWith("content")) {
            return ImageSource.CONTENT_PROVIDER;
        }
        if (imageUri.startsWith("assets")) {
            return ImageSource.ASSETS;
        }
        if (imageUri.startsWith("drawable")) {
            return ImageSource.RES;
        }
        return ImageSource.NO_DEFINE;
    }

    public enum ImageSource {
        RES, FILE, ASSETS, CONTENT_PROVIDER, HTTP, NO_DEFINE,
    }

    /**
     * Issues one request per cell whose bitmap is still null, sized W by H. Each request's
     * listener carries that cell's ImageInfo and the current topicID. Cells sharing a URL each
     * send their own request.
     */
    private void loadAllImage() {
        if (!hasLoadImages) {
            hasLoadImages = true;
            if (type == TYPE.TYPE_SINGLE) {
                if (singleImgInfo.bitmap == null) {
                    final ImageSize e = new ImageSize(singleImgInfo.W, singleImgInfo.H);
                    ImageLoader2.getInstance().loadImage(getSingleImage().thumbnailUrl, e, ImageDisplayOptions.thumbnailOptions, new BitmapLoadListener3(this, getSingleImage(), topicID));
                    log("加载前：" + topicID + "  info:" + getSingleImage().toString());
                }
            } else {
                int i = 0, size = thumbnaiImages.size();
                for (; i < size; i++) {
                    if (thumbnaiImages.get(i).bitmap == null) {
                        final ImageSize imageSize = new ImageSize(thumbnaiImages.get(i).W, thumbnaiImages.get(i).H);
                        ImageLoader2.getInstance().loadImage(thumbnaiImages.get(i).thumbnailUrl, imageSize, ImageDisplayOptions.thumbnailOptions, new BitmapLoadListener3(this, thumbnaiImages.get(i), topicID));
                    }
                }
                log("加载前：" + topicID + "  size:" + thumbnaiImages.size());
            }
        }
    }

    /**
     * Holds a strong reference to the view and to the cell that asked. Only completion is acted
     * on; failure or cancellation leaves the bitmap null, so the placeholder stays.
     */
    private static final class BitmapLoadListener3 implements ImageLoadingListener {
        int topicID;
        ImageBoxViewForKouBei listener;
        ImageInfo singleImageInfo;

        public BitmapLoadListener3(final ImageBoxViewForKouBei listener, ImageInfo singleImageInfo, int topicID) {
            this.topicID = topicID;
            this.listener = listener;
            this.singleImageInfo = singleImageInfo;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, final View view, final Bitmap loadedImage) {
            listener.loadFinished2(true, topicID, singleImageInfo, loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    /**
     * Drops results for another topicID or after the view was cleared. In the grid the match is by
     * thumbnailUrl, so every cell with the same thumbnail URL takes the bitmap, not only the one
     * that asked.
     */
    private void loadFinished2(boolean ismSingle, int topicID, ImageInfo info, Bitmap loadedImage) {
        if (topicID != this.topicID || type == null) {
            log("图片加载完，topic对不上 加载的" + topicID + "--" + this.topicID);
            return;
        }
        if (type == TYPE.TYPE_SINGLE) {
            this.getSingleImage().bitmap = loadedImage;
            invalidate();
        } else {
            log("loadFinished2" + topicID + "  Type: " + type + "  ThumbnaiImages:" + thumbnaiImages);
            int i = 0, size = thumbnaiImages.size();
            for (; i < size; i++) {
                if (info.thumbnailUrl != null && info.thumbnailUrl.equals(thumbnaiImages.get(i).thumbnailUrl)) {
                    thumbnaiImages.get(i).bitmap = loadedImage;
                }
            }
            invalidate();
        }
    }

    /**
     * Counts grid cells that already have a bitmap and logs the number; returns for TYPE_SINGLE
     * before touching the list.
     */
    private void doTest() {
        if (type == TYPE.TYPE_SINGLE) {
            return;
        }

        int totalHas = 0;
        for (int i = 0; i < thumbnaiImages.size(); i++) {
            final ImageInfo o = thumbnaiImages.get(i);
            if (o.bitmap != null) {
                totalHas++;
            }
        }

        log("invalidate ----->  hasPic: " + totalHas);
    }

    /**
     * Per-image state: source url, the size-rewritten thumbnailUrl actually loaded, target W by H,
     * its cell rect, drawing flags and the loaded bitmap.
     */
    @NBSInstrumented
    public static final class ImageInfo {
        public ImageSource is;
        public String url = "";
        public String thumbnailUrl = "";
        public int W;
        public int H;
        /**
         * Size passed to replaceImageUrl when building or rebuilding thumbnailUrl.
         */
        public int oriW;
        public int oriH;
        public Rect rect;
        public boolean isBuChangKuan = false;
        public boolean isNeedDrawMore = false;
        public Bitmap bitmap;

        private ImageInfo() {
        }

        public ImageInfo(String url, Rect rect) {
            this.url = url;
            this.thumbnailUrl = url;
            this.rect = rect;
        }

        /**
         * HTTP images get a fixed square and a size-rewritten thumbnail URL. FILE images are read
         * for bounds only and scaled by getImageSize. Every other source keeps the square default.
         * In each case a width under 200 is widened by MIN_SINGLE_IMAGE_WIDTH_BUCHANG and flagged.
         */
        public static ImageInfo createSingleImgSize(String url) {
            ImageInfo e = new ImageInfo();
            e.thumbnailUrl = url;
            e.url = url;
            e.is = getImageSource(url);
            int[] wh = new int[]{ONE_IMAGE_MAX_LENGTH, ONE_IMAGE_MAX_LENGTH};
            e.W = e.oriW = wh[0];
            e.H = e.oriW = wh[1];
            if (e.is == ImageSource.HTTP) {
                wh[0] = e.oriW = ONE_IMAGE_MAX_LENGTH;
                wh[1] = e.oriH = ONE_IMAGE_MAX_LENGTH;
                e.thumbnailUrl = replaceImageUrl(url, e.W, e.H);
            } else if (e.is == ImageSource.FILE) {
                final BitmapFactory.Options bop = new BitmapFactory.Options();
                bop.inJustDecodeBounds = true;
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels; a
                // decode error leaves outWidth at -1, so getImageSize returns the square default.
                NBSBitmapFactoryInstrumentation.decodeFile(uriToFilePath(Uri.parse(url)), bop);
                wh = new int[]{bop.outWidth, bop.outHeight};
                e.oriW = wh[0];
                e.oriH = wh[1];
                wh = getImageSize(wh);
                e.W = wh[0];
                e.H = wh[1];
            }
            // For example, a 100 by 400 file under a 480 bound stays 100 by 400, then W becomes
            // 200 and the rect is (0, 0, 200, 400).
            if (e.W < 200) {
                e.isBuChangKuan = true;
                e.W += MIN_SINGLE_IMAGE_WIDTH_BUCHANG;
            }

            e.rect = new Rect(0, 0, e.W, e.H);
            return e;
        }

        /**
         * A maxLength of zero or less leaves W and H at 0 and thumbnailUrl equal to url.
         */
        public static ImageInfo createMoreImageInfo(int maxLength, String url, Rect rect) {
            ImageInfo e = new ImageInfo(url, rect);
            e.oriW = maxLength;
            e.oriH = maxLength;
            if (e.oriW > 0) {
                e.W = maxLength;
                e.H = maxLength;
                e.thumbnailUrl = replaceImageUrl(url, e.oriW, e.oriH);
                e.rect = rect;
            }
            return e;
        }

        /**
         * Rects are view-local from the top-left corner, with no padding offset; a null rect never
         * hits.
         */
        boolean isHited(int x, int y) {
            return this.rect == null ? false : this.rect.contains(x, y);
        }

        /**
         * Only W and H take the new values; thumbnailUrl is rebuilt from url with oriW and oriH,
         * which this method leaves unchanged.
         */
        void setNewWidthAndHeight(int newW, int newH) {
            this.W = newW;
            this.H = newH;
            this.thumbnailUrl = replaceImageUrl(this.url, oriW, oriH);
        }

        /**
         * Object's default form: class name plus hash code.
         */
        public String toHashString() {
            return super.toString();
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "hashcode=" + this.hashCode() +
                    "W=" + W +
                    ", H=" + H +
                    ", thumbnailUrl='" + thumbnailUrl + '\'' +
                    ", rect=" + rect.toShortString() +
                    ", bitmap=" + (bitmap != null) +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Keeps the aspect ratio and only shrinks: 1200 by 800 under a 480 bound has factor 1.5 and
     * gives 480 by 320. Null input, a wrong length or a width of zero or less gives the square
     * default.
     */
    private static int[] getImageSize(int[] size) {
        int[] result = new int[]{ONE_IMAGE_MAX_LENGTH, ONE_IMAGE_MAX_LENGTH};
        if (size == null || size.length != 2 || size[0] <= 0) {
            return result;
        }
        int width, height;
        boolean isHeightBig;
        width = size[0];
        height = size[1];
        float factor;
        isHeightBig = height > width;
        if (isHeightBig) {
            factor = ((float) height) / width;
        } else {
            factor = ((float) width) / height;
        }

        int maxLength = ONE_IMAGE_MAX_LENGTH;
        if (isHeightBig) {
            height = Math.min(height, maxLength);
            width = (int) (height / factor);
            result[0] = width;
            result[1] = height;
        } else {
            width = Math.min(width, maxLength);
            height = (int) (width / factor);
            result[0] = width;
            result[1] = height;
        }

        return result;
    }

    private static boolean isRemoteUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * Inserts a size segment after the host name, so a host followed by /a.jpg, with size 270 by
     * 270, becomes the host, then /wapimg-270-270/a.jpg. An empty URL or a zero size returns the
     * input, as does any exception.
     */
    private static String replaceImageUrl(String url, int width, int height) {
        try {
            if (!TextUtils.isEmpty(url) && width != 0 && height != 0) {
                String newUrl = new String(url);
                url = newUrl.replace("pics.cdn.example", "pics.cdn.example/wapimg-" + width + "-" + height);
            }
        } catch (Exception ignore) {
        }
        return url;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener takes ArrayList. A truncated list is always copied into one; an untruncated
        // list is the caller's own, and is copied into one here if it is not an ArrayList.
        List<String> clicked = mSource == FORM_REPUTATION ? mImageList : originImages;
        if (imageClickListener != null && clicked != null) {
            ArrayList<String> list = clicked instanceof ArrayList ? (ArrayList<String>) clicked : new ArrayList<String>(clicked);
            // The index counts shown cells; because the shown cells are the first maxImage entries
            // of mImageList, it also points into the full list.
            if (mSource == FORM_REPUTATION){
                imageClickListener.onClick(list,hitIndex,view,mReputaion);
            }else {
                imageClickListener.onClick(list, hitIndex, view);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A null URI gives null. No scheme or a file scheme gives the URI path; content URIs are
     * queried for the _data column. Other schemes, a null cursor or a missing column give an empty
     * string. An exception returns whatever was set before it.
     */
    public static String uriToFilePath(Uri fileUri) {
        String filePath = null;
        try {
            if (fileUri != null) {
                filePath = "";
                String scheme = fileUri.getScheme();
                if (scheme == null) {
                    filePath = fileUri.getPath();
                } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    filePath = fileUri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    Cursor cursor = AutoEasyApplication.getInstance().getContentResolver().query(fileUri, new String[]{"_data"}, null, null, null);
                    if (cursor == null) {
                        return filePath;
                    }

                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        if (columnIndex > -1) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x, y;
        x = (int) event.getX();
        y = (int) event.getY();
        // hitIndex is set on every touch event before super handles it, so onClick, fired from
        // super on release, reads the cell under the finger. Touches in the gaps between cells
        // never produce a click: a press there returns false, a release there cancels the press.
        hitIndex = getHit(x, y);
        if (hitIndex < 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        if (hitIndex < 0 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private void umEvent() {
    }

    public void setFrom(String from) {
        eventString = from;
    }
    private String eventString;

    /**
     * Index 0 to 2 only, anything else throws. With value 270 and a 12 px gap, the starts are 0,
     * 282 and 564.
     */
    private static int getRectLeftOrTop(int value, int i) {
        switch (i) {
            case 0:
                return 0;

            case 1:
                return MORE_IMAGE_SPACE + value;

            case 2:
                return 2 * value + (MORE_IMAGE_SPACE + MORE_IMAGE_SPACE);
        }
        throw new RuntimeException("oops!!");
    }

    /**
     * The matching ends for value 270 and a 12 px gap are 270, 552 and 834, so each cell is
     * exactly value wide.
     */
    private static int getRectRightOrBottom(int value, int i) {
        switch (i) {
            case 0:
                return value;
            case 1:
                return 2 * value + MORE_IMAGE_SPACE;
            case 2:
                return 3 * value + (MORE_IMAGE_SPACE * 2);
        }
        throw new RuntimeException("oops!!");
    }

    /**
     * Row comes first and column second; the column sets x. Uses the default side, because
     * instance size is unknown at construction.
     */
    private static Rect newRect(int hang, int lie) {
        return new Rect(getRectLeftOrTop(NINE_PIC_DEFAULT_LENGTH, lie),
                getRectLeftOrTop(NINE_PIC_DEFAULT_LENGTH, hang),
                getRectRightOrBottom(NINE_PIC_DEFAULT_LENGTH, lie),
                getRectRightOrBottom(NINE_PIC_DEFAULT_LENGTH, hang));
    }

    /**
     * Same layout as newRect but at the current MORE_IMAGE_MAX_LENGTH, written into the given
     * Rect.
     */
    private void setRect(Rect rect, int hang, int lie) {
        rect.set(getRectLeftOrTop(MORE_IMAGE_MAX_LENGTH, lie),
                getRectLeftOrTop(MORE_IMAGE_MAX_LENGTH, hang),
                getRectRightOrBottom(MORE_IMAGE_MAX_LENGTH, lie),
                getRectRightOrBottom(MORE_IMAGE_MAX_LENGTH, hang));
    }


    /**
     * Any row count outside 1 to 3, such as 0 after resetState, gives 0.
     */
    private int caculator(int value) {
        if (type == TYPE.TYPE_SINGLE) {
            throw new RuntimeException("TYPE_SINGLE");
        }

        switch (value) {
            case 1:
                return MORE_IMAGE_MAX_LENGTH;
            case 2:
                return 2 * MORE_IMAGE_MAX_LENGTH + MORE_IMAGE_SPACE;
            case 3:
                return 3 * MORE_IMAGE_MAX_LENGTH + MORE_IMAGE_SPACE * 2;

        }
        return 0;
    }


    /**
     * initState sets TYPE_NINE. TYPE_FOUR would mean two columns and four_rect, and TYPE_SINGLE
     * one image sized by its own W and H.
     */
    public enum TYPE {
        TYPE_SINGLE,
        TYPE_FOUR,
        TYPE_NINE
    }


    /**
     * The index must be below the array's length, four or nine, or indexing throws.
     */
    private Rect getRectByIndex(int i) {
        if (type == TYPE.TYPE_FOUR) {
            return four_rect[i];
        }
        if (type == TYPE.TYPE_NINE) {
            return nine_rect[i];
        }
        throw new RuntimeException("type 为null or single");
    }

    /**
     * Returns the first cell in list order containing the point, or -1 for the gaps and the area
     * outside all cells.
     */
    private int getHit(int touchX, int touchY) {
        if (type == TYPE.TYPE_SINGLE) {
            if (getSingleImage().isHited(touchX, touchY)) {
                return 0;
            }
        } else {
            int i = 0, size = thumbnaiImages.size();
            for (; i < size; i++) {
                if (thumbnaiImages.get(i).isHited(touchX, touchY)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Holds a single listener; registering again replaces the previous one.
     */
    public void registerClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void unRegisterClickListener(){
        this.imageClickListener = null;
    }
    /**
     * Reputation sources receive the four-argument form with the full list and their KouBeiDetail;
     * every other source gets the three-argument form.
     */
    public interface OnImageClickListener {
        void onClick(ArrayList<String> tumbnailImages, int index, View v);
        void onClick(ArrayList<String> imageList, int index, View v, KouBeiDetail data);
    }

    private static void log(String content) {
        Log.i("imagebox", content);
    }

}
