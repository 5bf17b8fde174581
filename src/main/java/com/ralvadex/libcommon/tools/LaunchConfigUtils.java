package com.ralvadex.libcommon.tools;

/**
 * Start-up choices: whether the privacy agreement still has to be shown (until the user agrees,
 * which UserAgreementHelper.saveAgreed stores under AGREED_KEY).
 */
public class LaunchConfigUtils {

    public static final String AGREED_KEY = "agreeUserAgreement";

    public static boolean needShowAgreement() {
        return !CacheManager.getInstance().getBoolean(AGREED_KEY, false);
    }
}
