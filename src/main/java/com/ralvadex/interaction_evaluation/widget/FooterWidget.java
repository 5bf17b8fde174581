package com.ralvadex.interaction_evaluation.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.root.image.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.adapter.CarPublishAppraiseAdapter;
import com.ralvadex.interaction_evaluation.bean.MultiTypeCarPublishAppraisePhotoItemBean;
import com.ralvadex.interactionbase.utils.GalleryHelper;

import java.util.ArrayList;
import java.util.List;

import presenter.AppraisePublishPresenter;

/**
 * The media row of the appraisal detail page: the chosen photos (a tap on one removes it through
 * the page's PhotoRemoveListener) and a button that opens the gallery for request 188. pathList
 * holds the URLs of the first photos that were uploaded before; uploadQueue the photos picked here.
 */
public class FooterWidget {
    public static final int MAX_PHOTOS = 9;
    private static final int REQUEST_PICTURE = 188;
    private final Activity activity;
    private final AppraisePublishPresenter presenter;
    private final View view;
    private final LinearLayout photoContainer;
    private OnStatusChangeListener statusListener;
    public List<LocalMedia> mediaList = new ArrayList<>();
    public ArrayList<String> pathList = new ArrayList<>();
    public List<LocalMedia> uploadQueue = new ArrayList<>();
    private int mediaType = 1;
    private int uploadStatus;

    public FooterWidget(Activity activity, ViewGroup parent, AppraisePublishPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        view = LayoutInflater.from(activity).inflate(R.layout.interaction_evaluation_publish_footer_widget, parent, false);
        photoContainer = (LinearLayout) view.findViewById(R.id.interaction_evaluation_footer_photos);
        TextView addView = (TextView) view.findViewById(R.id.interaction_evaluation_footer_add);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As at the other callers, the three counts are the selection mode (2, multiple),
                // the maximum and the minimum.
                GalleryHelper.startPictureSelector(FooterWidget.this.activity, PictureMimeType.ofImage(), true,
                        mediaList, 2, MAX_PHOTOS, 1, REQUEST_PICTURE);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setStatusListener(OnStatusChangeListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 1 photos, 2 a video.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 1 uploading, 3 failed; anything else lets the page publish.
     */
    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setMediaList(List<LocalMedia> list) {
        mediaList = list == null ? new ArrayList<LocalMedia>() : list;
        showPhotos();
    }

    public void addMedia(ArrayList<LocalMedia> list) {
        uploadQueue.addAll(list);
        mediaList.addAll(list);
        showPhotos();
    }

    /**
     * The gallery answers with the whole selection; the photos uploaded before stay in front.
     */
    public void handleResult(Intent data) {
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null) {
            return;
        }
        List<LocalMedia> kept = new ArrayList<>(mediaList.subList(0, Math.min(pathList.size(), mediaList.size())));
        uploadQueue.clear();
        for (LocalMedia media : result) {
            if (!containsPath(kept, media.getPath())) {
                uploadQueue.add(media);
                kept.add(media);
            }
        }
        mediaList = kept;
        showPhotos();
    }

    public void removePhoto(MultiTypeCarPublishAppraisePhotoItemBean bean) {
        int position = bean.position;
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        LocalMedia removed = mediaList.remove(position);
        if (position < pathList.size()) {
            pathList.remove(position);
        }
        uploadQueue.remove(removed);
        showPhotos();
        if (statusListener != null) {
            statusListener.onStatusChanged(mediaList.size());
        }
    }

    private static boolean containsPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (media.getPath() != null && media.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    private void showPhotos() {
        photoContainer.removeAllViews();
        int size = activity.getResources().getDimensionPixelSize(R.dimen.interaction_evaluation_footer_photo_size);
        for (int i = 0; i < mediaList.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoContainer.addView(imageView, new LinearLayout.LayoutParams(size, size));
            ImageLoader.load(mediaList.get(i).getPath()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiTypeCarPublishAppraisePhotoItemBean bean = new MultiTypeCarPublishAppraisePhotoItemBean();
                    bean.position = position;
                    bean.type = 1;
                    if (activity instanceof CarPublishAppraiseAdapter.PhotoRemoveListener) {
                        ((CarPublishAppraiseAdapter.PhotoRemoveListener) activity).onPhotoRemoved(bean);
                    }
                }
            });
        }
    }

    public interface OnStatusChangeListener {
        void onStatusChanged(int status);
    }
}
