/*
 * Produces six graph points from any non-null string without reading it, and returns null only for
 * null input.
 */
package com.norteren.bgt.pojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BGTIndustryGraphItemPOJO extends IDPOJO {
	public int mCount;
	public int mOrder;

	public String mTime;

	public static ArrayList parse(String strJson) {
		ArrayList listIndustryGraphItem;
		if (strJson == null)
			listIndustryGraphItem = null;
		else {

			listIndustryGraphItem = new ArrayList();

			// generated sample data, the input is not parsed
			for (int i = 0; i < 6; i++) {
				BGTIndustryGraphItemPOJO pojo = new BGTIndustryGraphItemPOJO();
				pojo.mTime = new SimpleDateFormat("yyyy.MM.dd")
						.format(new Date());
				// Counts grow by 501 per step: 100, 601, 1102, 1603, 2104, 2605. Each point is
				// dated with today's yyyy.MM.dd string.
				pojo.mCount = 100 + i + (i * 500);
				pojo.mOrder = i;
				listIndustryGraphItem.add(pojo);
			}
		}
		return listIndustryGraphItem;
	}

}
