package com.elvenia.location.core;

/**
 * The location server's reply as XmlParser.parseResponse reads it; nothing reads its fields yet,
 * so it has none.
 */
public final class ParsedResponse {
}
