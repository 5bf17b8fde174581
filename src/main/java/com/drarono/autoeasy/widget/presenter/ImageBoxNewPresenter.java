/*
 * Renders up to three thumbnails of an image list into one off-screen bitmap, and the view only
 * copies that bitmap when it draws. setImages resets the state and builds one ImageInfo per shown
 * URL. Once onSizeChanged supplies a slot size, each slot rect gets a placeholder and the images
 * are queued on the load scheduler. The load listener draws each finished bitmap into the buffer
 * and asks the view to redraw. Touches are hit-tested against the slot rects, and the chosen index
 * goes to the click listener together with the full source list.
 */
package com.drarono.autoeasy.widget.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.drarono.autoeasy.module.cheyou.contract.ImageBoxContract;
import com.drarono.autoeasy.module.cheyou.domain.ImageInfo;
import com.drarono.autoeasy.tool.ImageLoadScheduler;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ImageBoxNewPresenter
 * @Description: 专门为车油图片框做展示用
 */
public class ImageBoxNewPresenter implements ImageBoxContract.ImageBoxPresenter {
    private List<String> sourceImages;
    /**
     * The first three URLs of sourceImages: a copy when the list is longer, otherwise the same
     * list. Its size sets mShowPicCount.
     */
    private List<String> originImagesMax9;
    /**
     * One ImageInfo per shown URL, in the same order as originImagesMax9 and nine_rect; cleared
     * and rebuilt by setImages and by onWidthChanged.
     */
    private List<ImageInfo> thumbnaiImages = new ArrayList<ImageInfo>(3);
    /**
     * Width of each of the three slots, set in onSizeChanged; while it or the height is zero,
     * drawing placeholders and loading are deferred.
     */
    private int mSideWidth;
    private int mSideHeight;
    /**
     * 图片之间的间距
     */
    public static final int MORE_IMAGE_SPACE = ResourceUtils.dp2px(3.0F);
    /**
     * 各图片的绘制区域
     */
    private Rect[] nine_rect = new Rect[3];
    /**
     * 总图片张数
     */
    private int mAllPicCount = 0;
    /**
     * 实际要展示的图片张数
     */
    private int mShowPicCount = 0;
    /**
     * 图片是否已经加载，防止重复加载
     */
    private boolean hasLoadImages = false;
    /**
     * Collects the indices of images whose load succeeded; loadAllImage cuts it back to its first
     * three characters each time loading starts.
     */
    private StringBuilder debugStr = new StringBuilder("加载的:");
    /**
     * Runs for each finished load and paints into the buffer rather than onto the view, then
     * requests a delayed redraw.
     */
    private ImageInfo.OnLoadListener mPicLoadListener = new ImageInfo.OnLoadListener() {
        @Override
        public void onLoadSucc(ImageInfo info, int index) {
            debugStr.append(index).append(",");
            drawImage(bufferCanvas, info);
            mView.postDelayedInvalidate();
        }
    };
    private ImageBoxContract.ImageBoxView2 mView;
    /**
     * Holds every placeholder and thumbnail; the view never draws images itself.
     */
    private Bitmap bufferedBitmap;
    private Canvas bufferCanvas;
    private Rect mDrawRect = new Rect();
    private ImageBoxViewMVP.OnImageBoxClickListener mOnImageBoxClickListener;
    /**
     * Slot index found by the last processTouch, or -1 when no slot was hit; clickImage reports
     * this value.
     */
    private int hitIndex = -1;
    /**
     * Container width last handled by onSizeChanged, so size changes that keep the width trigger
     * no rebuild.
     */
    private int mOldWidth;
    private int mPositionInList;

    /**
     * 构造函数
     */
    public ImageBoxNewPresenter(ImageBoxContract.ImageBoxView2 imageBoxView) {
        this.mView = imageBoxView;
        int fullWidth = ResourceUtils.getScreenWidth();
        // Full screen width by a third of it plus one pixel, e.g. a 1080-pixel screen gives
        // 1080×361; ARGB_4444 uses two bytes per pixel.
        bufferedBitmap = Bitmap.createBitmap(fullWidth, fullWidth / 3 + 1, Bitmap.Config.ARGB_4444);
        bufferCanvas = new Canvas(bufferedBitmap);
        // Created once and reused; every rebuilt ImageInfo receives these same Rect objects.
        nine_rect[0] = new Rect();
        nine_rect[1] = new Rect();
        nine_rect[2] = new Rect();
    }

