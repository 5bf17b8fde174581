package com.ralvadex.ocr;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ID card OCR page: without the native quality control it says why; each side's button opens the OCR camera for that side. */
@RunWith(RobolectricTestRunner.class)
public class IdCardOcrTest {

    @Test
    public void showsQualityControlErrorAndOpensCameraPerSide() {
        IDCardActivity page = Robolectric.buildActivity(IDCardActivity.class).setup().get();
        String info = ((TextView) page.findViewById(R.id.info_text_view)).getText().toString();
        assertTrue(info, info.endsWith("加载so失败，请确保apk中存在ui部分的so"));

        page.findViewById(R.id.id_card_back_button).performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("IDCardBack", camera.getStringExtra("contentType"));
    }

    @Test
    public void aPickedImageWithoutAFileRowIsIgnored() {
        Robolectric.setupContentProvider(NoRowsProvider.class, "test.gallery");
        IDCardActivity page = Robolectric.buildActivity(IDCardActivity.class).setup().get();

        page.findViewById(R.id.gallery_button_front).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.gallery/images/7")));

        assertFalse(page.isFinishing());
    }

    /** A gallery whose query finds no row for the picked image. */
    public static class NoRowsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
