/*
 * Draws up to nine image thumbnails as tiles on one canvas and reports which tile was tapped.
 * setImages caps the list at MAX_IMAGE, picks the row count and builds one ImageInfo per tile,
 * each pointing at a shared Rect in nine_rect. The next measure pass sizes tiles from the width,
 * moves those rects in place and requests each missing bitmap once. Load callbacks store a bitmap
 * only while topicID still matches, then redraw. onTouchEvent records the tile under the finger in
 * hitIndex, which onClick hands to the registered listener.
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
 * The paints, text_x_offset and the GIF badge are static, so every instance shares them, and the
 * constructors and apply() rewrite them for all instances.
 */
@NBSInstrumented
public class NineImageView extends View implements View.OnClickListener, SkinApplyImp {

    public enum TYPE {
        // 九宫格模式
        TYPE_NINE
    }

    // 缩略图模式时，图片与图片之间的间隔
    public static final int MORE_IMAGE_SPACE = dip2px(4);

    /**
     * Raw pixels, not converted from dp, cut from the right edge of a tile whose ImageInfo has
     * isBuChangKuan set.
     */
    private static final int MIN_SINGLE_IMAGE_WIDTH_BUCHANG = 100;

    // 缩略图默认边长,90
    public static final int NINE_PIC_DEFAULT_LENGTH = dip2px(90);
    // 缩略图边长 URL,LocalImage 默认设置相同
    private int MORE_IMAGE_MAX_LENGTH;

    // 缩略图尺寸
    private ImageSize morePicImageSize;

    public enum ImageSource {
        RES, FILE, ASSETS, CONTENT_PROVIDER, HTTP, NO_DEFINE
    }

    /**
     * Upper bound on tiles and also the length of nine_rect, so getRectByIndex stays in range
     * because setImages enforces this cap.
     */
    public static final int MAX_IMAGE = 9;

    /**
     * The images given to the click listener: the caller's list itself when it has nine or fewer
     * entries, otherwise a copy of its first nine.
     */
    private List<String> originImages;

    // 缩略图
    public List<ImageInfo> thumbnaiImages;
    /**
     * Cleared by setImages; getSingleImage falls back to an empty ImageInfo while it is null.
     */
    private ImageInfo singleImgInfo;

    // 原始图片总数
    private int originPicSize;

    /**
     * Row count from initState, 0 after resetState; getFixedHeight turns it into the wrap-content
     * height.
     */
    private int hang;

    private int lie;

    /**
     * Id of the current image set; each load request captures it so loadFinished2 can drop results
     * meant for an older set.
     */
    private int topicID;

    /**
     * Set by loadAllImage and cleared by setImages, so requests go out once per image set although
     * onMeasure runs many times.
     */
    private boolean hasLoadImages;

    private OnImageClickListener imageClickListener;

    /**
     * Tile index under the latest touch event, -1 when no tile is hit; read by onClick.
     */
    private int hitIndex;

