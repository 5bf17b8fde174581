package com.ralvadex.libcommon.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Compares the app's signing certificate (its SHA-1, hex, any case, colons ignored) with the
 * expected one. The expected value comes from a hidden string; an empty one matches no
 * certificate, so the check fails.
 */
public class SignatureChecker {

    private final Context context;
    private final String expected;

    public SignatureChecker(Context context, String expected) {
        this.context = context;
        this.expected = expected == null ? "" : expected.replace(":", "").trim();
    }

    public boolean isValid() {
        if (expected.isEmpty()) return false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) return false;
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) hex.append(String.format("%02x", b));
                if (hex.toString().equalsIgnoreCase(expected)) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
