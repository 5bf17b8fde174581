/*
 * Draws up to a capped number of image thumbnails as square cells in a grid of at most three rows
 * and three columns, all on one View. setImages trims the list to the cap, picks the grid shape,
 * and builds one ImageInfo per cell tied to a shared Rect. onMeasure then derives the cell side
 * from the width, resizes the rects and thumbnail URLs, and starts the loads once per setImages
 * call. Load callbacks store bitmaps only while their topic id still matches, then invalidate so
 * onDraw paints each cell. Touch events record which cell was hit, so a click reports that index
 * with the shown URL list.
 */
package com.drarono.autoeasy.widget;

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
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.imageloader.ImageDisplayOptions;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler and as a skin-apply target, so skin changes reach it through
 * apply.
 */
@NBSInstrumented
public class SquareImageBoxView extends View implements View.OnClickListener, SkinApplyImp {
    /**
     * Receives cell taps from onClick; while null, taps are ignored.
     */
    private OnImageClickListener imageClickListener;

    public static final int MAX_IMG_SIZE_THREE = 3;
    /**
     * Default cap; nine is also the number of precomputed cell rects in nine_rect.
     */
    public static final int MAX_IMG_SIZE_NINE = 9;
    /**
     * Raw pixel count trimmed from the right edge of a cell whose isBuChangKuan flag is set,
     * unlike the dp-based spacings.
     */
    private static final int MIN_SINGLE_IMAGE_WIDTH_BUCHANG = 100;

    /**
     * Tags the current image set; load results carrying a different id are dropped, so loads from
     * an older set cannot fill the current cells.
     */
    private int topicID;
    /**
     * Converted from dp once at class load, so it is a pixel value shared by every instance.
     */
    public static final int MORE_IMAGE_SPACE = dip2px(4);//格子之间的间隙
    public static final int NINE_PIC_DEFAULT_LENGTH = dip2px(90);//每个正方形小格子的边长

    /**
     * Recomputed in measureWidth as (width - 2 * spacing) / 3; e.g. a 1000 px width with 8 px
     * spacing gives 984 / 3 = 328.
     */
    private int MORE_IMAGE_MAX_LENGTH;//根据载体宽度计算出来的每个正方形小格子的边长
    /**
     * Square size matching the current cell length, rebuilt whenever that length changes.
     */
    private ImageSize morePicImageSize;
    private PorterDuffColorFilter lastPicWithMpore;// 九宫格时多出部分的控制涂层
    private PorterDuffColorFilter nightMode;// 夜间模式

    public enum TYPE {
        TYPE_NINE
    }

    ;

    /**
     * Row count set by initState; getFixedHeight turns it into a pixel height.
     */
    private int hang;
    /**
     * Column count, set together with hang.
     */
    private int lie;
    /**
     * Upper bound on cells built; images past it are dropped but still counted in originPicSize.
     */
    private int mImgSizeMax = MAX_IMG_SIZE_NINE;
    private List<String> originImages;//显示的图片
    private int originPicSize;//传进来的图片数，可能多于 originImages中的数
    /**
     * One entry per shown image in list order; entry i uses nine_rect[i], so the list position is
     * both the cell position and the index reported on click.
     */
    public List<ImageInfo> thumbnaiImages;
    private ImageInfo singleImgInfo;// 单图缩略图
    /**
     * Static and shared by every instance: each constructor resets its color and apply replaces
     * its filter, so a change made by one view affects all of them.
     */
    public static Paint picPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sum of the text font metrics' bottom and top; since top is negative, this is a small signed
     * value used to center the count text vertically.
     */
    private static int text_x_offset;
    private static Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Guards loadAllImage so repeated measure passes start the loads only once per setImages call.
     */
    private boolean hasLoadImages;
    /**
     * Index of the cell under the latest touch event, or -1 when the point misses every cell;
     * onClick reads it.
     */
    private int hitIndex;

