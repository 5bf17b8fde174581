/* Stand-in for the Baidu OCR SDK (not served; recognition runs on Baidu servers): every request reports an error. */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
