package org.lannorio.xml.tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.model.namespace.Namespace;
import org.lannorio.value.Assertions;

/**
 * An XML tag (element name) with an optional namespace and its attributes. Namespaces to
 * declare on the tag become <code>xmlns</code> attributes.
 */
public class XmlTag implements Cloneable {

	/** The attribute name used to declare a namespace (with or without a prefix). */
	private static final String NAMESPACE_DECLARATION = "xmlns";


	/**
	 * The namespace of the tag (may be {@code null}).
	 */
	private final Namespace namespace;

	/**
	 * The local name of the tag.
	 */
	private final String localName;

	/**
	 * The attributes of the tag in the order they were added.
	 */
	private List<XmlAttribute> attributes;


	/**
	 * Create a tag without namespace.
	 * 
	 * @param localName The not empty name of the tag.
	 * @throws IllegalArgumentException If the name has no content.
	 */
	public XmlTag(final String localName)
			throws IllegalArgumentException {

		this(null, localName, null);
	}

	/**
	 * Create a tag without namespace declaring the passed namespaces.
	 * 
	 * @param localName The not empty name of the tag.
	 * @param namespaceDeclarations The namespaces to declare on that tag (may be
	 * {@code null}).
	 * @throws IllegalArgumentException If the name has no content.
	 */
	public XmlTag(final String localName, final Collection<Namespace> namespaceDeclarations)
			throws IllegalArgumentException {

		this(null, localName, namespaceDeclarations);
	}

	/**
	 * Create a tag in the passed namespace.
	 * 
	 * @param namespace The namespace of the tag (may be {@code null}).
	 * @param localName The not empty name of the tag.
	 * @throws IllegalArgumentException If the name has no content.
	 */
	public XmlTag(final Namespace namespace, final String localName)
			throws IllegalArgumentException {

		this(namespace, localName, null);
	}

	/**
	 * Create a tag in the passed namespace declaring the passed namespaces.
	 * 
	 * @param namespace The namespace of the tag (may be {@code null}).
	 * @param localName The not empty name of the tag.
	 * @param namespaceDeclarations The namespaces to declare on that tag (may be
	 * {@code null}); each becomes an attribute <code>xmlns:prefix="uri"</code>, or
	 * <code>xmlns="uri"</code> for a namespace without prefix.
	 * @throws IllegalArgumentException If the name has no content.
	 */
	public XmlTag(final Namespace namespace, final String localName,
			final Collection<Namespace> namespaceDeclarations)
			throws IllegalArgumentException {

		Assertions.assertHasContent("localName", localName);

		this.namespace = namespace;
		this.localName = localName;
		this.attributes = new ArrayList<>();

		if (namespaceDeclarations != null) {

			for (Namespace namespaceDeclaration : namespaceDeclarations) {

				if (namespaceDeclaration != null) {

					addAttribute(namespaceDeclaration.hasPrefix()
							? NAMESPACE_DECLARATION + ":" + namespaceDeclaration.getPrefix()
							: NAMESPACE_DECLARATION,
						namespaceDeclaration.getUri().toString());
				}
			}
		}
	}


	/**
	 * Add an attribute.
	 * 
	 * @param name The not empty name of the attribute.
	 * @param value The unescaped value of the attribute (may be {@code null}).
	 * @throws IllegalArgumentException If the name has no content.
	 */
	public void addAttribute(final String name, final String value)
			throws IllegalArgumentException {

		this.attributes.add(new XmlAttribute(name, value));
	}

	/**
	 * Add attributes; {@code null} entries are skipped.
	 * 
	 * @param values The attributes to add (may be {@code null}).
	 */
	public void addAttributes(final XmlAttribute... values) {

		if (values != null) {

			for (XmlAttribute value : values) {

				if (value != null) {

					this.attributes.add(value);
				}
			}
		}
	}

	/**
	 * Copies the tag; the copy has its own attribute list, so attributes added to it do
	 * not change this tag.
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

		XmlTag result = (XmlTag) super.clone();

		// Attributes are unmodifiable, so copying the list is enough.
		result.attributes = new ArrayList<>(this.attributes);

		return result;
	}

	/**
	 * @return The attributes in the order they were added (including namespace
	 * declarations).
	 */
	public List<XmlAttribute> getAttributes() {

		return this.attributes;
	}

	/**
	 * @return The local name of the tag.
	 */
	public String getLocalName() {

		return this.localName;
	}

	/**
	 * @return The namespace of the tag, which may be {@code null}.
	 */
	public Namespace getNamespace() {

		return this.namespace;
	}

	/**
	 * @return The qualified name: <code>prefix:localName</code> if the tag has a namespace
	 * with a prefix, otherwise the local name.
	 */
	public String getQualifiedName() {

		return ((this.namespace != null) && this.namespace.hasPrefix())
				? this.namespace.getPrefix() + ":" + this.localName
				: this.localName;
	}

	/**
	 * @return {@code true} if the tag has at least one attribute.
	 */
	public boolean hasAttributes() {

		return !this.attributes.isEmpty();
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		return getQualifiedName();
	}
}
