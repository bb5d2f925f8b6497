package com.elvenia.location.core;

import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that holds the reply XmlParser.parseResponse returns.
 */
final class ResponseHandler extends DefaultHandler {
	/**
	 * Created with the handler, so it is non-null before any parse event arrives.
	 */
	public ParsedResponse response = new ParsedResponse();
}
