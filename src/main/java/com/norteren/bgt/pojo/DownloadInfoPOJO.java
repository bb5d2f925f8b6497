package com.norteren.bgt.pojo;

import java.io.Serializable;

public class DownloadInfoPOJO implements Serializable {
	public enum DownType {
		FILE, FILE_RESUME, STRING, BYTES
	}

	public String mURL;
	public String mFile;
	public DownType mType;

	// whether the UI should be notified when the download completes
	public boolean mNeedNotify = false;
}
