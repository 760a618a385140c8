/*
 * Base SAX handler that also serves as an IDocumentReader, building a result of type R that
 * subclasses return from getResult. It turns XML element names into Java classes: findModelPackage
 * picks a namespace by the qName prefix, else by the URI, else the solver's default, and
 * getObjectType looks up the local name in that namespace's model package through the context's
 * type context. Either lookup failure becomes an InvalidDocumentException that carries a
 * notification naming the element. Subclasses supply the element and character callbacks and may
 * track skipped elements with the push/pop unknown-element stack; the remaining SAX callbacks here
 * do nothing.
 */
package org.lannorio.io.xml;

import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisNotification;
import org.lannorio.io.IDocumentReader;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.model.namespace.MissingNamespaceException;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.namespace.UnknownNamespaceException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public abstract class AbstractXmlContentHandler<R> implements ContentHandler, IDocumentReader {
	@I18N
	private enum Notifications implements INotificationTemplateOwner {
		UnknownPackage("Can not find the package, where the class for '${package}' is defined!"),
		UnsupportedEntityType("Can not find the class for '${entityName}'!");

		private CslTemplate template;

		/**
		 * The template is built once per constant when the enum is initialised.
		 */
		private Notifications(final String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return template;
		}
	}

	protected IContext context;
	protected MediaType documentType;
	/**
	 * Stored for subclasses; nothing in this class reads it.
	 */
	protected boolean ignoreUnknownElements;
	protected INamespaceSolver namespaceSolver;
	protected IValueDecoder valueDecoder;

	/**
	 * Null whenever no unknown element is open; it is created on the first push and dropped when
	 * the last entry is popped.
	 */
	private Stack<String> unknownElementStack;

	protected AbstractXmlContentHandler(final IContext context, final MediaType documentType,
		final INamespaceSolver namespaceSolver, final IValueDecoder valueDecoder, final boolean ignoreUnknownElements)
		throws IllegalArgumentException {
		super();
		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("namespaceSolver", namespaceSolver);
		Assertions.assertNotNull("documentType", documentType);
		Assertions.assertNotNull("valueDecoder", valueDecoder);
		this.context = context;
		this.documentType = documentType;
		this.ignoreUnknownElements = ignoreUnknownElements;
		this.namespaceSolver = namespaceSolver;
		this.unknownElementStack = null;
		this.valueDecoder = valueDecoder;
	}

	/**
	 * Returns its argument so a caller can push and use the name in one expression; each push must
	 * be matched by a popUnknownElement in the matching end-element handling.
	 */
	protected final String pushUnknownElement(final String qName) {
		if (unknownElementStack == null) {
			unknownElementStack = new Stack<String>();
		}
		unknownElementStack.push(qName);
		return qName;
	}

	@Override
	public void endDocument()
		throws SAXException {
		// Does nothing by default.
	}

	@Override
	public void endPrefixMapping(final String prefix)
		throws SAXException {
		// Does nothing by default.
	}

	/**
	 * Assumes localName is the part of qName after the prefix and colon: for qName "csl:style" and
	 * localName "style" the prefix length is 9 - 5 - 1 = 3, giving "csl".
	 */
	protected Package findModelPackage(final String uri, final String localName, final String qName,
		final Attributes atts)
		throws InvalidDocumentException {
		final String namespacePrefix;
		Namespace namespace;

		// Equal lengths mean the name has no prefix, so lookup falls back to the URI or the
		// default namespace.
		if (localName.length() == qName.length()) {
			namespacePrefix = null;
		} else {
			namespacePrefix = qName.substring(0, qName.length() - localName.length() - 1);
		}
		try {
			if (StringUtilities.hasContent(namespacePrefix)) {
				namespace = namespaceSolver.getNamespaceByPrefix(namespacePrefix, true);
			} else if (StringUtilities.hasContent(uri)) {
				namespace = namespaceSolver.getNamespaceByUri(uri, true);
			} else {
				namespace = namespaceSolver.getDefaultNamespace();
			}
		} catch (MissingNamespaceException | UnknownNamespaceException exception) {
			final INotification notification = new OasisNotification(Notifications.UnknownPackage,
				new CslAttribute("package", qName));

			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification, exception);
		}
		return namespace.getModelPackage();
	}

	/**
	 * Uses the local name as the type name within the resolved package; a null from findType is
	 * reported with an UnsupportedTypeException as cause.
	 */
	protected Class<?> getObjectType(final String uri, final String localName, final String qName,
		final Attributes atts)
		throws InvalidDocumentException {
		final Class<?> result;
		final Package modelPackage = this.findModelPackage(uri, localName, qName, atts);

		result = this.context.getTypeContext().findType(modelPackage, localName);
		if (result == null) {
			final INotification notification = new OasisNotification(Notifications.UnsupportedEntityType,
				new CslAttribute("entityName", qName));

			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification,
				new UnsupportedTypeException(qName));
		}
		return result;
	}

	@Override
	public void ignorableWhitespace(final char[] ch, final int start, final int length)
		throws SAXException {
		// Does nothing by default.
	}

	protected final boolean isCurrentElementUnknown() {
		return CollectionUtilities.hasContent(unknownElementStack);
	}

	/**
	 * Returns null when nothing is open; emptying the stack resets it to null, so
	 * isCurrentElementUnknown turns false once the outermost unknown element closes.
	 */
	protected final String popUnknownElement() {
		final String result;

		if (unknownElementStack == null) {
			result = null;
		} else {
			result = unknownElementStack.pop();
			if (unknownElementStack.isEmpty()) {
				unknownElementStack = null;
			}
		}
		return result;
	}

	@Override
	public void processingInstruction(final String target, final String data)
		throws SAXException {
		// Does nothing by default.
	}

	@Override
	public void skippedEntity(final String name)
		throws SAXException {
		// Does nothing by default.
	}

	@Override
	public void startDocument()
		throws SAXException {
		// Does nothing by default.
	}

	@Override
	public void startPrefixMapping(final String prefix, final String uri)
		throws SAXException {
		// Does nothing by default.
	}

	/**
	 * Passed into every InvalidDocumentException thrown here; subclasses can override it to name
	 * the document being read.
	 */
	@Override
	public String getDocumentDescription() {
		return null;
	}

	@Override
	public final MediaType getDocumentType() {
		return documentType;
	}

	public abstract R getResult()
		throws InvalidDocumentException;

	@Override
	public void setDocumentLocator(final Locator locator) {
		// Does nothing by default.
	}
}