    /**
     * textPaint and text_x_offset are static, so building any instance re-applies the current skin
     * text color and font metrics for all of them.
     */
    public NineImageView(Context context) {
        super(context);
        picPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.mine_username_textcolor));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // top is negative and bottom positive relative to the baseline, so their sum lets
        // drawImage place the baseline that centers the text vertically.
        text_x_offset = (int) (fm.bottom + fm.top);
        originPicSize = 0;
        hasLoadImages = false;
        hitIndex = -1;
        init(context);
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public NineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.mine_username_textcolor));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        text_x_offset = (int) (fm.bottom + fm.top);
        originPicSize = 0;
        hasLoadImages = false;
        hitIndex = -1;
        init(context);
    }

    // 最后一张图，展示的涂层颜色
    private PorterDuffColorFilter lastPicWithMpore;
    //夜间模式遮罩
    private PorterDuffColorFilter nightMode;

    private void init(Context context) {
        // The default edge holds until measureWidth derives one from the real width.
        MORE_IMAGE_MAX_LENGTH = NINE_PIC_DEFAULT_LENGTH;
        morePicImageSize = new ImageSize(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);

        // Half-transparent black laid over the last tile when more images exist than are shown.
        lastPicWithMpore = new PorterDuffColorFilter(Color.parseColor("#7f000000"),
                PorterDuff.Mode.SRC_ATOP);

        nightMode = new PorterDuffColorFilter(getResources().getColor(R.color.night_img_resource_mask), PorterDuff.Mode.SRC_ATOP);
        // getContext() is cast to ISkinChangedListener, so the view must be created with such a
        // context or construction throws ClassCastException.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        // Applies the current skin tint to picPaint right away instead of waiting for a skin
        // change.
        apply();
        // Registering itself as click listener makes the view clickable, which the default touch
        // handling needs to turn a press and release into onClick.
        setOnClickListener(this);
    }

    /**
     * Receives one tile's load result; only completion acts, so a failed or cancelled load leaves
     * the placeholder drawn. topicID is the view's id when the request was made, not when it
     * completes.
     */
    private final static class BitmapLoadListener3 implements ImageLoadingListener {

        int topicID;
        NineImageView img;
        ImageInfo sii;

        public BitmapLoadListener3(NineImageView img, ImageInfo sii, int pbtid) {
            topicID = pbtid;
            this.img = img;
            this.sii = sii;
        }

        @Override
        public void onLoadingStarted(String s, View view) {
        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imgUrl, View view, Bitmap bitmap) {
            img.loadFinished2(true, topicID, sii, bitmap);
        }

        @Override
        public void onLoadingCancelled(String s, View view) {
        }
    }

    public void setImages(List<String> thumb, int topicID) {

        // Null or empty input hides the view; zero rows make any later measure report zero height.
        if (CollectionUtils.isEmpty(thumb)) {
            resetState();
            setVisibility(View.GONE);

        } else {
            this.topicID = topicID;
            setVisibility(View.VISIBLE);
            // The full count is kept even when the list is cut, because the label on the last tile
            // shows it.
            originPicSize = thumb.size();
            if (thumb.size() > MAX_IMAGE) {// 最多而且是9张
                // subList is a view of the caller's list, so it is copied; a list of nine or fewer
                // is kept by reference.
                originImages = new ArrayList<String>(thumb.subList(0, MAX_IMAGE));
            } else {
                originImages = thumb;
            }
            initState(originImages.size());
            singleImgInfo = null;
            thumbnaiImages = new ArrayList<ImageInfo>();
            int length = originImages.size();
            for (int i = 0; i < length; i++) {
                // Each tile reuses the matching nine_rect entry, so reSetRect later moves the tile
                // without touching the ImageInfo.
                ImageInfo ci = ImageInfo.createMoreImageInfo(MORE_IMAGE_MAX_LENGTH, originImages.get
                        (i), getRectByIndex(i));
                // Example: 12 URLs give nine tiles, and only tile 8 gets the overlay and the label
                // 共12张.
                ci.isNeedDrawMore = (i == length - 1) && (originPicSize > MAX_IMAGE);
                thumbnaiImages.add(ci);
            }
            // requestLayout leads to onMeasure, which resizes tiles for the width and then starts
            // loading because this flag is cleared.
            hasLoadImages = false;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width is measured first because measureWidth can change the tile edge, and measureHeight
        // builds the fixed height from that edge.
        int realWidth = measureWidth(widthMeasureSpec);
        int realHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(realWidth, realHeight);
        // Loading waits for a pass with a nonzero width, so requests use the tile size derived
        // from the real width.
        if (realWidth != 0) {
            loadAllImage();
        }
    }

    /**
     * Each tile paints its bitmap or a filled placeholder, then the GIF badge, then, on the
     * flagged last tile, the count label.
     */
    private void drawImage(Canvas canvas, ImageInfo imageInfo) {
        Rect r = imageInfo.rect;
        // A new Rect, so the shared rect in nine_rect keeps its size.
        if (imageInfo.isBuChangKuan) {
            r = new Rect(r.left, r.top,
                    r.right - MIN_SINGLE_IMAGE_WIDTH_BUCHANG,
                    r.bottom);
        }
        // The current filter is the skin tint set by apply(); it is saved so the overlay can be
        // undone after this tile.
        ColorFilter ft = picPaint.getColorFilter();
        //如果是最后一张需要加上图层颜色
        if (imageInfo.isNeedDrawMore) {
            picPaint.setColorFilter(lastPicWithMpore);
        }

        // No bitmap yet: fill the tile with picPaint until loadFinished2 supplies one.
        if (imageInfo.bitmap == null) {
            canvas.drawRect(r, picPaint);
        } else {
            // getSourceRect picks a centered part of the bitmap with the tile's aspect ratio, so
            // the image fills the tile without stretching.
            canvas.drawBitmap(imageInfo.bitmap, getSourceRect(imageInfo.bitmap, r), r,
                    picPaint);
        }

        boolean isGif = false;
        try {
            // Decided by the thumbnail URL's extension, ignoring case; a null URL counts as not a
            // GIF.
            isGif = imageInfo.thumbnailUrl == null ? false : imageInfo.thumbnailUrl.toLowerCase().endsWith(".gif");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isGif) {
            // The badge keeps its own bitmap size and sits 6 px inside the tile's bottom-right
            // corner.
            int left = r.right - gifBitmap.getWidth() - 6;
            int top = r.bottom - gifBitmap.getHeight() - 6;
            canvas.drawBitmap(gifBitmap, null, new Rect(left, top,
                    r.right - 6, r.bottom - 6), picPaint);
        }


        //恢复原来的滤镜颜色
        if (imageInfo.isNeedDrawMore) {
            // Restores the skin tint; without this the overlay would stay on the static picPaint
            // for later tiles and other views.
            picPaint.setColorFilter(ft);
        }


        if (imageInfo.isNeedDrawMore) {// 最后一张图了
            String drawS = "共" + originPicSize + "张";
            float textWidth = textPaint.measureText(drawS);
            // Example: a tile 90 px tall with text_x_offset -10 gives y = 50, the baseline that
            // centers the text; x centers it horizontally.
            int x = (int) (r.width() - textWidth) / 2;
            int y = (r.height() - text_x_offset) / 2;
            canvas.drawText(drawS, x + r.left, y + r.top, textPaint);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before setImages has built tiles.
        if (CollectionUtils.isEmpty(thumbnaiImages))
            return;

        int length = thumbnaiImages.size();
        for (int i = 0; i < length; i++) {
            drawImage(canvas, thumbnaiImages.get(i));
        }

        logMessage("onDraw--->");
    }

    private void resetState() {
        hang = 0;
        lie = 0;
    }

    @Override
    public void apply() {
        // Called on skin changes and from init; replaces the whole filter on the static picPaint,
        // so the tint reaches every instance.
        int itemDrawable = SkinManager.getInstance().getColor(R.color.item_drawable);
        picPaint.setColorFilter(new PorterDuffColorFilter(itemDrawable, PorterDuff.Mode.SRC_ATOP));
    }

    private void initState(int size) {
        // Counts 1 to 3 fill one row, 4 makes a 2×2 grid, 5 and 6 use two rows of three, 7 to 9
        // use three rows of three.
        if (size < 4) {
            hang = 1;
            lie = size;
        } else if (size < 7) {
            hang = 2;
            if (size == 4) {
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
     * 根据传过来的模式决定高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY wins; otherwise the height wraps the rows, capped by the parent's size under
        // AT_MOST.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                // Wrap Content
                result = Math.min(getFixedHeight(), specSize);

            } else if (specMode == MeasureSpec.UNSPECIFIED) {
                result = getFixedHeight();
            }
        }

        return result;
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else { // 未指定精确值，按模式处理
            if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
                // Wrap contents
                if (specMode == MeasureSpec.AT_MOST) {
                    // Wrap content still takes all offered width, since tile size is derived from
                    // it.
                    result = specSize;
                } else {
                    // 未指定时使用固定宽度1000
                    result = 1000;
                }

            }
        }

        // Example: width 1080 px with a 12 px gap gives (1080 - 24) / 3 = 352 px per tile.
        int edge = getImageSideLength(result);
        // Only on a change: rects move in place and each tile gets a new requested size and URL.
        if (edge != MORE_IMAGE_MAX_LENGTH) {
            MORE_IMAGE_MAX_LENGTH = edge;
            reSetRect();
            // 重新计算缩略图的大小
            if (!CollectionUtils.isEmpty(thumbnaiImages)) {
                int size = thumbnaiImages.size();
                for (int k = 0; k < size; k++) {
                    thumbnaiImages.get(k).setNewWidthAndHeight(MORE_IMAGE_MAX_LENGTH,
                            MORE_IMAGE_MAX_LENGTH);
                }
            }
            this.morePicImageSize = new ImageSize(this.MORE_IMAGE_MAX_LENGTH, this
                    .MORE_IMAGE_MAX_LENGTH);

        }
        return result;
    }

    private void reSetRect() {
        // Index is row * 3 + column, matching the order of nine_rect.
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


    public int getImageSideLength(int width) {
        // 去掉两个间隔后三等分，取整
        return (width - MORE_IMAGE_SPACE - MORE_IMAGE_SPACE) / 3;
    }




    private Rect getSourceRect(Bitmap mBitmap, Rect drawR) {
        // 1. 首先要确定Bitmap的原始大小；
        int W = drawR.width();
        int H = drawR.height();
        int wBitmap = mBitmap.getWidth();
        int hBitmap = mBitmap.getHeight();
        // 默认不缩放
        float scale = 1.0f;
        // scale ends as the larger enlargement needed for width or height and is at least 1, so a
        // bitmap larger than the tile both ways is not shrunk; a centered tile-sized window is cut
        // from it.
        if (wBitmap < W) { // 放大
            scale = W * 1.0f / wBitmap;

        }
        float scaleTemp = 1.0f;
        if (hBitmap < H) { // 放大
            scaleTemp = H * 1.0f / hBitmap;
        }
        if (!(scale > scaleTemp)) {
            scale = scaleTemp;
        }

        // Example: a 60×120 bitmap in a 90×90 tile gives scale 1.5 and source (0, 30, 60, 90); a
        // 200×100 bitmap gives scale 1 and source (55, 5, 145, 95).
        int realWBitmap = (int) (W / scale);
        int realHBitmap = (int) (H / scale);
        int left = (wBitmap - realWBitmap) / 2;
        int top = (hBitmap - realHBitmap) / 2;
        return new Rect(left, top, left + realWBitmap, top + realHBitmap);
    }

    private void loadAllImage() {

        if (hasLoadImages || CollectionUtils.isEmpty(thumbnaiImages))
            return;
        // Set before any request, so later measure passes do not repeat them.
        hasLoadImages = true;
        // 加载图片。
        int size = thumbnaiImages.size();
        for (int i = 0; i < size; i++) {
            // Tiles that already hold a bitmap are skipped.
            if (thumbnaiImages.get(i).bitmap == null) {
                // Each request asks for the tile's W×H; the listener carries the tile and the
                // current topicID.
                ImageSize iSize = new ImageSize(thumbnaiImages.get(i).W,
                        thumbnaiImages.get(i).H);
                ImageLoader2.getInstance().loadImage(thumbnaiImages.get(i).thumbnailUrl, iSize,
                        ImageDisplayOptions.thumbOptions, new BitmapLoadListener3(this,
                                thumbnaiImages.get(i), topicID));
            }
        }
        logMessage("加载前：" + topicID + "  size:" + thumbnaiImages.size());
    }

    private static int dip2px(int dip) {
        return ResourceUtils.dp2px((float) dip);
    }

    private void loadFinished2(boolean isFinished, int imgId, ImageInfo sii, Bitmap b) {

        // 要在这里检查一下ID是不是跟View上的ID相同。
        if (imgId != topicID) {
            logMessage("图片加载完，topic对不上 加载的" + imgId + "--" + topicID);
            return;
        }

        // sii is a tile from the list at request time; matching by URL fills every tile with that
        // URL, including tiles of a newer list that kept the same topicID.
        if (!CollectionUtils.isEmpty(thumbnaiImages)) {
            int size = thumbnaiImages.size();
            for (int i = 0; i < size; i++) {
                if (sii.thumbnailUrl != null && sii.thumbnailUrl.equals(thumbnaiImages.get(i).thumbnailUrl)) {
                    thumbnaiImages.get(i).bitmap = b;
                }
            }
            this.invalidate();
        }

    }

    /**
     * Nine rects in row-major order, first sized for the default 90 dp edge; tiles share these
     * objects and reSetRect rewrites them in place.
     */
    private final Rect[] nine_rect = {newRect(0, 0), newRect(0, 1), newRect(0, 2), newRect(1,
            0), newRect(1, 1), newRect(1, 2), newRect(2, 0), newRect(2, 1), newRect(2, 2)};

    /**
     * 返回原图宽高值
     *
     * @param thumbnailUrl 缩略图
     */
    private static int[] getNetOriginSize(String thumbnailUrl) {
        // -2 marks an unknown size; it stays for non-remote URLs and whenever any part fails to
        // parse.
        int size[] = {-2, -2};
        if (isRemoteUrl(thumbnailUrl)) {
            String findS = new String(thumbnailUrl);
            int w = -1000;
            int h = -1000;
            // Searches after the scheme for a /w<width>_h<height>_ segment; for example
            // .../w640_h480_a.jpg yields {640, 480}.
            int indexStart = findS.indexOf("/w", findS.indexOf("://") + 3);
            if (indexStart != -1) {
                int indexMiddle = findS.indexOf("_h", indexStart);
                if (indexMiddle != -1) {
                    try {
                        String wStr = findS.substring((indexStart + 2), indexMiddle);
                        // Height runs to the next underscore; with none, substring throws and the
                        // catch keeps {-2, -2}.
                        String hStr = findS.substring(indexMiddle + 2, findS.indexOf("_", indexMiddle + 2));
                        w = Integer.parseInt(wStr);
                        h = Integer.parseInt(hStr);

                        // Written only after both numbers parse, so the result is never half
                        // filled.
                        size[0] = w;
                        size[1] = h;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    /**
     * Host marker that replaceImageUrl extends with a size segment.
     */
    private static final String IMG_FLAG = "pics.cdn.example";

    private static boolean isRemoteUrl(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        // Covers http and https; a null or empty path counts as not remote.
        return path.startsWith("http");
    }


    private static String replaceImageUrl(String oldUrl, int oldWidth, int oldHeight, int imageWidth,
                                          int imageHeight) {
        // An empty URL or a zero target size returns the URL unchanged.
        if (TextUtils.isEmpty(oldUrl) || imageWidth == 0 || imageHeight == 0)
            return oldUrl;

        String temp = "";
        int imgW = imageWidth;
        int imgH = imageHeight;
        String replaceString = "";
        try {
            temp = new String(oldUrl);
            // Every occurrence of IMG_FLAG gains /wapimg-<width>-<height>; a URL without the
            // marker comes back unchanged.
            replaceString = "pics.cdn.example/wapimg" + "-" + imgW + "-" + imgH;
            return temp.replace(IMG_FLAG, replaceString);
        } catch (Exception e) {

        }
        return oldUrl;
    }


    public static String uriToFilePath(Uri data2) {
        // null for a null Uri; otherwise an empty string unless a path is found.
        String path = null;
        if (data2 != null) {
            path = "";
            try {
                // A Uri with no scheme or the file scheme already carries the path.
                if (data2.getScheme() == null) {
                    path = data2.getPath();
                } else if (ContentResolver.SCHEME_FILE.equals(data2.getScheme())) {
                    path = data2.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(data2.getScheme())) {
                    // content Uris are resolved through the MediaStore DATA column of the first
                    // row.
                    Cursor cursor = AutoEasyApplication.getInstance().getContentResolver()
                            .query(data2, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                    if (null != cursor) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA);
                            if (columnIndex > -1) {
                                path = cursor.getString(columnIndex);
                            }
                        }
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return path;
    }


    @Override
    public void onClick(View v) {
        //Begin Instrumentation
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A list that is not an ArrayList is copied into one. hitIndex indexes into this list.
        if (imageClickListener != null && originImages != null) {
            imageClickListener.onClick(originImages instanceof ArrayList ? (ArrayList<String>) originImages : new ArrayList<String>(originImages), hitIndex, v);
        }
        //End Instrumentation
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Start offset for row or column 0 to 2; any other index gives 0. Example: edge 90 and gap 4
     * put column 1 at 94.
     */
    private static int getRectLeftOrTop(int imgLength, int index) {
        int result = 0;
        switch (index) {
            case 1:
                result = MORE_IMAGE_SPACE + imgLength;
                break;
            case 2:
                result = MORE_IMAGE_SPACE * 2 + imgLength * 2;
                break;
        }

        return result;
    }

    /**
     * End offset, exclusive for Rect: with edge 90 and gap 4, column 1 ends at 184, leaving gaps
     * only between tiles.
     */
    private static int getRectRightOrBottom(int imgLength, int index) {
        int result = 0;
        switch (index) {
            case 0:
                result = imgLength;
                break;
            case 1:
                result = MORE_IMAGE_SPACE + imgLength * 2;
                break;
            case 2:
                result = MORE_IMAGE_SPACE * 2 + imgLength * 3;
                break;
        }
        return result;
    }

    //默认生成矩阵。
    private static Rect newRect(int hang, int lie) {
        // lie gives the x range, hang the y range.
        return new Rect(getRectLeftOrTop(NINE_PIC_DEFAULT_LENGTH, lie), getRectLeftOrTop
                (NINE_PIC_DEFAULT_LENGTH, hang),
                getRectRightOrBottom(NINE_PIC_DEFAULT_LENGTH, lie), getRectRightOrBottom
                (NINE_PIC_DEFAULT_LENGTH, hang));

    }

    //生成实际的矩阵
    private void setRect(Rect rect, int hang, int lie) {
        // Same layout as newRect but with the measured edge.
        rect.set(getRectLeftOrTop(MORE_IMAGE_MAX_LENGTH, lie), getRectLeftOrTop
                (MORE_IMAGE_MAX_LENGTH, hang), getRectRightOrBottom
                (MORE_IMAGE_MAX_LENGTH, lie),
                getRectRightOrBottom(MORE_IMAGE_MAX_LENGTH, hang));
    }

    /**
     * Extent of count tiles plus the gaps between them; any count outside 1 to 3, including 0
     * rows, gives 0.
     */
    private int caculator(int count) {
        switch (count) {
            case 1:
                return MORE_IMAGE_MAX_LENGTH;
            case 2:
                return MORE_IMAGE_MAX_LENGTH * 2 + MORE_IMAGE_SPACE;
            case 3:
                return MORE_IMAGE_MAX_LENGTH * 3 + MORE_IMAGE_SPACE * 2;
        }
        return 0;

    }

    private int getFixedHeight() {
        return caculator(hang);
    }

    /**
     * One tile: the source URL, the sized URL actually loaded, its shared rect and its bitmap once
     * loaded.
     */
    public static final class ImageInfo {
        /**
         * Requested load size in pixels, the tile edge.
         */
        public int W;
        public int H;
        public String url = "";
        public String thumbnailUrl = "";
        // 图片的URL类型
        public ImageSource is = null;
        // 坐标
        public Rect rect = null;
        public Bitmap bitmap = null;

        public boolean isBuChangKuan = false;

        public boolean isNeedDrawMore = false;

        /**
         * Original width parsed from the URL, -2 when unknown.
         */
        public int oriW;

        public int oriH;

        private ImageInfo() {
        }

        public ImageInfo(String url, Rect r) {
            this.url = url;
            this.thumbnailUrl = url;
            this.rect = r;
        }

        /**
         * 默认缩略图宽高都是长度
         */
        public static ImageInfo createMoreImageInfo(int oldWH, String url,
                                                    Rect r) {
            ImageInfo info = new ImageInfo(url, r);
            int[] size = getNetOriginSize(url);
            info.oriW = size[0];
            info.oriH = size[1];
            // A non-positive edge leaves W and H at 0 and the thumbnail URL as given.
            if (oldWH > 0) {
                info.W = oldWH;
                info.H = oldWH;
                if (info.oriW != -2) {
                    // Landscape originals ask for a width that keeps the ratio at tile height:
                    // 640×480 with edge 90 asks for 120×90; portrait or square asks for 90×90.
                    int width = info.oriW > info.oriH ? (int) (1.0f * info.oriW * oldWH / info.oriH)
                            : oldWH;
                    info.thumbnailUrl = NineImageView.replaceImageUrl(url, info.oriW, info.oriH,
                            width, oldWH);
                }

                info.rect = r;
            }
            return info;
        }

        void setNewWidthAndHeight(int newWidth, int newHeight) {
            this.W = newWidth;
            this.H = newHeight;
            if (oriW != -2) {
                // Built from url, not thumbnailUrl, so repeated resizes replace the size segment
                // instead of stacking another one.
                int width = oriW > oriH ? (int) (1.0f * oriW * newWidth / oriH) : newWidth;
                this.thumbnailUrl = NineImageView.replaceImageUrl(url, oriW, oriH, width,
                        newHeight);
            }
        }

        boolean isHited(int x, int y) {
            if (rect == null)
                return false;
            // Rect.contains excludes the right and bottom edges, so a touch exactly on them misses
            // the tile.
            return rect.contains(x, y);
        }


        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("ImageInfo{");
            sb.append("hashcode=");
            sb.append(this.hashCode());
            sb.append("W=");
            sb.append(W);
            sb.append(", H=");
            sb.append(H);
            sb.append(", thumbnailUrl='");
            sb.append(thumbnailUrl);
            sb.append('\'');
            sb.append(", rect=");
            sb.append(rect.toShortString());
            sb.append(", bitmap=");
            sb.append(bitmap != null);
            sb.append(", url='");
            sb.append(url);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }

        public String toHashString() {
            // Object's default form, without the field dump of toString.
            return super.toString();
        }

    }


    private Rect getRectByIndex(int index) {
        // Returns the shared array element itself, not a copy; index must be 0 to 8.
        return nine_rect[index];
    }


    /**
     * Recomputed by every constructor from textPaint's metrics and shared by all instances.
     */
    private static int text_x_offset;

    /**
     * One paint for all instances, tinted by apply().
     */
    public static Paint picPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Decoded once at class initialisation and shared as the GIF badge.
     */
    private static Bitmap gifBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AutoEasyApplication.getInstance().getResources(), R.drawable.tag_gif_topiclist);

    private ImageInfo getSingleImage() {
        return singleImgInfo == null ? new ImageInfo() : singleImgInfo;
    }


    private int getHit(int x, int y) {
        if (!CollectionUtils.isEmpty(thumbnaiImages)) {
            int length = thumbnaiImages.size();
            for (int i = 0; i < length; i++) {
                // The first tile in list order whose rect holds the point wins; -1 when none does
                // or there are no tiles.
                if (thumbnaiImages.get(i).isHited(x, y))
                    return i;
            }
        }
        return -1;
    }

    public void registerClickListener(OnImageClickListener listener) {
        // Holds one listener; a new one replaces the old.
        imageClickListener = listener;
    }

    public void unRegisterClickListener() {
        imageClickListener = null;
    }

    /**
     * A press starting outside every tile returns false, so the gesture is not consumed and no click
     * fires. A release outside every tile cancels the press, so no click fires either.
     * hitIndex follows each event, so onClick sees the tile under the last one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hitIndex = getHit((int) event.getX(), (int) event.getY());
        // A hit, or any action other than down or up, goes to the default handling, which tracks
        // the press and fires onClick on release.
        if (hitIndex >= 0 || (event.getActionMasked() != MotionEvent.ACTION_DOWN && event.getActionMasked() != MotionEvent.ACTION_UP))
            return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A cancelled copy clears the pressed state and the pending click; only the copy is
            // recycled, the incoming event is left as it was.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return false;
    }

    public interface OnImageClickListener {
        public void onClick(ArrayList<String> images, int choosedIndex, View self);
    }

    private static void logMessage(String msg) {
        Log.i("imagebox", msg);
    }


}
