/*
 * Album grid for picking a photo. Images come from the media store through a CursorLoader, newest
 * first and filtered by bucket when one is given, into one AlbumCursorAdapter. changeBucket
 * restarts the loader with the new bucket. On a tap, the "type" argument picks the path: 2 opens
 * the order photo activity, 3 or 4 returns the path as the activity result and finishes, anything
 * else opens the head image clip activity.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.drarono.autoeasy.model.AlbumItem;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouPublishGalleryBaseFramgent;
import com.drarono.autoeasy.module.user.OrderPhotoChoseCameraActivity;
import com.drarono.autoeasy.module.user.adapter.AlbumCursorAdapter;
import com.drarono.autoeasy.tool.MediaQuery;
import com.drarono.changeskin.SkinManager;
import com.ralvadex.personalcenter.activity.UserHeadImgClipActivity;

/**
 * Update Headimg by album Fragment
 */
public class UserUpdateHeadImgFragment extends CheyouPublishGalleryBaseFramgent implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Stays -1 without arguments. With arguments but no "type" key getInt gives 0, and both values
     * lead to the clip activity.
     */
    private int pickType = -1;
    /**
     * Passed on only on the type 2 path; a missing key makes getString return null here.
     */
    private String position = "";
    private AlbumCursorAdapter adapter;
    public static final String bucketIdArg = "bucket_id";
    public static final int loaderId = 1;
    
    public static UserUpdateHeadImgFragment newInstance() {
        return new UserUpdateHeadImgFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            pickType = arg.getInt("type");
            position = arg.getString("position");
        }
    }

    @Override
    protected void initGridView() {
        super.initGridView();
        gridView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2131624485));
    }

    /**
     * Runs only while the fragment is added. A null bucket leaves the bundle empty, so
     * onCreateLoader queries every image. An IllegalStateException from the loader manager is
     * printed and ignored.
     */
    private void restartLoader2(String bucketId) {
        if (isAdded()) {
            Bundle bundle = new Bundle();
            if (bucketId != null) {
                bundle.putString(bucketIdArg, bucketId);
            }

            try {
                getLoaderManager().restartLoader(loaderId, bundle, this);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created once and reused, so loader results always swap into the same adapter the grid holds.
     */
    @Override
    public ListAdapter createAdapter() {
        if (null == adapter) {
            adapter = new AlbumCursorAdapter(mActivity, null);
        }
        return adapter;
    }

    /**
     * Only the item at the tapped position is used; a null item does nothing.
     */
    @Override
    public void onGalleryItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getAdapter().getItem(position);
        AlbumItem item = (AlbumItem) obj;
        if (item == null) return;
        if (pickType == 2) {
            OrderPhotoChoseCameraActivity.startForResult(mActivity, item.getPath(), 33333, this.position, "album");
        } else if (pickType == 3 || pickType == 4) {
            Intent intent = new Intent();
            intent.putExtra("arg_photo_path", item.getPath());
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else {
            UserHeadImgClipActivity.start(mActivity, null, item.getPath(), RequestCodes.requestHeadClip);
        }
    }

    @Override
    public void onConfirmClick(View v) {

    }


    @Override
    protected void onCaptureResult(int resultCode) {
    }


    public void changeBucket(String bucketId) {
        loadBucket(bucketId);
    }

    private void loadBucket(String bucketId) {
        restartLoader2(bucketId);
    }

    @Override
    public int getButtonVisibility() {
        return View.GONE;
    }

    /**
     * The bucket id is bound as a selection argument rather than joined into the query text; other
     * loader ids get null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case loaderId:
                String selection = null;
                String[] selectionArgs = null;
                if (args != null && args.containsKey(bucketIdArg)) {
                    selection = "bucket_id = ?";
                    selectionArgs = new String[]{args.getString(bucketIdArg)};
                }
                return new CursorLoader(mActivity, MediaQuery.IMAGES_URI, MediaQuery.IMAGE_PROJECTION,
                        selection, selectionArgs, "date_added desc");
            default:
                break;
        }
        return null;
    }

    /**
     * Puts the new cursor in the adapter and scrolls the grid back to the first item after each
     * load, such as after a bucket change.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int id = loader.getId();
        switch (id) {
            case loaderId:
                adapter.swapCursor(cursor);
                gridView.setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps in null so the adapter no longer holds the reset cursor.
     */
    @Override
    public void onLoaderReset(Loader loader) {
        int id = loader.getId();
        switch (id) {
            case loaderId:
                adapter.swapCursor(null);
                break;
            default:
                break;
        }
    }

    /**
     * requestHeadClip is the request code passed when opening the clip activity.
     */
    public static class RequestCodes {
        public static final int requestPick = 1003;
        public static final int requestHeadClip = 1004;
    }
}
