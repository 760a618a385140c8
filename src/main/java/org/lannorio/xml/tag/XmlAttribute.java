package org.lannorio.xml.tag;

import java.io.Serializable;

import org.lannorio.value.Assertions;

/**
 * An attribute of an XML tag: a name and its (unescaped) value.
 */
public final class XmlAttribute implements Serializable {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;

	/**
	 * The (possibly qualified) name of the attribute, e.g. <code>id</code> or
	 * <code>rdf:resource</code>.
	 */
	private final String name;

	/**
	 * The unescaped value of the attribute (may be {@code null}).
	 */
	private final String value;


	/**
	 * Create a new attribute.
	 * 
	 * @param name The not empty name of the attribute.
	 * @param value The unescaped value of the attribute, which may be {@code null}.
	 * @throws IllegalArgumentException If the name has no content.
	 */
	public XmlAttribute(final String name, final String value)
			throws IllegalArgumentException {

		Assertions.assertHasContent("name", name);

		this.name = name;
		this.value = value;
	}


	/**
	 * @return The (possibly qualified) name of the attribute.
	 */
	public String getName() {

		return this.name;
	}

	/**
	 * @return The unescaped value of the attribute, which may be {@code null}.
	 */
	public String getValue() {

		return this.value;
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		return this.name + "=\"" + (this.value == null? "": this.value) + "\"";
	}
}