    /**
     * Each constructor repeats the same paint setup because the paints are static, then calls
     * init.
     */
    public SquareImageBoxView(Context context) {
        super(context);
        picPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0f));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.white));
        Paint.FontMetrics fmSide = textPaint.getFontMetrics();
        text_x_offset = (int) (fmSide.bottom + fmSide.top);

        originPicSize = 0;

        hasLoadImages = false;
        hitIndex = -1;
        init(context);
    }

    /**
     * Same setup as the one-argument constructor, but with a custom cap on shown images.
     */
    public SquareImageBoxView(Context context, int maxSize) {
        super(context);

        picPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0f));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.white));
        Paint.FontMetrics fmSide = textPaint.getFontMetrics();
        text_x_offset = (int) (fmSide.bottom + fmSide.top);

        originPicSize = 0;

        hasLoadImages = false;
        hitIndex = -1;
        this.mImgSizeMax = maxSize;
        init(context);
    }

    public SquareImageBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0f));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.white));
        Paint.FontMetrics fmSide = textPaint.getFontMetrics();
        text_x_offset = (int) (fmSide.bottom + fmSide.top);

        originPicSize = 0;

        hasLoadImages = false;
        hitIndex = -1;
        init(context);
    }

    private void init(Context context) {
        MORE_IMAGE_MAX_LENGTH = NINE_PIC_DEFAULT_LENGTH;
        morePicImageSize = new ImageSize(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
        lastPicWithMpore = new PorterDuffColorFilter(Color.parseColor("#7f000000"), PorterDuff.Mode.SRC_ATOP);
        nightMode = new PorterDuffColorFilter(getResources().getColor(R.color.night_image_mode), PorterDuff.Mode.SRC_ATOP);
        // The cast requires the view's Context to implement ISkinChangedListener; any other
        // Context throws ClassCastException here.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        // Applies the current skin right away, so the shared paint has the current line color
        // before the first draw.
        apply();

        // The view handles its own clicks; onTouchEvent decides when a click may fire.
        setOnClickListener(this);
    }

    public static enum ImageSource {
        RES, FILE, ASSETS, CONTENT_PROVIDER, HTTP, NO_DEFINE
    }

    /**
     * Null or empty input hides the view and zeroes the grid shape, leaving topicID as it was;
     * otherwise it trims, picks the shape, rebuilds every cell without bitmaps and requests a
     * layout so onMeasure loads again.
     */
    public void setImages(final List<String> images, int topicID) {
        if (CollectionUtils.isEmpty(images)) {
            resetState();
            setVisibility(GONE);
            return;
        }
        this.topicID = topicID;
        setVisibility(VISIBLE);
        originPicSize = images.size();
        // E.g. with 12 images and a cap of 9, the first 9 are shown and originPicSize stays 12.
        if (images.size() > mImgSizeMax) {
            originImages = new ArrayList<String>(images.subList(0, mImgSizeMax));
        } else {
            // Under the limit the caller's list is kept as is, not copied; onClick copies it into
            // an ArrayList if it is not one.
            originImages = images;
        }
        initState(originImages.size());

        singleImgInfo = null;
        thumbnaiImages = new ArrayList<ImageInfo>();
        int length = originImages.size();
        for (int i = 0; i < length; i++) {
            // Each cell holds the shared nine_rect entry for its index, so reSetRect later moves
            // the cells without rebuilding them.
            ImageInfo info = ImageInfo.createMoreImageInfo(MORE_IMAGE_MAX_LENGTH, originImages.get(i), getRectByIndex(i));
            // Only the last shown cell is flagged, and only when images were trimmed; e.g. 12
            // images under a cap of 9 flags cell 8.
            info.isNeedDrawMore = (i == length - 1 && originPicSize > mImgSizeMax);
            thumbnaiImages.add(info);
        }
        // Cleared so the next measure pass starts loads for the new cells.
        hasLoadImages = false;
        requestLayout();

    }

    /**
     * Loads start here rather than in setImages because the cell size, and so the thumbnail URLs,
     * are only final after measureWidth has run; a zero width skips loading.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);

        if (width != 0) {
            loadAllImage();
        }

    }

    /**
     * Decoded once at class load from the application's resources and shared by every instance as
     * the gif badge.
     */
    private static Bitmap gifBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AutoEasyApplication.getInstance().getResources(), R.drawable.ic_topic_gif);

    /**
     * Cells draw in list order; a null or empty list draws nothing beyond the base View.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (!CollectionUtils.isEmpty(thumbnaiImages)) {
            int length = thumbnaiImages.size();
            for (int i = 0; i < length; i++) {
                ImageInfo info = thumbnaiImages.get(i);
                drawImage(canvas, info);
            }
            logMessage("onDraw--->");
        }
    }

    /**
     * Draws one cell: a filled rect in the paint's color until a bitmap arrives, otherwise the
     * cropped bitmap, then a gif badge, then the total count on the flagged last cell.
     */
    private void drawImage(Canvas canvas, ImageInfo info) {
        Rect rt = info.rect;

        // The rect is copied rather than changed because cell rects are shared with nine_rect.
        if (info.isBuChangKuan) {
            rt = new Rect(rt.left, rt.top, rt.right - MIN_SINGLE_IMAGE_WIDTH_BUCHANG, rt.bottom);
        }

        // The current filter is saved because picPaint is shared; restoring it after the image and
        // badge keeps the overlay from reaching the other cells.
        ColorFilter filter = picPaint.getColorFilter();
        if (info.isNeedDrawMore) {
            picPaint.setColorFilter(lastPicWithMpore);
        }

        if (info.bitmap == null) {
            canvas.drawRect(rt, picPaint);
        } else {
            Bitmap bt = info.bitmap;
            canvas.drawBitmap(bt, getSourceRect(bt, rt), rt, picPaint);
        }
        boolean isGif = false;
        try {
            // Case-insensitive suffix check on thumbnailUrl, which may already have been rewritten
            // to a sized URL.
            if (info.thumbnailUrl != null && info.thumbnailUrl.toLowerCase().endsWith(".gif")) {
                isGif = true;
            } else {
                isGif = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isGif) {
            // The badge keeps its natural bitmap size and sits 6 px in from the cell's
            // bottom-right corner.
            Rect dst = new Rect(rt.right - gifBitmap.getWidth() - 6, rt.bottom - gifBitmap.getHeight() - 6, rt.right - 6, rt.bottom - 6);
            canvas.drawBitmap(gifBitmap, null, dst, picPaint);
        }

        if (info.isNeedDrawMore) {
            picPaint.setColorFilter(filter);
        }

        if (info.isNeedDrawMore) {
            // Shows the full incoming count, not the number of shown cells.
            String moreText = "共" + originPicSize + "张";
            float width = textPaint.measureText(moreText);
            int x_offset = (int) (rt.width() - width) / 2;
            // E.g. with a 300 px cell and metrics bottom 4 and top -16, the offset is -12 and the
            // baseline sits (300 + 12) / 2 = 156 px below the cell top.
            int y_offset = (rt.height() - text_x_offset) / 2;
            canvas.drawText(moreText, rt.left + x_offset, rt.top + y_offset, textPaint);
        }
    }

    /**
     * Only clears the grid shape; the cells stay in place, and the caller hides the view.
     */
    private void resetState() {
        hang = 0;
        lie = 0;
    }

    /**
     * Runs from init and from the skin manager on skin changes; it tints the static picPaint,
     * which fills placeholders and draws the bitmaps.
     */
    @Override
    public void apply() {
        int color = SkinManager.getInstance().getColor(R.color.common_line_color);
        picPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }


    /**
     * One row for fewer than 4 images, 2 by 2 for 4, 2 by 3 for 5 or 6, and 3 by 3 from 7 on; 0
     * images gives one row of zero columns.
     */
    private void initState(int imageSize) {
        if (imageSize < 4) {
            hang = 1;
            lie = imageSize;
        } else if (imageSize < 7) {
            hang = 2;
            if (imageSize == 4) {
                lie = 2;
            } else {
                lie = 3;
            }
        } else {
            hang = 3;
            lie = 3;
        }
    }

    /**
     * Height follows the row count unless the parent sets it exactly; AT_MOST takes the smaller of
     * the two.
     */
    private int measureHeight(int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(getFixedHeight(), heightSpecSize);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = getFixedHeight();
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Fills the offered width, or assumes 1000 px when unconstrained; as a side effect it resizes
     * every cell when the derived side length changes.
     */
    private int measureWidth(int widthMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSpecSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            width = 1000;
        } else {
            width = 0;
        }
        int imgLength = getImageSideLength(width);
        // Skipped when the length is unchanged, so the rects and URLs are not rewritten on every
        // measure pass.
        if (imgLength != MORE_IMAGE_MAX_LENGTH) {
            MORE_IMAGE_MAX_LENGTH = imgLength;//计算出来每个正方形的实际边长并赋值

            reSetRect();//根据得到的边长重新计算每个格子的边界

            if (!CollectionUtils.isEmpty(thumbnaiImages)) {
                for (int i = 0, size = thumbnaiImages.size(); i < size; i++) {
                    ImageInfo cell = thumbnaiImages.get(i);
                    // Also rewrites each cell's thumbnail URL for the new size; cells that already
                    // have a bitmap keep it.
                    cell.setNewWidthAndHeight(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
                }
            }

            morePicImageSize = new ImageSize(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
        }

        return width;
    }

    /**
     * 依据ImageBoxView的总宽度，返回一个格子的边长
     *
     * @param ImageViewWidth
     * @return
     */
    public int getImageSideLength(int ImageViewWidth) {
        // Three columns with two gaps; integer division drops the remainder, so 1001 px gives the
        // same 328 px cells as 1000 px when the gaps are 8 px.
        return (ImageViewWidth - MORE_IMAGE_SPACE - MORE_IMAGE_SPACE) / 3;
    }

    /**
     * Picks the centered source region for a crop: the scale is 1 unless the bitmap is smaller
     * than the target in some dimension. E.g. a 200 by 100 bitmap into 300 by 300 gives scale 3
     * and a 100 by 100 region at (50, 0); a 600 by 400 bitmap gives a native-size 300 by 300
     * region at (150, 50).
     */
    private Rect getSourceRect(final Bitmap bitmap, final Rect desRect) {
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        int desW = desRect.width();
        int desH = desRect.height();
        int bitW = bitmap.getWidth();
        int bitH = bitmap.getHeight();

        if (bitW < desW) {
            scaleX = (float) desW / (float) bitW;
        } else {
            scaleX = 1.0f;
        }

        if (bitH < desH) {
            scaleY = (float) desH / (float) bitH;
        } else {
            scaleY = 1.0f;
        }

        float scale = scaleX > scaleY ? scaleX : scaleY;

        int sourceRectWidth = (int) (desW / scale);
        int sourceRectHeight = (int) (desH / scale);
        int originX = (bitW - sourceRectWidth) / 2;
        int originY = (bitH - sourceRectHeight) / 2;
        return new Rect(originX, originY, originX + sourceRectWidth, originY + sourceRectHeight);
    }


    /**
     * Starts one asynchronous load, sized to its cell, for each cell that still lacks a bitmap;
     * each listener carries the current topicID.
     */
    private void loadAllImage() {
        if (hasLoadImages || CollectionUtils.isEmpty(thumbnaiImages)) {
            return;
        }
        hasLoadImages = true;

        int lengthSize = thumbnaiImages.size();

        for (int i = 0; i < lengthSize; i++) {
            if (thumbnaiImages.get(i).bitmap == null) {
                ImageSize miniImageSize = new ImageSize(thumbnaiImages.get(i).W, thumbnaiImages.get(i).H);
                ImageLoader2.getInstance().loadImage(thumbnaiImages.get(i).thumbnailUrl, miniImageSize, ImageDisplayOptions.defaultOptions, new BitmapLoadListener3(this, thumbnaiImages.get(i), topicID));
            }
        }

        logMessage("加载前：" + topicID + "  size:" + thumbnaiImages.size());
    }

    /**
     * Static, so it holds the view and the cell explicitly; only completion is forwarded, so a
     * failed or cancelled load leaves the cell as a placeholder.
     */
    private static final class BitmapLoadListener3 implements ImageLoadingListener {
        int topicID;
        SquareImageBoxView listener;
        ImageInfo sii;

        public BitmapLoadListener3(SquareImageBoxView listener, ImageInfo sii, int topicID) {
            this.topicID = topicID;
            this.listener = listener;
            this.sii = sii;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            listener.loadFinished2(true, topicID, sii, loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    private static int dip2px(int dipValue) {
        return ResourceUtils.dp2px((float) dipValue);
    }

    /**
     * Matches on thumbnail URL rather than on the passed cell, so one bitmap fills every current
     * cell with that URL, including cells rebuilt later under the same topic.
     */
    private void loadFinished2(boolean isSuccess, int topicID, final ImageInfo info,
                               final Bitmap bitmap) {
        if (topicID != this.topicID) {
            logMessage("图片加载完，topic对不上 加载的" + topicID + "--" + this.topicID);
        } else {
            if (!CollectionUtils.isEmpty(thumbnaiImages)) {
                for (int i = 0, length = thumbnaiImages.size(); i < length; i++) {
                    if ((info.thumbnailUrl != null) && info.thumbnailUrl.equals(thumbnaiImages.get(i).thumbnailUrl)) {
                        thumbnaiImages.get(i).bitmap = bitmap;
                    }
                }
                // Redraws only when there are cells to show.
                invalidate();
            }
        }

    }

    /**
     * 从url中解析获取网络原图的尺寸
     *
     * @param url
     */
    private static int[] getNetOriginSize(String url) {
        // Stays {-2, -2} unless the url starts with http and has a size segment that parses; e.g.
        // a path segment /w640_h480_ gives {640, 480}, and both values are set together or not at
        // all.
        int[] result = new int[]{-2, -2};
        if (isRemoteUrl(url)) {
            url = new String(url);
            // The search for /w starts past the scheme separator.
            int wIndex = url.indexOf("/w", url.indexOf("://") + 3);
            int hIndex = -1;
            if (wIndex != -1) {
                hIndex = url.indexOf("_h", wIndex);
                if (hIndex != -1) {
                    try {
                        String widthStr = url.substring(wIndex + 2, hIndex);
                        String heightStr = url.substring(hIndex + 2, url.indexOf("_", hIndex + 2));
                        int oriW = Integer.parseInt(widthStr);
                        int oriH = Integer.parseInt(heightStr);
                        result[0] = oriW;
                        result[1] = oriH;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 是否 远程URL
     *
     * @param url
     * @return
     */
    private static boolean isRemoteUrl(String url) {
        // Prefix check only, so https URLs also count as remote.
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * 替换图片URL为指定尺寸的图片地址
     *
     * @param originUrl
     * @param originWidth
     * @param originHeight
     * @param destWidth
     * @param destHeight
     * @return
     */
    private static String replaceImageUrl(String originUrl, int originWidth, int originHeight, int destWidth, int destHeight) {
        // Returns the input unchanged for an empty url or a zero target size; otherwise, for a 328
        // by 328 target, each occurrence of img.example becomes img.example/wapimg-328-328.
        String destImageUrl = originUrl;
        if (!TextUtils.isEmpty(originUrl) && destWidth != 0 && destHeight != 0) {
            destImageUrl = new String(originUrl);
            try {
                String smallImg = "img.example" + "/wapimg-" + destWidth + "-" + destHeight;
                destImageUrl = destImageUrl.replace("img.example", smallImg);
            } catch (Exception e) {
            }
        }
        return destImageUrl;
    }


    /**
     * 从Uri中解析出图片的本地文件路径
     *
     * @param uri
     * @return
     */
    public static String uriToFilePath(Uri uri) {
        String result = null;
        if (uri != null) {
            result = "";
            try {
                String scheme = uri.getScheme();
                if (scheme == null)
                    result = uri.getPath();
                else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    result = uri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    Cursor cursor = AutoEasyApplication.getInstance().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (columnIndex > -1) {
                                result = cursor.getString(columnIndex);
                            } else {
                                // 不能获取源文件路径则返回空串
                                result = "";
                            }
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reports the shown, trimmed list and the index recorded by the last touch; a list that is not
     * an ArrayList is copied to fit the listener's signature.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (imageClickListener != null) {
            if (originImages != null) {
                ArrayList<String> list = originImages instanceof ArrayList ? (ArrayList<String>) originImages : new ArrayList<String>(originImages);
                imageClickListener.onClick(list, hitIndex, v);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, moves included, updates hitIndex from the current pointer, so onClick sees
        // the cell under the release point.
        int hit = getHit((int) event.getX(), (int) event.getY());

        hitIndex = hit;
        // A press outside every cell returns false and a release there cancels the press, so no
        // click fires there. hitIndex is updated on every event.
        if (hitIndex < 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A copy is turned into a cancel so the base View drops its pressed state without
            // clicking; the copy is recycled afterwards.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return (hitIndex >= 0 || event.getActionMasked() != MotionEvent.ACTION_DOWN) && super.onTouchEvent(event);

    }

    /**
     * Maps row or column 0 to 2 to its start offset, with each step adding one side and one gap;
     * e.g. side 328 and gap 8 give 0, 336 and 672. Any other index gives 0.
     */
    private static int getRectLeftOrTop(int length, int nLocation) {
        int position = 0;
        switch (nLocation) {
            case 0: {
                position = 0;
                break;
            }
            case 1: {
                position = length + MORE_IMAGE_SPACE;
                break;
            }
            case 2: {
                position = length * 2 + MORE_IMAGE_SPACE * 2;
                break;
            }
        }

        return position;
    }

    /**
     * End offsets for the same indexes; e.g. side 328 and gap 8 give 328, 664 and 1000.
     */
    private static int getRectRightOrBottom(int length, int nLocation) {
        int position = 0;
        switch (nLocation) {
            case 0: {
                position = length;
                break;
            }
            case 1: {
                position = length * 2 + MORE_IMAGE_SPACE;
                break;
            }
            case 2: {
                position = length * 3 + MORE_IMAGE_SPACE * 2;
                break;
            }
        }

        return position;
    }

    /**
     * Cells in row-major order, so index = row * 3 + column; built from the default length and
     * later resized in place by reSetRect.
     */
    private final Rect[] nine_rect = new Rect[]{
            newRect(0, 0),
            newRect(0, 1),
            newRect(0, 2),

            newRect(1, 0),
            newRect(1, 1),
            newRect(1, 2),

            newRect(2, 0),
            newRect(2, 1),
            newRect(2, 2),
    };

    /**
     * h is the row and v the column: columns set x, rows set y.
     */
    private static Rect newRect(int h, int v) {
        return new Rect(getRectLeftOrTop(NINE_PIC_DEFAULT_LENGTH, v)
                , getRectLeftOrTop(NINE_PIC_DEFAULT_LENGTH, h)
                , getRectRightOrBottom(NINE_PIC_DEFAULT_LENGTH, v)
                , getRectRightOrBottom(NINE_PIC_DEFAULT_LENGTH, h));
    }

    private void setRect(Rect rt, int h, int v) {
        rt.set(getRectLeftOrTop(MORE_IMAGE_MAX_LENGTH, v)
                , getRectLeftOrTop(MORE_IMAGE_MAX_LENGTH, h)
                , getRectRightOrBottom(MORE_IMAGE_MAX_LENGTH, v)
                , getRectRightOrBottom(MORE_IMAGE_MAX_LENGTH, h));
    }

    /**
     * Total span of 1 to 3 cells plus the gaps between them; any other count, including 0 rows,
     * gives 0, so an empty view has zero height unless the parent sets it exactly.
     */
    private int caculator(int size) {
        switch (size) {
            case 1: {
                return MORE_IMAGE_MAX_LENGTH;
            }
            case 2: {
                return MORE_IMAGE_MAX_LENGTH * 2 + MORE_IMAGE_SPACE;
            }
            case 3: {
                return MORE_IMAGE_MAX_LENGTH * 3 + MORE_IMAGE_SPACE * 2;
            }
            default: {
                return 0;
            }
        }
    }

    private void reSetRect() {
        setRect(nine_rect[0], 0, 0);
        setRect(nine_rect[1], 0, 1);
        setRect(nine_rect[2], 0, 2);
        setRect(nine_rect[3], 1, 0);
        setRect(nine_rect[4], 1, 1);
        setRect(nine_rect[5], 1, 2);
        setRect(nine_rect[6], 2, 0);
        setRect(nine_rect[7], 2, 1);
        setRect(nine_rect[8], 2, 2);
    }

    private int getFixedHeight() {
        return caculator(hang);
    }

    private ImageInfo getSingleImage() {
        if (singleImgInfo != null) {
            return singleImgInfo;
        } else {
            return new ImageInfo();
        }
    }

    /**
     * Returns the first cell whose rect contains the point, or -1; points in the gaps or past the
     * last cell miss.
     */
    private int getHit(int x, int y) {
        if (!CollectionUtils.isEmpty(thumbnaiImages)) {
            for (int i = 0, length = thumbnaiImages.size(); i < length; i++) {
                if (thumbnaiImages.get(i).isHited(x, y)) {
                    return i;
                }
            }
        }

        return -1;
    }

    private Rect getRectByIndex(int index) {
        return nine_rect[index];
    }

    /**
     * Holds only one listener; registering replaces any earlier one.
     */
    public void registerClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void unRegisterClickListener() {
        this.imageClickListener = null;
    }

    public interface OnImageClickListener {
        void onClick(ArrayList<String> images, int position, View view);
    }

    /**
     * Per-cell state: the source url, the sized thumbnail url used for loading and gif checks, the
     * shared cell rect, the loaded bitmap and the parsed original size.
     */
    public static final class ImageInfo {
        public int W;
        public int H;
        public String url = "";
        public String thumbnailUrl = "";
        public Rect rect;
        public Bitmap bitmap;
        public ImageSource is;
        //存储网络原图的 宽  当原图的 宽=-2时说明此图片的url不是网络图片
        public int oriW;
        //存储网络原图的 高
        public int oriH;
        /**
         * When set, drawImage narrows the cell's right edge by MIN_SINGLE_IMAGE_WIDTH_BUCHANG.
         */
        public boolean isBuChangKuan = false;
        public boolean isNeedDrawMore = false;// 主要表示是否是最后一张图片的遮盖

        private ImageInfo() {

        }

        public ImageInfo(String url, Rect rect) {
            this.url = url;
            this.thumbnailUrl = url;
            this.rect = rect;
        }

        /**
         * 显示更多图片的格子
         *
         * @param length
         * @param url
         * @param rect
         * @return
         */
        public static ImageInfo createMoreImageInfo(int length, String url, Rect rect) {
            // With a parsed size, wide images ask for a proportionally wider thumbnail at cell
            // height; e.g. 800 by 400 with a 300 px cell asks for 600 by 300. Tall or square
            // images ask for length by length, and a length of 0 or less leaves W, H and the url
            // as they are.
            ImageInfo info = new ImageInfo(url, rect);
            //先获取网络原图的尺寸
            int[] oriSize = getNetOriginSize(url);
            info.oriW = oriSize[0];
            info.oriH = oriSize[1];

            if (length > 0) {
                info.W = length;
                info.H = length;
                if (info.oriW != -2) {//若本地获取原图尺寸失败，就不去替代原来路径
                    //获取图片压缩的宽度
                    int destWidth = length;
                    if (info.oriW > info.oriH) {
                        destWidth = (int) ((1.0f * info.oriW * length) / info.oriH);
                    }
                    info.thumbnailUrl = replaceImageUrl(url, info.oriW, info.oriH, destWidth, length);
                }
                info.rect = rect;
            }
            return info;
        }

        /**
         * Same sizing rule as createMoreImageInfo, always starting from url, so repeated resizes
         * do not pile up replacements.
         */
        void setNewWidthAndHeight(int newLength, int newLength2) {
            this.W = newLength;
            this.H = newLength2;
            //获取图片压缩的宽度
            if (oriW != -2) {//若本地获取原图尺寸失败，就不去替代原来路径
                if (oriW > oriH) {
                    newLength = (int) ((1.0f * oriW * newLength) / oriH);
                }

                thumbnailUrl = replaceImageUrl(url, oriW, oriH, newLength, newLength2);
            }
        }


        /**
         * A cell without a rect is never hit.
         */
        boolean isHited(int x, int y) {
            if (rect == null) {
                return false;
            } else {
                return rect.contains(x, y);
            }
        }

        /**
         * Calls rect.toShortString, so rect must be set.
         */
        @Override
        public String toString() {
            return "ImageInfo{" +
                    "hashcode=" + hashCode() +
                    "W=" + W +
                    ", H=" + H +
                    ", thumbnailUrl='" + thumbnailUrl + '\'' +
                    ", rect=" + rect.toShortString() +
                    ", bitmap=" + (bitmap != null) +
                    ", url='" + url + '\'' +
                    '}';
        }

        /**
         * Gives Object's default class-name-and-hash form.
         */
        public String toHashString() {
            return super.toString();
        }
    }

    /**
     * All debug output goes to the info log under one tag.
     */
    private static void logMessage(String msg) {
        Log.i("imagebox", msg);
    }
}
