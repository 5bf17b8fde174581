/*
 * Static methods configure and start PictureSelector from an Activity or a Fragment, with or
 * without cropping, and open BpGalleryActivity on a list of rewritten image URLs. The instance
 * side, reached through getInstance, wraps image preparation in an Observable. On subscription, a
 * missing source path yields a placeholder copied from assets into the cache directory. An
 * existing source is compressed by CompressTask into a uniquely named file under the
 * zip_image_caches subfolder of the app cache. The private helpers build that output path and
 * create the subfolder on demand.
 */
package com.ralvadex.interactionbase.utils;

import presenter.ImageFileUtils;
import presenter.CompressTask;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libgallery.activity.BpGalleryActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryHelper {


    /**
     * Subfolder of the app cache directory that receives compressed output files.
     */
    public static final String ZIP_IMAGE_CACHES_DIR = "zip_image_caches";
    /**
     * Chunk size for the asset copy loop; also passed to CompressTask as its last argument.
     */
    public static final int BUFFER_SIZE = 1024;

    /**
     * Arguments are wired by the builder calls, not by the parameter names: maxSelect goes to
     * selectionMode, minSelect to maxSelectNum and columns to minSelectNum. Only this overload
     * turns on compression, with a minimum size of 1000 and synOrAsy(true). The result returns to
     * the activity under requestCode.
     */
    public static void startPictureSelector(Activity activity, int mimeType, boolean showCamera, List<LocalMedia> selectedMedia, int maxSelect, int minSelect, int columns, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .isCamera(showCamera) // 是否显示拍照按钮
                .compress(true)
                .minimumCompressSize(1000)
                .synOrAsy(true)
                .selectionMedia(selectedMedia)//已选中媒体
                .selectionMode(maxSelect)//最大数量
                .maxSelectNum(minSelect)//最小选择数量
                .minSelectNum(columns)
                .forResult(requestCode);
    }

    /**
     * Same argument wiring as the Activity version above, without the compression settings.
     */
    public static void startPictureSelector(Fragment fragment, int mimeType, boolean showCamera, List<LocalMedia> selectedMedia, int maxSelect, int minSelect, int columns, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(mimeType)
                .isCamera(showCamera) // 是否显示拍照按钮
                .selectionMedia(selectedMedia)//已选中媒体
                .selectionMode(maxSelect)//最大数量
                .maxSelectNum(minSelect)//最小选择数量
                .minSelectNum(columns)
                .forResult(requestCode);
    }


    /**
     * Adds cropping: the string and float go straight to cropTip, and the crop frame and grid are
     * shown. The other arguments are wired as in the first overload.
     */
    public static void startPictureSelector(Activity activity, int mimeType, boolean showCamera, List<LocalMedia> selectedMedia, int maxSelect, int minSelect, int columns, String mCompressCutZoneRate, float isRotateCompress, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .isCamera(showCamera) // 是否显示拍照按钮
                .selectionMedia(selectedMedia)//已选中媒体
                .selectionMode(maxSelect)//最大数量
                .maxSelectNum(minSelect)//最小选择数量
                .minSelectNum(columns)
                .enableCrop(true)
                .cropTip(true, mCompressCutZoneRate, isRotateCompress)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(requestCode);
    }

    /**
     * Fragment counterpart of the cropping overload, with identical settings.
     */
    public static void startPictureSelector(Fragment fragment, int mimeType, boolean showCamera, List<LocalMedia> selectedMedia, int maxSelect, int minSelect, int columns, String mCompressCutZoneRate, float isRotateCompress, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(mimeType)
                .isCamera(showCamera) // 是否显示拍照按钮
                .selectionMedia(selectedMedia)//已选中媒体
                .selectionMode(maxSelect)//最大数量
                .maxSelectNum(minSelect)//最小选择数量
                .minSelectNum(columns)
                .enableCrop(true)
                .cropTip(true, mCompressCutZoneRate, isRotateCompress)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(requestCode);
    }

    public static void openGallery(Activity activity, ArrayList<String> imgList, int position, boolean isCutHttpResize) {
        if (!CollectionUtils.isEmpty(imgList)) {
            // Entries are replaced in place, so the caller's list holds the rewritten URLs
            // afterwards. A null or empty list skips this step and is still handed to the viewer.
            for (int i = 0; i < imgList.size(); i++) {
                imgList.set(i, ImageUrlUtils.buildFullSizedUrl(activity, imgList.get(i)));
            }
        }
        BpGalleryActivity.startWithUrls(activity, imgList, position, isCutHttpResize);
    }

    private static GalleryHelper sInstance = null;

    /**
     * Created on first call and reused afterwards; the private constructor makes this the only way
     * to get an instance.
     */
    public static GalleryHelper getInstance() {
        if (sInstance == null) {
            synchronized (GalleryHelper.class) {
                sInstance = new GalleryHelper();
            }
        }
        return sInstance;
    }

    private GalleryHelper() {

    }


    /**
     * 压缩图片并返回压缩后的文件；原图不存在时返回从assets拷贝的破图占位文件
     *
     * @param path
     * @return
     */
    public Observable<File> getImageFile(final String path) {
        // Nothing runs until subscription, and the work happens on the subscribing thread unless a
        // scheduler is applied. Exceptions thrown inside subscribe, such as IO failures during
        // copy or compression, reach the subscriber as errors.
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File result;
                if (!new File(path).exists()) {
                    //拷贝得来的assets资源
                    AssetManager assetManager = AppGlobals.getAppContext().getAssets();
                    File cacheDir = AppGlobals.getAppContext().getCacheDir();
                    File file = new File(cacheDir, "pic_broken.png");
                    boolean needCopy = true;
                    // A cached placeholder under 10 bytes is treated as incomplete and copied
                    // again. A larger one is reused, so the asset is normally copied once while
                    // the cache lasts.
                    if (file.exists()) {
                        if (file.length() < 10) {
                            needCopy = true;
                        } else {
                            needCopy = false;
                        }
                    } else {
                        // When the file is absent, copying happens only if createNewFile reports
                        // that it created the file; a false result skips the copy.
                        needCopy = file.createNewFile();
                    }
                    if (needCopy) {
                        try (InputStream inputStream = assetManager.open("pic_broken.png");
                             FileOutputStream fos = new FileOutputStream(file)
                        ) {
                            byte[] bytes = new byte[BUFFER_SIZE];
                            int length;
                            // Copies in BUFFER_SIZE chunks until read returns -1.
                            // Try-with-resources closes both streams even when a write fails.
                            while ((length = inputStream.read(bytes)) != -1) {
                                fos.write(bytes, 0, length);
                            }
                            fos.flush();
                        }
                    }
                    result = file;
                } else {
                    // An existing source is compressed into a fresh temp file whose extension
                    // comes from the source path.
                    result = new CompressTask(0, path, createTempImageFile(AppGlobals.getAppContext(), ImageFileUtils.getExtension(path)), BUFFER_SIZE).compress();
                }
                // Emits one file and completes, or signals an error if the chosen file is null or
                // missing, so subscribers see a single value or a failure.
                if (result != null && result.exists()) {
                    emitter.onNext(result);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("result is not exit"));
                }

            }
        });
    }

    private File createTempImageFile(Context context, String ext) {
        // The name is the current millis followed by a random 0 to 999 suffix, which keeps names
        // apart within the same millisecond. Then comes the extension as given, with no dot added,
        // or .jpg when it is empty. If the subfolder cannot be created, getZipCacheDir returns
        // null, this line throws NullPointerException, and the Observable delivers it as an error.
        String name = getZipCacheDir(context).getAbsolutePath() + "/" + System.currentTimeMillis()
                + (int) (Math.random() * 1000) + (TextUtils.isEmpty(ext) ? ".jpg" : ext);
        return new File(name);
    }


    @Nullable
    private File getZipCacheDir(Context context) {
        return getImageCacheDir(context, ZIP_IMAGE_CACHES_DIR);
    }

    @Nullable
    private File getImageCacheDir(Context context, String dirName) {
        String cachePath = getCachePath(context);
        File dir = new File(cachePath);
        if (dir != null) {
            dir = new File(dir, dirName);
            // mkdirs returns false when the folder already exists, so null is returned only when
            // the path is still absent or is a file rather than a folder.
            if (!dir.mkdirs() && (!dir.exists() || !dir.isDirectory())) {
                return null;
            }
        }
        return dir;
    }

    public static String getCachePath(Context context) {
        // App-internal cache directory of the given context; the compression output folder is
        // built beneath it.
        return context.getCacheDir().getPath();
    }

}
