package presenter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 批量压缩图片：with(context).load(paths).compress()，每张图用CompressTask压成缓存目录下的新文件
 */
public class ImageCompressor {

    private final Context context;
    private List<String> paths = new ArrayList<>();

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(List<String> paths) {
        this.paths = paths;
        return this;
    }

    /**
     * Runs on the caller's thread; call it off the main thread.
     */
    public List<File> compress() {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File out = new File(context.getCacheDir(), System.currentTimeMillis() + "" + files.size()
                    + ImageFileUtils.getExtension(path));
            files.add(new CompressTask(CompressorFactory.JPEG_TYPE, path, out, 0).compress());
        }
        return files;
    }
}
