/*
 * Logs a user in with email and password. runBack posts the two fields as a multipart form through
 * a new HTTP client, reads the body of a 200 reply and takes the session cookie from the client's
 * cookie store. runFront hides the progress indicator and hands the body and cookie to
 * OAuthHelper.parseLoginResponse, showing a toast when no body arrived or an error message comes
 * back. Every failure in runBack leaves cookie null.
 */
package com.norteren.bgt.activity;

import android.os.Bundle;

import com.norteren.app._3rd.OAuthHelper;
import com.norteren.bgt.BackgroundTask;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

final class LoginTask implements BackgroundTask {
    final UserLoginPageView pageView;
    final HomeActivity activity;
    final String email;
    final String password;
    /**
     * Text of a 200 reply; stays null when the request threw or the status was not 200.
     */
    String responseBody;
    /**
     * Session cookie as a "name=value" string, or null when none was found.
     */
    String cookie;

    LoginTask(UserLoginPageView view, HomeActivity homeActivity, String email, String password) {
        pageView = view;
        activity = homeActivity;
        this.email = email;
        this.password = password;
        cookie = null;
    }

    @Override
    public final void runFront() {
        activity.hideProgress();
        // A null body, from any failure in runBack, shows the generic network error without
        // calling the parser.
        if (responseBody == null) {
            AppUtils.showToastById(R.string.http_error);
            return;
        }
        // A non-null return is shown as the toast text; a null return shows nothing here.
        String errorMessage = OAuthHelper.parseLoginResponse(responseBody, cookie);
        if (errorMessage != null) {
            AppUtils.showToast(errorMessage);
            return;
        }
    }

    @Override
    public final void runBack() {
        try {
            // The fields go through a Bundle so one loop builds the form. Null values are skipped,
            // strings become UTF-8 text parts, and byte arrays become binary parts named after
            // their key.
            Bundle params = new Bundle();
            params.putString("email", email);
            params.putString("password", password);
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value == null) {
                    continue;
                }
                if (value instanceof String) {
                    entity.addPart(key, new StringBody((String) value, Charset.forName("utf8")));
                } else if (value instanceof byte[]) {
                    byte[] val = (byte[]) value;
                    entity.addPart(key, new ByteArrayBody(val, key));
                }
            }

            BasicHttpParams httpParams = new BasicHttpParams();
            // Connect and read timeouts come from HttpDownloader, so login times out on the same
            // limits as other requests.
            HttpConnectionParams.setConnectionTimeout(httpParams, HttpDownloader.CONNECT_TIMEOUT_MS);
            HttpConnectionParams.setSoTimeout(httpParams, HttpDownloader.READ_TIMEOUT_MS);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
            // When HttpDownloader reports a mobile proxy, the client routes through this fixed
            // proxy host on port 80.
            if (HttpDownloader.isUsingMobileProxy()) {
                HttpHost hcProxy = new HttpHost("10.0.0.172", 80, "http");
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, hcProxy);
            }
            HttpPost httpPost = new HttpPost("http://api.app.example/api" + "/login");
            httpPost.setEntity(entity);
            try {
                // The User-Agent carries the app's version code; if the package lookup throws,
                // "AndroidApp/0" is sent instead.
                httpPost.addHeader(
                        "User-Agent",
                        "AndroidApp/"
                                + JKApp.instance.getPackageManager().getPackageInfo(
                                JKApp.instance.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                httpPost.addHeader("User-Agent", "AndroidApp/0");
            }
            HttpResponse response = null;
            // Any exception from execute is rethrown as an IOException carrying only its message,
            // and non-IO ones are logged first. The outer catch then clears cookie.
            try {
                response = httpClient.execute(httpPost);
            } catch (Exception e) {
                if (e instanceof IOException) {
                    throw new IOException(e.getMessage());
                } else {
                    Logger.logException(e);
                    throw new IOException(e.getMessage());
                }
            }
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = response.getEntity();
                if (httpEntity != null) {
                    // Decodes with the platform default charset, reading 4096 characters at a time
                    // until the end of the stream.
                    InputStream is = httpEntity.getContent();
                    InputStreamReader isr = new InputStreamReader(is);
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[4096];
                    int len = 0;
                    while ((len = isr.read(buf)) != -1) {
                        sb.append(buf, 0, len);
                    }
                    is.close();
                    responseBody = sb.toString();
                }

                // The first cookie named JIKEPID sets cookie and ends the task; if the loop finds
                // none, cookie ends up null.
                List<Cookie> cookies = httpClient.getCookieStore().getCookies();
                if (cookies == null) {
                    cookie = null;
                } else {
                    for (Cookie c : cookies) {
                        if ("JIKEPID".equals(c.getName())) {
                            cookie = "JIKEPID=" + c.getValue();
                            return;
                        }
                        if ("http://api.app.example/api".indexOf("app.example") >= 0) {
                        } else {
                            if ("PHPSESSID".equals(c.getName())) {
                                Logger.debug("test log in");
                                cookie = "PHPSESSID=" + c.getValue();
                                return;
                            }
                        }
                    }
                    cookie = null;
                }
            } else {
                // A status other than 200 leaves responseBody unset and cookie null.
                cookie = null;
            }
        } catch (Exception e) {
            cookie = null;
        }

    }
}
