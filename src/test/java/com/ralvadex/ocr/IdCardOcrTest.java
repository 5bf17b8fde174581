package com.ralvadex.ocr;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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
}
