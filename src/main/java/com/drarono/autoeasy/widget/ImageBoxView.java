/*
 * Shows a post's images either as one picture sized from its known dimensions or as a grid of
 * square tiles, and reports which image was tapped. setImages caps the list at nine, picks the
 * layout from the count and builds one ImageInfo per image; each grid ImageInfo holds a reference
 * to one of the view's shared Rect objects. onMeasure derives the tile side from the available
 * width, moves those rects in place, then starts one round of thumbnail loads through
 * ImageLoader2. Each finished load writes its bitmap back only if the view still shows the same
 * topic, and onDraw paints placeholders or center-cropped bitmaps, a GIF badge and a total-count
 * overlay. The paints are static, so every instance shares and reconfigures them.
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
import com.drarono.ycbaselib.imageloader.ImageDisplayOptions;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单图/四宫格/九宫格图片展示控件
 */
@NBSInstrumented
public class ImageBoxView extends View implements View.OnClickListener, SkinApplyImp {

    /**
     * Upper bound on images kept from setImages; more than this turns on the count overlay on the
     * last tile.
     */
    public static final int MAX_IMAGE = 9;
    /**
     * Longest side allowed for a single image, and its square fallback size when dimensions are
     * unknown.
     */
    public static final int ONE_IMAGE_MAX_LENGTH = dip2px(160);
    public static final int MORE_IMAGE_SPACE = dip2px(4);
    public static final int NINE_PIC_DEFAULT_LENGTH = dip2px(90);
    private static final int MIN_SINGLE_IMAGE_WIDTH_BUCHANG = 100;//单图过窄时补的宽度
    /**
     * Static and shared by every ImageBoxView, so a color or filter set here by one view shows up
     * in all of them.
     */
    public static Paint picPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//图片画笔
    private static Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//图片总数文字画笔
    /**
     * Decoded once when the class loads, so the application instance must exist by then.
     */
    private static Bitmap gifBitmap = NBSBitmapFactoryInstrumentation.decodeResource(AutoEasyApplication.getInstance().getResources(), R.drawable.gif_flage);//gif标识
    /**
     * Sum of the font's bottom and top; top is negative, so with top -40 and bottom 10 this is
     * -30, and a tile 200 high puts the baseline at (200 + 30) / 2 = 115, centering the text.
     */
    private static int text_x_offset;//文字垂直方向偏移
    /**
     * Built with the default tile length because the measured length isn't known yet; reSetRect
     * later resizes these same objects in place, and grid ImageInfo objects keep references to
     * them.
     */
    private final Rect[] four_rect = new Rect[]{newRect(0, 0), newRect(0, 1), newRect(1, 0), newRect(1, 1)};
    /**
     * Index is row * 3 + column; newRect takes the row first and the column second.
     */
    private final Rect[] nine_rect = new Rect[]{newRect(0, 0), newRect(0, 1), newRect(0, 2), newRect(1, 0), newRect(1, 1), newRect(1, 2), newRect(2, 0), newRect(2, 1), newRect(2, 2)};
    /**
     * Side of one grid tile in pixels; starts at the default and is replaced by measureWidth from
     * the measured width.
     */
    private int MORE_IMAGE_MAX_LENGTH;//9图最大尺寸
    /**
     * Total number of images the post has, which can exceed the nine that are shown; drives the
     * overlay text.
     */
    private int originPicSize;  //原始图片的数量
    /**
     * Copied into every load listener; a result is used only when its copy still equals this
     * value.
     */
    private int topicID;

    private List<String> originImages;
    public List<ImageInfo> thumbnaiImages;
    private ImageInfo singleImgInfo;

    /**
     * Null means nothing to show: measuring returns 0 by 0 and onDraw draws nothing.
     */
    private TYPE type;
    private PorterDuffColorFilter lastPicWithMpore;
    private PorterDuffColorFilter nightMode;

    /**
     * Index of the tile under the latest touch event, or -1; onTouchEvent writes it and onClick
     * reads it.
     */
    private int hitIndex;

    /**
     * Column count; only the row count below feeds the height.
     */
    private int lie;
    private int hang;

    private OnImageClickListener imageClickListener;
    /**
     * Makes loadAllImage send requests once per setImages; setImages clears it again.
     */
    private boolean hasLoadImages ;
    private ImageSize morePicImageSize;

    private String eventString;


    /**
     * TYPE_FOUR is used for two or four images in two-wide tiles; TYPE_NINE for three and for five
     * to nine images in three-wide tiles.
     */
    public enum TYPE {
        TYPE_SINGLE, TYPE_FOUR, TYPE_NINE
    }

