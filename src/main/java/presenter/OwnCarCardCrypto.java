/*
 * Encrypts and decrypts URL-safe AES text with one fixed key through CipherUtils, and decrypts a
 * GetOwnCarCardBean's owner pcode, ecode and vcode in place.
 */
package presenter;

import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.StringUtils;

public class OwnCarCardCrypto {
    private static final String KEY = "YOUR_CIPHER_KEY";

    public static String encrypt(String content) {
        return CipherUtils.aesEncryptUrlSafe(content, KEY);
    }

    public static String decrypt(String content) {
        return CipherUtils.aesDecryptUrlSafe(content, KEY);
    }

    public static void decryptOwnerCodes(GetOwnCarCardBean bean) {
        // A null bean or owner, or an empty field, is left untouched; each non-empty field is
        // overwritten with its decrypted text, so running this twice would decrypt plain text.
        if (bean == null || bean.owner == null) {
            return;
        }
        if (!StringUtils.isEmpty(bean.owner.pcode)) {
            bean.owner.pcode = decrypt(bean.owner.pcode);
        }
        if (!StringUtils.isEmpty(bean.owner.ecode)) {
            bean.owner.ecode = decrypt(bean.owner.ecode);
        }
        if (!StringUtils.isEmpty(bean.owner.vcode)) {
            bean.owner.vcode = decrypt(bean.owner.vcode);
        }
    }
}
