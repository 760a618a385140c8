package org.lannorio.io.rdf;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisNotification;
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.io.xml.AbstractXmlContentHandler;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.entities.IIntegerIdentifiedEntity;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.model.namespace.MissingNamespaceException;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.namespace.UnknownNamespaceException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.array.IArrayDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that reads an RDF/XML document into entities. Each subject element becomes an
 * entity, literal predicates set attribute values, and rdf:resource objects are resolved once
 * parsing ends. The result holds only the subjects that no local reference points to. One instance
 * keeps the state of exactly one document.
 */
public class RdfModelContentHandler extends AbstractXmlContentHandler<Collection<? extends IEntity>> {
	@I18N
	private enum Notifications implements INotificationTemplateOwner {
		InvalidResourceUri("The resource-URI for object '${object}' is invalid: '${uri}'!"), //$NON-NLS-1$
		InvalidSubjectUri("The subject-URI for subject '${subject}' is invalid: '${uri}'!"), //$NON-NLS-1$

		MissingObjectAttributeInSubject("Missing object attribute '${attribute}' in subject '${subject}'!"), MissingObjectUri(
		    "Missing URI for object '${object}'"), MissingSubjectUri("Missing subject-URI for subject '${subject}'!"), //$NON-NLS-1$ //$NON-NLS-2$

		NotWellFormedRdf_LevelAboveRdfTag(
		    "In a well formed RDF document, it is not possible that there is a level above RDF."), //$NON-NLS-1$
		NotWellFormedRdf_ObjectNotAllowed(
		    "In a well formed RDF document, it is not possible that there is an object at this point."), //$NON-NLS-1$
		NotWellFormedRdf_PredicateNotAllowed(
		    "In a well formed RDF document, it is not possible that there is a predicate at this point."), //$NON-NLS-1$

		UnknownObjectReference("Can not solve object reference '${uri}'!"), //$NON-NLS-1$
		UnknownPredicateAttribute("Missing predicate attribute '${attribute}' in subject '${subject}'!"), //$NON-NLS-1$
		UnknownValueAttribute("Missing value-attribute '${attribute}' in entity-type '${entityType}'!"), //$NON-NLS-1$
		UnsupportedEntityType("Can not find the class for '${entityName}'!"), //$NON-NLS-1$
		UnsupportedObjectTypeOfObjectAttribute(
		    "The object type '${type}' of object attribute '${attribute}' is not supported!"); //$NON-NLS-1$

		private CslTemplate template;

		private Notifications(final String notificationTemplateSource) {
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}

	/**
	 * The current string-builder.
	 */
	@SuppressWarningsReason(
	                        reasons = Reason.Other,
	                        otherReason = "The Java naming-convention allows the member-name '*CData' for the CDATA-section of a XML-Document, but checkstyle does not.")
	private StringBuilder currentCData = null;

	/**
	 * The attribute of the current predicate.
	 */
	protected IAttributeDefinition<IEntity, ?> currentPredicateAttribute = null;

	/**
	 * Determines during a SAX-Parsing process the current subject.
	 * <p>
	 * This attribute is more or less a kind of stack during the SAX-parseing-process.
	 * </p>
	 */
	protected IEntity currentSubject = null;

	/**
	 * Determines during a SAX-parsing-process the current type of the tag.
	 */
	protected RdfTagType currentTagType = RdfTagType.Unknown;

	/**
	 * May be null; then every non-local reference stays unsolved and is reported as
	 * UnknownObjectReference.
	 */
	private IRdfExternalObjectReferenceSolver<IEntity> externalObjectReferenceSolver;

	/**
	 * List of object references.
	 */
	private List<RdfObjectReference<IEntity>> objectReferences;

	/**
	 * The result of this representation-reader.
	 */
	private IIndexedList<IKey, IEntity> result;

	/**
	 * All read subjects.
	 * <p>
	 * The key is the subject-URI.
	 * </p>
	 */
	private IIndexedList<String, RdfSubject<IEntity>> subjects;

	/**
	 * The read subjects which have not been referenced.
	 * <p>
	 * The key is the local id without #.
	 * </p>
	 * <p>
	 * This list is created as a copy of {@link #subjects} when the result is created; every subject referenced by a
	 * solved local object-reference is removed from it. The remaining subjects make up the final result.
	 * </p>
	 */
	private IIndexedList<String, RdfSubject<IEntity>> unreferencedSubjects;

