/*
 * Starts background publishing of posts and answers, uploads one image at a time as a multipart
 * POST, and shares a post through ShareHelper. doUploadImage puts the shared form fields into one
 * NetParams, then sends a GIF file unchanged or passes any other image through uploadImage.
 * uploadImage resamples, scales, rotates and JPEG-compresses the image into a temporary cache
 * file, uploads that file and then deletes it. Both upload paths block until the server answers,
 * and their NetworkResponse is turned into a parsed string or null.
 */
package com.drarono.autoeasy.asyncontroller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.config.AppConfig2;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.service.CheyouPublishAnswerIntentService;
import com.drarono.autoeasy.service.CheyouPublishIntentService;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.StorageUtil;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.model.publish.ImageBean;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 发布车友圈
 */
@NBSInstrumented
public class CheyouPublishController {
    /**
     * Log tag used for the scaled-size and rotation line and for the share log.
     */
    public static final String TAG = "CheyouPublishController";
    public static final int STATE_SUCCESS = 1;
    /**
     * 业务类型
     */
    public static final int BUSINESS_TYPE = 1;

    /**
     * 最大允许图片的size
     */
    public static final int MAX_SIZE = 960;

    /**
     * 最大图片质量
     */
    public static final int MAX_QUALITY = 70;
    /**
     * 设置最小尺寸
     */
    public static final int MIN_SIZE = 640;
    /**
     * 最小图片质量
     */
    public static final int MIN_QUALITY = 50;

    /**
     * Hands the post model to CheyouPublishIntentService through the application context and
     * returns at once, so the caller gets no result from this method.
     */
    public static void sendAsync(CheyouPublishModel model) {
        CheyouPublishIntentService.startService(AutoEasyApplication.getInstance(), model);
    }

    /**
     * The overload is picked by the argument's static type; answers go to
     * CheyouPublishAnswerIntentService instead.
     */
    public static void sendAsync(AnswerPublishModel model) {
        CheyouPublishAnswerIntentService.startService(AutoEasyApplication.getInstance(), model);
    }

    /**
     * Returns the parsed server reply. It returns null when imageUri is empty, when a GIF path cannot
     * be resolved, when the response or its data is missing, or when the status is 500. Decode and
     * I/O failures propagate as exceptions or OutOfMemoryError.
     */
    public static String doUploadImage(String imageUri, String uploadurl) throws Exception, OutOfMemoryError {
        if (TextUtils.isEmpty(imageUri)) {
            return null;
        }
        boolean isHighQuailty = ResourceUtils.isHighQuality(AutoEasyApplication.getInstance());
        NetParams multiPart = new NetParams();

        // These form fields are common to both upload paths; the image part itself is added later
        // by uploadGif or uploadImage into the same NetParams.
        multiPart.put("appid", "16");
        multiPart.put("ifHigh", isHighQuailty ? 1 : 0);
        multiPart.put("businessType", BUSINESS_TYPE);
        /* 图片 */

        NetworkResponse resultcode;
        // The check is case-insensitive and looks at the end of the whole URI string, so "a.GIF"
        // takes the GIF path, while a URI with anything after ".gif" is resized like any other
        // image.
        if (imageUri.toLowerCase().endsWith(".gif")) {
            //直接读取gif原图然后上传
            resultcode = uploadGif(imageUri, uploadurl, multiPart);

        } else {
            //分析resize
            resultcode = uploadImage(imageUri, multiPart, uploadurl);
        }

        if (resultcode == null || resultcode.data == null) {
            return null;
        } else {
            // Only status 500 is turned into null here; other codes with data present are handed
            // to ResponseParser.parse.
            return resultcode.statusCode != 500 ? ResponseParser.parse(resultcode) : null;
        }
    }

    private static NetworkResponse uploadGif(String imageUri, String uploadurl, NetParams multiPart) throws Exception, OutOfMemoryError {
        String path = StorageUtil.getPath(Uri.parse(imageUri));
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        //打开处理
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap srcbitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        // The part is keyed by the file name taken from imageUri, with the file at the resolved path as
        // content and type "image/gif".
        multiPart.put(StorageUtil.getFileName(imageUri), new File(path), "image/gif");

        // execute without a callback returns the response, so this call blocks the calling thread
        // until the upload finishes.
        return HttpClient.execute(RequestBuilder.post().params(multiPart).url(uploadurl));
    }


