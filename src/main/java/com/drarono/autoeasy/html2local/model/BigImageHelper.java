/*
 * Turns an image card into one or more LImage items, and cuts bands out of a local image file.
 * from adds the card's URL to the shared allImages list. It returns a single item when the card
 * has no style or is at most 1920 pixels tall, and one item per 1920-pixel band when the image is
 * taller and not a GIF. build decodes one such band from a file with BitmapRegionDecoder;
 * BigImageDecorator calls it once the image is downloaded.
 */
package com.drarono.autoeasy.html2local.model;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.text.TextUtils;

import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.CardStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigImageHelper
{
    private static final int MAX_BITMAP_SIDE = 1920;//详情界面允许展示最大1920

    /**
     * 大图的显示方式：
     * 以1920高，宽按照比列算出来的。
     * 显示的时候，从手机得宽度，按照比列的得到的高，就是显示得大小。 保证图片不变形
     * 传递的时候，按照1920得高，从图片的Y轴为0得地方，裁剪图片，这样可以不变形。
     */
    public static List<LImage> from(Card card, ArrayList<String> allImages)
    {
        // A null card gives an empty list and leaves allImages untouched.
        List<LImage> images = new ArrayList<LImage>();
        if (card == null) {
            return images;
        }

        // The index is taken before adding, so it points at the entry added next; every piece from
        // this card shares it.
        int indexInAllImages = allImages.size();
        allImages.add(card.content);
        boolean isGif = card.content.toLowerCase().endsWith(".gif");

        // Non-GIF URLs get an extra path segment; GIF URLs are kept unchanged.
        String imgUrl = isGif ? card.content : card.content.replace("image.bitautoimg.com/appimage",
                "image.bitautoimg.com/appimg-0-0/appimage");

        LImage myImage = new LImage();
        myImage.setAllImages(allImages).setMyIndexInAllImages(indexInAllImages);
        myImage.imageUrl = imgUrl;
        myImage.originUrl = card.content;

        List<CardStyle> cardStyles = card.style;

        if (cardStyles == null || cardStyles.isEmpty()) {
            images.add(myImage);
        } else {
            // Only the first style is read for the size.
            CardStyle cardStyle = cardStyles.get(0);
            int imageW = cardStyle.width;
            int imageH = cardStyle.height;
            // A GIF taller than the limit matches neither branch, so the list comes back empty
            // although its URL was still added to allImages.
            if (imageH <= MAX_BITMAP_SIDE) {
                myImage.width = imageW;
                myImage.height = imageH;
                images.add(myImage);
            } else if(!isGif){//gif不允许大图切割
                // 需要切割

                int currentStartX = 0;
                int currentClipH = MAX_BITMAP_SIDE;
                int leftH = imageH;
                // For a height of 4000 this loop yields pieces of 1920, 1920 and 160 pixels, with
                // starts at 0, 1920 and 3840.
                while (leftH > 0) {
                    if (leftH >= MAX_BITMAP_SIDE) {
                        // 此次要切割MAX_BITMAP_SIDE个像素
                        currentClipH = MAX_BITMAP_SIDE;
                        leftH = leftH - MAX_BITMAP_SIDE;
                    } else {
                        // 此次要切割leftH 个像素
                        currentClipH = leftH;
                        leftH = 0;
                    }
                    LImage middleImage = new LImage();
                    middleImage.setAllImages(allImages).setMyIndexInAllImages(indexInAllImages);
                    middleImage.imageUrl = imgUrl;
                    middleImage.originUrl = card.content;
                    // 设置显示大小
                    middleImage.width = imageW;
                    middleImage.height = currentClipH;//设置显示的高度
                    middleImage.startX = currentStartX;//设置切割的起始点
                    // Each piece carries the full original size so that its decorator can report
                    // it.
                    middleImage.setSpiltOriginWH(cardStyle.width, cardStyle.height);
                    images.add(middleImage);
                    currentStartX = currentStartX + currentClipH;
                }
            }
        }
        return images;
    }

    public static Bitmap build(String bigImagePath, int startX, int clipWidth, int clipHeight)
    {
        Bitmap mBitmap = null;
        if (!isFileValid(bigImagePath)) {
            return mBitmap;
        }
        BitmapRegionDecoder decoder = null;
        try {
            // 大图的切割，必须从XY来准确切割。
            decoder = BitmapRegionDecoder.newInstance(bigImagePath, true);
            // startX is used as the top edge of the region, so bands run down the image starting
            // from its left edge.
            mBitmap = decoder.decodeRegion(new Rect(0, startX, clipWidth, startX + clipHeight), null);
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            // The decoder is recycled on every path once the band is decoded.
            if (decoder != null) {
                decoder.recycle();
            }
        }
        return mBitmap;
    }

    private static boolean isFileValid(String path)
    {
        // Only a non-empty path to an existing, readable file passes.
        boolean isFileValid = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file != null && file.exists() && file.canRead()) {
                isFileValid = true;
            }
        }

        return isFileValid;
    }
}
