package com.norteren.bgt.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture sources of the complaint form: the album and the camera, and the path each one answers
 * with. Request code 1 belongs to the barcode scanner.
 */
public final class ImageUtils {

	/**
	 * 11 and 12 stay clear of the scanner's request code 1.
	 */
	public static final int REQUEST_ALBUM = 11;
	public static final int REQUEST_CAMERA = 12;

	public static void pickFromAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	public static void takePhoto(Activity activity, String path) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to the given file. getResultPath checks that file rather than the
		// returned data, which may be null.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * The file path of a picked or taken picture, or null when the result is not one of these or
	 * was cancelled.
	 */
	public static String getResultPath(Intent data, int requestCode, int resultCode, Activity activity, String tmpPath) {
		if (resultCode != Activity.RESULT_OK) {
			return null;
		}
		if (requestCode == REQUEST_CAMERA) {
			// A camera result counts only if the file really exists.
			return tmpPath != null && new File(tmpPath).exists() ? tmpPath : null;
		}
		if (requestCode != REQUEST_ALBUM || data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		// A file URI carries the path itself. Other URIs are looked up in the DATA column of the
		// media store.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor c = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (c == null) {
			return null;
		}
		try {
			// Only the first row is read. The result is null when the query has no rows.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			// The cursor is closed on every path, including when reading throws.
			c.close();
		}
	}

	/**
	 * The pictures of the media store, newest first, each a map of "imageID" and "imagePath".
	 */
	public static List getPickedImages(Activity activity) {
		// When the query returns no cursor, the list comes back empty, never null.
		List images = new ArrayList();
		Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		if (c == null) {
			return images;
		}
		try {
			while (c.moveToNext()) {
				Map<String, String> image = new HashMap<String, String>();
				image.put("imageID", c.getString(0));
				image.put("imagePath", c.getString(1));
				images.add(image);
			}
		} finally {
			c.close();
		}
		return images;
	}
}
