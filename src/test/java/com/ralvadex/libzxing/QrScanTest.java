package com.ralvadex.libzxing;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralvadex.libcommon.CommonLibInitializer;
import com.ralvadex.libcommon.tools.Router2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

import io.reactivex.observers.TestObserver;
import presenter.QaNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a QR code (the common route "com.ralvadex.libcommon.qr.QrEntryActivity"): a camera frame
 * without a code asks for the next frame, a frame holding one hands its text back.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Test
    public void aFrameWithACodeHandsItsTextBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonLibInitializer.init(app, false, null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router2.build("com.ralvadex.libcommon.qr.QrEntryActivity").go(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        QrCodeActivity page = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        page.surfaceCreated(null);
        Field field = QrCodeActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(page);
        assertNotNull("the camera opens", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();

        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 200);
        shadowOf(camera).invokePreviewCallback(blank);
        waitForDecode(page);
        assertFalse(page.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame("https://m.example/scan/42", size.width, size.height));
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            waitForDecode(page);
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("https://m.example/scan/42", shadowOf(page).getResultIntent().getStringExtra(QrCodeActivity.EXTRA_RESULT));
    }

    @Test
    public void aPageThatTurnsWhileTheScannerIsOpenStillGetsTheText() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        TestObserver<Intent> texts = QaNavigator.scanQrCode(controller.get()).test();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scanner.getComponent().getClassName());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(controller.get()).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra(QrCodeActivity.EXTRA_RESULT, "https://m.example/scan/42"));
        shadowOf(Looper.getMainLooper()).idle();

        texts.assertValueCount(1);
        assertEquals("https://m.example/scan/42", texts.values().get(0).getStringExtra(QrCodeActivity.EXTRA_RESULT));
    }

    /** An NV21 frame: the code drawn dark on light in the luminance plane. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 200);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    data[(top + y) * width + left + x] = 10;
                }
            }
        }
        return data;
    }

    /** Lets the frame's decode run and end (a frame sent while one is decoded is dropped, as a camera's is). */
    private static void waitForDecode(QrCodeActivity page) throws Exception {
        Field decoding = QrCodeActivity.class.getDeclaredField("decoding");
        decoding.setAccessible(true);
        for (int i = 0; i < 20 || (i < 1000 && decoding.getBoolean(page)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
