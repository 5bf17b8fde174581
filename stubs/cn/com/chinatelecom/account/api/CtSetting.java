/* Stand-in for the China Telecom one-click sign-in SDK (not served): lets the app's calls run; every pre-login answers failure. */
package cn.com.chinatelecom.account.api;

public class CtSetting {

    private int connTimeout;
    private int readTimeout;
    private int totalTimeout;

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setTotalTimeout(int totalTimeout) {
        this.totalTimeout = totalTimeout;
    }
}
