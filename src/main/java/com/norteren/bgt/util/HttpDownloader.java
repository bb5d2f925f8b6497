/*
 * Blocking HTTP helpers built on Apache HttpClient. Every fetch goes through execute, which builds
 * a new client with fixed timeouts and routes through a fixed proxy when the active mobile network
 * has a system proxy. It chooses POST or GET by whether a body entity is given, and adds
 * User-Agent and Cookie headers. The callers differ in how they treat the status and body: text is
 * decoded, a raw stream is handed over, or bytes are copied with optional progress events sent
 * through EventHandler. getNetworkType separately classifies the active connection.
 */
package com.norteren.bgt.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpDownloader {

    /**
     * Connect timeout of 30 000 ms and socket read timeout of 60 000 ms, applied to each client
     * built in execute.
     */
    public static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(30);
    public static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(60);

    /**
     * Returns true only when the active network is available, its type name is "mobile" ignoring
     * case, and the system reports a non-empty proxy host with a non-zero port. Any exception
     * along the way yields false.
     */
    public static boolean isUsingMobileProxy() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) JKApp.instance
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.getTypeName().toLowerCase().equals("mobile")) {
                String proxyHost = Proxy.getHost(JKApp.instance);
                int proxyPort = Proxy.getPort(JKApp.instance);
                if (!TextUtils.isEmpty(proxyHost) && proxyPort != 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * A new client is created per call, so no connection or cookie store is shared between
     * requests; the session cookie is instead copied from UserInfoPOJO on each call.
     */
    private static HttpResponse execute(String url, HttpEntity postEntity) throws IOException {
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT_MS);
        HttpClient client = new DefaultHttpClient(httpParams);
        if (isUsingMobileProxy()) {
            // When a mobile proxy is detected, requests go to this fixed host on port 80 rather
            // than to the host and port the system reported.
            HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }

        HttpUriRequest request;
        HttpRequestBase requestBase;
        // A non-null entity makes the request a POST carrying it; otherwise it is a GET. A URL the
        // request constructors reject is logged and turned into an IOException with no message.
        try {
            if (postEntity != null) {
                HttpPost post = new HttpPost(url);
                post.setEntity(postEntity);
                request = post;
                requestBase = post;
            } else {
                HttpGet get = new HttpGet(url);
                request = get;
                requestBase = get;
            }
        } catch (Exception e) {
            Logger.error(url + e.toString());
            throw new IOException();
        }

        // add user agent
        try {
            // The app's versionCode goes into the User-Agent, e.g. "AndroidApp/12" for versionCode
            // 12. If the package lookup fails, it falls back to "AndroidApp/0".
            PackageInfo pi = JKApp.instance.getPackageManager().getPackageInfo(JKApp.instance.getPackageName(), 0);
            requestBase.addHeader("User-Agent", "AndroidApp/" + pi.versionCode);
        } catch (Exception e) {
            requestBase.addHeader("User-Agent", "AndroidApp/" + 0);
        }

        // add cookie
        UserInfoPOJO ui = UserInfoPOJO.get();
        // The cookie is added only when a user record exists and holds a non-null cookie, so
        // requests without one go out with no Cookie header.
        if (ui != null && ui.getCookie() != null) {
            requestBase.addHeader("Cookie", ui.getCookie());
        }

        // Every failure leaves as a plain IOException carrying only the message. Non-IO exceptions
        // are logged first; IOExceptions are not.
        try {
            return client.execute(request);
        } catch (Exception e) {
            if (e instanceof IOException)
                throw new IOException(e.getMessage());
            Logger.logException(e);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Sends a GET and returns the body as a String, throwing IOException for any status other than
     * 200.
     */
    public static String getText(String url) throws IOException {
        return fetchText(url, null);
    }

    /**
     * Each Bundle value is read with getString and form-encoded as UTF-8. A null or empty Bundle
     * yields no entity, so the request is sent as a GET.
     */
    public static String postText(String url, Bundle params) throws IOException {
        return fetchText(url, toFormEntity(params));
    }

    /**
     * The body is decoded with InputStreamReader's default charset and read in 4096-char chunks
     * until end of stream; only the underlying stream is closed afterwards.
     */
    public static String fetchText(String url, HttpEntity postEntity) throws IOException {
        HttpResponse response = execute(url, postEntity);
        int status = response.getStatusLine().getStatusCode();
        if (status != HttpStatus.SC_OK)
            throw new IOException("Failed download with result:" + status);
        HttpEntity entity = response.getEntity();

        InputStream in = entity == null ? null : entity.getContent();
        InputStreamReader reader = new InputStreamReader(in);
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int len;
        while ((len = reader.read(buf)) != -1) {
            sb.append(buf, 0, len);
        }
        in.close();
        return sb.toString();
    }

    /**
     * Returns the open response stream for a 200 GET, or null when the response has no entity. The
     * caller owns the stream and must close it.
     */
    public static InputStream openStream(String url) throws IOException {
        HttpResponse response = execute(url, null);
        int status = response.getStatusLine().getStatusCode();
        if (status != HttpStatus.SC_OK)
            throw new IOException("Failed download with result:" + status);
        HttpEntity entity = response.getEntity();
        return entity == null ? null : entity.getContent();
    }

    /**
     * Returns the HTTP status. The body is copied to out only on 200, and other statuses are
     * returned without throwing. out is not closed here.
     */
    public static int downloadTo(DownloadInfoPOJO downloadInfo, OutputStream out) throws IOException {
        String url = downloadInfo.mURL;
        HttpResponse response = execute(url, null);
        int status = response.getStatusLine().getStatusCode();
        if (status == HttpStatus.SC_OK) {
            InputStream is;
            {
                HttpEntity entity = response.getEntity();
                is = entity == null ? null : entity.getContent();
                if (is == null)
                    throw new IOException();
            }

            // total comes from the first Content-Length header, and only when progress is wanted.
            // A missing or unparsable value leaves it at 0.
            int total = 0;
            if (downloadInfo.mNeedNotify) {
                try {
                    Header[] headers = response.getAllHeaders();
                    for (Header header : headers) {
                        if (header.getName().equalsIgnoreCase("content-length")) {
                            total = Integer.valueOf(header.getValue());
                            break;
                        }
                    }
                } catch (Exception e) {
                    total = 0;
                    Logger.warn("cant get total bytes for " + url);
                }
            }

            int read = 0;
            byte[] buffer = new byte[4096];
            long beginTime = System.currentTimeMillis();
            while (true) {
                int len = is.read(buffer);
                if (len < 0) {
                    break;
                }
                out.write(buffer, 0, len);
                read += len;
                if (downloadInfo.mNeedNotify) {
                    long time = System.currentTimeMillis();
                    // A value of -1 tells listeners the size is unknown. With total 2000 and read
                    // 500, percent is (int)(100 * 500 / 2000) = 25.
                    int percent = -1;
                    if (total != 0)
                        percent = (int) (100d * read / total);
                    // progress is reported at most every 300 ms, and always once nearly finished
                    if (time - beginTime > 300 || percent > 99) {
                        // Resetting the timer means the next report needs another 300 ms. The
                        // exception is that every chunk is reported once percent exceeds 99, e.g.
                        // the chunk that brings read up to total yields 100 and is sent.
                        beginTime = time;
                        EventHandler.notifyEvent(Event.onDownloadProgress, downloadInfo, percent);
                    }
                }
            }
            is.close();
        }
        return status;
    }

    /**
     * Unlike downloadTo, a non-200 status throws here, and a response without an entity returns
     * null rather than an empty array.
     */
    public static byte[] downloadBytes(DownloadInfoPOJO downloadInfo) throws IOException {
        String url = downloadInfo.mURL;
        HttpResponse response = execute(url, null);
        int status = response.getStatusLine().getStatusCode();
        if (status != HttpStatus.SC_OK)
            throw new IOException("Failed download with result:" + status);
        HttpEntity entity = response.getEntity();
        if (entity == null)
            return null;
        InputStream in = entity.getContent();

        int total = 0;
        if (downloadInfo.mNeedNotify) {
            try {
                // available() gives the bytes readable without blocking at this moment, and that
                // is what total holds. When it is 0, no progress events are sent.
                total = in.available();
            } catch (IOException e) {
                total = 0;
                Logger.warn("cant get total bytes for " + url);
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int read = 0;
        while (true) {
            int len = in.read(buf);
            if (len == -1)
                break;
            out.write(buf, 0, len);
            // Progress is sent after every chunk, without the 300 ms throttle of downloadTo. read
            // is only accumulated in this branch because nothing else uses it.
            if (downloadInfo.mNeedNotify && total != 0) {
                read += len;
                EventHandler.notifyEvent(Event.onDownloadProgress, downloadInfo, (int) (100d * read / total));
            }
        }
        in.close();
        out.flush();
        byte[] arr = out.toByteArray();
        out.close();
        return arr;
    }

    /**
     * Returns null for a null or empty Bundle, and also when UTF-8 encoding is reported
     * unsupported; in those cases postText falls back to a GET.
     */
    private static HttpEntity toFormEntity(Bundle params) {
        HttpEntity urlEntity = null;
        if (params != null && params.size() != 0) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            for (String key : params.keySet()) {
                nvps.add(new BasicNameValuePair(key, params.getString(key)));
            }
            try {
                urlEntity = new UrlEncodedFormEntity(nvps, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return urlEntity;
    }

    /**
     * Returns UNKNOWN when there is no active network or its type is neither Wi-Fi nor mobile. For
     * mobile, the seven listed subtypes count as _3G, and every other subtype counts as _2G.
     */
    public static NetworkType getNetworkType() {
        NetworkType nt = NetworkType.UNKNOWN;
        ConnectivityManager connectivityManager = (ConnectivityManager) JKApp.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                nt = NetworkType.WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkInfo.getSubtype();
                if (subType == TelephonyManager.NETWORK_TYPE_1xRTT || subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || subType == TelephonyManager.NETWORK_TYPE_HSDPA || subType == TelephonyManager.NETWORK_TYPE_HSPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                    nt = NetworkType._3G;
                } else {
                    nt = NetworkType._2G;
                }
            }
        }
        return nt;
    }
}
