package com.ralvadex.shortvideo.widget.shortvideo;

import android.graphics.Bitmap;

/**
 * The beauty and filter settings the recorder and editor apply: the parameters and the listener
 * the filter panel reports a choice to.
 */
public class BeautySettingPannel {

    /** The beauty levels and the filter the recorder gets; the levels are 0 (off) to 9. */
    public static class BeautyFilterParams {
        public int type;
        public int beauty;
        public int whitening;
        public int ruddy;
        public int faceScaleLevel;
        public int eyeScaleLevel;
        public int faceShortLevel;
        public int faceVLevel;
        public int chinLevel;
        public int noseSlimLevel;
        public Bitmap filterBitmap;
        public String filterName;
        public String greenScreenFile;
        public String motionTmpl;
    }

    public interface BeautyPanelListener {
        /** key says which setting changed; 5 is the filter. */
        void onBeautyParamsChange(BeautyFilterParams params, int key);
    }
}