    /**
     * 根据发布环境，压缩并上传图片
     * 上传质量：高质量环境下为70，否则为50；图片宽高最大限制为960
     * 压缩后的图片暂存在缓存目录的 picture 文件夹下，上传后删除
     */
    private static NetworkResponse uploadImage(String pics, NetParams params, String uploadurl) throws Exception, OutOfMemoryError {
        boolean isHighQuailty = ResourceUtils.isHighQuality(AutoEasyApplication.getInstance());
        String path = StorageUtil.getPath(Uri.parse(pics));
        // The rotation is read from the file at the resolved path, separately from decoding, and
        // is applied after scaling.
        int degree = BitmapLoader.readDegree(path);
        //打开处理
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode fills opts.outWidth and opts.outHeight without
        // allocating pixels.
        opts.inJustDecodeBounds = true;
        Bitmap srcbitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        // High-quality mode compresses at 70, otherwise at 50.
        int quality = isHighQuailty ? MAX_QUALITY : MIN_QUALITY;
        // wh holds the target width and height that computeScaledSize derives from the source
        // bounds and the 960 limit.
        int[] wh = BitmapLoader.computeScaledSize(opts.outWidth, opts.outHeight, MAX_SIZE);

        // The sample size lets the second decode skip pixels instead of loading the
        // full-resolution image, and createScaledBitmap then brings it to exactly wh.
        opts.inSampleSize = BitmapLoader.calculateInSampleSize(opts, wh[0], wh[1]);
        // This must be reset, or the second decode would again return bounds only and no bitmap.
        opts.inJustDecodeBounds = false;
        Bitmap decodedBitmap = NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        // The false filter flag gives unfiltered scaling; decodedBitmap is kept in its own
        // variable so it can be passed to recycle after the upload.
        srcbitmap = Bitmap.createScaledBitmap(decodedBitmap, wh[0], wh[1], false);

        if (srcbitmap == null) {
            return null;
        }

        LogUtil.info(TAG, srcbitmap.getWidth() + "," + srcbitmap.getHeight() + ",degree=" + degree);

        Bitmap bitmap;
        // createBitmap with the rotation matrix swaps width and height for 90 and 270 degrees;
        // with degree 0 the scaled bitmap is used as is.
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(srcbitmap, 0, 0, srcbitmap.getWidth(), srcbitmap.getHeight(), m, true);
        } else {
            bitmap = srcbitmap;
        }

        String fileName = StorageUtil.getFileName(pics);
        // The temporary file is named after the source file, so two images with the same name use
        // the same path, one after the other.
        String filePath = AppConfig2.getCachePath(AutoEasyApplication.getInstance()) + File.separator + "picture/" + fileName;
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Creating the picture folder first keeps the FileOutputStream below from failing with
        // FileNotFoundException.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(filePath);
        NetworkResponse ret;
        try {
            // The output is always JPEG, even for PNG sources, and it is flushed so the whole file
            // is on disk before the request reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();

            params.put(fileName, file, "image/*");
            ret = HttpClient.execute(RequestBuilder.post().params(params).url(uploadurl));
            recycle(decodedBitmap);
            recycle(srcbitmap);
            recycle(bitmap);
        } finally {
            // Closing happens in finally, so the stream is released even when compressing or
            // uploading throws.
            fos.close();

            // The temp file is deleted only after the upload returns or fails, because the request
            // reads from it.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }

        // ret is reached only when the try block completed; any exception from the upload
        // propagates to doUploadImage's caller.
        return ret;
    }

    private static void recycle(Bitmap bitmap) {
    }

    /**
     * The post content fills both text and description, and the share link is built from the topic
     * id.
     */
    public static void share2WeChatMoment(Activity activity, CheyouPublishModel model) {
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        shareParams.text = model.getContent();
        shareParams.description = model.getContent();
        // Only the first image is shared; a null or empty imagePath becomes "", and with no images
        // imagePath is not set here.
        if (!CollectionUtils.isEmpty(model.getImageBeans())) {
            ImageBean imageBean = model.getImageBeans().get(0);
            shareParams.imagePath = TextUtils.isEmpty(imageBean.imagePath) ? "" : imageBean.imagePath;
        }
        shareParams.url = "http://h5.app.example/share/cheyou/" + model.getTopicId() + ".html";
        ShareHelper.share(activity, shareParams, 1);
        LogUtil.info(TAG, TAG + ".share2WeChatMoment");
    }
}
