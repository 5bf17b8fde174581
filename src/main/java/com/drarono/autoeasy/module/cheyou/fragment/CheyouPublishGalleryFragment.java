/*
 * Lets the user pick images from the device, up to a maximum count, for a publish screen, with a
 * camera tile placed ahead of them. createAdapter merges a camera-entry adapter in front of an
 * AlbumAdapter that shares the selectedPaths list. Tapping an image toggles its path in that list
 * and refreshes the count on the confirm button. onBucketSelected restarts a CursorLoader over the
 * media store, filtered to one bucket when an id is given, and the loaded cursor is swapped into
 * the AlbumAdapter. Confirming, or a successful camera capture, hands the selected paths to
 * CheyouPublishGalleryActivity.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.AlbumItem;
import com.drarono.autoeasy.module.cheyou.CheyouPublishGalleryActivity;
import com.drarono.autoeasy.module.cheyou.adapter.AlbumAdapter;
import com.drarono.autoeasy.module.cheyou.adapter.CameraEntryAdapter;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.MediaQuery;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.merge.MergeAdapter;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CheyouPublishGalleryFragment extends CheyouPublishGalleryBaseFramgent implements LoaderManager.LoaderCallbacks {

    public static final String TAG6 = CheyouPublishGalleryFragment.class.getSimpleName();

    /**
     * Bundle key for the bucket filter; when the key is absent, the loader queries all images.
     */
    public static final String BUCKET_ID_KEY = "bucket_id";
    public static final int DEFAULT_MAX_COUNT = 9;
    static final int LOADER_ID = 1;
    private AlbumAdapter adapter;
    /**
     * Cap applied by item taps and by setSelectedPaths. Call setMaxCount before setSelectedPaths,
     * because the copy is trimmed only at that point.
     */
    private int maxSelectCount = DEFAULT_MAX_COUNT;
    /**
     * This same list instance is passed into AlbumAdapter and returned by getSelectedPaths; the
     * code shown only clears and refills it and never reassigns it.
     */
    private List<String> selectedPaths = new ArrayList<>();

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Unchecked casts from the raw LoaderCallbacks signature; the only loader this class
        // creates is the cursor loader built in onCreateLoader.
        onCursorLoaded((Loader<Cursor>) loader, (Cursor) data);
    }

    private void loadBucket(String bucketId) {
        // Skipped when the fragment is not attached, since getLoaderManager needs a host.
        if (isAdded()) {
            Bundle args = new Bundle();
            // A null bucketId leaves the bundle empty, so onCreateLoader applies no filter and all
            // images load.
            if (null != bucketId) {
                args.putString(BUCKET_ID_KEY, bucketId);
            }
            try {
                // restartLoader drops any earlier load under LOADER_ID and runs a fresh query with
                // the new arguments. An IllegalStateException from the manager is only printed,
                // and the grid keeps its current cursor.
                getLoaderManager().restartLoader(LOADER_ID, args, this);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ListAdapter createAdapter() {
        MergeAdapter mergeAdapter = new MergeAdapter();

        // The camera adapter is added first, so its tile comes before every image in the merged
        // grid.
        mergeAdapter.addAdapter(new CameraEntryAdapter(mActivity));

        // Starts with no cursor; image rows appear only after loadBucket runs and onCursorLoaded
        // swaps in a result, and in this class only onBucketSelected starts that.
        adapter = new AlbumAdapter(mActivity, null, selectedPaths);
        mergeAdapter.addAdapter(adapter);
        return mergeAdapter;
    }

    @Override
    public void onGalleryItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AlbumItem album = (AlbumItem) parent.getAdapter().getItem(position);
        // A null item is treated as the camera tile: the camera opens if
        // ResourceUtils.canOpenCamera allows it, and otherwise a permission toast is shown.
        if (null == album) {
            if (ResourceUtils.canOpenCamera()) {
                openCamera();
            } else {
                ToastUtil.show(ResourceUtils.getString(R.string.no_permission_camera));
            }
        } else {
            AlbumAdapter.ViewHolder holder = (AlbumAdapter.ViewHolder) view.getTag();

            // Works as a toggle: a selected path is cleared, and a new one is refused when the
            // count has reached maxSelectCount. For example, with 9 of 9 chosen, tapping a tenth
            // image shows a toast and returns before the button text updates, but tapping a chosen
            // image still deselects it.
            if (selectedPaths.contains(album.getPath())) {
                holder.checkView.setSelected(false);
                holder.indexText.setText("");
                adapter.unselect(album.getPath(), holder);
            } else if (selectedPaths.size() >= maxSelectCount) {
                ToastUtil.show(String.format(ResourceUtils.getString(R.string.max_select_counts), maxSelectCount));
                return;
            } else {
                holder.checkView.setSelected(true);
                // Scales the check mark from 1.0 to 1.2 about its centre over 100 ms as selection
                // feedback.
                ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(100);
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                holder.checkView.startAnimation(animation);
                adapter.select(album.getPath(), holder);
            }
            // Reached only after a select or unselect, so the button shows the new count.
            updateConfirmText(selectedPaths);
        }
    }

    @Override
    public int getButtonVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void onConfirmClick(View view) {
        // Casts the host to CheyouPublishGalleryActivity, so this fragment works only inside that
        // activity; the live selectedPaths list is handed over.
        if (isAdded()) {
            ((CheyouPublishGalleryActivity) getActivity()).onPhotosSelected(getSelectedPaths());
        }
    }

    public static CheyouPublishGalleryFragment newInstance() {
        return new CheyouPublishGalleryFragment();
    }

    public void onBucketSelected(String bucketId) {
        reloadGallery(bucketId);
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Replaces the selection with the first maxSelectCount entries of the input; for example, 12
     * paths with a cap of 9 keep the first 9. An input that CollectionUtils reports as empty
     * leaves the selection empty.
     */
    public void setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths.clear();
        if (!CollectionUtils.isEmpty(selectedPaths)) {
            if (selectedPaths.size() > maxSelectCount) {
                for (int i = 0; i < maxSelectCount; i++) {
                    this.selectedPaths.add(selectedPaths.get(i));
                }
            } else {
                this.selectedPaths.addAll(selectedPaths);
            }
        }
    }

    private void reloadGallery(String albumId) {
        // Refreshes the count before querying, because the selection is kept across bucket
        // changes.
        updateConfirmText(selectedPaths);
        loadBucket(albumId);
    }

    public void updateConfirmText(List<String> listPhotos) {
        if (isAdded()) {
            // Text is the complete label, a space, then count/cap; for example, 3 chosen with a
            // cap of 9 gives the label followed by 3/9. Skipped while detached, since getString
            // needs a host.
            confirmButton.setText(getString(R.string.complete) + " " + listPhotos.size() + "/" + maxSelectCount);
        }
    }

    @Override
    protected void initGridView() {
        super.initGridView();
        // Sets the count text once the confirm button exists.
        updateConfirmText(selectedPaths);
    }

    @Override
    protected void onCaptureResult(int resultCode) {
        if (Activity.RESULT_OK == resultCode && null != photoUri && !TextUtils.isEmpty(photoUri.getPath())) {
            selectedPaths.add("file://" + photoUri.getPath());
            BitmapLoader.notifyPhotoSaved(getApplicationContext(), photoUri);
            confirmButton.performClick();
        }
        // Cleared on every reply, success or not, so a later reply cannot reuse an old capture
        // target.
        photoUri = null;
        photoPath = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> cursorLoader = null;

        switch (id) {
            case LOADER_ID:
                String where = null;
                String[] bucketId = null;
                // With a bucket id, the query gets a BUCKET_ID = ? clause, and the id is bound as
                // its only argument.
                if (args != null && args.containsKey(BUCKET_ID_KEY)) {
                    where = MediaStore.Images.Media.BUCKET_ID + " = ?";
                    bucketId = new String[]{args.getString(BUCKET_ID_KEY)};
                }
                // Sorted by DATE_ADDED descending so that the newest images come first; an id
                // other than LOADER_ID returns null.
                cursorLoader = new CursorLoader(
                        mActivity,
                        MediaQuery.IMAGES_URI,
                        MediaQuery.IMAGE_PROJECTION,
                        where, bucketId, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
                break;
        }
        return cursorLoader;
    }


    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_ID:
                // The new cursor goes into the album adapter and the grid scrolls back to its
                // first item, so each bucket change starts at the top.
                adapter.swapCursor(cursor);
                gridView.smoothScrollToPositionFromTop(0, 0);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case LOADER_ID:
                // Detaches the cursor from the adapter when the loader resets, so the grid no
                // longer reads the old data.
                adapter.swapCursor(null);
                break;
        }
    }

    /**
     * Affects later taps and later setSelectedPaths calls only; paths already selected beyond a
     * lower cap stay selected.
     */
    public void setMaxCount(int count) {
        maxSelectCount = count;
    }
}
