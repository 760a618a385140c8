package org.lannorio.io.rdf;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.AbstractOutputProducer;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.xml.IXmlProducer;
import org.lannorio.io.xml.XmlWriter;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.xml.tag.XmlTag;
import org.lannorio.xml.tag.XmlTagTermination;

/**
 * The {@link RdfProducer} class is used to create an output with serialized {@link Object} instances using
 * the 'RDF' format.
 *
 * @param <I> Defines the type of the objects to produce.
 *
 * @see org.lannorio.io.AbstractOutputProducer
 * @see org.lannorio.io.xml.IXmlProducer
 */
public class RdfProducer<I> extends AbstractOutputProducer<XmlWriter, I> implements IXmlProducer<I> {
    /**
     * Generated IDs for objects that have no extractable ID, kept for the lifetime of this
     * producer. Keys are matched by equals and hashCode, so two equal objects share one generated
     * ID.
     */
    private Map<I, String> alreadyWrittenUnidentifiableObjectIds = new HashMap<>();

    /**
     * Initializes a new instance of this class.
     *
     * @param context instance to access the application context.
     * @param namespaceSolver Defines the namespace solver to use.
     * @param valueEncoder Defines the value encoder to use.
     * @param omitDefaultValues Set to <code>true</code> if default values shall be omitted.
     *
     * @throws IllegalArgumentException if the supplied parameter <code>context</code> is <code>null</code>.
     */
    public RdfProducer(
        IContext context,
        INamespaceSolver namespaceSolver,
        IValueEncoder valueEncoder,
        boolean omitDefaultValues
    ) throws IllegalArgumentException {
        super(context, namespaceSolver, valueEncoder, omitDefaultValues);
    }

    /**
     * Creates the XML tag for RDF according to the namespaces used in the objects.
     *
     * @param input Defines the collection of objects to serialize.
     *
     * @return Returns the tag including the necessary namespace declarations.
     */
    protected XmlTag createRdfTag(Collection<? extends I> input) {
        // The RDF namespace is declared first; the namespaces used by the objects follow it on the
        // same root tag.
        Collection<Namespace> namespaceDeclarations = CollectionUtilities.toList(RdfDefaults.RDF_1_1_NAMESPACE);

        namespaceDeclarations.addAll(determineNamespacesToDefine(input));

        return new XmlTag(RdfDefaults.RDF_1_1_NAMESPACE, "RDF", namespaceDeclarations);
    }

    /**
     * Creates the URI of a given object.
     *
     * @param object Defines the object for which the URI to be created.
     * @param id Defines the ID of the object for which to create the URI.
     *
     * @return Returns the URI that represents the given object.
     *
     * @throws IOException if the object's ID does not represent a valid URI.
     *
     * @see java.net.URI
     */
    protected URI createObjectUri(I object, String id) throws IOException {
        URI result = null;

        try {
            String encodedUri = "";
            Class<?> objectType = this.determineReferenceType(object);

            // Only a ForeignReference gets a "prefix:TypeName" part before the fragment; any other
            // object becomes a same-document reference. For example, ID "42" gives "#42", and a
            // foreign Person in a namespace with prefix "ex" gives "ex:Person#42".
            if (object instanceof ForeignReference) {
                encodedUri = this.namespaceSolver.getNamespace(objectType).getPrefix() + ":"
                           + this.determineReferenceType(object).getSimpleName();
            }

            encodedUri += "#" + id;

            // An ID containing characters a URI does not allow, such as a space, fails here and is
            // reported as an IOException.
            result = new URI(encodedUri);
        } catch (URISyntaxException exception) {
            throw new IOException(
                String.format("The identifier '%s' of the object '%s' is not a valid URI!", id, object.toString()),
                exception
            );
        }

        return result;
    }

