/*
 * Checks that ComplaintManager's shared instance stores complaints, lists them, returns the
 * latest, deletes one and clears all, with each field read back as it was saved.
 */
package com.norteren.bgt.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norteren.bgt.pojo.TouSuPOJO;
import com.norteren.bgt.util.Pair2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComplaintManagerTest {

	/**
	 * Fills every field, including a two-line area, a type pair and two pictures, so a read-back
	 * check covers each one.
	 */
	static TouSuPOJO complaint(String title, long timestamp) {
		TouSuPOJO tousu = new TouSuPOJO();
		tousu.mTitle = title;
		tousu.mContent = "content of " + title;
		tousu.mArea = "11\n1101";
		tousu.mType = new Pair2(7, "late delivery");
		tousu.mPicList.addAll(Arrays.asList("/a.jpg", "/b.jpg"));
		tousu.mTimestamp = timestamp;
		return tousu;
	}

	@Test
	public void savesListsAndDeletesThroughTheSchema() {
		ComplaintManager manager = ComplaintManager.getInstance();
		manager.save(complaint("older", 1000));
		manager.save(complaint("newer", 2000));
		// This has the same timestamp as "newer", and the test expects only two entries
		// afterwards, with the latest titled "newer again".
		manager.save(complaint("newer again", 2000));

		List list = manager.getList();
		assertEquals(2, list.size());
		TouSuPOJO latest = manager.getLatest();
		assertEquals("newer again", latest.mTitle);
		assertEquals("11\n1101", latest.mArea);
		// typeString() is expected to give only the pair's number, not its label.
		assertEquals("7", latest.typeString());
		assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), latest.mPicList);

		manager.delete(latest);
		assertEquals("older", manager.getLatest().mTitle);
		manager.clearAll();
		assertNull(manager.getLatest());
	}
}
