package presenter;

import android.text.TextUtils;

import com.drarono.autoeasy.tool.PreferenceUtil;
import com.google.gson.Gson;
import com.ralvadex.interaction.model.ShortVideoConfig;
import com.ralvadex.interaction.model.SignData;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.shortvideo.datasource.VideoDataSource;

/**
 * The short-video settings: the record length limits from the app config (stored by
 * AppConfigController under "key_short_video_config") and the last upload signature fetched.
 */
public class ShortVideoConfigManager {
    private static final String KEY_CONFIG = "key_short_video_config";
    private static final ShortVideoConfigManager INSTANCE = new ShortVideoConfigManager();

    private String uploadSignature;

    public static ShortVideoConfigManager getInstance() {
        return INSTANCE;
    }

    /** The stored config, or null when there is none or it can't be read. */
    public ShortVideoConfig getConfig() {
        String json = PreferenceUtil.getString(KEY_CONFIG, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ShortVideoConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getUploadSignature() {
        return uploadSignature;
    }

    /** Fetches the upload signature and keeps it for the next upload. */
    public void fetchUploadSignature() {
        HttpRequests.subscribeResult(new VideoDataSource().getUploadSignature(), new ApiCallback<HttpResult<SignData>>() {
            @Override
            public void onSuccess(HttpResult<SignData> result) {
                if (result != null && result.isSuccess() && result.data != null) {
                    uploadSignature = result.data.getUploadSignature();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