    public ImageBoxView(Context context) {
        super(context);
        // Because the paints are static, every construction resets their color, size and text
        // color for all existing instances.
        picPaint.setColor(0xffcccccc);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.ffffff));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Computed here rather than once because the text size and skin color are set on each
        // construction.
        text_x_offset = (int) (fontMetrics.bottom + fontMetrics.top);
        hasLoadImages = false;
        hitIndex = -1;
        init(context);
    }

    public ImageBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picPaint.setColor(0xffcccccc);
        textPaint.setTextSize(ResourceUtils.dp2px(15.0F));
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.ffffff));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        text_x_offset = (int) (fontMetrics.bottom + fontMetrics.top);
        hitIndex = -1;
        init(context);
    }

    private void init(Context context) {
        MORE_IMAGE_MAX_LENGTH = NINE_PIC_DEFAULT_LENGTH;
        morePicImageSize = new ImageSize(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
        lastPicWithMpore = new PorterDuffColorFilter(Color.parseColor("#7f000000"), PorterDuff.Mode.SRC_ATOP);
        nightMode = new PorterDuffColorFilter(getResources().getColor(R.color.color_aa000000), PorterDuff.Mode.SRC_ATOP);
        // The context is cast to ISkinChangedListener, so the view can only be created in a
        // context that implements it.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        // Applies the current skin tint right away so the first draw already uses it.
        apply();
        setOnClickListener(this);

    }




    /**
     * A null or empty list hides the view and clears the layout type. oriPicNum at or below zero
     * falls back to the list size. For example 12 URLs with oriPicNum 0 give originPicSize 12,
     * keep the first nine, choose TYPE_NINE and mark the ninth tile for the overlay.
     */
    public void setImages(List<String> images, int topic,int oriPicNum) {
        List<String> originImagesNew = images;
        if (originImagesNew == null || originImagesNew.isEmpty()) {
            resetState();
            setVisibility(GONE);
            return;
        }
        this.topicID = topic;
        setVisibility(VISIBLE);
        originPicSize = oriPicNum <= 0 ? originImagesNew.size() : oriPicNum;
        if (originImagesNew.size() > MAX_IMAGE) {
            // A longer list is copied into an ArrayList. A shorter one is kept as passed, and
            // onClick copies it into an ArrayList when it is not one.
            originImages = new ArrayList<String>(originImagesNew.subList(0, MAX_IMAGE));
        } else {
            originImages = originImagesNew;
        }
        // Must run before the grid branch, since getRectByIndex needs the type it sets.
        initState(originImages.size());
        log("initState--->" + type + "   hang:" + hang + "  lie:" + lie);
        if (type == TYPE.TYPE_SINGLE) {
            thumbnaiImages = null;
            singleImgInfo = ImageInfo.createSingleImgSize(originImages.get(0));
            log("单图singleImgInfo：" + singleImgInfo.toString());
        } else {
            singleImgInfo = null;
            thumbnaiImages = new ArrayList<>();
            int size = originImages.size();
            for (int i = 0; i < size; i++) {
                ImageInfo thumbImage
                        = ImageInfo.createMoreImageInfo(MORE_IMAGE_MAX_LENGTH, originImages.get(i), getRectByIndex(i));
                // Compares against the literal 9, so exactly nine images total draw no overlay.
                thumbImage.isNeedDrawMore = (i == size - 1 && originPicSize > 9);
                thumbnaiImages.add(thumbImage);
            }
        }
        // Clearing the flag lets the next onMeasure request thumbnails for the new images.
        hasLoadImages = false;
        requestLayout();
    }


//======================================================= 绘图=======================================================

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width is measured first because it can change MORE_IMAGE_MAX_LENGTH, which measureHeight
        // reads through getFixedHeight.
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Loading waits for a nonzero width so grid thumbnail URLs already carry the measured tile
        // size.
        if (type != null && width != 0) {
            loadAllImage();
        }
    }

    /**
     * Requests only entries with no bitmap yet; each listener captures the current topicID so late
     * results for an older topic are dropped.
     */
    private void loadAllImage() {
        if (hasLoadImages) {
            return;
        }
        hasLoadImages = true;
        if (type == TYPE.TYPE_SINGLE) {
            if (singleImgInfo.bitmap == null) {
                // Requested size equals the display size, so the loader can decode at roughly that
                // scale.
                ImageSize imageSize = new ImageSize(singleImgInfo.W, singleImgInfo.H);
                ImageLoader2.getInstance().loadImage(getSingleImage().thumbnailUrl, imageSize, ImageDisplayOptions.THUMBNAIL, new BitmapLoadListener3(this, getSingleImage(), topicID));
                log("加载前：" + topicID + "  info:" + getSingleImage().toString());
            }
        } else {
            for (int i = 0, size = thumbnaiImages.size(); i < size; i++) {
                if (thumbnaiImages.get(i).bitmap == null) {
                    ImageSize imageSize = new ImageSize(thumbnaiImages.get(i).W, thumbnaiImages.get(i).H);
                    ImageLoader2.getInstance().loadImage(thumbnaiImages.get(i).thumbnailUrl, imageSize, ImageDisplayOptions.THUMBNAIL,
                            new BitmapLoadListener3(this, thumbnaiImages.get(i), topicID));
                }
            }
            log("加载前：" + topicID + "  size:" + thumbnaiImages.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With type null there is no image data to draw, as after an empty setImages.
        if (type == null) {
            return;
        }
        if (type == TYPE.TYPE_SINGLE) {
            drawImage(canvas, getSingleImage());
        } else {
            for (int i = 0, size = thumbnaiImages.size(); i < size; i++) {
                drawImage(canvas, thumbnaiImages.get(i));
            }
            log("onDraw--->");
        }
    }

    /**
     * Draws one tile or the single image into its rect, restoring the shared paint's filter
     * afterwards so the overlay tint doesn't spread to other tiles or views.
     */
    private void drawImage(Canvas canvas, ImageInfo imageInfo) {
        Rect desRect = imageInfo.rect;
        boolean isGif=false;
        // A widened single image is drawn 100 pixels narrower than its rect, so the picture keeps
        // its own width at the left while the view and hit area include the padding. A W of 150
        // gives a 250 wide view with the picture in 0..150.
        if (imageInfo.isBuChangKuan) {
            desRect = new Rect(desRect.left, desRect.top, desRect.right-MIN_SINGLE_IMAGE_WIDTH_BUCHANG, desRect.bottom);
        }

        // Saved so the overlay filter can be swapped back after drawing this tile.
        ColorFilter colorFilter = picPaint.getColorFilter();
        if (imageInfo.isNeedDrawMore) {//最后一张图 九图
            picPaint.setColorFilter(lastPicWithMpore);
        }

        // Without a bitmap yet, the rect is filled with the paint's color as a placeholder.
        if (imageInfo.bitmap == null) {
            canvas.drawRect(desRect, picPaint);
        } else {
            Rect srcRect = getSourceRect(imageInfo.bitmap, desRect);
            canvas.drawBitmap(imageInfo.bitmap, srcRect, desRect, picPaint);
        }

        try {
            // GIF detection is only by the thumbnail URL's suffix, ignoring case.
            if (imageInfo.thumbnailUrl!=null&&imageInfo.thumbnailUrl.toLowerCase().endsWith(".gif")){
                isGif = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isGif){
            // Badge sits in the bottom-right corner, inset 6 pixels from both edges.
            Rect start = new Rect(desRect.right-gifBitmap.getWidth()-6,desRect.bottom-gifBitmap.getHeight()-6,desRect.right-6,desRect.bottom-6);
            canvas.drawBitmap(gifBitmap,null ,start,picPaint);

        }

        if (imageInfo.isNeedDrawMore) {//最后一张图 九图
            picPaint.setColorFilter(colorFilter);
        }

        // Drawn after the filter is restored so the count text isn't tinted.
        if (imageInfo.isNeedDrawMore) {// 显示图片总数
            String text = "共" + originPicSize + "张";
            float textWidth = textPaint.measureText(text);
            // Centers the text horizontally in the tile; the vertical position uses text_x_offset.
            int x = (int) (desRect.width() - textWidth) / 2;
            int y = (desRect.height() - text_x_offset) / 2;
            canvas.drawText(text, desRect.left + x, desRect.top + y, textPaint);
        }
    }

    /**
     * Clears only the layout fields; with type null, measuring yields zero size and onDraw returns
     * early.
     */
    private void resetState() {
        type = null;
        hang = 0;
        lie = 0;
    }

    /**
     * Replaces the shared paint's filter with the skin's image background tint; SRC_ATOP tints
     * what is drawn, bitmaps and placeholders alike, in every instance.
     */
    @Override
    public void apply() {
        int color = SkinManager.getInstance().getColor(R.color.image_bg_color);
        picPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }


    // ======================================================================= 算法=======================================================

    private static Rect newRect(int i, int j) {
        // Static because it runs during field initialization, before any measured tile length
        // exists.
        return new Rect(getRectLeftOrTop(NINE_PIC_DEFAULT_LENGTH, j), getRectLeftOrTop(NINE_PIC_DEFAULT_LENGTH, i), getRectRightOrBottom(NINE_PIC_DEFAULT_LENGTH, j),
                getRectRightOrBottom(NINE_PIC_DEFAULT_LENGTH, i));
    }

    /**
     * Moves every shared rect to the current tile length. Grid ImageInfo objects point at these
     * same rects, so drawing and hit testing follow without rebuilding them.
     */
    private void reSetRect() {
        setRect(four_rect[0], 0, 0);
        setRect(four_rect[1], 0, 1);
        setRect(four_rect[2], 1, 0);
        setRect(four_rect[3], 1, 1);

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


    private void setRect(Rect rect, int i, int j) {
        // i is the row and j the column, so the column gives left and right and the row gives top
        // and bottom.
        rect.set(getRectLeftOrTop(MORE_IMAGE_MAX_LENGTH, j), getRectLeftOrTop(MORE_IMAGE_MAX_LENGTH, i),
                getRectRightOrBottom(MORE_IMAGE_MAX_LENGTH, j), getRectRightOrBottom(MORE_IMAGE_MAX_LENGTH, i));

    }

    /**
     * 根据图片数量初始化ImageBoxView的状态
     */
    private void initState(int imageSize) {
        // Layout by count: 1 single; 2 one row of two; 3 one row of three; 4 two by two; 5 or 6
        // two rows of three; 7 to 9 three by three.
        if (imageSize == 1) {
            type = TYPE.TYPE_SINGLE;
            hang = 0;
            lie = 0;
            return;
        }
        if (imageSize < 4) {
            hang = 1;
            lie = imageSize;
        } else if (imageSize < 7) {
            hang = 2;
            if (imageSize == 4) {// 4图
                lie = 2;
            } else {
                lie = 3;
            }
        } else {
            hang = 3;
            lie = 3;
        }

        // Only two and four images use the two-wide tiles; every other multi-image count uses
        // three-wide tiles.
        if(imageSize == 4 || imageSize == 2) {
            type = TYPE.TYPE_FOUR;
        }else {
            type = TYPE.TYPE_NINE;
        }
    }

    /**
     * Splits the width into equal tiles after subtracting the gaps; with width 308 and gap 4,
     * TYPE_NINE gives (308 - 8) / 3 = 100 and TYPE_FOUR gives (308 - 4) / 2 = 152. Throws for a
     * single image or null type.
     */
    public int getImageSideLength(int totalwidth){
        int imageLength;
        if(type == TYPE.TYPE_FOUR){
            imageLength = (totalwidth - MORE_IMAGE_SPACE) / 2;
        }else if (type == TYPE.TYPE_NINE){
            imageLength = (totalwidth - MORE_IMAGE_SPACE - MORE_IMAGE_SPACE) / 3;
        }else{
            throw new RuntimeException("type不对异常调用");
        }
        return imageLength;
    }

    /**
     * Counts grid entries that already hold a bitmap and logs the number.
     */
    private void doTest() {
        if (type != TYPE.TYPE_SINGLE) {
            int hase = 0;
            for (int i = 0; i < thumbnaiImages.size(); i++) {
                if (thumbnaiImages.get(i).bitmap != null) {
                    hase++;
                }
            }
            log("invalidate ----->  hasPic: " + hase);
        }
    }

    /**
     * 测量宽度，多图时按可用宽度重新计算每张图的边长
     */
    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int result = 0;
        if (type == null) {
            result = 0;
        } else {
            switch (mode) {
                case MeasureSpec.EXACTLY:
                    // A single image takes its own computed width in every mode, even when the
                    // parent requests an exact width.
                    if (type == TYPE.TYPE_SINGLE) {
                        size = getSingleImage().W;
                    }
                    break;
                case MeasureSpec.AT_MOST:
                    if (type == TYPE.TYPE_SINGLE) {
                        size = getSingleImage().W;
                    }
                    break;
                case MeasureSpec.UNSPECIFIED:
                    if (type == TYPE.TYPE_SINGLE) {
                        size = getSingleImage().W;
                    } else {
                        // With no width constraint a grid assumes 1000 pixels, giving tiles of
                        // (1000 - 2 * gap) / 3 for TYPE_NINE.
                        size = 1000;
                    }
                    break;
                default:
                    size = 0;
                    break;
            }
            // Grid tiles are resized only when the side length actually changes; then the shared
            // rects move and each entry's size and thumbnail URL are rebuilt for the new length.
            if(type != TYPE.TYPE_SINGLE){
                int length = getImageSideLength(size);
                if(length != MORE_IMAGE_MAX_LENGTH){
                    MORE_IMAGE_MAX_LENGTH = length;
                    reSetRect();//重新设置rect
                    if(!CollectionUtils.isEmpty(thumbnaiImages)){
                        for(int i = 0, len = thumbnaiImages.size(); i < len; i++){
                            ImageInfo imageInfo = thumbnaiImages.get(i);
                            imageInfo.setNewWidthAndHeight(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
                        }
                    }
                    morePicImageSize = new ImageSize(MORE_IMAGE_MAX_LENGTH, MORE_IMAGE_MAX_LENGTH);
                }
            }
            result = size;
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int result = 0;
        if (type == null) {
            result = 0;
        } else {
            switch (mode) {
                // An exact height is kept as given, even if it clips the content.
                case MeasureSpec.EXACTLY:
                    break;
                case MeasureSpec.AT_MOST:
                    // Content height, capped by the parent's limit.
                    size = Math.min(getFixedHeight(), size);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    size = getFixedHeight();
                    break;
                default:
                    size = 0;
                    break;
            }
            result = size;
        }
        return result;
    }

    /**
     * Square center crop: side is the bitmap's shorter edge capped at the tile side. A 300 by 200
     * bitmap with tile 150 gives side 150 at offset (75, 25), so the rect (75, 25, 225, 175).
     * Returns null for a single image.
     */
    private Rect getSourceRect2(Bitmap bitmap, Rect desRect) {
        Rect srcRect = null;
        int srcHeight = 0;
        int srcWidth = 0;
        if (type != TYPE.TYPE_SINGLE) {
            srcWidth = bitmap.getWidth();
            srcHeight = bitmap.getHeight();
            srcWidth = srcWidth < srcHeight ? srcWidth : srcHeight;
            srcWidth = MORE_IMAGE_MAX_LENGTH < srcWidth ? MORE_IMAGE_MAX_LENGTH : srcWidth;
            int x = (bitmap.getWidth() - srcWidth) / 2;
            int y = (bitmap.getHeight() - srcWidth) / 2;
            srcRect = new Rect(x, y, srcWidth + x, srcWidth + y);
        }
        return srcRect;
    }

    /**
     * 根据desRect 获取 bitmap中的srcRect
     */
    private Rect getSourceRect(Bitmap bitmap, Rect desRect) {
        // Takes a centered source region with the destination's aspect ratio. A bitmap smaller
        // than the destination on either side is scaled up by the larger shortfall ratio: 200 by
        // 100 into 150 by 150 gives ratio 1.5, a 100 by 100 region at (50, 0). A bitmap larger on
        // both sides keeps ratio 1, so 400 by 400 into 150 by 150 crops the central 150 by 150 at
        // native scale.
        int widthTo = desRect.width();
        int heightTo = desRect.height();
        int widthFrom = bitmap.getWidth();
        int heightFrom = bitmap.getHeight();
        float widthRatio = 1f;
        float heightRatio = 1f;
        if (widthFrom < widthTo) {//原图宽度小于画布
            widthRatio = widthTo * 1f / widthFrom;
        }

        if (heightFrom < heightTo) {//原图高度小于画布
            heightRatio = heightTo * 1f / heightFrom;
        }

        heightRatio = widthRatio > heightRatio ? widthRatio : heightRatio;

        widthFrom = (int) (widthTo / heightRatio);
        heightFrom = (int) (heightTo / heightRatio);
        int x = (bitmap.getWidth() - widthFrom) / 2;
        int y = (bitmap.getHeight() - heightFrom) / 2;
        return new Rect(x, y, widthFrom + x, heightFrom + y);
    }

    private static void log(String msg) {
        Log.i("imagebox", msg);
    }

    //图片加载完成
    private void loadFinished2(boolean success, int topic, ImageInfo sii, Bitmap loadedImage) {
        // A topic mismatch means setImages has since shown other content, so the bitmap is
        // discarded.
        if (topic == topicID && type != null) {
            if (type == TYPE.TYPE_SINGLE) {
                // getSingleImage returns a throwaway blank entry when no single image is set, so
                // the bitmap is then not kept.
                getSingleImage().bitmap = loadedImage;
                invalidate();
            } else {
                log("loadFinished2" + topic + "  Type: " + type + "  ThumbnaiImages:" + thumbnaiImages);
                int size = thumbnaiImages.size();
                for (int i = 0; i < size; i++) {
                   // Matched by thumbnail URL, so duplicate URLs in the grid all receive the same
                   // bitmap.
                   if (sii.thumbnailUrl != null && sii.thumbnailUrl.equals(thumbnaiImages.get(i).thumbnailUrl)) {
                        thumbnaiImages.get(i).bitmap = loadedImage;
                    }
                }
                invalidate();
            }
        } else {
            log("图片加载完，topic对不上 加载的" + topic + "--" + topicID);
        }
    }

    /**
     * Static nested class holding an explicit reference to its view and entry. Only completion is
     * forwarded; a failed or cancelled load leaves the placeholder showing.
     */
    private static final class BitmapLoadListener3 implements ImageLoadingListener {
        int topicID;
        ImageInfo sii;
        ImageBoxView listener;

        public BitmapLoadListener3(ImageBoxView listener, ImageInfo sii, int topicID) {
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

    private int getFixedHeight() {
        if (type == TYPE.TYPE_SINGLE) {
            return getSingleImage().H;
        }
        // For rows of a tile side L with gap S: one row L, two rows 2L + S, three rows 3L + 2S.
        return caculator(hang);
    }

    private int caculator(int hang) {
        if (type == TYPE.TYPE_SINGLE) {
            throw new RuntimeException("TYPE_SINGLE");
        } else {
            int wh = 0;
            // Row counts other than 1 to 3 leave the height at 0.
            switch (hang) {
                case 1:
                    wh = MORE_IMAGE_MAX_LENGTH;
                    break;
                case 2:
                    wh = 2 * MORE_IMAGE_MAX_LENGTH + MORE_IMAGE_SPACE;
                    break;
                case 3:
                    wh = 3 * MORE_IMAGE_MAX_LENGTH + 2 * MORE_IMAGE_SPACE;
                    break;
            }
            return wh;
        }
    }

    private ImageInfo getSingleImage() {
        // Never returns null; the blank fallback has zero width and height and no rect, so it
        // matches no touch.
        return singleImgInfo != null ? singleImgInfo : new ImageInfo();
    }

    // 从url中的 /w{宽}_h{高}_ 解析原图尺寸，解析不到时为 -2
    private static int[] getNetOriginSize(String picUrl) {
        int w = -2;
        int h = -2;
        if (isRemoteUrl(picUrl)) {
            String pic2 = new String(picUrl);
            // Searches for "/w" only after the scheme separator, so the "//" in the scheme isn't
            // matched. A path segment "/w640_h480_abc" yields 640 and 480.
            int indexFirst = pic2.indexOf("/w", pic2.indexOf("://") + 3);
            if (indexFirst != -1) {
                int indexSecond = pic2.indexOf("_h", indexFirst);
                if (indexSecond != -1) {
                    indexFirst += 2;
                    try {
                        String string = pic2.substring(indexFirst, indexSecond);
                        indexFirst = indexSecond + 2;
                        indexSecond = pic2.indexOf("_", indexFirst);
                        // With no "_" after the height the end index is -1 and substring throws;
                        // the exception is caught and both values stay -2 because they are
                        // assigned only after both parse.
                        String string2 = pic2.substring(indexFirst, indexSecond);
                        int ww = Integer.parseInt(string);
                        int hh = Integer.parseInt(string2);
                        w = ww;
                        h = hh;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return new int[]{w, h};
    }

    /**
     * Fits the original size inside the single-image limit keeping its aspect ratio. With a limit
     * of 480, 640 by 480 gives 480 by 360 and 300 by 600 gives 240 by 480. A width of zero or
     * less, including the -2 marker, gives the square limit; a positive width with a height of
     * zero gives a height of 0.
     */
    private static int[] getImageSize(int[] arrOrigin) {
        int w = ONE_IMAGE_MAX_LENGTH;
        int h = ONE_IMAGE_MAX_LENGTH;
        if (arrOrigin != null && arrOrigin.length == 2) {
            int ww = arrOrigin[0];
            int hh = arrOrigin[1];
            if (ww > 0) {
                float ratio;
                boolean flag = false;
                if (hh > ww) {
                    flag = true;
                    ratio = (float) hh / (float) ww;
                } else {
                    ratio = (float) ww / (float) hh;
                }
                if (flag) {
                    h = Math.min(hh, ONE_IMAGE_MAX_LENGTH);
                    w = (int) (h / ratio);
                } else {
                    w = Math.min(ww, ONE_IMAGE_MAX_LENGTH);
                    h = (int) (w / ratio);
                }
            }
        }
        return new int[]{w, h};
    }

    private static boolean isRemoteUrl(String imageUri) {
        boolean flag = false;
        // The "http" prefix also covers "https".
        if (!TextUtils.isEmpty(imageUri) && imageUri.startsWith("http")) {
            flag = true;
        }
        return flag;
    }

    //根据图片url 来判断是本地图片 远程图片
    private static ImageSource getImageSource(String imageUri) {
        // Null or empty input stays NO_DEFINE, as does any unrecognized prefix.
        ImageSource source = ImageSource.NO_DEFINE;
        if (TextUtils.isEmpty(imageUri)) {
        } else if (imageUri.startsWith("http")) {
            source = ImageSource.HTTP;
        } else if (imageUri.startsWith("file")) {
            source = ImageSource.FILE;
        } else if (imageUri.startsWith("content")) {
            source = ImageSource.CONTENT_PROVIDER;
        } else if (imageUri.startsWith("assets")) {
            source = ImageSource.ASSETS;
        } else if (imageUri.startsWith("drawable")) {
            source = ImageSource.RES;
        }
        return source;
    }

    private static String replaceImageUrl(String picUrl, int oriW, int oriH, int imgW, int imgH) {
        String bigUrl = picUrl;
        // A zero target width or height returns the URL unchanged, and String.replace leaves it
        // unchanged when the host text is not present.
        if (!TextUtils.isEmpty(picUrl) && 0 != imgW && 0 != imgH) {
            bigUrl = new String(picUrl);
            try {
                // 在图片域名后插入 /wapimg-宽-高
                bigUrl = bigUrl.replace("images.example", "images.example/wapimg-" + imgW + "-" + imgH);
            } catch (Exception e) {
            }
        }
        return bigUrl;
    }


    /**
     * 图片资源类型
     */
    public enum ImageSource {
        RES,     //drawable
        FILE,
        ASSETS,
        CONTENT_PROVIDER,
        HTTP,
        NO_DEFINE;//空

    }

    /**将Android系统自带资源/文件/图片转成绝对路径*/
    public static String uriToFilePath(Uri u) {
        // Returns null only for a null Uri; a scheme this method doesn't handle, a failed query or
        // an exception leaves the empty string.
        String path = null;
        if (u != null) {
            path = "";
            try {
                String scheme = u.getScheme();
                if (scheme == null) {
                    path = u.getPath();
                } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    path = u.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    // Reads the MediaStore file path column; a missing row or column leaves the
                    // path empty.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    ContentResolver cr = AutoEasyApplication.getInstance().getContentResolver();
                    Cursor cursor = cr.query(u, filePathColumn, null, null, null);
                    if (cursor != null) {
                        int columnIndex;
                        if (cursor.moveToFirst())
                            columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        else
                            columnIndex = -1;
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                        // The cursor is closed only when no exception occurs before this line.
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    //======================================================= 点击事件处理=======================================================
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (imageClickListener != null && originImages != null) {
            // The listener always receives an ArrayList, copied when the stored list is another
            // type; the index is the tile under the last touch, or -1.
            imageClickListener.onClick(originImages instanceof ArrayList ? (ArrayList<String>) originImages : new ArrayList<String>(originImages), hitIndex, v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recomputed on every event, so the index reflects where the finger was last reported, not
        // where it went down.
        hitIndex = getHit((int) event.getX(), (int) event.getY());
        // A press outside every tile returns false and a release there cancels the press. The gaps
        // between tiles therefore never produce a click.
        if (hitIndex < 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        // Returning false on an ACTION_DOWN outside every tile stops the remaining events of that
        // gesture from arriving here; other events go to View's normal click handling.
        return (hitIndex >= 0 || event.getActionMasked() != MotionEvent.ACTION_DOWN) && super.onTouchEvent(event);
    }

    private void umEvent() {
    }

    public void setFrom(String eventString) {
        this.eventString = eventString;
    }


    /**
     * Start edge of slot j for tile length L and gap S: 0, L + S, 2L + 2S. With L 100 and S 4 the
     * slots start at 0, 104 and 208. Any j beyond 2 throws.
     */
    private static int getRectLeftOrTop(int length, int j) {
        switch (j) {
            case 0:
                return 0;
            case 1:
                return length + MORE_IMAGE_SPACE;
            case 2:
                return length * 2 + MORE_IMAGE_SPACE * 2;
            default:
                throw new RuntimeException("oops!!");
        }
    }

    /**
     * End edge of slot j, always the start plus L: 100, 204 and 308 for L 100 and S 4.
     */
    private static int getRectRightOrBottom(int length, int j) {
        switch (j) {
            case 0:
                return length;
            case 1:
                return length * 2 + MORE_IMAGE_SPACE;
            case 2:
                return length * 3 + MORE_IMAGE_SPACE * 2;
            default:
                throw new RuntimeException("oops!!");
        }
    }


    private static int dip2px(int dip) {
        return ResourceUtils.dp2px((float) dip);
    }

    /**
     * 根据图片的下标获取图片的绘制区域<br>
     */

    private Rect getRectByIndex(int index) {
        // The index must be below 4 for TYPE_FOUR and below 9 for TYPE_NINE; with two images only
        // the first two slots, the top row, are used.
        if (type == TYPE.TYPE_FOUR) {
            return four_rect[index];
        } else if (type == TYPE.TYPE_NINE) {
            return nine_rect[index];
        } else {
            throw new RuntimeException("type 为null or single");
        }
    }

    private int getHit(int x, int y) {
        // Returns the first tile whose rect contains the point; a single image uses its rect,
        // including any padded width.
        if (type != TYPE.TYPE_SINGLE) {
            int size = thumbnaiImages.size();
            for (int i = 0; i < size; i++) {
                if (thumbnaiImages.get(i).isHited(x, y)) {
                    return i;
                }
            }
        } else {
            if (getSingleImage().isHited(x, y)) {
                return 0;
            }
        }
        return -1;
    }


    //======================================================= 中间图片对象类=======================================================
    @NBSInstrumented
    public static final class ImageInfo {
        /**
         * Original image address; setNewWidthAndHeight rebuilds thumbnailUrl from this value.
         */
        public String url = ""; //该图片实际路径
        public String thumbnailUrl = ""; //小图的图片地址
        /**
         * Display size in pixels, also used as the requested decode size.
         */
        public int H, W; //图片显示的width height
        /**
         * Dimensions read from the URL or file; -2 means they could not be found.
         */
        public int oriW, oriH; //图片原图的 width  height
        public ImageSource is; //图片来源，可能本地，可能是远程
        public Bitmap bitmap ;//小图的图片
        public boolean isBuChangKuan = false;//true  表示宽度过小补了宽度
        public boolean isNeedDrawMore = false;//表示九宫图最后一个图片需要画遮罩
        /**
         * For grid entries this is the view's shared rect for the slot, not a private copy.
         */
        public Rect rect;

        /**
         * Leaves the display size at 0 and rect null; used by createSingleImgSize and the blank
         * fallback.
         */
        private ImageInfo() {
        }

        public ImageInfo(String url, Rect rect) {
            this.url = url;
            this.thumbnailUrl = url;
            this.rect = rect;
        }

        public static ImageInfo createSingleImgSize(String picUrl) {
            ImageInfo info = new ImageInfo();
            info.thumbnailUrl = picUrl;
            info.url = picUrl;
            info.is = getImageSource(picUrl);
            info.W = ONE_IMAGE_MAX_LENGTH;
            info.H = ONE_IMAGE_MAX_LENGTH;
            // 1 获取 原图尺寸
            if (info.is == ImageSource.HTTP) {
                int[] size = getNetOriginSize(picUrl);
                info.oriW = size[0];
                info.oriH = size[1];
                // Only the width is checked; a parsed width always comes with a parsed height.
                if (info.oriW != -2) {
                    // w is corret value
                    int[] imagesize = getImageSize(size);
                    info.W = imagesize[0];
                    info.H = imagesize[1];
                    info.thumbnailUrl = replaceImageUrl(picUrl, size[0], size[1], imagesize[0], imagesize[1]);
                }
            } else if (info.is == ImageSource.FILE) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Reads just the image bounds into the options without allocating pixels.
                opts.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFile(uriToFilePath(Uri.parse(picUrl)), opts);
                int[] size = new int[]{opts.outWidth, opts.outHeight};
                info.oriW = size[0];
                info.oriH = size[1];

                // When the bounds can't be read the width isn't positive, so getImageSize falls
                // back to the square limit.
                int[] imagesize = getImageSize(size);
                info.W = imagesize[0];
                info.H = imagesize[1];
            }
            // A width under 200 pixels is padded by 100 so the view is wide enough to tap;
            // drawImage removes the padding when drawing.
            if (info.W < 200) {// 太小了 改变宽度
                info.isBuChangKuan = true;
                info.W += 100;
            }
            info.rect = new Rect(0, 0, info.W, info.H);
            return info;
        }

        /**
         * For grid tiles the display size is the square tile side. A wide original asks for a
         * width scaled so its height matches the tile: 800 by 400 with side 100 requests 200 by
         * 100, later center-cropped by getSourceRect. A side of zero or less leaves the display
         * size at 0.
         */
        public static ImageInfo createMoreImageInfo(int length, String picUrl, Rect rect) {
            ImageInfo info = new ImageInfo(picUrl, rect);
            ////1 获取原图尺寸
            int[] size = getNetOriginSize(picUrl);
            info.oriW = size[0];
            info.oriH = size[1];
            ////2 修改url
            if (length > 0) {
                //多图默认是正方形
                info.W = length;
                info.H = length;
                if (info.oriW != -2) {
                    // w is corret value
                    int w = length;
                    if (info.oriW > info.oriH) {//宽图，绕着高度缩放
                        w = (int) ((1f * info.oriW * w) / info.oriH);
                    }
                    info.thumbnailUrl = replaceImageUrl(picUrl, info.oriW, info.oriH, w, length);
                }
                //3 计算rect
                info.rect = rect;
            }
            return info;
        }

        boolean isHited(int x, int y) {
            // Rect.contains includes the left and top edges and excludes the right and bottom
            // ones.
            return rect == null ? false : rect.contains(x, y);
        }

        /**
         * Rebuilds the thumbnail URL from url rather than the current thumbnailUrl, so repeated
         * resizes don't stack size segments.
         */
        void setNewWidthAndHeight(int imgW, int imgH) {
            this.W = imgW;
            this.H = imgH;
            if (oriW != -2) {
                // w is corret value
                int w;
                w = imgW;
                if (oriW > oriH) {//宽图，绕着高度缩放
                    // Same wide-image rule as createMoreImageInfo: width scaled so the height
                    // equals imgH.
                    w = (int) ((1f * oriW * imgW) / oriH);
                }
                thumbnailUrl = replaceImageUrl(url, oriW, oriH, w, imgH);
            }

        }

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

        public String toHashString() {
            // Object's default class-name-and-hash form, since toString is overridden above.
            return super.toString();
        }
    }

    //======================================================= 点击回调=======================================================
    public void registerClickListener(OnImageClickListener imageClickListener) {
        // Holds one listener; registering again replaces the previous one.
        this.imageClickListener = imageClickListener;
    }

    public void unRegisterClickListener() {
        imageClickListener = null;
    }


    /**
     * Receives up to nine image URLs, the tapped index and the view that was clicked.
     */
    public interface OnImageClickListener {
        public void onClick(ArrayList<String> images, int index, View view);
    }

}
