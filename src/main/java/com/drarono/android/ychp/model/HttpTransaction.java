package com.drarono.android.ychp.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One recorded HTTP exchange, the greenDAO entity of table HTTP_TRANSACTION (green/HttpTransactionDao
 * reads and writes its 25 columns in this field order). Headers are kept as JSON lists of
 * {@link HttpHeader}. Serializable, since the list hands one to the detail screen under "transition".
 */
public class HttpTransaction implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private int status;
    private Date requestDate;
    private Date responseDate;
    private Long tookMs;
    private String protocol;
    private String method;
    private String url;
    private String host;
    private String path;
    private String scheme;
    private Long requestContentLength;
    private String requestContentType;
    private String requestHeaders;
    private String requestBody;
    private boolean requestBodyIsPlainText;
    private Integer responseCode;
    private String responseMessage;
    private String error;
    private Long responseContentLength;
    private String responseContentType;
    private String responseHeaders;
    private String responseBody;
    private boolean responseBodyIsPlainText;
    private String activityName;

    public HttpTransaction(Long id, int status, Date requestDate, Date responseDate, Long tookMs, String protocol, String method, String url, String host, String path, String scheme, Long requestContentLength, String requestContentType, String requestHeaders, String requestBody, boolean requestBodyIsPlainText, Integer responseCode, String responseMessage, String error, Long responseContentLength, String responseContentType, String responseHeaders, String responseBody, boolean responseBodyIsPlainText, String activityName) {
        this.id = id;
        this.status = status;
        this.requestDate = requestDate;
        this.responseDate = responseDate;
        this.tookMs = tookMs;
        this.protocol = protocol;
        this.method = method;
        this.url = url;
        this.host = host;
        this.path = path;
        this.scheme = scheme;
        this.requestContentLength = requestContentLength;
        this.requestContentType = requestContentType;
        this.requestHeaders = requestHeaders;
        this.requestBody = requestBody;
        this.requestBodyIsPlainText = requestBodyIsPlainText;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.error = error;
        this.responseContentLength = responseContentLength;
        this.responseContentType = responseContentType;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
        this.responseBodyIsPlainText = responseBodyIsPlainText;
        this.activityName = activityName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public Date getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(Date responseDate) {
        this.responseDate = responseDate;
    }

    public Long getTookMs() {
        return tookMs;
    }

    public void setTookMs(Long tookMs) {
        this.tookMs = tookMs;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Long getRequestContentLength() {
        return requestContentLength;
    }

    public void setRequestContentLength(Long requestContentLength) {
        this.requestContentLength = requestContentLength;
    }

    public String getRequestContentType() {
        return requestContentType;
    }

    public void setRequestContentType(String requestContentType) {
        this.requestContentType = requestContentType;
    }

    public String getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public boolean getRequestBodyIsPlainText() {
        return requestBodyIsPlainText;
    }

    public void setRequestBodyIsPlainText(boolean requestBodyIsPlainText) {
        this.requestBodyIsPlainText = requestBodyIsPlainText;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Long getResponseContentLength() {
        return responseContentLength;
    }

    public void setResponseContentLength(Long responseContentLength) {
        this.responseContentLength = responseContentLength;
    }

    public String getResponseContentType() {
        return responseContentType;
    }

    public void setResponseContentType(String responseContentType) {
        this.responseContentType = responseContentType;
    }

    public String getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public boolean getResponseBodyIsPlainText() {
        return responseBodyIsPlainText;
    }

    public void setResponseBodyIsPlainText(boolean responseBodyIsPlainText) {
        this.responseBodyIsPlainText = responseBodyIsPlainText;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /** Milliseconds the exchange took; 0 while it has no response time yet. */
    public long getDuration() {
        return tookMs != null ? tookMs : 0L;
    }

    public String getDurationString() {
        return tookMs != null ? tookMs + " ms" : null;
    }

    public String getRequestDateString() {
        return requestDate != null ? requestDate.toString() : null;
    }

    public String getResponseDateString() {
        return responseDate != null ? responseDate.toString() : null;
    }

    /** The request's start as a time of day, for the list row. */
    public String getRequestStartTimeString() {
        return requestDate != null ? new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(requestDate) : null;
    }

    /**
     * The response body, indented when its content type is JSON; a body that does not parse as
     * JSON is shown as it came.
     */
    public String getFormattedResponseBody() {
        if (responseBody != null && responseContentType != null
                && responseContentType.toLowerCase(Locale.US).contains("json")) {
            try {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                return gson.toJson(new JsonParser().parse(responseBody));
            } catch (JsonParseException notJson) {
                return responseBody;
            }
        }
        return responseBody;
    }
}
