/*
 * Compresses an image to JPEG for CompressorFactory type 0, with BaseCompressor.compress calling
 * the three steps in order. calculateSampleSize reads only the image bounds to choose a
 * subsampling factor. decodeBitmap decodes at that factor and rotates the pixels upright according
 * to the EXIF orientation tag. compressBitmap encodes to JPEG, lowers the quality until the result
 * fits the kilobyte limit, and writes the bytes to the output file.
 */
package presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.media.ExifInterface;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class JpegCompressor extends BaseCompressor {

    @Override
    protected int calculateSampleSize(String string) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so this pass
        // stays cheap even for very large files.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        NBSBitmapFactoryInstrumentation.decodeFile(string, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Odd dimensions are rounded up to even before the ratio is taken, e.g. 3001x2000 becomes
        // 3002x2000.
        if (outWidth % 2 == 1) {
            ++outWidth;
        }
        if (outHeight % 2 == 1) {
            ++outHeight;
        }
        int longSide = Math.max(outWidth, outHeight);
        float ratio = (float) Math.min(outWidth, outHeight) / longSide;
        double overflow;
        // Shapes from square down to just over 16:9 step by their long side: 1200x900 gives 1,
        // 4000x3000 gives 2 and 6000x4000 gives 4. A long side of exactly 4990 fails both middle
        // tests and takes the integer division 4990/1280, which gives 3.
        if (ratio <= 1.0F && ratio > 0.5625D) {
            if (longSide < 1664) {
                overflow = 1.0D;
            } else if (longSide < 4990) {
                overflow = 2.0D;
            } else if (longSide > 4990 && longSide < 10240) {
                overflow = 4.0D;
            } else {
                overflow = longSide / 1280;
            }
        } else if ((double) ratio <= 0.5625D && (double) ratio > 0.5D) {
            overflow = (double) (longSide / 1280);
            if (overflow == 0.0D) {
                overflow = 1.0D;
            }
        } else {
            // long / (1280 / ratio) equals the short side over 1280, rounded up, e.g. 3000x1000
            // gives ceil(0.78) = 1.
            overflow = Math.ceil(longSide / (1280.0D / ratio));
        }

        return (int) overflow;
    }

    @Override
    protected Bitmap decodeBitmap(String string, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size divides each dimension, e.g. 2 decodes a 4000x3000 image at 2000x1500.
        options.inSampleSize = size;
        Bitmap compressedBitmap = NBSBitmapFactoryInstrumentation.decodeFile(string, options);
        Matrix matrix = new Matrix();
        if (compressedBitmap != null && string != null && !"".equals(string)) {
            try {
                ExifInterface exif = new ExifInterface(string);
                // A missing tag reads as 1. Orientations 3, 6 and 8 rotate by 180, 90 and 270
                // degrees. Every other value, including the mirrored ones, gets a zero-degree
                // matrix and still goes through createBitmap.
                int orientation = exif.getAttributeInt("Orientation", 1);
                int rotateDegree = 0;
                switch (orientation) {
                    case 1:
                    default:
                        matrix.postRotate((float) rotateDegree);
                        compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(), compressedBitmap.getHeight(), matrix, true);
                        break;
                    case 3:
                        rotateDegree = 180;
                        matrix.postRotate((float) rotateDegree);
                        compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(), compressedBitmap.getHeight(), matrix, true);
                        break;
                    case 6:
                        rotateDegree = 90;
                        matrix.postRotate((float) rotateDegree);
                        compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(), compressedBitmap.getHeight(), matrix, true);
                        break;
                    case 8:
                        rotateDegree = 270;
                        matrix.postRotate((float) rotateDegree);
                        compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0, compressedBitmap.getWidth(), compressedBitmap.getHeight(), matrix, true);
                }
            } catch (IOException e) {
                // If the EXIF data cannot be read, the decoded bitmap is returned unrotated.
                e.printStackTrace();
            }
        }
        return compressedBitmap;
    }


    @Override
    protected File compressBitmap(Bitmap bitmap, int maxSize, File outputFile) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With no limit (maxSize 0 or below), this full-quality encoding is what gets written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (maxSize > 0) {
            // Size is compared in whole kilobytes by integer division. The loop encodes at 100, 90
            // and so on down to 10, then at 0, where it breaks; the first pass repeats quality
            // 100.
            for (int quality = 100; out.toByteArray().length / 1024 > maxSize; quality = quality >= 10 ? quality - 10 : quality) {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                // the lowest quality has been tried, it cannot get any smaller
                if (quality < 10) {
                    break;
                }
            }
        }
        // The bitmap is recycled here, so callers must not use it after this call.
        bitmap.recycle();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            fos.write(out.toByteArray());
            fos.flush();
        } catch (IOException e) {
            // Write failures are only printed, and the output file is returned either way,
            // possibly missing or partly written.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return outputFile;
    }
}
