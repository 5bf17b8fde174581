package presenter;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Subclasses supply three steps, which compress runs in order: sample size, decode, then encode to
 * the output file.
 */
public abstract class BaseCompressor {

    /**
     * The implement of the compressor
     *
     * @param task a {@link CompressTask}
     * @return File
     */
    File compress(CompressTask task) {
        // Recompresses when there is no limit or the source is larger than the limit. Otherwise
        // the source path is returned untouched, e.g. for a 150 KB file with a 200 KB limit, or
        // for a file that does not exist.
        if (ImageFileUtils.isWithinSize(task.getMaxSize(), task.getPath())) {
            int size = calculateSampleSize(task.getPath());
            Bitmap bitmap = decodeBitmap(task.getPath(), size);
            if (bitmap == null) {
                return new File(task.getPath());
            }
            return compressBitmap(bitmap, task.getMaxSize(), task.getFile());
        }else {
            return new File(task.getPath());
        }
    }


    /**
     * Calculating the compress cutting point
     *
     * @param string the compress path
     * @return the sample size
     */
    protected abstract int calculateSampleSize(String string);

    /**
     * Decoding the bitmap file
     *
     * @param string path
     * @param size   sample size
     * @return the decoded Bitmap
     */
    protected abstract Bitmap decodeBitmap(String string, int size);

    /**
     * Compress  to file
     *
     * @param bitmap     the bitmap to compress
     * @param maxSize    The maximum size in kilobytes you want to compress to
     * @param outputFile file
     */
    protected abstract File compressBitmap(Bitmap bitmap, int maxSize, File outputFile);
}