    /**
     * Creates the URI of a given subject.
     *
     * @param object Defines the object for which the URI to be created.
     * @param id Defines the ID of the object for which to create the URI.
     *
     * @return Returns the URI that represents the given subject.
     *
     * @throws IOException if the object's ID does not represent a valid URI.
     *
     * @see java.net.URI
     */
    protected URI createSubjectUri(I object, String id) throws IOException {
        URI result = null;

        try {
            // The subject URI is the bare ID without '#'. It is written as rdf:ID, and its string
            // form is the key used to detect subjects that were already written.
            result = new URI(id);
        } catch (URISyntaxException exception) {
            throw new IOException(
                String.format("The identifier '%s' of the subject '%s' is not a valid URI!", id, object.toString()),
                exception
            );
        }

        return result;
    }

    /**
     * Returns the object's own ID if it has content. Otherwise it reuses or creates a UUID, so
     * that every reference to an ID-less object and its subject entry carry the same ID. Without
     * this reuse, each call would yield a new UUID, references would not match, and cycles among
     * ID-less objects would never be detected as already written.
     */
    private String getId(I object) {
        String result = this.extractId(object);

        if (!StringUtilities.hasContent(result)) {
            result = this.alreadyWrittenUnidentifiableObjectIds.get(object);

            if (!StringUtilities.hasContent(result)) {
                result = UUID.randomUUID().toString();

                this.alreadyWrittenUnidentifiableObjectIds.put(object, result);
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void write(
        String featureId,
        XmlWriter writer,
        Collection<? extends I> input
    ) throws IllegalArgumentException, IOException {
        // A null or empty input writes nothing, not even the RDF root tag.
        if (CollectionUtilities.hasContent(input)) {
            XmlTag rdfTag = this.createRdfTag(input);

            writer.writeTagLine(rdfTag, XmlTagTermination.ForceEndTag);

            writer.indent();

            if (CollectionUtilities.hasContent(input)) {
                List<RdfSubject<I>> subjects = new ArrayList<>(input.size());

                for (I object : input) {
                    // Null elements are skipped and produce no subject.
                    if (object != null) {
                        subjects.add(
                            new RdfSubject<I>(
                                object,
                                createSubjectUri(object, this.getId(object)),
                                RdfSubjectUriType.Id
                            )
                        );
                    }
                }

                this.writeSubjects(writer, subjects);
            }

            // The outdent must pair with the indent above so that the end tag lines up with the
            // start tag.
            writer.outdent();
            writer.writeEndTagLine(rdfTag);
        }
    }

    /**
     * Writes a reference as an empty tag named "DeclaringClass.field". The tag's namespace comes
     * from the referenced object's type, not from the owner's type. Returns null for a null
     * reference or a ForeignReference, so foreign objects are never expanded as subjects. Other
     * references are returned so they can be written as subjects later.
     */
    private RdfSubject<I> writeObject(XmlWriter writer, Field attribute, I reference) throws IOException {
        RdfSubject<I> result;

        if (reference == null) {
            result = null;
        } else {
            String id = this.getId(reference);
            Class<?> referenceType = this.determineReferenceType(reference);
            XmlTag tag = new XmlTag(
                this.namespaceSolver.getNamespace(referenceType),
                attribute.getDeclaringClass().getSimpleName() + "." + attribute.getName()
            );

            this.writeObject(writer, tag, this.createObjectUri(reference, id));

            result = reference instanceof ForeignReference ? null
                   : new RdfSubject<I>(reference, this.createSubjectUri(reference, id), RdfSubjectUriType.Id);
        }

        return result;
    }

    /**
     * Writes a URI for a reference to a predetermined object.
     *
     * @param writer Defines the XML writer object to use.
     * @param tag Defines the tag under which the object shall be written.
     * @param objectUri Defines the object's URI that shall be written.
     *
     * @throws IOException by the writer.
     */
    protected final void writeObject(XmlWriter writer, XmlTag tag, URI objectUri) throws IOException {
        XmlTag objectTag;

        try {
            // The tag is cloned so that adding rdf:resource does not change the caller's tag. A
            // failed clone is treated as fatal rather than as an I/O error.
            objectTag = (XmlTag)tag.clone();
            objectTag.addAttribute("rdf:resource", objectUri.toString());
        } catch (CloneNotSupportedException exception) {
            throw new FatalException(exception);
        }

        writer.writeTagLine(objectTag, XmlTagTermination.ForceImmetiateTermination);
    }

    @SuppressWarningsReason(reasons = {
        Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode
    })
    private List<RdfSubject<I>> writeObjectsAndPredicates(
        XmlWriter writer,
        RdfSubject<I> subject
    ) throws IOException {
        // Returns the referenced subjects found while writing this subject's attributes, so the
        // caller can write them afterwards.
        List<Field> attributes = this.context.getTypeContext().getAttributes(subject.subject);
        List<RdfSubject<I>> result = null;

        if (attributes != null) {
            result = new ArrayList<RdfSubject<I>>();

            for (Field attribute : attributes) {
                // Attributes rejected by mustBeWritten produce no output at all.
                if (this.mustBeWritten(subject.subject, attribute)) {
                    try {
                        switch (this.getAttributeCategory(subject.subject, attribute)) {
                            case Array:
                                throw new UnsupportedOperationException(
                                    "Arrays are not supported yet!",
                                    new UnsupportedOptionException(AttributeCategory.Array)
                                );

                            case Collection:
                            case IndexedList:
                            case List:
                                result = CollectionUtilities.addItems(
                                    result,
                                    this.writeObjectsOrPredicates(
                                        writer, subject.subject, attribute, (Collection<?>)attribute.get(subject.subject)
                                    )
                                );
                                break;

                            case Map:
                                result = CollectionUtilities.addItems(
                                    result,
                                    this.writeObjectsOrPredicates(
                                        writer,
                                        subject.subject,
                                        attribute,
                                        CollectionUtilities.toCollection((Map<?, ?>)attribute.get(subject.subject))
                                    )
                                );
                                break;

                            case Reference:
                                RdfSubject<I> subjectReference =
                                    this.writeObject(writer, attribute, (I)attribute.get(subject.subject));

                                // Only references not yet written are queued. A reference may
                                // still be queued twice, but writeSubject checks the written IDs
                                // again and skips the second copy.
                                if (    (subjectReference != null)
                                     && !this.idsOfAlreadyWrittenObjects.contains(subjectReference.subjectUri.toString())
                                ) {
                                    result.add(subjectReference);
                                }
                                break;

                            case Value:
                                this.writePredicate(writer, subject.subject, attribute);
                                break;
                        }
                    } catch (IllegalAccessException | IllegalArgumentException exception) {
                        throw new FatalException(exception);
                    }
                }
            }
        }

        return CollectionUtilities.toSafeList(result);
    }

    /**
     * For a relation attribute, each non-null element is written as a reference, and the
     * non-foreign ones not yet written are returned. A null collection writes nothing and returns
     * an empty list.
     */
    private List<RdfSubject<I>> writeObjectsOrPredicates(
        XmlWriter writer,
        I object,
        Field attribute,
        Collection<?> references
    ) throws IOException {
        List<RdfSubject<I>> result;

        if (references != null) {
            result = new ArrayList<RdfSubject<I>>(references.size());

            if (this.isRelationType(object, attribute)) {
                for (Object reference : references) {
                    if (reference != null) {
                        RdfSubject<I> subjectReference = this.writeObject(writer, attribute, (I)reference);

                        if (    (subjectReference != null)
                             && !this.idsOfAlreadyWrittenObjects.contains(subjectReference.subjectUri.toString())
                        ) {
                            result.add(subjectReference);
                        }
                    }
                }
            } else {
                for (Object reference : references) {
                    if (reference != null) {
                        this.writePredicate(writer, object, attribute);
                    }
                }
            }
        } else {
            result = Collections.<RdfSubject<I>>emptyList();
        }

        return result;
    }

    /**
     * Relation attributes are skipped here; they are written as references instead. The namespace
     * comes from the owning object's class. For example, field "name" declared in Person gives the
     * tag "Person.name".
     */
    private void writePredicate(XmlWriter writer, I object, Field attribute) throws IOException {
        if (!this.isRelationType(object, attribute)) {
            Namespace namespace = this.namespaceSolver.getNamespace(object.getClass());
            XmlTag xmlTag = new XmlTag(
                namespace,
                String.format(
                    "%s.%s", attribute.getDeclaringClass().getSimpleName(), attribute.getName()
                )
            );

            this.writePredicate(writer, xmlTag, this.valueEncoder.encodeValue(object, attribute));
        }
    }

    /**
     * Writes a predicate of an object.
     *
     * @param writer Defines the writer to use to write the predicate.
     * @param tag Defines the tag to use to write the predicate header.
     * @param predicateAsString Defines the predicates's value as string.
     *
     * @throws IOException by the supplied writer object.
     */
    protected final void writePredicate(XmlWriter writer, XmlTag tag, String predicateAsString) throws IOException {
        writer.writeTaggedValue(tag, predicateAsString);
    }

    /**
     * A null subject, or one whose URI was already written, writes nothing and returns an empty
     * list.
     */
    private List<RdfSubject<I>> writeSubject(XmlWriter writer, RdfSubject<I> subject) throws IOException {
        List<RdfSubject<I>> result = Collections.<RdfSubject<I>>emptyList();

        if (subject != null) {
            String encodedSubjectUri = subject.subjectUri.toString();

            if (!this.idsOfAlreadyWrittenObjects.contains(encodedSubjectUri)) {
                XmlTag subjectTag = new XmlTag(
                    this.namespaceSolver.getNamespace(subject.subject.getClass()), subject.subject.getClass().getSimpleName()
                );

                // The URI is recorded before the children are written. A cycle that leads back to
                // this subject then sees it as written, so it is neither queued nor written again,
                // and the traversal ends.
                this.idsOfAlreadyWrittenObjects.add(encodedSubjectUri);
                this.writeSubjectStart(writer, subjectTag, subject.subjectUri, subject.subjectUriType);

                writer.indent();
                result = this.writeObjectsAndPredicates(writer, subject);
                writer.outdent();
                this.writeSubjectEnd(writer, subjectTag);
            }
        }

        return result;
    }

    /**
     * Writes the end of a subject.
     *
     * @param writer Defines the writer to use to write the subject end.
     * @param tag Defines the end tag of the subject.
     *
     * @throws IOException by the supplied writer object.
     */
    protected final void writeSubjectEnd(XmlWriter writer, XmlTag tag) throws IOException {
        writer.writeEndTagLine(tag);
    }

    /**
     * Works as a breadth-first work list. Subjects found while writing are appended at the end, so
     * they appear as sibling elements under the root rather than nested. The list is copied so the
     * caller's list is never changed.
     */
    private void writeSubjects(XmlWriter writer, List<RdfSubject<I>> subjects) throws IOException {
        if (CollectionUtilities.hasContent(subjects)) {
            List<RdfSubject<I>> currentSubjects = new ArrayList<RdfSubject<I>>(subjects);

            while (!currentSubjects.isEmpty()) {
                currentSubjects.addAll(this.writeSubject(writer, currentSubjects.get(0)));
                currentSubjects.remove(0);
            }
        }
    }

    /**
     * Writes the start of a subject.
     *
     * @param writer Defines the writer to use to write the subject start.
     * @param tag Defines the tag to use to open the subject.
     * @param subjectUri Defines the subject's URI
     * @param subjectUriType Defines the type of the URI by which the supplied object is identified.
     *
     * @throws IOException by the supplied writer object.
     */
    protected final void writeSubjectStart(
        XmlWriter writer,
        XmlTag tag,
        URI subjectUri,
        RdfSubjectUriType subjectUriType
    ) throws IOException {
        // The supplied tag itself receives the attribute, so each subject needs its own tag
        // instance.
        // With About, ID "42" is written as rdf:about="#42"; otherwise it is written as
        // rdf:ID="42". In RDF/XML both name the same resource that rdf:resource="#42" points to.
        if (subjectUriType == RdfSubjectUriType.About) {
            tag.addAttribute("rdf:about", "#" + subjectUri.toString());
        } else {
            tag.addAttribute("rdf:ID", subjectUri.toString());
        }

        writer.writeTagLine(tag, XmlTagTermination.ForceEndTag);
    }
}
