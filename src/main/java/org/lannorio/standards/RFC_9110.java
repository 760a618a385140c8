package org.lannorio.standards;

import java.util.regex.Pattern;

/**
 * RFC 9110 "HTTP Semantics".
 */
public final class RFC_9110 {

	/** The request methods of RFC 9110 section 9.3 (case-sensitive) and PATCH (RFC 5789). */
	public static final Pattern PATTERN_HTTP_METHODS = Pattern.compile("GET|HEAD|POST|PUT|DELETE|CONNECT|OPTIONS|TRACE|PATCH");

	private RFC_9110() {
		super();
	}
}