    @Override
    public void setImages(List<String> imageUrlList, int urlCount, int position) {
        sourceImages = null;
        originImagesMax9 = null;
        // Pending loads are cancelled while the old ImageInfo objects are still in the list,
        // because clearing the list first would lose them.
        cancelAllLoad();
        thumbnaiImages.clear();
        // A null or empty list hides the view and returns before any new loading state is set.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        mPositionInList = position;
        /**
         * 换了新图，重新加载
         */
        hasLoadImages = false;
        // Wipes the whole buffer to transparent, removing thumbnails of the previous images.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mView.setVisibility(View.VISIBLE);
        this.sourceImages = imageUrlList;
        // urlCount is the total shown in the label, with the list size used when it is zero or
        // negative; e.g. 5 URLs with urlCount 0 give 5, while 3 URLs with urlCount 9 give 9.
        mAllPicCount = (urlCount <= 0) ? sourceImages.size() : urlCount;
        if (imageUrlList.size() > 3) {
            // The subList view is copied, so later changes to the caller's list do not reach the
            // shown URLs.
            originImagesMax9 = new ArrayList<String>(imageUrlList.subList(0, 3));
        } else {
            originImagesMax9 = imageUrlList;
        }
        mShowPicCount = originImagesMax9.size();
        initImageInfos();
    }

    /**
     * @Description 设置图片集
     */
    private void initImageInfos() {
        // Until onSizeChanged has supplied sizes, ImageInfo objects are built without dimensions
        // and nothing is drawn or loaded; onGetNewWidth resizes and loads them later.
        boolean isInited = (mSideWidth > 0 && mSideHeight > 0);
        for (int i = 0; i < mShowPicCount; i++) {
            ImageInfo thumbnaiImage;
            if (isInited) {
                thumbnaiImage = new ImageInfo(mSideWidth, mSideHeight, i, originImagesMax9.get(i), nine_rect[i], mPicLoadListener);
            } else {
                thumbnaiImage = new ImageInfo(i, originImagesMax9.get(i), nine_rect[i], mPicLoadListener);
            }
            // Only the last shown slot is flagged, and only when there are more than three images
            // in total; e.g. 5 images flag slot 2 and 3 images flag none. drawImage gives it the
            // extra colour filter and the total-count label.
            thumbnaiImage.isSelected = ((i == mShowPicCount - 1) && mAllPicCount > 3);
            thumbnaiImages.add(thumbnaiImage);
            if (isInited) {
                bufferCanvas.drawRect(thumbnaiImage.rect, ImageBoxViewMVP.picPaint); // 图还没加载出来时，默认颜色
            }
        }
        if (isInited) {
            mView.postDelayedInvalidate();
            loadAllImage(); // 加载图片
        }
    }

