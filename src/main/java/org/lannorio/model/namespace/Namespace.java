package org.lannorio.model.namespace;

import java.io.Serializable;
import java.net.URI;
import java.util.regex.Pattern;

import org.lannorio.net.NetUtilities;
import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.version.IVersion;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyOwner;

/**
 * The low level type describing a namespace (prefix and URI).
 */
public class Namespace implements Comparable<Namespace>, IKeyOwner<URI>, IUnmodifiable,
	Serializable {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;

	/** A fixed URI fragment signalling that an URI is related to a versioned entity. */
	private static final String URI_VERSION_PREFIX = "/v";

	/**
	 * The value signalling that a related entity was not meant to support a versioning
	 * support.
	 */
	public static final IVersion DEFAULT_VERSION = IVersion.UNSPECIFIED_VERSION;

	/**
	 * An anchored regular expression for a namespace related prefix (an XML 1.0
	 * NCName).
	 */
	public static final String REGEX_PREFIX = "^(([A-Z]|[_]|[a-z]|[\u00c0-\u00d6]|[\u00d8-\u00f6]|[\u00f8-\u02ff]|[\u0370-\u037d]|[\u037f-\u1fff]|[\u200c-\u200d]|[\u2070-\u218f]|[\u2c00-\u2fef]|[\u3001-\ud7ff]|[\uf900-\ufdcf]|[\ufdf0-\ufffd])([A-Z]|[_]|[a-z]|[\u00c0-\u00d6]|[\u00d8-\u00f6]|[\u00f8-\u02ff]|[\u0370-\u037d]|[\u037f-\u1fff]|[\u200c-\u200d]|[\u2070-\u218f]|[\u2c00-\u2fef]|[\u3001-\ud7ff]|[\uf900-\ufdcf]|[\ufdf0-\ufffd]|[-]|[.]|[0-9]|[\u00b7]|[\u0300-\u036f]|[\u203f-\u2040])*)$";

	/**
	 * A compiled regular expression for an optional namespace related prefix
	 * per XML 1.0 specifications.
	 */
	public static final Pattern PATTERN_PREFIX = XML_1_0.PATTERN_NC_NAME;


	/**
	 * A normalized case sensitive prefix of the namespace (if not NULL).
	 */
	protected String prefix;

	/**
	 * The related URI.
	 */
	protected URI uri;

	/**
	 * The version of that namespace.
	 */
	protected IVersion version;


	/**
	 * Create a new instance of a namespace based on the passed URI and prefix as well
	 * in the default version.
	 * 
	 * @param uri The not {@code null} URI of the namespace representing the namespace
	 * semantically. This value is meant to replace the core part of an URI supplied as
	 * a parameter in order to solve an URI.
	 * @param prefix The case sensitive prefix of the namespace, which can normalize
	 * the namespace and is meant to be a substitute for the original namespace. It is
	 * meant to make the representation of namespaces easier ... because populating
	 * the namespace key (its URI), which usually is quite long, is redundant.
	 * @throws IllegalArgumentException If one of the constraints of the passed
	 * arguments become violated.
	 */
	public Namespace(final String uri, final String prefix)
			throws IllegalArgumentException {

		// The string is turned into a URI first; the default version means neither prefix nor URI
		// gets a version suffix.
		this(NetUtilities.toUri(uri), prefix);
	}

	/**
	 * Create a new instance of a namespace based on the passed URI and prefix as well
	 * in the default version.
	 * 
	 * @param uri The not {@code null} URI of the namespace representing the namespace
	 * semantically. This value is meant to replace the core part of an URI supplied as
	 * a parameter in order to solve an URI.
	 * @param prefix The case sensitive prefix of the namespace, which can normalize
	 * the namespace and is meant to be a substitute for the original namespace. It is
	 * meant to make the representation of namespaces easier ... because populating
	 * the namespace key (its URI), which usually is quite long, is redundant.
	 * @throws IllegalArgumentException If one of the constraints of the passed
	 * arguments become violated.
	 */
	public Namespace(final URI uri, final String prefix)
			throws IllegalArgumentException {

		// DEFAULT_VERSION keeps prefix and URI exactly as passed.
		this(uri, prefix, DEFAULT_VERSION);
	}

	/**
	 * Create a new instance of a namespace based on the passed URI and prefix in the
	 * passed version.
	 * 
	 * @param uri The not {@code null} URI of the namespace representing the namespace
	 * semantically. This value is meant to replace the core part of an URI supplied as
	 * a parameter in order to solve an URI.
	 * @param prefix The case sensitive prefix of the namespace, which can normalize
	 * the namespace and is meant to be a substitute for the original namespace. It is
	 * meant to make the representation of namespaces easier ... because populating
	 * the namespace key (its URI), which usually is quite long, is redundant.
	 * @param version The not {@code null} version of the entity supplying the
	 * namespace, which can become decided based on the namespace.
	 * @throws IllegalArgumentException If one of the constraints of the passed
	 * arguments become violated.
	 */
	public Namespace(final String uri, final String prefix, final IVersion version)
			throws IllegalArgumentException {

		this(NetUtilities.toUri(uri), prefix, version);
	}

	/**
	 * Create a new instance of a namespace based on the passed 'uri' and 'prefix'
	 * in the passed version.
	 * 
	 * @param uri The not {@code null} URI of the namespace representing the namespace
	 * semantically.
	 * @param prefix The prefix of the namespace.
	 * @param version The not {@code null} version of the entity supplying the
	 * namespace, which can become decided based on the namespace.
	 * @throws IllegalArgumentException If one of the constraints of the passed
	 * arguments become violated.
	 */
	public Namespace(final URI uri, final String prefix, final IVersion version)
			throws IllegalArgumentException {

		Assertions.assertNotNull("uri", uri);
		// Only the prefix as passed is checked; the version code appended below is not checked
		// against the pattern again.
		Assertions.assertMatches("prefix", prefix, true, PATTERN_PREFIX);
		Assertions.assertNotNull("version", version);

		// The default version leaves prefix and URI untouched. Any other version is folded into
		// both, so the same base URI in two versions yields two distinct keys.
		if (DEFAULT_VERSION.equals(version)) {

			this.prefix = prefix;
			this.uri = uri;
		}
		else {

			String encodedVersion = version.encode();

			// An empty or missing prefix becomes null instead of the bare version code, so a
			// default namespace stays without a prefix; otherwise prefix ns with code X becomes
			// nsX.
			this.prefix = !StringUtilities.hasContent(prefix)? null: prefix.concat(encodedVersion);

			// The fixed /v fragment and the code go onto the URI's string form, e.g. base .../app
			// with code X becomes .../app/vX, which is parsed again.
			this.uri = NetUtilities.toUri(uri.toString() + Namespace.URI_VERSION_PREFIX + encodedVersion);
		}

		// The IVersion itself is kept, not its encoded text, so compareTo can order by it.
		this.version = version;
	}


	/*
	 * A namespace/version is immutable. => Return its instance without copying!
	 * @see java.lang.Object#clone()
	 */
	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	public final Object clone() {

		// Instances are treated as unmodifiable, so clone hands out the same object.
		return this;
	}

	/**
	 * Compare this Namespace with the passed one concerning equality or not.
	 * 
	 * @see Comparable#compareTo(Object)
	 * @param value The handed Namespace value can be {@code null}!
	 * @return An integer that is less than zero if this namespace value is less
	 * than the passed value, that equals zero if both instances equal each other and
	 * that is greater than zero if this value is greater than the passed one.<br>
	 * By definition any {@code Namespace} value is greater than {@code null} and
	 * therefore the value <code>1</code> is returned simply in this case.
	 */
	@Override
	public final int compareTo(Namespace value) {

		int result;
		{
			// By definition null sorts below every namespace.
			if (value == null) {

				result = 1;
			}
			else {

				// Ordering is by URI first and version only breaks ties. The prefix is ignored, so
				// namespaces that differ only in prefix compare equal.
				result = this.uri.compareTo(value.getUri());

				if (result == 0) {

					result = this.version.compareTo(value.getVersion());
				}
			}
		}
		return result;
	}

	/**
	 * The encoded namespace.
	 * 
	 * @return The internal representation of that namespace as the XML standard defines
	 * it. An exception would be this output the URI of a default namespace has been set
	 * indicated by a missing prefix by concatenating the prefix with the EQUALITY SIGN
	 * and the URI in quotation marks.
	 */
	public String encode() {

		StringBuilder result = new StringBuilder();
		{
			// An empty prefix counts as none, so the output is just the quoted URI; with a prefix
			// it reads ab="..." for prefix ab.
			if (StringUtilities.hasContent(this.prefix)) {

				result.append(this.prefix);
			}

			if (result.length() > 0) {

				result.append('=');
			}

			result.append('"');
			result.append(this.uri.toString());
			result.append('"');
		}
		return result.toString();
	}

	@Override
	public final boolean hasKey() {

		// Every namespace has a key, since the constructor rejects a null URI.
		return true;
	}

	/**
	 * @return The boolean indicator, which becomes set to {@code true}, if any prefix
	 * has been set directly.
	 */
	public final boolean hasPrefix() {

		// An empty string counts as no prefix, the same rule encode uses.
		return StringUtilities.hasContent(this.prefix);
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {

		return encode();
	}


	/*
	 * Just a syntactic sugar for uri.
	 * The namespace is the unique identifier.
	 * @see org.lannorio.value.key.IKeyOwner#getKey()
	 */
	@Override
	public final URI getKey() {

		// The key is the URI, which for versioned namespaces already carries the /v segment.
		return this.uri;
	}

	/**
	 * @return The handled model package for that namespace (based on its implementing
	 * class).
	 */
	public Package getModelPackage() {

		// Taken from the runtime class, so each subclass reports its own package, not this one.
		return getClass().getPackage();
	}

	/**
	 * @return The case sensitive prefix of the namespace, which can normalize the
	 * namespace and is meant to be a substitute for the original namespace. It is meant
	 * to make the representation of namespace easier ... because populating the
	 * 'key' (URI) of an namespace (which usually is quite long) is redundant.<br><br>
	 * If missing, which means <b>NULL</b> then the related namespace is meant to be the
	 * missing namespace, which means the 'default' namespace like the Oasis'
	 * namespace ... in fact <b>NULL</b> can represent any namespace exclusively.
	 */
	public final String getPrefix() {

		return this.prefix;
	}

	/**
	 * @return The generated URI of this namespace.
	 */
	public final URI getUri() {

		return this.uri;
	}

	/**
	 * @return The indicator signalling the version of the entity supplying that
	 * namespace.<br>
	 * If the value is the {@link #DEFAULT_VERSION} then no versioning based prefix/URI
	 * fragment is used.
	 */
	public final IVersion getVersion() {

		return this.version;
	}
}
