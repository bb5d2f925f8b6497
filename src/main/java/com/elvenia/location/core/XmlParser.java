/*
 * Parses XML strings with SAX. parseText returns the sres text that StringResultHandler collects,
 * and parseResponse returns the ParsedResponse that ResponseHandler builds. Both turn off external
 * entity resolution first and swallow parse errors, so malformed input yields whatever the handler
 * gathered before the failure.
 */
package com.elvenia.location.core;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class XmlParser {

	public static String parseText(final String xmlString) {
		InputSource source = new InputSource(new StringReader(xmlString));
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// the handler matches the local name, which only a namespace-aware parser reports
		spf.setNamespaceAware(true);
		disableExternalEntities(spf);
		StringResultHandler handler = new StringResultHandler();
		try {
			spf.newSAXParser().parse(source, handler);
		} catch (Exception e) {
		}
		// On failure this holds any text captured so far, or the empty string if none was.
		return handler.result;
	}

	public static ParsedResponse parseResponse(final String xmlString) {
		InputSource source = new InputSource(new StringReader(xmlString));
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// This factory is left namespace-unaware, unlike the one in parseText.
		disableExternalEntities(spf);
		ResponseHandler handler = new ResponseHandler();
		try {
			spf.newSAXParser().parse(source, handler);
		} catch (Exception e) {
		}
		return handler.response;
	}

	// Keeps the parser from resolving external entities; ignored where unsupported.
	private static void disableExternalEntities(final SAXParserFactory spf) {
		try {
			// Each feature is set in its own try, so one unsupported feature does not stop the
			// other.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (Exception e) {
		}
		try {
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
	}
}
