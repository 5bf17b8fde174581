package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * Shows a photo just taken ("camera") or picked ("album") for a web page's order form. Using it
 * returns its path as "reslult_tag" (and the form's "position"); the other button goes back to
 * take or pick again, with no result.
 */
public class OrderPhotoChoseCameraActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String RESULT_TAG = "reslult_tag";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_FROM = "from";

    private String mPath;

    public static void startForResult(Activity activity, String path, int requestCode, String position, String from) {
        Intent intent = new Intent(activity, OrderPhotoChoseCameraActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_photo_chose);
        mPath = getIntent().getStringExtra(EXTRA_PATH);
        ImageView image = (ImageView) findViewById(R.id.order_photo_image);
        Button again = (Button) findViewById(R.id.order_photo_again);
        Button use = (Button) findViewById(R.id.order_photo_use);
        again.setText("camera".equals(getIntent().getStringExtra(EXTRA_FROM))
                ? R.string.order_photo_retake : R.string.order_photo_rechoose);
        again.setOnClickListener(this);
        use.setOnClickListener(this);
        ImageLoader2.getInstance().displayImage("file://" + mPath, image);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_photo_use) {
            Intent data = new Intent();
            data.putExtra(RESULT_TAG, mPath);
            data.putExtra(EXTRA_POSITION, getIntent().getStringExtra(EXTRA_POSITION));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
