/*
 * Performs one download off the main thread and reports the result through EventHandler. A null
 * info or URL returns at once with no event. When no network type is known, it fails fast with
 * onDownloadFailed. Otherwise it branches on the type: FILE streams into the target path, while
 * BYTES and STRING fetch into memory. Success posts onDownloadOK with the payload. Every other
 * outcome past the network check ends in exactly one onDownloadFailed, including an empty target
 * path, a non-200 status, an I/O error or a type none of the branches handles.
 */
package com.norteren.bgt;

import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.pojo.DownloadInfoPOJO.DownType;
import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.HttpDownloader;
import com.norteren.bgt.util.NetworkType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class DownloadTask implements BackgroundTask {
	private DownloadInfoPOJO info;

	public DownloadTask(DownloadInfoPOJO info) {
		this.info = info;
	}

	public final void runFront() {		
	}
	public final void runBack() {
		if (info == null || info.mURL == null){
			return;
		}
		if(HttpDownloader.getNetworkType() == NetworkType.UNKNOWN){
			EventHandler.notifyEvent(Event.onDownloadFailed, info);
			return;
		}
		String url = info.mURL;
		DownType type = info.mType;
		boolean ok = false;

		if (type == DownType.FILE) {
			if (!AppUtils.isEmptyString(info.mFile)) {
				OutputStream out = null;
				File f = new File(info.mFile);
				try {
					out = new FileOutputStream(f);
					// Only HTTP 200 counts as success. Any other status falls through to the
					// shared failure event below.
					int status = HttpDownloader.downloadTo(info, out);
					if (status == HttpURLConnection.HTTP_OK) {
						EventHandler.notifyEvent(Event.onDownloadOK, info, null);
						ok = true;
					}
				}
				catch (IOException e) {
					// Deletes the partly written file on I/O error before the failure event is
					// sent.
					f.delete();
					Logger.warn(e.toString());
				}
				finally {
					if (out != null) {
						try {
							out.close();
						}
						catch (Exception e) {
							// ignore
						}
					}
				}
			}
			else {
				Logger.warn("null dstfile for " + url);
			}
		}
		else if (type == DownType.BYTES) {
			try {
				byte[] data = HttpDownloader.downloadBytes(info);
				// Unlike the FILE branch, which passes null as the payload, this one passes the
				// downloaded bytes.
				EventHandler.notifyEvent(Event.onDownloadOK, info, data);
				ok = true;
			}
			catch (IOException e) {
				// notify failed event below
			}
		}
		else if (type == DownType.STRING) {
			try {
				String resp = HttpDownloader.fetchText(info.mURL, null);
				// Converts the text with the platform default charset, so listeners get a byte[]
				// payload, as they do for BYTES.
				EventHandler.notifyEvent(Event.onDownloadOK, info, resp.getBytes());
				ok = true;
			}
			catch (IOException e) {
				// notify failed event below
			}
		}
		if (!ok) {
			Logger.debug(String.format("down failed[%s] %s", info.mType.name(),url));
			EventHandler.notifyEvent(Event.onDownloadFailed, info);
		}
	}
};
