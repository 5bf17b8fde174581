/*
 * Privacy-policy and licence addresses, each in two forms: a plain web page, and an app deep link
 * that opens the same page through the in-app webview route.
 */
package com.drarono.autoeasy.module.login;

public interface LoginUrls {

    String privacyAppUrl = "ralvadex.yicheapp://drarono.app/comm.webview?url=https://account.example/AuthenService/Register/PrivacyPolicy.html?from=app";
    String privacyUrl = "https://account.example/AuthenService/Register/PrivacyPolicy.html?from=app";

    String licenceAppUrl = "ralvadex.yicheapp://drarono.app/comm.webview?url=https://account.example/AuthenService/Register/Licence.html?from=app";
    String licenceUrl = "https://account.example/AuthenService/Register/Licence.html?from=app";
}