	/**
	 * Initializes this representation-reader.
	 * 
	 * @param context
	 *           the context of the representation-reader
	 * @param namespaceSolver
	 *           the namespace-solver to use
	 * @param valueDecoder
	 *           the value-decoder to use
	 * @param ignoreUnknownElements
	 *           if <code>true</code> and an unknown element is found in the source, this element will be ignored
	 * @param externalObjectReferenceSolver
	 *           an object-solver to solve external object-references
	 * @throws IllegalArgumentException
	 *            Thrown, if the context or the namespaceSolver are <code>null</code>.
	 */
	public RdfModelContentHandler(final IContext context, final INamespaceSolver namespaceSolver,
	   final IValueDecoder valueDecoder, final boolean ignoreUnknownElements,
	   final IRdfExternalObjectReferenceSolver<IEntity> externalObjectReferenceSolver)
	   throws IllegalArgumentException {
		// The external solver is not checked, so null is accepted here.
		super(context, MediaType.ApplicationRdf, namespaceSolver, valueDecoder, ignoreUnknownElements);

		this.externalObjectReferenceSolver = externalObjectReferenceSolver;

		this.objectReferences = new ArrayList<RdfObjectReference<IEntity>>();
		this.result = null;
		this.subjects = new IndexedList<String, RdfSubject<IEntity>>();
		this.unreferencedSubjects = null;
	}

	/**
	 * Adds the predicate item into an array.
	 * 
	 * @param subject
	 *           the current subject.
	 * @param predicateAttribute
	 *           the attribute to add the item to
	 * @param predicateItem
	 *           the item to set
	 * @throws InvalidDocumentException
	 *            Thrown, if the value has an invalid format.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_MultipleStringsInNotificationTexts)
	protected final <P extends Serializable> void addPredicateArrayItem(final IEntity subject,
	   final IArrayDefinition<IEntity, ?, P> predicateAttribute, final P predicateItem)
	   throws InvalidDocumentException {
		predicateAttribute.add(subject, predicateItem);
	}

	@Override
	public final void characters(final char[] ch, final int start, final int length) throws SAXException {
		// Text is kept only inside a predicate whose attribute was found; other text, including
		// whitespace between elements, is dropped. SAX may deliver one text node in several
		// chunks, so the chunks are appended. currentCData is never null here, because
		// startElement creates it before any predicate attribute is set.
		if (this.currentPredicateAttribute != null) {
			char[] encodedPredicateChunk = new char[length];
			System.arraycopy(ch, start, encodedPredicateChunk, 0, length);
			this.currentCData.append(encodedPredicateChunk);
		}
	}

	/**
	 * Turns a URI of the form prefix:Type#id into a key-only reference. For example, "m:Person#42"
	 * gives prefix "m", type "Person" and id "42". The id becomes an Integer, a UUID or stays a
	 * String, depending on the identity interface of the type.
	 */
	private <E extends IEntity> ForeignReference<E> createForeignReference(final URI uri)
	   throws InvalidDocumentException {
		final String encodedId = uri.getFragment();
		ForeignReference<E> result = null;
		// An empty or missing fragment, a missing colon or an unknown type leaves result null,
		// which ends in UnknownObjectReference below.
		if (StringUtilities.hasContent(encodedId)) {
			final String encodedType = StringUtilities.removePostfix(uri.toString(), "#" + encodedId); //$NON-NLS-1$
			final int colonPos = encodedType.indexOf(':');
			if (colonPos != -1) {
				final String prefix = encodedType.substring(0, colonPos);
				final String simpleTypeName = encodedType.substring(colonPos + 1);

				try {
					final Namespace namespace = this.namespaceSolver.getNamespaceByPrefix(prefix, false);
					final Class<?> type =
					   this.context.getTypeContext().findType(namespace.getModelPackage(), simpleTypeName);
					if (type != null) {
						IKey key;
						if (IIntegerIdentifiedEntity.class.isAssignableFrom(type)) {
							// The fragment must be a decimal integer here, and a valid UUID text
							// in the next branch; otherwise the parse throws.
							key = new Key<>(type, Integer.valueOf(encodedId));
						} else if (IUuidIdentifiedEntity.class.isAssignableFrom(type)) {
							key = new Key<>(type, UUID.fromString(encodedId));
						} else {
							key = new Key<>(type, encodedId);
						}

						result = new ForeignReference<E>(key);
					}
				} catch (final MissingNamespaceException | UnknownNamespaceException exception) {
					final INotification notification =
					   new OasisNotification(Notifications.InvalidResourceUri, new CslAttribute("uri", uri.toString())); //$NON-NLS-1$
					throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification,
					   exception);
				}
			}
		}

		if (result == null) {
			final INotification notification =
			   new OasisNotification(Notifications.UnknownObjectReference, new CslAttribute("uri", uri.toString())); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
		}

		return result;
	}

	/**
	 * Solves all object-references and creates the result.
	 * 
	 * @return the read result
	 * @throws InvalidDocumentException
	 *            Thrown, if the document has not been correctly read.
	 */
	private IIndexedList<IKey, IEntity> createResult() throws InvalidDocumentException {
		// The copy must exist before solveObjectReferences runs, because solving a local reference
		// removes the referenced subject from it.
		this.unreferencedSubjects = new IndexedList<String, RdfSubject<IEntity>>(this.subjects);
		solveObjectReferences();

		// Both lists are passed, so an override can choose what the result contains.
		return createResult(this.subjects, this.unreferencedSubjects);
	}

