/*
 * Uploads queued complaints from ComplaintManager one at a time as multipart HTTP POSTs on a
 * background thread. run() works through the queue while the network type is known, deleting
 * entries that fail validation or that the server accepts, and ends a pass at the first failed
 * upload. It then waits on lock for up to five minutes or until wakeUp(). submit() builds the
 * body, stores its length in the static totalBytes, and reports progress through notifyProgress,
 * which ProgressOutputStream also calls while the body is written.
 */
package com.norteren.bgt;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import com.norteren.bgt.complaint.ComplaintManager;
import com.norteren.bgt.pojo.TouSuPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;
import com.norteren.bgt.util.Analytics;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.BitmapUtils;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.NetworkType;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class TouSuSubmitThread extends Thread {
	
	private Object lock = new Object();
	
	/**
	 * Divisor for ProgressOutputStream's percent; submit() resets it and then sets it to the
	 * current body length.
	 */
	static long totalBytes = 0;
	
	/**
	 * Percents run 0–100 during the upload; submit() also sends 101 after the response is read or
	 * when an exception ends the upload.
	 */
	static void notifyProgress(long percent) {
    	EventHandler.notifyEvent(Event.onSubmitTouSuProgress, percent);
	}
	
	/**
	 * Returns true when pojo is null or the reply's JSON code is "success", and false for any
	 * other code or any exception, including a reply that is not JSON.
	 */
	static boolean submit(TouSuPOJO pojo) {
    	boolean ok = true;
    	totalBytes = 0;
    	if (pojo != null) {
    		try {
    			// MultipartEntity and its modes are used as they stand; only ProgressEntity adds
    			// progress reporting.
    			MultipartEntity multipart = new ProgressEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        		HttpClient httpClient = new DefaultHttpClient();
        		HttpPost httpPost = null;
        		HttpContext httpContext = new BasicHttpContext();
        		
        		Charset charset = null;
        		try {
        			charset = Charset.forName("utf8");
        		}
        		catch (Exception e) {
        			Logger.error("no utf8 charset: "+e.toString());
        			charset = Charset.defaultCharset();
        		}
        		
        		multipart.addPart("content", new StringBody(pojo.mContent, charset));
        		multipart.addPart("title", new StringBody(pojo.mTitle, charset));
        		multipart.addPart("company", new StringBody(pojo.mCompany, charset));
        		multipart.addPart("product", new StringBody(pojo.mProduct, charset));
        		multipart.addPart("industry", new StringBody(pojo.mIndustryId, charset));
        		multipart.addPart("phone", new StringBody(pojo.mContact, charset));
        		multipart.addPart("source", new StringBody(AppUtils.getDeviceName(), charset));
        		if (null != pojo.mType) {
	        		try {
	        			String typeString = pojo.typeString();
	        			multipart.addPart("problems", new StringBody(typeString, charset));
	        		}
	        		catch (Exception e) {        			
	        		}
        		}
        		if (!AppUtils.isEmptyString(pojo.mArea)) {
        			try {
        				//sheng city
        				String[]areaString = pojo.mArea.split("\n");
        				// mArea must split on a newline into exactly two pieces, e.g. "A\nB" gives
        				// province A and city B; any other count adds neither part.
        				if (null != areaString && areaString.length == 2) {
        					multipart.addPart("province", new StringBody(areaString[0], charset));
        					multipart.addPart("city", new StringBody(areaString[1], charset));
        				}
	        		}
	        		catch (Exception e) {        			
	        		}		
        		}
        		
        		if (null != pojo.mPicList) {
        			int index = 0;
        			for (String path:pojo.mPicList) {
        				try {
        					// A null bitmap or any exception skips only this picture; the others
        					// are still re-encoded as JPEG at quality 80.
        					Bitmap bm = BitmapUtils.scaleBitmap(BitmapUtils.decodeSampled(path), 500);
        					if (null == bm) {
        						Logger.warn("cant upload pic: "+path);
        						continue;
        					}
        					ByteArrayOutputStream baos = new ByteArrayOutputStream();
        					bm.compress(CompressFormat.JPEG, 80, baos);
        					byte[] data = baos.toByteArray();
        					// index grows only for pictures actually added, so with three paths
        					// where the second fails the parts are named 0.jpg and 1.jpg.
        					multipart.addPart("images[]", new ByteArrayBody(data, String.valueOf(index)+".jpg"));
        	        		index++;
        	        		try {
        	        			baos.close();
        	        			bm.recycle();
        	        		}
        	        		catch (Exception e) {
        	        		}
        				}
        				catch (Exception e) {        			
        				}
        			}
        			
        		}
        		
        		// Must come after the last addPart and before execute(), since the stream wrapper
        		// divides by this value while writing.
        		totalBytes = multipart.getContentLength();
        		httpPost = new HttpPost("https://api.complaints.example/api/pubExposure");
        		httpPost.setEntity(multipart);
        		httpPost.addHeader("Cookie", UserInfoPOJO.get().getCookie());
        		
        		notifyProgress(0);
        		HttpResponse response = httpClient.execute(httpPost, httpContext);
				String result = EntityUtils.toString(response.getEntity());
        		notifyProgress(101);
        		
        		JSONObject jsonObject = new JSONObject(result);
        		// Only an accepted complaint is deleted; a rejected one stays queued for a later
        		// pass.
        		if (jsonObject.has("code")&& "success".equals(jsonObject.getString("code"))) {
        			ComplaintManager.getInstance().delete(pojo);
        			Analytics.onEventLabel("ClickSubmitTousu", "Success");
        		}
        		else {
        			ok = false;
        			String info = jsonObject.has("code") ? jsonObject.getString("code") : "";
        			Logger.error("Tousu failed: Failed:"+info);
        			Analytics.onEventLabel("ClickSubmitTousu", "Failed:"+info);
        		}   		
    		}
    		catch(Exception e) {
    			ok = false;
    			notifyProgress(101);
    		}
    	}
    	
    	return ok;
    }

	@Override
	public final void run() {		
		while(true) {
			
			UserInfoPOJO p = UserInfoPOJO.get();
			// Without a user cookie the queue is cleared instead of uploaded.
			if (null == p || p.getCookie() == null) {
				ComplaintManager.getInstance().clearAll();
			}
			while (true) {
				//check network
				if (NetworkType.UNKNOWN == HttpDownloader.getNetworkType()) {
					break;
				}
				
				else {
					TouSuPOJO pojo = ComplaintManager.getInstance().getLatest();
					if (null == pojo) {
						// An empty queue ends the pass; the thread waits for the timeout or a
						// wakeUp().
						break;
					}
					else if (!pojo.validate()) {
						Logger.warn("bad tousu data, skip!");
						ComplaintManager.getInstance().delete(pojo);
					}
					else {
						// Ends the pass on failure; the entry is still queued because submit()
						// deletes only on success.
						if (!submit(pojo)) {
							break;
						}
					}
				}
			}
			
			synchronized (lock) {
				try {
					// An interrupt only shortens the wait, and a wakeUp() that arrives while a
					// pass is running is not remembered.
					lock.wait(300000L);
				} catch (InterruptedException e) {}
			}
		}
	}
	
	final void wakeUp() {
		synchronized (lock) {
			lock.notify();
		}
	}
}