    /**
     * @Description 取消所有的加载
     */
    private void cancelAllLoad() {
        if (!thumbnaiImages.isEmpty()) {
            int size = thumbnaiImages.size();
            for (int i = 0; i < size; i++) {
                thumbnaiImages.get(i).cancel();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int sideHeight, int oldh) {
        if (mSideWidth == 0 || mSideHeight == 0) {
            mSideWidth = (int) ((w - MORE_IMAGE_SPACE - MORE_IMAGE_SPACE) / 3f);
            mSideHeight = sideHeight;
            onGetNewWidth();
            mOldWidth = w;
        } else if (w != mOldWidth) {
            mSideWidth = (int) ((w - MORE_IMAGE_SPACE - MORE_IMAGE_SPACE) / 3f);
            mSideHeight = sideHeight;
            onWidthChanged();
            mOldWidth = w;
        }
    }

    /**
     * @Description 容器宽度变化时，重新加载所有的图片
     */
    private void onWidthChanged() {
        // Unlike onGetNewWidth, this throws away the ImageInfo objects and rebuilds them at the
        // new size, which also repaints placeholders and restarts loading.
        cancelAllLoad();
        thumbnaiImages.clear();
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        hasLoadImages = false;
        initImageInfos();
    }

    /**
     * @Description 首次获取到容器宽度时，调整图片尺寸并加载
     */
    private void onGetNewWidth() {
        // The list is empty when setImages has not yet received images; then the size is only
        // stored, and initImageInfos uses it later.
        if (!thumbnaiImages.isEmpty()) {
            for (int i = 0; i < mShowPicCount; ++i) {
                thumbnaiImages.get(i).resize(mSideWidth, mSideHeight);
                bufferCanvas.drawRect(thumbnaiImages.get(i).rect, ImageBoxViewMVP.picPaint); // 图还没加载出来时，默认颜色
            }
            mView.postDelayedInvalidate();
            // Reset so loadAllImage does not skip the queue.
            hasLoadImages = false;
            loadAllImage();
        }
    }

    /**
     * The flag means repeated calls queue each image once, until new images or a new width reset
     * it.
     */
    public void loadAllImage() {
        if (!hasLoadImages) {
            hasLoadImages = true;
            debugStr.delete(3, debugStr.length());
            for (int i = 0; i < mShowPicCount; ++i) {
                ImageLoadScheduler.getInstance().load(thumbnaiImages.get(i));
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void measureWidthAndHeight(int widthSpec, int[] res) {
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        // Copies the top-left width×height part of the buffer to the same place, so a draw is one
        // bitmap copy whether or not the images have loaded.
        mDrawRect.set(0, 0, width, height);
        canvas.drawBitmap(bufferedBitmap, mDrawRect, mDrawRect, ImageBoxViewMVP.picPaint);
    }

    @Override
    public boolean processTouch(int x, int y) {
        // Coordinates match buffer space because draw copies the buffer without shifting it; the
        // first slot that contains the point wins.
        hitIndex = -1;
        for (int i = 0; i < mShowPicCount; ++i) {
            if (thumbnaiImages.get(i).rect.contains(x, y)) {
                hitIndex = i;
                break;
            }
        }
        return hitIndex >= 0;
    }

    @Override
    public void clickImage() {
        // Passes the full source list, not only the three shown, with the last hit index; the cast
        // needs the list given to setImages to be an ArrayList.
        if (mOnImageBoxClickListener != null)
            mOnImageBoxClickListener.onImageBoxClick((ArrayList<String>) sourceImages, hitIndex);
    }

    /**
     * @Description 画一张图片
     */
    private void drawImage(Canvas canvas, ImageInfo thumbnaiImage) {
        // Images without a bitmap are skipped.
        if (thumbnaiImage.bitmap == null)
            return;
        Rect rect = thumbnaiImage.rect;
        // picPaint is static and shared, so the selected slot's filter is put in only for this
        // draw and then restored, keeping it off other images.
        ColorFilter originFilter = ImageBoxViewMVP.picPaint.getColorFilter();
        if (thumbnaiImage.isSelected) {
            ImageBoxViewMVP.picPaint.setColorFilter(ImageBoxViewMVP.lastPicWithMpore);
        }
        canvas.drawBitmap(thumbnaiImage.bitmap, getSourceRectSimple(thumbnaiImage.bitmap, rect), rect, ImageBoxViewMVP.picPaint);
        if (thumbnaiImage.isSelected) {
            ImageBoxViewMVP.picPaint.setColorFilter(originFilter);
        }
        if (thumbnaiImage.isGif) {
            // The gif badge sits 6 pixels in from the slot's bottom-right corner, at the badge
            // bitmap's own size.
            thumbnaiImage.gifRect.set(rect.right - ImageBoxViewMVP.gifBitmap.getWidth() - 6, rect.bottom
                    - ImageBoxViewMVP.gifBitmap.getHeight() - 6, rect.right - 6, rect.bottom - 6);
            canvas.drawBitmap(ImageBoxViewMVP.gifBitmap, null, thumbnaiImage.gifRect, ImageBoxViewMVP.picPaint);
        }
        if (thumbnaiImage.isSelected) {
            String label = "共" + mAllPicCount + "张";
            float measureText = ImageBoxViewMVP.textPaint.measureText(label);
            // The label is centred horizontally in the slot. Its baseline sits half of (slot
            // height minus text_x_offset) below the top; e.g. a 300-high slot with offset 30 puts
            // it 135 down.
            int left = (int) (rect.width() - measureText) / 2;
            int top = (rect.height() - ImageBoxViewMVP.text_x_offset) / 2;
            canvas.drawText(label, left + rect.left, rect.top + top, ImageBoxViewMVP.textPaint);
        }
    }

    /**
     * @Description 获取源图要展示的区域：宽高比大于目标区域宽高比的源图按高度计算，其余按宽度计算；放不下的部分居中裁掉，不拉伸
     */
    private Rect getSourceRectSimple(Bitmap sourceBitmap, Rect targetRect) {
        float targetWidth = targetRect.width();
        float targetHeight = targetRect.height();
        float sourceWidth = sourceBitmap.getWidth();
        float sourceHeight = sourceBitmap.getHeight();
        int needWidth;
        int needHeight;
        // Sources wider than the target's aspect ratio keep their full height and lose their sides; all others keep
        // their full width and lose top and bottom. Example with a 354×300 target: a 3000×1000
        // source gives 1180×1000 at left 910, and a 1000×1000 source gives 1000×847 at top 76.
        if (sourceWidth / sourceHeight > targetWidth / targetHeight) {
            needHeight = (int) sourceHeight;
            needWidth = (int) (needHeight * targetWidth / targetHeight);
        } else {
            needWidth = (int) sourceWidth;
            needHeight = (int) (needWidth * targetHeight / targetWidth);
        }
        int left = (int) ((sourceWidth - needWidth) / 2f);
        int top = (int) ((sourceHeight - needHeight) / 2f);
        return new Rect(left, top, left + needWidth, top + needHeight);
    }

    @Override
    public void setOnImageBoxClickListener(ImageBoxViewMVP.OnImageBoxClickListener l) {
        mOnImageBoxClickListener = l;
    }

    private static void logDebug(String msg) {
        Log.i("imagebox", msg);
    }
}