	/**
	 * Creates the result object from the unreferenced subjects.
	 * 
	 * @param subjects
	 *           all read subjects
	 * @param unreferencedSubjects
	 *           all unreferenced subjects
	 * @return the result
	 */
	protected IIndexedList<IKey, IEntity> createResult(final IIndexedList<String, RdfSubject<IEntity>> subjects,
	   final IIndexedList<String, RdfSubject<IEntity>> unreferencedSubjects) {
		// The sum is only an initial capacity. For example, 3 subjects with 1 of them unreferenced
		// gives 4.
		int resultSize = 0;
		resultSize += subjects.size();
		resultSize += unreferencedSubjects.size();

		IIndexedList<IKey, IEntity> result;
		if (resultSize == 0) {
			result = null;
		} else {
			result = new IndexedList<IKey, IEntity>(resultSize);
		}

		// Only unreferenced subjects enter the result; a referenced subject is reachable only
		// through the entity that references it. When two subjects share a key, the first one in
		// list order is kept.
		for (final RdfSubject<IEntity> subject : CollectionUtilities.toSafeCollection(unreferencedSubjects)) {
			if (!result.contains(subject.subject.getKey())) {
				result.add(subject.subject.getKey(), subject.subject);
			}
		}

		return result;
	}

	@Override
	public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
		try {
			if (isContentEndElement(uri, localName, qName)) {
				// Each end tag moves the state one level back up: Object or Predicate to Subject,
				// Subject to Rdf, Rdf to Unknown. This mirrors startElement.
				switch (this.currentTagType) {
					case Object:
						this.currentTagType = RdfTagType.Subject;
					break;

					case Predicate:
						endPredicate(uri, localName, qName);
						this.currentTagType = RdfTagType.Subject;
					break;

					case Rdf:
						endRdf(uri, localName, qName);
						this.currentTagType = RdfTagType.Unknown;
					break;

					case Subject:
						endSubject(uri, localName, qName);
						this.currentTagType = RdfTagType.Rdf;
					break;

					// Unknown here means an end tag arrived after the RDF element was already
					// closed.
					default:
						final INotification notification =
						   new OasisNotification(Notifications.NotWellFormedRdf_LevelAboveRdfTag);

						throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
				}
			}
		} catch (final InvalidDocumentException exception) {
			// SAX callbacks may only throw SAXException, so the document error is wrapped as its
			// cause.
			throw new SAXException(exception);
		}
	}

	/**
	 * This function is called at the end of an predicate.
	 * 
	 * @param uri
	 *           element-uri
	 * @param localName
	 *           local element-name
	 * @param qName
	 *           qualified element name
	 * @throws SAXException
	 *            Thrown, if an error occurred
	 */
	protected void endPredicate(final String uri, final String localName, final String qName) throws SAXException {
		if (this.currentPredicateAttribute != null) {
			// An empty predicate element sets nothing; the attribute keeps its current value.
			if (this.currentCData.length() > 0) {
				try {
					setPredicateOrAddPredicateItem(this.currentSubject, this.currentPredicateAttribute, this.currentCData
					   .toString());
				} catch (final InvalidDocumentException exception) {
					throw new SAXException(exception);
				}
			}
			// Cleared so that text after this predicate is not collected.
			this.currentPredicateAttribute = null;
		}
	}

	/**
	 * This function is called at the end of an rdf.
	 * <p>
	 * The very first start-element in an RDF-document is the <code>&lt;rdf:RDF&gt;</code>-tag. This tag indicates the
	 * beginning of the RDF-definition of an object-container. The content of this tag are subjects. This function is
	 * called at the end of one of these <code>&lt;rdf:RDF&gt;&lt;/rdf:RDF&gt;</code> areas.
	 * </p>
	 * <p>
	 * Default implementation does nothing.
	 * </p>
	 * 
	 * @throws InvalidDocumentException
	 *            Thrown, if the document does not contain a valid XML
	 */
	@SuppressWarnings("unused")
	protected void endRdf() throws InvalidDocumentException {
		// nothing to do here
	}

	/**
	 * This function is called at the end of an rdf.
	 * 
	 * @param uri
	 *           rdf-tag uri
	 * @param localName
	 *           local rdf-tag name
	 * @param qName
	 *           qualified rdf-tag name
	 * @throws InvalidDocumentException
	 *            Thrown, if the document does not contain a valid XML
	 */
	private void endRdf(@SuppressWarnings("unused") final String uri, @SuppressWarnings("unused") final String localName,
	   @SuppressWarnings("unused") final String qName) throws InvalidDocumentException {
		endRdf();
	}

	/**
	 * This function is called at the end of an subject.
	 * <p>
	 * Default implementation does nothing.
	 * </p>
	 * 
	 * @param subject
	 *           the current subject
	 * @throws InvalidDocumentException
	 *            Thrown, if the document does not contain a valid XML
	 */
	protected void endSubject(@SuppressWarnings("unused") final IEntity subject) throws InvalidDocumentException {
		// nothing to do here
	}

	/**
	 * This function is called at the end of an subject.
	 * 
	 * @param uri
	 *           rdf-tag uri
	 * @param localName
	 *           local rdf-tag name
	 * @param qName
	 *           qualified rdf-tag name
	 * @throws InvalidDocumentException
	 *            Thrown, if the document does not contain a valid XML
	 */
	private void endSubject(@SuppressWarnings("unused") final String uri, @SuppressWarnings("unused") final String localName,
	   @SuppressWarnings("unused") final String qName) throws InvalidDocumentException {
		// The hook still sees the subject; it is cleared only afterwards.
		endSubject(this.currentSubject);
		this.currentSubject = null;
	}

	/**
	 * Returns a special read subject, referenced by the given id.
	 * <p>
	 * If the document has not been read or an invalid id is given, the result can be <code>null</code>.
	 * </p>
	 * 
	 * @param id
	 *           the id to read
	 * @return <code>null</code> or the associated subject
	 * @throws IllegalArgumentException
	 *            Thrown, if the id is not valid (<code>null</code> or empty)
	 */
	public final RdfSubject<IEntity> getSubject(final String id) throws IllegalArgumentException {
		// Keys are subject-URI strings, with the leading '#' already removed in startSubject.
		Assertions.assertHasContent("id", id); //$NON-NLS-1$

		if (this.subjects == null) {
			return null;
		} else {
			return this.subjects.get(id);
		}
	}

	/**
	 * Determines, whether this end element should be processed.
	 * <p>
	 * Default implementation returns always <code>true</code>.
	 * </p>
	 * 
	 * @param uri
	 *           element uri
	 * @param localName
	 *           local element name
	 * @param qName
	 *           qualified element name
	 * @return <code>true</code> if the content-related SAX-functions of this class should be processed
	 * @throws InvalidDocumentException
	 *            Thrown, if an invalid document has been read
	 */
	@SuppressWarnings("unused")
	protected boolean isContentEndElement(final String uri, final String localName, final String qName)
	   throws InvalidDocumentException {
		// Overrides that skip elements must skip the matching start and end tags alike. Otherwise
		// currentTagType moves one level without its counterpart and the nesting checks go out of
		// step.
		return true;
	}

	/**
	 * Determines, whether this start element should be processed.
	 * <p>
	 * Default implementation returns always <code>true</code>.
	 * </p>
	 * 
	 * @param uri
	 *           element uri
	 * @param localName
	 *           local element name
	 * @param qName
	 *           qualified element name
	 * @param atts
	 *           attributes
	 * @return <code>true</code> if the content-related SAX-functions of this class should be processed
	 * @throws InvalidDocumentException
	 *            Thrown, if an invalid document has been read
	 */
	@SuppressWarnings("unused")
	protected boolean isContentStartElement(final String uri, final String localName, final String qName,
	   final Attributes atts) throws InvalidDocumentException {
		return true;
	}

	/**
	 * Determines, whether the given uri references a predicate.
	 * 
	 * @param objectUri
	 *           the uri to check
	 * @return <code>true</code> if this uri references a predicate, else <code>false</code>
	 * @throws InvalidDocumentException
	 *            Thrown, if the current document is invalid
	 */
	@SuppressWarnings("unused")
	protected boolean isReferencedPredicate(final IEntity subject, final IAttributeDefinition<IEntity, ?> objectAttribute,
	   final URI objectUri) throws InvalidDocumentException {
		// With this default, an rdf:resource on an attribute that is neither an array nor a
		// relation is always rejected in readObject.
		return false;
	}

	/**
	 * Reads an object from the given attributes.
	 * 
	 * @param uri
	 *           rdf-tag uri
	 * @param localName
	 *           local rdf-tag name
	 * @param qName
	 *           qualified rdf-tag name
	 * @param atts
	 *           list of attributes
	 * @throws InvalidDocumentException
	 *            Thrown, if the document contains an invalid tag
	 */
	protected void readObject(final String uri, final String localName, final String qName, final Attributes atts)
	   throws InvalidDocumentException {
		// Only the part after the last '.' names the attribute; "Person.address" gives "address".
		// A name without a dot is used whole.
		final int objectNameSeparatorPosition = localName.lastIndexOf('.');
		final String objectName = localName.substring(objectNameSeparatorPosition + 1);
		TypeDefinition<IEntity> typeDefinition =
		   this.context.getTypeContext().getTypeDefinition((Class<IEntity>) this.currentSubject.getClass());

		IAttributeDefinition<IEntity, ?> objectAttribute;
		try {
			objectAttribute = typeDefinition.getAttributeDefinition(objectName);
		} catch (final UnknownAttributeException exception) {
			final INotification notification =
			   new OasisNotification(Notifications.MissingObjectAttributeInSubject, new CslAttribute("attribute", //$NON-NLS-1$
				   objectName), new CslAttribute("subject", this.currentSubject.getKey().toString())); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
		}

		// Only the first attribute is examined, and its qualified name must be exactly
		// "rdf:resource".
		final String objectUriName = atts.getQName(0);
		if (StringUtilities.hasContent(objectUriName) && objectUriName.equals("rdf:resource")) { //$NON-NLS-1$
			// Used only in the error message below.
			final String objectAttributeName = atts.getLocalName(0);

			URI objectUri;
			try {
				objectUri = new URI(atts.getValue(0));
			} catch (final URISyntaxException exception) {
				final INotification notification =
				   new OasisNotification(Notifications.InvalidResourceUri, new CslAttribute("object", localName), //$NON-NLS-1$
				      new CslAttribute("uri", atts.getValue(0))); //$NON-NLS-1$
				throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification, exception);
			}

			// Arrays and relations are both handed to setObject, which decides whether to resolve
			// now or later.
			if (objectAttribute instanceof IArrayDefinition) {
				setObject(this.currentSubject, objectAttribute, objectUri);
			} else if (objectAttribute instanceof IRelationDefinition) {
				setObject(this.currentSubject, objectAttribute, objectUri);
			} else if (isReferencedPredicate(this.currentSubject, objectAttribute, objectUri)) {
				// is it a referenced predicate array
				setReferencedPredicate(this.currentSubject, objectAttribute, objectUri);
			} else {
				final INotification notification =
				   new OasisNotification(Notifications.UnsupportedObjectTypeOfObjectAttribute, new CslAttribute("type", //$NON-NLS-1$
					   objectAttribute.getType().getName()), new CslAttribute("attribute", objectAttributeName)); //$NON-NLS-1$
				throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
			}
		} else {
			final INotification notification =
			   new OasisNotification(Notifications.MissingObjectUri, new CslAttribute("object", localName)); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
		}
	}

	/**
	 * Adds an object-URI to the list of the object-URI's to solve.
	 * 
	 * @param subject
	 *           the current subject
	 * @param objectAttribute
	 *           the current object-attribute
	 * @param objectUri
	 *           the uri to set
	 * @throws InvalidDocumentException
	 *            Thrown, if an invalid object-URI has been read
	 */
	protected void setObject(final IEntity subject, final IAttributeDefinition<IEntity, ?> objectAttribute,
	   final URI objectUri) throws InvalidDocumentException {
		// Foreign-reference relations are set at once from the URI alone. All other references are
		// queued and resolved after the whole document is read, so they may point to subjects that
		// appear later.
		if ((objectAttribute instanceof IRelationDefinition)
		   && ((IRelationDefinition) objectAttribute).isForeignReference()) {
			((IRelationDefinition) objectAttribute).addForeignReference(subject, createForeignReference(objectUri));
		} else {
			this.objectReferences.add(new RdfObjectReference<IEntity>(subject, objectAttribute, objectUri));
		}
	}

	/**
	 * Sets a predicate or adds a predicate item.
	 * 
	 * @param subject
	 *           the current subject.
	 * @param predicateAttribute
	 *           the attribute to add the item to
	 * @param encodedPredicate
	 *           the encoded predicate to read
	 * @throws InvalidDocumentException
	 *            Thrown, if the value has an invalid format.
	 */
	@SuppressWarnings("unchecked")
	protected final <P extends Serializable> void setPredicateOrAddPredicateItem(final IEntity subject,
	   final IAttributeDefinition<IEntity, ?> predicateAttribute, final String encodedPredicate)
	   throws InvalidDocumentException {
		try {
			if (predicateAttribute instanceof IArrayDefinition) {
				((IArrayDefinition<IEntity, ?, P>) predicateAttribute).addAsString(subject, encodedPredicate);
			} else if (predicateAttribute instanceof IRelationDefinition) {
				throw new UnsupportedTypeException(predicateAttribute.getType());
			} else {
				// Scalar attributes are decoded by attribute name through the value decoder.
				this.valueDecoder.decodeAndSetValue(subject, predicateAttribute.getName(), encodedPredicate);
			}
		} catch (final InvalidFormatException exception) {
			// TODO report better source-details in InvalidDocumentException
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), (Throwable) exception);
		} catch (final UnknownAttributeException | UnsupportedTypeException exception) {
			final INotification notification =
			   new OasisNotification(Notifications.UnknownValueAttribute, new CslAttribute("attribute", //$NON-NLS-1$
			      predicateAttribute.getName()), new CslAttribute("entityType", subject.getClass().getName())); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
		}
	}

	/**
	 * Sets a uri at the indicated object-attribute.
	 * <p>
	 * This function is only called, if {@link #isReferencedPredicate(IEntity, IAttributeDefinition, URI)} explicitly
	 * returns <code>true</code>. It should set the uri at the indicated attribute; this attribute cannot be a
	 * default-one for RDF (array or relation) but a special-one.
	 * </p>
	 * <p>
	 * Default implementation throws an {@link UnsupportedOperationException}.
	 * </p>
	 * 
	 * @throws UnsupportedOperationException
	 *             thrown by default implementation
	 * @param objectAttribute
	 *           the <code>rdf:resource</code>-attribute in the subject.
	 * @param objectUri
	 *           The uri in the <code>rdf:resource</code>-attribute.
	 * @throws InvalidDocumentException
	 *            Thrown, if the document could not be read correctly.
	 */
	@SuppressWarnings("unused")
	protected void setReferencedPredicate(final IEntity subject, final IAttributeDefinition<IEntity, ?> objectAttribute,
	   final URI objectUri) throws InvalidDocumentException {
		// A subclass whose isReferencedPredicate can return true must override this method.
		throw new UnsupportedOperationException();
	}

	/**
	 * Sets the id of the current subject.
	 * 
	 * @param subject
	 *           the subject entity instance
	 * @param subjectUri
	 *           the subject-URI
	 * @throws InvalidDocumentException
	 *            Thrown, if an invalid subject-uri has been read
	 */
	protected void setSubjectId(final IEntity subject, final URI subjectUri) throws InvalidDocumentException {
		// The key is built from the full subject-URI string by the type definition. A string that
		// the key type cannot parse is reported as an invalid document.
		try {
			subject.setKey(this.context.getTypeContext().getTypeDefinition(subject.getClass()).createKey(
			   subjectUri.toString()));
		} catch (final InvalidFormatException exception) {
			// TODO report better source-details in InvalidDocumentException
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), (Throwable) exception);
		}
	}

	/**
	 * Solves external references.
	 * <p>
	 * External references references objects not found inside this document and can be solved outside this document. To
	 * do this, the whole reference is wrapped inside an {@link RdfObjectReference}-instance and this instance is
	 * transfered to an {@link IRdfExternalObjectReferenceSolver}; this interface is stored in this class during
	 * construction.
	 * </p>
	 * <p>
	 * This function can only solve external object references; local references, i.e. references on subjects inside the
	 * associated RDF-document, are solved in {@link #solveReferencedObject(RdfObjectReference)}. Null is returned, if no
	 * external solver is set or the reference cannot be solved.
	 * </p>
	 * 
	 * @param objectReference
	 *           the reference which should be solved
	 * @return <code>null</code> or the solved object
	 * @throws InvalidDocumentException
	 *            Thrown, if the external reference solver fails
	 */
	protected IEntity solveExternalReferencedObject(final RdfObjectReference<IEntity> objectReference)
	   throws InvalidDocumentException {
		// A null result makes solveObjectReferences report UnknownObjectReference.
		if (this.externalObjectReferenceSolver == null) {
			return null;
		} else {
			return this.externalObjectReferenceSolver.solveReferencedObject(objectReference);
		}
	}

	/**
	 * Solves all object-references.
	 * 
	 * @throws InvalidDocumentException
	 *            Thrown, if there is any entity which should reference another one but does not exist.
	 */
	private void solveObjectReferences() throws InvalidDocumentException {
		// References are solved in document order. The first unsolvable one throws, and the
		// remaining ones are not applied.
		for (final RdfObjectReference<IEntity> objectReference : this.objectReferences) {
			final IEntity referencedObject = solveReferencedObject(objectReference);
			if (referencedObject == null) {
				final INotification notification =
				   new OasisNotification(Notifications.UnknownObjectReference, new CslAttribute("uri", objectReference.objectUri //$NON-NLS-1$
				      .toString()));
				throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
			} else {
				final IAttributeDefinition<?, ?> attribute = objectReference.attribute;
				if (attribute instanceof IArrayDefinition) {
					addPredicateArrayItem(objectReference.subject, (IArrayDefinition) attribute, referencedObject);
				} else if (attribute instanceof IRelationDefinition) {
					((IRelationDefinition) attribute).add(objectReference.subject, referencedObject);
				}
			}
		}
	}

	/**
	 * Solves the given object-reference. If this is a local reference, it is solved inside this class. If this is an
	 * external reference, it is transfered and solved in another class and the result is passed back to this class.
	 * <p>
	 * If the result is <code>null</code>, the reference could not be resolved.
	 * </p>
	 * 
	 * @param objectReference
	 *           the object-reference, which should be solved
	 * @return the solved object
	 * @throws InvalidDocumentException
	 *            Thrown, if the reference could not be resolved as internal reference and even the external reference
	 *            solver throws an invalid-document-exception
	 */
	protected final IEntity solveReferencedObject(final RdfObjectReference<IEntity> objectReference)
	   throws InvalidDocumentException {
		IEntity result;

		final String uri = objectReference.objectUri.toString();
		// Only a '#' followed by at least one character counts as local; a bare "#" goes to the
		// external solver.
		if (StringUtilities.hasContent(uri) && (uri.length() > 1) && (uri.charAt(0) == '#')) {
			// resolve an reference to an subject within the current rdf document
			final RdfSubject<IEntity> subject = this.subjects.get(objectReference.objectUri.getFragment());
			result = (subject == null) ? null : subject.subject;

			if (result != null) {
				// A subject referenced at least once is removed from the top-level result.
				this.unreferencedSubjects.remove(objectReference.objectUri.getFragment());
			}
		} else {
			result = solveExternalReferencedObject(objectReference);
		}

		return result;
	}

	@Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseAllEnumValuesAreConsidered)
	public final void startElement(final String uri, final String localName, final String qName, final Attributes atts)
	   throws SAXException {
		// Reset on every start tag, including skipped ones, so collected text belongs only to the
		// innermost element just opened.
		this.currentCData = new StringBuilder();
		try {
			if (isContentStartElement(uri, localName, qName, atts)) {
				// Nesting state machine: Unknown, then Rdf, then Subject, then Predicate or
				// Object. Predicates and objects may not contain child elements.
				switch (this.currentTagType) {
					case Object:
						final INotification objectNotification =
						   new OasisNotification(Notifications.NotWellFormedRdf_ObjectNotAllowed);
						throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), objectNotification);

					case Predicate:
						final INotification predicateNotification =
						   new OasisNotification(Notifications.NotWellFormedRdf_PredicateNotAllowed);
						throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), predicateNotification);

					case Rdf:
						this.currentTagType = RdfTagType.Subject;
						startSubject(uri, localName, qName, atts);
					break;

					case Subject:
						// A child of a subject without attributes is a literal predicate whose
						// value is its text. Any attribute makes it an object reference.
						if (atts.getLength() == 0) {
							this.currentTagType = RdfTagType.Predicate;
							startPredicate(uri, localName, qName, atts);
						} else {
							this.currentTagType = RdfTagType.Object;
							readObject(uri, localName, qName, atts);
						}
					break;

					case Unknown:
						this.currentTagType = RdfTagType.Rdf;
						startRdf(uri, localName, qName, atts);
					// The outermost element is treated as the RDF element; its name is not checked
					// here.
					break;

					default:
					break;
				}
			}
		} catch (final InvalidDocumentException exception) {
			throw new SAXException(exception);
		}
	}

	/**
	 * Starts a predicate.
	 * 
	 * @param uri
	 *           the uri of the current tag
	 * @param localName
	 *           the local name of the current tag
	 * @param qName
	 *           the qualified name of the current tag
	 * @param atts
	 *           the attributes of the current tag
	 * @throws InvalidDocumentException
	 *            Thrown, if an invalid predicate has been read
	 */
	protected void startPredicate(final String uri, final String localName, final String qName, final Attributes atts)
	   throws InvalidDocumentException {
		// Same naming rule as in readObject: only the part after the last '.' is used.
		final int predicateNameSeparatorPosition = localName.lastIndexOf('.');
		final String predicateName = localName.substring(predicateNameSeparatorPosition + 1);
		TypeDefinition<IEntity> typeDefinition =
		   this.context.getTypeContext().getTypeDefinition((Class<IEntity>) this.currentSubject.getClass());

		try {
			this.currentPredicateAttribute = typeDefinition.getAttributeDefinition(predicateName);
		} catch (final UnknownAttributeException exception) {
			// this entity does not offer such an predicate !
			if (!this.ignoreUnknownElements) {
				final INotification notification =
				   new OasisNotification(Notifications.UnknownPredicateAttribute, new CslAttribute("attribute", //$NON-NLS-1$
					   predicateName), new CslAttribute("subject", this.currentSubject.getKey().toString())); //$NON-NLS-1$
				throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
			} else {
				// A null attribute makes characters and endPredicate ignore this element's text.
				this.currentPredicateAttribute = null;
			}
		}
	}

	/**
	 * This function is called at the begin of an rdf.
	 * <p>
	 * The very first start-element in an RDF-document is the <code>&lt;rdf:RDF&gt;</code>-tag. This tag indicates the
	 * beginning of the RDF-definition of an object-container. The content of this tag are subjects. This function is
	 * called at the beginning of one of these <code>&lt;rdf:RDF&gt;&lt;/rdf:RDF&gt;</code> areas.
	 * </p>
	 * <p>
	 * Default implementation does nothing.
	 * </p>
	 * 
	 * @throws InvalidDocumentException
	 *            Thrown, if the document does not contain a valid XML
	 */
	@SuppressWarnings("unused")
	protected void startRdf() throws InvalidDocumentException {
		// nothing to do here
	}

	/**
	 * This function is called at the begin of an rdf.
	 * 
	 * @param uri
	 *           rdf-tag uri
	 * @param localName
	 *           local rdf-tag name
	 * @param qName
	 *           qualified rdf-tag name
	 * @throws InvalidDocumentException
	 *            Thrown, if the document does not contain a valid XML
	 */
	private void startRdf(@SuppressWarnings("unused") final String uri,
	   @SuppressWarnings("unused") final String localName, @SuppressWarnings("unused") final String qName,
	   @SuppressWarnings("unused") final Attributes atts) throws InvalidDocumentException {
		startRdf();
	}

	/**
	 * Registers a new subject.
	 * <p>
	 * By default, the id of the subject is set by calling {@link #setSubjectId(IEntity, URI)} and the subject-instance
	 * is added to the list of subjects.
	 * </p>
	 * 
	 * @param subject
	 *           the subject instance which should be registered
	 * @param subjectUri
	 *           the subject-uri
	 * @param subjectUriType
	 *           the type of the subject-uri
	 * @throws InvalidDocumentException
	 *            Thrown, if the subject could not be registered
	 */
	protected void startSubject(final IEntity subject, final URI subjectUri, final RdfSubjectUriType subjectUriType)
	   throws InvalidDocumentException {
		// The key is set before registration, so a subject whose URI yields no valid key is never
		// added.
		setSubjectId(subject, subjectUri);
		this.subjects.add(subjectUri.toString(), new RdfSubject<IEntity>(subject, subjectUri, subjectUriType));
	}

	/**
	 * Reads the start of a subject.
	 * 
	 * @param <S>
	 *           the type of the subject
	 * @param uri
	 *           the uri of the current tag
	 * @param localName
	 *           the local name of the current tag
	 * @param qName
	 *           the qualified name of the current tag
	 * @param atts
	 *           the attributes of the current tag
	 * @throws InvalidDocumentException
	 *            Thrown, if an invalid subject has been read
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_MultipleStringsInNotificationTexts)
	private <S extends IEntity> void startSubject(final String uri, final String localName, final String qName,
	   final Attributes atts) throws InvalidDocumentException {
		// The element's local name must match a type in the model package resolved from the
		// element.
		final Package modelPackage = findModelPackage(uri, localName, qName, atts);
		final Class<S> subjectType =
		   (Class<S>) this.context.getTypeContext().findType(modelPackage, localName);
		if (subjectType == null) {
			final INotification notification =
			   new OasisNotification(Notifications.UnsupportedEntityType, new CslAttribute("entityName", qName)); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification,
			   new UnsupportedTypeException(localName));
		}

		final TypeDefinition<S> typeDefinition = this.context.getTypeContext().getTypeDefinition(subjectType);
		final S subject = typeDefinition.createInstance(true, false);

		// Only the first attribute is examined, and it must be exactly rdf:about or rdf:ID. Both
		// are treated alike, apart from the recorded RdfSubjectUriType.
		final String subjectAttributeName = atts.getQName(0);
		if (!StringUtilities.hasContent(subjectAttributeName)) {
			final INotification notification =
			   new OasisNotification(Notifications.MissingSubjectUri, new CslAttribute("subject", localName)); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
		}

		final String subjectAttributeValue = atts.getValue(0);
		if (!StringUtilities.hasContent(subjectAttributeValue)) {
			final INotification notification =
			   new OasisNotification(Notifications.MissingSubjectUri, new CslAttribute("subject", localName)); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
		}

		URI subjectUri;
		RdfSubjectUriType subjectUriType;
		try {
			if (subjectAttributeName.equals("rdf:about")) { //$NON-NLS-1$
				subjectUriType = RdfSubjectUriType.About;
			} else if (subjectAttributeName.equals("rdf:ID")) { //$NON-NLS-1$
				subjectUriType = RdfSubjectUriType.Id;
			} else {
				final INotification notification =
				   new OasisNotification(Notifications.MissingSubjectUri, new CslAttribute("subject", localName)); //$NON-NLS-1$
				throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification);
			}

			// A leading '#' is dropped, so "#a1" is stored as "a1", the same form that getFragment
			// yields for local references.
			if (subjectAttributeValue.charAt(0) == '#') {
				subjectUri = new URI(subjectAttributeValue.substring(1));
			} else {
				subjectUri = new URI(subjectAttributeValue);
			}
		} catch (final URISyntaxException exception) {
			final INotification notification =
			   new OasisNotification(Notifications.InvalidSubjectUri, new CslAttribute("subject", localName), //$NON-NLS-1$
			      new CslAttribute("uri", atts.getValue(0))); //$NON-NLS-1$
			throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), notification, exception);
		}

		// Set only after the URI has been validated. Predicates and objects that follow are
		// applied to this subject until its end tag.
		this.currentSubject = subject;
		startSubject(this.currentSubject, subjectUri, subjectUriType);
	}

	/**
	 * The result of this representation-reader.
	 * 
	 * @return the result
	 * @throws InvalidDocumentException
	 *            Thrown, if the document has not been correctly read.
	 */
	public final IIndexedList<IKey, IEntity> getIndexedResult() throws InvalidDocumentException {
		// Built lazily after parsing, so that every forward reference can find its subject. Later
		// calls return the cached list.
		if (this.result == null) {
			this.result = createResult();
		}

		return this.result;
	}

	@Override
	public final Collection<? extends IEntity> getResult() throws InvalidDocumentException {
		// Returns the same list as getIndexedResult.
		return getIndexedResult();
	}
}
