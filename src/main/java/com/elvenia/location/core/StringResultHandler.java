/*
 * SAX handler that captures the text inside an sres element into result, which stays empty when no
 * such element appears.
 */
package com.elvenia.location.core;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class StringResultHandler extends DefaultHandler {
	public String result = "";
	private boolean inResult;

	public StringResultHandler() {
		super();
		inResult = false;
	}

	@Override
	public final void characters(final char[] ch, final int start,
			final int length) throws SAXException {
		// Text is recorded only between an sres start tag and its end tag; text elsewhere is
		// ignored.
		if (inResult) {
			this.result = new String(ch, start, length);
		}
		super.characters(ch, start, length);
	}

	@Override
	public final void endElement(final String namespaceURI,
			final String localName, final String qName) throws SAXException {
		if (localName.equals("sres")) {
			this.inResult = false;
		}
		super.endElement(namespaceURI, localName, qName);
	}

	@Override
	public final void startElement(final String namespaceURI,
			final String localName, final String qName,
			final Attributes atts) throws SAXException {
		// Matching uses localName, which is filled in only by a namespace-aware parser, as
		// XmlParser.parseText configures.
		if (localName.equals("sres")) {
			this.inResult = true;
		}
		super.startElement(namespaceURI, localName, qName, atts);
	}

}
