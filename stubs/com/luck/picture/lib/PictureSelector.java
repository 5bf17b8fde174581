/* Stand-in for the app's fork of PictureSelector (not served): opens the system picker (or camera)
 * for images or videos and reads the picked items back from the result Intent. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private static Context sAppContext;

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        Context context = activity != null ? activity : fragment.getContext();
        if (context != null) {
            sAppContext = context.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Activity getActivity() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    Fragment getFragment() {
        return mFragment;
    }

    /** The picked items: a list put in the Intent, or the Uris the picker returned. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable list = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            return (List<LocalMedia>) list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            result.add(toMedia(uris.get(i), i));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, int index) {
        String type = sAppContext != null ? sAppContext.getContentResolver().getType(uri) : null;
        boolean video = type != null && type.startsWith("video");
        LocalMedia media = new LocalMedia(toPath(uri, index), 0,
                video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(), type != null ? type : "image/jpeg");
        // Nothing is compressed here: the picked file itself stands as the compressed copy.
        media.setCompressPath(media.getPath());
        if (!video && media.getPath() != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(media.getPath(), options);
            media.setWidth(Math.max(options.outWidth, 0));
            media.setHeight(Math.max(options.outHeight, 0));
        }
        return media;
    }

    /** A file path for the Uri: its own path, the media store's path, or a copy in the cache. */
    private static String toPath(Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (sAppContext == null) {
            return uri.toString();
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // not a media store Uri: copied below
        }
        File copy = new File(sAppContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return uri.toString();
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return uri.toString();
        }
    }
}
