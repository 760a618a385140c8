/*
 * Writes a collection of objects as nested XML elements through an XmlWriter. write opens a root
 * element and passes each input object to writeObject. writeObject emits an element named after
 * the object's simple class name, with an id attribute when one is found, then dispatches each
 * field from the type context by category. Plain values become text elements. References and
 * collections are wrapped in an element named after the field, and their targets are either
 * written out in full or reduced to a self-closing element carrying only type and id. Each opening
 * tag line is followed by indent() and each end tag is preceded by outdent(), so indentation depth
 * matches element depth.
 */
package org.lannorio.io.xml;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIdentifiable;
import org.lannorio.io.AbstractHierarchicallyOrganizedOutputProducer;
import org.lannorio.io.AbstractOutputProducer;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.xml.tag.XmlTag;
import org.lannorio.xml.tag.XmlTagTermination;

public class XmlProducer<I> extends AbstractHierarchicallyOrganizedOutputProducer<XmlWriter, I> implements
    IXmlProducer<I>
{

    public XmlProducer(IContext context, INamespaceSolver namespaceSolver, IValueEncoder valueEncoder,
        boolean omitDefaultValues) throws IllegalArgumentException
    {
        super(context, namespaceSolver, valueEncoder, omitDefaultValues);
    }

    protected XmlTag createRootTag(String rootTagName, Collection<? extends I> input)
    {
        // The root name falls back to "data" when the feature id is null or has no content; for
        // example, XmlSerializer passes null when its parameters are not an IFeatureIdProvider.
        // The namespaces declared on the root come from the whole input collection.
        return new XmlTag(StringUtilities.hasContent(rootTagName) ? rootTagName : "data",
            determineNamespacesToDefine(input));
    }

    @Override
    protected boolean isTransient(I object, Field attribute)
    {
        // A field already marked transient by the superclass stays transient; the check below can
        // only add more transient fields.
        boolean result = super.isTransient(object, attribute);

        // special handling for IIdentifiable: attribute id will be handled by parent
        if (!result && object instanceof IIdentifiable)
        {
            // For IIdentifiable objects the field named "id" is suppressed as a child element,
            // because writeObject already emits the id as an attribute through extractId.
            result = attribute.getName().equals("id");
        }

        return result;
    }

    @Override
    public final void write(final String featureId, final XmlWriter writer, final Collection<? extends I> input)
        throws IllegalArgumentException, IOException
    {
        // When the writer is null or the input has no content, nothing is written, not even the
        // root element.
        if ((writer != null) && CollectionUtilities.hasContent(input))
        {
            XmlTag rootTag = createRootTag(featureId, input);

            // ForceEndTag leaves the root open as a start tag so that the objects below are nested
            // inside it before the matching end tag.
            writer.writeTagLine(rootTag, XmlTagTermination.ForceEndTag);
            writer.indent();

            // Top-level objects have neither a parent nor an owning field, so both are passed as
            // null.
            writeObjects(writer, null, null, input);

            writer.outdent();
            writer.writeEndTagLine(rootTag);
        }
    }

    @Override
    protected void writeAttribute(XmlWriter writer, I object, Field attribute) throws IOException
    {
        try
        {
            // A null field value produces no element at all. The namespace comes from the object's
            // runtime class, unlike reference wrappers, which use the field's declaring class.
            if (attribute.get(object) != null)
            {
                Namespace namespace = namespaceSolver.getNamespace(object.getClass());
                XmlTag xmlTag = new XmlTag(namespace, attribute.getName());
                String encodedAttribute = valueEncoder.encodeValue(object, attribute);
                writer.writeTaggedValue(xmlTag, encodedAttribute);
            }
        } catch (IllegalAccessException | IllegalArgumentException exception)
        {
            // Reflection failures are rethrown as FatalException, while IOException from the
            // writer propagates unchanged.
            throw new FatalException(exception);
        }
    }

    /**
     * writeObject sends Value fields to writeAttribute, which writes the element and the encoded
     * value in one step, so this method has no output of its own.
     */
    @Override
    protected void writeAttributeValue(XmlWriter writer, I object, Field attribute) throws IOException
    {
        // nothing to do here, wrapping done by method caller
    }

    @Override
    protected void writeAttributeValues(XmlWriter writer, I object, Field attribute) throws IOException
    {
        // nothing to do here, wrapping done by method caller
    }

    @Override
    protected void writeObjects(XmlWriter writer, I parent, Field attribute, Collection<? extends I> objects)
        throws IOException
    {
        // Objects are written in the collection's iteration order; null elements are skipped
        // inside writeObject.
        for (I object : objects)
        {
            writeObject(writer, parent, attribute, object);
        }
    }

    @Override
    protected void writeObject(XmlWriter writer, I parent, Field attribute, I object) throws IOException
    {
        if (object != null)
        {
            Namespace namespace = namespaceSolver.getNamespace(object.getClass());
            // The element is named after the runtime class's simple name, not after the field that
            // holds the object.
            XmlTag xmlTag = new XmlTag(namespace, object.getClass().getSimpleName());

            String id = extractId(object);
            // The id attribute is added only when extractId yields content; otherwise the element
            // has no attributes.
            if (StringUtilities.hasContent(id))
            {
                xmlTag.addAttribute("id", id);
            }

            writer.writeTagLine(xmlTag, XmlTagTermination.ForceEndTag);
            writer.indent();

            // A null attribute list still produces the start and end tags, giving an element with
            // no children.
            List<Field> attributes = context.getTypeContext().getAttributes(object);
            if (attributes != null)
            {
                for (Field currentAttribute : attributes)
                {
                    // Only fields accepted by mustBeWritten are emitted; the others leave no trace
                    // in the output.
                    if (mustBeWritten(object, currentAttribute))
                    {
                        try
                        {
                            switch (getAttributeCategory(object, currentAttribute))
                            {
                                case Array:
                                    // The catch below handles only reflection exceptions, so this
                                    // exception aborts the whole write and leaves earlier output
                                    // in place.
                                    throw new UnsupportedOperationException("Arrays are not supported yet!",
                                        new UnsupportedOptionException(AbstractOutputProducer.AttributeCategory.Array));
                                case Collection:
                                case IndexedList:
                                case List:
                                    // All three list-like categories share the same path; the
                                    // field value is cast raw to a Collection and written through
                                    // writeReferences.
                                    writeReferences(writer, object, currentAttribute, (Collection) currentAttribute.get(object));
                                    break;
                                case Map:
                                    // A Map field is first turned into a collection by
                                    // CollectionUtilities.toCollection, then written exactly like
                                    // a collection field.
                                    writeReferences(writer, object, currentAttribute,
                                        CollectionUtilities.toCollection((Map) currentAttribute.get(object)));
                                    break;
                                case Reference:
                                    writeReference(writer, object, currentAttribute, (I) currentAttribute.get(object));
                                    break;
                                case Value:
                                    writeAttribute(writer, object, currentAttribute);
                                    break;
                                // Categories not listed above produce no output.
                                default:
                                    // ignored for the moment
                                    break;
                            }
                        } catch (IllegalAccessException | IllegalArgumentException exception)
                        {
                            throw new FatalException(exception);
                        }
                    }
                }
            }

            // Outdent comes before the end tag so that the closing tag lines up with its opening
            // tag.
            writer.outdent();
            writer.writeEndTagLine(xmlTag);
        }
    }

    @Override
    protected void writeReference(XmlWriter writer, I object, Field attribute, I reference) throws IOException
    {
        if (reference != null)
        {
            // The wrapper element is named after the field, and its namespace comes from the class
            // that declares the field, so an inherited field carries the superclass's namespace.
            XmlTag referenceTag = new XmlTag(namespaceSolver.getNamespace(attribute.getDeclaringClass()),
                attribute.getName());

            writer.writeTagLine(referenceTag, XmlTagTermination.ForceEndTag);
            writer.indent();

            // For aggregation or foreign references, only a self-closing pointer such as <Person
            // id="7" /> is written inside the field wrapper. Otherwise the referenced object is
            // written in full through writeObject, with the current object as its parent.
            if (isAggreagtionOrForeignReferenceRelation(object, attribute))
            {
                Class<?> referenceType = determineReferenceType(reference);
                Namespace namespace = namespaceSolver.getNamespace(referenceType);
                XmlTag xmlTag = new XmlTag(namespace, referenceType.getSimpleName());
                String id = extractId(reference);
                if (StringUtilities.hasContent(id))
                {
                    xmlTag.addAttribute("id", id);
                }
                writer.writeTagLine(xmlTag, XmlTagTermination.ForceImmetiateTermination);
            }
            else
            {
                writeObject(writer, object, attribute, reference);
            }

            writer.outdent();
            writer.writeEndTagLine(referenceTag);
        }
    }

    @Override
    protected void writeReferences(XmlWriter writer, I object, Field attribute, Collection<? extends I> references)
        throws IOException
    {
        // A null or empty collection produces no wrapper element, so the field is absent from the
        // output rather than written as an empty element.
        if (CollectionUtilities.hasContent(references))
        {
            XmlTag referenceTag = new XmlTag(namespaceSolver.getNamespace(attribute.getDeclaringClass()),
                attribute.getName());

            writer.writeTagLine(referenceTag, XmlTagTermination.ForceEndTag);
            writer.indent();

            if (isAggreagtionOrForeignReferenceRelation(object, attribute))
            {
                // Each referenced element becomes its own self-closing pointer element, named
                // after determineReferenceType and carrying an id when one is found.
                for (I reference : references)
                {
                    Class<?> referenceType = determineReferenceType(reference);
                    Namespace namespace = namespaceSolver.getNamespace(referenceType);
                    XmlTag xmlTag = new XmlTag(namespace, referenceType.getSimpleName());
                    String id = extractId(reference);
                    if (StringUtilities.hasContent(id))
                    {
                        xmlTag.addAttribute("id", id);
                    }
                    writer.writeTagLine(xmlTag, XmlTagTermination.ForceImmetiateTermination);
                }
            }
            else
            {
                // Non-aggregated elements are nested in full, and each element recurses through
                // writeObject.
                writeObjects(writer, object, attribute, references);
            }

            writer.outdent();
            writer.writeEndTagLine(referenceTag);
        }
    }

}
