package org.lannorio.net;

import java.util.regex.Pattern;

/**
 * Class where the default constants of the network are located: the regular expressions for
 * URIs and their components (RFC 3986), URLs, host names (RFC 1123), IP addresses and MAC
 * addresses. The patterns are meant to match a whole value.
 */
public final class NetDefaults
{

	/**
	 * The empty private constructor to prevent instantiation of this class.
	 */
	private NetDefaults()
	{
		super();
	}

	/** RFC 3986: pct-encoded = "%" HEXDIG HEXDIG. */
	private final static String REGEX_PCT_ENCODED = "%[0-9A-Fa-f]{2}";

	/** RFC 3986: unreserved = ALPHA / DIGIT / "-" / "." / "_" / "~". */
	private final static String REGEX_UNRESERVED = "A-Za-z0-9\\-._~";

	/** RFC 3986: sub-delims = "!" / "$" / "&amp;" / "'" / "(" / ")" / "*" / "+" / "," / ";" / "=". */
	private final static String REGEX_SUB_DELIMS = "!$&'()*+,;=";

	/** RFC 3986: pchar = unreserved / pct-encoded / sub-delims / ":" / "@". */
	private final static String REGEX_PCHAR = "(?:[" + REGEX_UNRESERVED + REGEX_SUB_DELIMS + ":@]|" + REGEX_PCT_ENCODED + ")";

	/** RFC 3986: scheme = ALPHA *( ALPHA / DIGIT / "+" / "-" / "." ). */
	private final static String REGEX_SCHEME = "[A-Za-z][A-Za-z0-9+\\-.]*";

	/** RFC 3986: userinfo = *( unreserved / pct-encoded / sub-delims / ":" ). */
	private final static String REGEX_USER_INFO = "(?:[" + REGEX_UNRESERVED + REGEX_SUB_DELIMS + ":]|" + REGEX_PCT_ENCODED + ")*";

	/** RFC 3986: dec-octet (0 - 255). */
	private final static String REGEX_DEC_OCTET = "(?:25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])";

	/** RFC 3986: IPv4address = dec-octet "." dec-octet "." dec-octet "." dec-octet. */
	private final static String REGEX_IPV4_ADDRESS = REGEX_DEC_OCTET + "(?:\\." + REGEX_DEC_OCTET + "){3}";

	/** RFC 3986: h16 = 1*4HEXDIG. */
	private final static String REGEX_H16 = "[0-9A-Fa-f]{1,4}";

	/** RFC 3986: ls32 = ( h16 ":" h16 ) / IPv4address. */
	private final static String REGEX_LS32 = "(?:" + REGEX_H16 + ":" + REGEX_H16 + "|" + REGEX_IPV4_ADDRESS + ")";

	/** RFC 3986: IPv6address (all nine forms). */
	private final static String REGEX_IPV6_ADDRESS = "(?:"
		+ "(?:" + REGEX_H16 + ":){6}" + REGEX_LS32
		+ "|::(?:" + REGEX_H16 + ":){5}" + REGEX_LS32
		+ "|(?:" + REGEX_H16 + ")?::(?:" + REGEX_H16 + ":){4}" + REGEX_LS32
		+ "|(?:(?:" + REGEX_H16 + ":){0,1}" + REGEX_H16 + ")?::(?:" + REGEX_H16 + ":){3}" + REGEX_LS32
		+ "|(?:(?:" + REGEX_H16 + ":){0,2}" + REGEX_H16 + ")?::(?:" + REGEX_H16 + ":){2}" + REGEX_LS32
		+ "|(?:(?:" + REGEX_H16 + ":){0,3}" + REGEX_H16 + ")?::" + REGEX_H16 + ":" + REGEX_LS32
		+ "|(?:(?:" + REGEX_H16 + ":){0,4}" + REGEX_H16 + ")?::" + REGEX_LS32
		+ "|(?:(?:" + REGEX_H16 + ":){0,5}" + REGEX_H16 + ")?::" + REGEX_H16
		+ "|(?:(?:" + REGEX_H16 + ":){0,6}" + REGEX_H16 + ")?::"
		+ ")";

	/** RFC 3986: IP-literal = "[" ( IPv6address / IPvFuture ) "]". */
	private final static String REGEX_IP_LITERAL = "\\[(?:" + REGEX_IPV6_ADDRESS + "|[vV][0-9A-Fa-f]+\\.[" + REGEX_UNRESERVED
		+ REGEX_SUB_DELIMS + ":]+)\\]";

	/** RFC 3986: reg-name = *( unreserved / pct-encoded / sub-delims ), which may be empty (e.g. file:///path). */
	private final static String REGEX_REG_NAME = "(?:[" + REGEX_UNRESERVED + REGEX_SUB_DELIMS + "]|" + REGEX_PCT_ENCODED + ")*";

	/** RFC 3986: host = IP-literal / IPv4address / reg-name. */
	private final static String REGEX_HOST = "(?:" + REGEX_IP_LITERAL + "|" + REGEX_IPV4_ADDRESS + "|" + REGEX_REG_NAME + ")";

	/** RFC 3986: authority = [ userinfo "@" ] host [ ":" port ]. */
	private final static String REGEX_AUTHORITY = "(?:" + REGEX_USER_INFO + "@)?" + REGEX_HOST + "(?::[0-9]*)?";

