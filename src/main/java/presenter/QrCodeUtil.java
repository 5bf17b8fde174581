/*
 * Handles QR codes with ZXing. convertToNv21 turns a Bitmap's ARGB pixels into a full Y plane
 * followed by interleaved V and U bytes at quarter resolution, and decodeQrCode reads a QR code
 * from such luminance data. decodeSampledBitmap loads an image file scaled down by a power of two,
 * and encodeQrCode renders text as a black-and-white bitmap. convertToNv21 returns one shared
 * static buffer, so each result is overwritten by the next conversion and callers must finish with
 * it first.
 */
package presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * 二维码工具类
 */
@NBSInstrumented
public class QrCodeUtil {
    /**
     * Grows only when a larger frame needs it; otherwise it is zeroed and reused, so it can be
     * longer than the current frame.
     */
    private static byte[] yuvBuffer;//用于YUV转换

    /**
     * imgWidth and imgHeight must match the bitmap, since getPixels reads that many pixels; the
     * bitmap is recycled here, so the caller must not draw it afterward.
     */
    public static byte[] convertToNv21(int imgWidth, int imgHeight, Bitmap bitmap) {
        //获取像素点，进行色值转换
        int N = imgWidth * imgHeight;
        int[] argb = new int[N];//获取每一像素的 argb 的颜色数值
        bitmap.getPixels(argb, 0, imgWidth, 0, 0, imgWidth, imgHeight);
        /*  宽高为奇数时按偶数计算缓冲区长度 */
        int len = (imgWidth % 2 == 0 ? imgWidth : imgWidth + 1) * (imgHeight % 2 == 0 ? imgHeight : imgHeight + 1) * 3 / 2;
        if (yuvBuffer == null || yuvBuffer.length < len) {
            yuvBuffer = new byte[len];
        } else {
            Arrays.fill(yuvBuffer, (byte) 0);
        }
        encodeYuv420(yuvBuffer, argb, imgWidth, imgHeight);
        bitmap.recycle();
        return yuvBuffer;
    }

    /**
     * Fixed-point RGB to YUV: integer weights, plus 128 for rounding, a shift right by 8 (divide
     * by 256), then the offset. White (255, 255, 255) gives Y = (56228 >> 8) + 16 = 235 and U = V
     * = 128, and black gives Y = 16.
     */
    private static void encodeYuv420(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int R, G, B, Y, U, V;
        int index = 0;
        int yIndex = 0;
        int uvIndex = frameSize;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);
                index++;
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                //YUV444转YUV420
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // One V, U pair per 2 x 2 block, taken from its top-left pixel, so a 4 x 4 image
                // writes 16 luma bytes then 4 pairs, 24 bytes in all.
                if (j % 2 == 0 && i % 2 == 0) {
                    //先V后U
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));//V
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));//U

                }
            }
        }
    }

    // 计算采样率(2的幂)，使图片不小于要求的宽高
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Starting from half the size keeps the result no smaller than the request. For 4000 x
        // 3000 and 1000 x 1000 the halves are 2000 x 1500, and 1500 / 2 = 750 is not above 1000,
        // so the loop stops at 2 and decodes 2000 x 1500. An image already within both bounds gets
        // 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight
                    && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    // 按要求的宽高采样解码图片文件
    public static Bitmap decodeSampledBitmap(String imgPath, int reqWidth,
                                             int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels; the second
        // decodes at the computed sample size.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(imgPath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(imgPath, options);
    }

    // 从YUV数据中识别二维码
    public static Result decodeQrCode(byte[] imgData, int imgWidth, int imgHeight) {
        // Stays null when no QR code is found, because the ReaderException is caught.
        Result result = null;
        try {
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置默认字符设置，防止出现乱码
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE); // 优化精度
            hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE); // 只识别二维码

            // 解码的参数
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(imgData, imgWidth, imgHeight, 0, 0, imgWidth, imgHeight, false);
            // The source reads the first width * height bytes as luminance, which is the Y plane
            // convertToNv21 writes first, over the full frame without mirroring; HybridBinarizer
            // turns it into black and white for QRCodeReader.
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // 开始对图像资源解码
            result = new QRCodeReader().decode(bitmap, hints);
        } catch (ReaderException e) {
            // 未识别到时返回 null
        }
        return result;
    }


    // 生成二维码Bitmap
    public static Bitmap encodeQrCode(String url, int widthAndHeight) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION,
                    ErrorCorrectionLevel.H);
            // A margin of 0 leaves no blank border around the code, and level H gives the most
            // error correction.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
            int width = widthAndHeight;
            int height = widthAndHeight;
            // Row-major: pixel (x, y) is at y * width + x, so x = 3, y = 2 at width 100 is index
            // 203.
            int[] pixels = new int[width * height];
            // 逐个像素填充，两个for循环按行扫描
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

}
