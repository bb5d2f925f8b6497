/*
 * Reads product fields from a UTF-8 XML stream with a pull parser, mapping known tag names to
 * fields and taking each tag's text.
 */
package com.norteren.bgt.pojo;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BGTProductPOJO extends IDPOJO {
	public String mName = "";
	public String mFirmName = "";
	public String mAddress = "";
	public String mDescription = "";

	public static BGTProductPOJO parseXml(InputStream inputStream) {
		XmlPullParser parser = Xml.newPullParser();
		BGTProductPOJO pojo = null;
		// Set by any recognised tag, so a document with none of them returns null even though an
		// object was created.
		boolean success = false;
		try {
			parser.setInput(inputStream, "UTF-8");

			// Parser or stream errors are printed and end the loop; fields read before the error
			// are kept and still returned if success was set.
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("productData")) {
						success = true;
					} else if (parser.getName().equals("itemName")) {
						success = true;
						pojo.mName = parser.nextText(); // set product's name
					} else if (parser.getName().equals("firmName")) {
						success = true;
						pojo.mFirmName = parser.nextText(); // set firm name
					} else if (parser.getName().equals("address")) {
						success = true;
						pojo.mAddress = parser.nextText(); // set address
					} else if (parser.getName().equals("gtin")) {
						success = true;
						pojo.mId = parser.nextText(); // set product id
					} else if (parser.getName().equals("description")) {
						success = true;
						pojo.mDescription = parser.nextText(); // set description
					}
					break;
				case XmlPullParser.START_DOCUMENT:
					// The object is created at the start-document event, which the parser reports
					// before any tag.
					pojo = new BGTProductPOJO();
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!success) {
			return null;
		}
		return pojo;
	}

}
