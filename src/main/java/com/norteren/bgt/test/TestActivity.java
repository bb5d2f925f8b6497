/*
 * Debug launcher that lists test activities and offers a menu item copying the app's database file
 * to external storage. onCreate builds a ListView with ActivityListAdapter and
 * ActivityItemClickListener, which both read the activities array. The option with id 10, added in
 * onCreateOptionsMenu, runs the copy.
 */
package com.norteren.bgt.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norteren.bgt.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TestActivity extends Activity {

	/**
	 * The order here is both the order shown in the list and the position used to start a class.
	 */
	Class[] activities = new Class[]{ZZWTestActivity.class, DMTestActivity.class, TestSinaLogin.class, TestQZoneLogin.class};

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Clearing first leaves the single "cp db" item as the menu's only entry.
		menu.clear();
		menu.add(0, 10, 0, "cp db");
		return true;
	}

	@SuppressWarnings("resource")
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == 10) {
			final File src = new File("/data/data/com.norteren.bgt/databases/jike");

			if (src.exists()) {
				try {
					final InputStream in = new FileInputStream(src);
					final OutputStream out = new FileOutputStream(new File("/sdcard/jike"));
					// Copies in 16 KB (16,384-byte) chunks; read returns -1 at end of file, which
					// ends the loop.
					byte[] buf = new byte[1024 * 16];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					in.close();
					out.close();
					AppUtils.showToast("ok");
				} catch (final Exception e) {
					AppUtils.showToast("failed: " + e.toString());
				}
			} else {
				AppUtils.showToast("no db");
			}
		}
		// Returns true for every item, marking all selections as handled.
		return true;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final ListView listView = new ListView(this);
		setContentView(listView);
		listView.setScrollingCacheEnabled(false);
		listView.setOnItemClickListener(new ActivityItemClickListener(this));
		listView.setAdapter(new ActivityListAdapter(this));

	}

}