	/** RFC 3986: segment = *pchar. */
	private final static String REGEX_SEGMENT = REGEX_PCHAR + "*";

	/** RFC 3986: segment-nz = 1*pchar. */
	private final static String REGEX_SEGMENT_NZ = REGEX_PCHAR + "+";

	/** RFC 3986: segment-nz-nc = 1*( unreserved / pct-encoded / sub-delims / "@" ). */
	private final static String REGEX_PATH_SEGMENT_NZ_NC = "(?:[" + REGEX_UNRESERVED + REGEX_SUB_DELIMS + "@]|" + REGEX_PCT_ENCODED + ")+";

	/** RFC 3986: path-abempty = *( "/" segment ). */
	private final static String REGEX_PATH_ABEMPTY = "(?:/" + REGEX_SEGMENT + ")*";

	/**
	 * RFC 3986: hier-part = "//" authority path-abempty / path-absolute / path-rootless /
	 * path-empty.
	 */
	private final static String REGEX_HIER_PART = "(?://" + REGEX_AUTHORITY + REGEX_PATH_ABEMPTY
		+ "|/(?:" + REGEX_SEGMENT_NZ + "(?:/" + REGEX_SEGMENT + ")*)?"
		+ "|" + REGEX_SEGMENT_NZ + "(?:/" + REGEX_SEGMENT + ")*"
		+ "|)";

	/** RFC 3986: query = fragment = *( pchar / "/" / "?" ). */
	private final static String REGEX_QUERY = "(?:" + REGEX_PCHAR + "|[/?])*";

	/** RFC 1123: a label of a host name (letters, digits and inner hyphens, at most 63 characters). */
	private final static String REGEX_HOST_NAME_LABEL = "[A-Za-z0-9](?:[A-Za-z0-9\\-]{0,61}[A-Za-z0-9])?";

	/** The regular expression of a host name (RFC 1123), e.g. <code>server.example.org</code>. */
	private final static String REGEX_HOST_NAME = REGEX_HOST_NAME_LABEL + "(?:\\." + REGEX_HOST_NAME_LABEL + ")*";

	/** The regular expression of a MAC address, e.g. <code>01:23:45:67:89:ab</code> or <code>01-23-45-67-89-AB</code>. */
	private final static String REGEX_MAC_ADDRESS = "(?:[0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}|(?:[0-9A-Fa-f]{2}-){5}[0-9A-Fa-f]{2}";

	/** The regular expression of a URI (RFC 3986): scheme ":" hier-part [ "?" query ] [ "#" fragment ]. */
	private final static String REGEX_URI = REGEX_SCHEME + ":" + REGEX_HIER_PART + "(?:\\?" + REGEX_QUERY + ")?(?:#" + REGEX_QUERY + ")?";

	/**
	 * The regular expression of a URL: a URI with an authority, e.g.
	 * <code>https://www.example.org/path?query#fragment</code>.
	 */
	private final static String REGEX_URL = REGEX_SCHEME + "://" + REGEX_AUTHORITY + REGEX_PATH_ABEMPTY + "(?:\\?" + REGEX_QUERY
		+ ")?(?:#" + REGEX_QUERY + ")?";

	/** The compiled pattern of the authority component of a URI (RFC 3986). */
	public final static Pattern PATTERN_AUTHORITY = Pattern.compile(REGEX_AUTHORITY);

	/**
	 * The compiled pattern of a host (RFC 3986): an IP literal, an IPv4 address or a registered name.
	 * Unlike within a URI, the host must not be empty.
	 */
	public final static Pattern PATTERN_HOST = Pattern.compile("(?=.)" + REGEX_HOST);

	/** The compiled pattern of a host name (RFC 1123). */
	public final static Pattern PATTERN_HOST_NAME = Pattern.compile(REGEX_HOST_NAME);

	/** The compiled pattern of an IPv4 address in dotted decimal notation. */
	public final static Pattern PATTERN_IPV4_ADDRESS = Pattern.compile(REGEX_IPV4_ADDRESS);

	/** The compiled pattern of an IPv6 address (RFC 3986, without brackets). */
	public final static Pattern PATTERN_IPV6_ADDRESS = Pattern.compile(REGEX_IPV6_ADDRESS);

	/** The compiled pattern of a MAC address (six hexadecimal octets separated by ':' or '-'). */
	public final static Pattern PATTERN_MAC_ADDRESS = Pattern.compile(REGEX_MAC_ADDRESS);

	/** The compiled pattern of a non-zero-length path segment without any colon (RFC 3986: segment-nz-nc). */
	public final static Pattern PATTERN_PATH_SEGMENT_NZ_NC = Pattern.compile(REGEX_PATH_SEGMENT_NZ_NC);

	/** The compiled pattern of a URI scheme (RFC 3986). */
	public final static Pattern PATTERN_SCHEME = Pattern.compile(REGEX_SCHEME);

	/** The compiled pattern of a URI (RFC 3986). */
	public final static Pattern PATTERN_URI = Pattern.compile(REGEX_URI);

	/** The compiled pattern of a URL (a URI with scheme and authority). */
	public final static Pattern PATTERN_URL = Pattern.compile(REGEX_URL);

}
