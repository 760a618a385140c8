/*
 * Builds a collection of entities from the SAX events of an XML document, reading only the
 * elements inside the configured content tag. startElement classifies each element through
 * determineTagTypeAndPushCurrentAttributeDefinition and pushes onto contentStack either a new
 * entity, a foreign reference or the attribute definition the element names. endElement pops the
 * matching frame and decodes the collected character data into a value attribute first. The bottom
 * of the stack is the result list, so stack depth tells a top-level item from an attribute or a
 * relation reference. getResult yields the list only after the content end tag has closed a
 * non-empty section.
 */
package org.lannorio.io.xml;

import java.util.ArrayList;
import java.util.Collection;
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
import org.lannorio.io.MediaType;
import org.lannorio.io.converter.IValueDecoder;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.model.namespace.INamespaceSolver;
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
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.xml.tag.XmlTag;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An XML content handler for OASIS entity-models.
 */
public final class XmlEntityModelContentHandler extends AbstractXmlContentHandler<Collection<? extends IEntity>>
{
    /**
     * Stays null until a content section ends with at least one collected entity; getResult
     * returns it as is.
     */
    private Collection<? extends IEntity> content;

    /**
     * True from the content start tag until its end tag; outside this window startElement only
     * looks for the content tag and endElement does nothing.
     */
    private boolean contentSection;

    /**
     * Exists only inside the content section and holds, from the bottom: the result list, then
     * alternating entities or foreign references and the attribute definitions they are being
     * filled through. For example, [list, item, relationDef, referencedEntity].
     */
    private Stack<Object> contentStack;

    /**
     * Only its qualified name is used, to recognise both the start and the end of the content
     * section.
     */
    private XmlTag contentTag;

    /**
     * Current CDATA accumulation.
     *
     * The accumulation process can end if an element-end was encountered but several
     * accumulation-method-calls were performed previously.
     */
    private StringBuilder currentCData;

    /**
     * Constructor of class {@link XmlEntityModelContentHandler}.
     *
     * @param context a system-context
     * @param modelNamespaceSolver a model-namespace solver to validate and normalize
     * XML <i>qnames</i> (if using namespaces in XML)
     * @param valueDecoder a value-decoder to decode serialized values
     * @param ignoreUnknownElements <code>true</code> - if unknown XML elements should be
     * ignored and if the parsing process should be continued;
     * <code>false</code> otherwise.
     * @param contentTag a content-tag
     * @throws IllegalArgumentException thrown on missing or invalid arguments.
     */
    public XmlEntityModelContentHandler(IContext context, INamespaceSolver modelNamespaceSolver,
        IValueDecoder valueDecoder, boolean ignoreUnknownElements, XmlTag contentTag)
        throws IllegalArgumentException
    {
        // The media type is fixed to XML; the namespace solver, the value decoder and the ignore
        // flag are handed to the superclass, which this class later reads as context, valueDecoder
        // and ignoreUnknownElements.
        super(context, MediaType.ApplicationXml, modelNamespaceSolver, valueDecoder,
            ignoreUnknownElements);
        // Rejects a null content tag before any field is set, as the constructor's contract
        // states.
        Assertions.assertNotNull("contentTag", contentTag);
        content=null;
        contentSection=false;
        contentStack=null;
        this.contentTag=contentTag;
        currentCData=null;
    }

    /**
     * Adds an array-component to the current one.
     *
     * @param uri see {@link #startElement(String, String, String, Attributes)}
     * @param localName see {@link #startElement(String, String, String, Attributes)}
     * @param qName see {@link #startElement(String, String, String, Attributes)}
     * @param atts see {@link #startElement(String, String, String, Attributes)}
     * @throws InvalidDocumentException thrown if document-structure has an unsupported
     * structure.
     */
    private void addArrayComponent(String uri, String localName, String qName,
        Attributes atts)
        throws InvalidDocumentException
    {
        throw new UnsupportedOperationException("Not yet implemented!");
    }

    /**
     * Adds a relation-reference to the current one.
     *
     * @param uri see {@link #startElement(String, String, String, Attributes)}
     * @param localName see {@link #startElement(String, String, String, Attributes)}
     * @param qName see {@link #startElement(String, String, String, Attributes)}
     * @param atts see {@link #startElement(String, String, String, Attributes)}
     * @throws InvalidDocumentException thrown if document-structure has an unsupported
     * structure.
     */
    private void addRelationReference(String uri, String localName, String qName,
        Attributes atts)
        throws InvalidDocumentException
    {
        // The caller reaches this only when a relation definition is on top of the stack, so this
        // is never null here.
        final IRelationDefinition<IEntity, ?, IEntity> currentRelationDefinition;
        currentRelationDefinition=getCurrentRelationDefinition();

        final IEntity parent;
        // The relation definition is on top, so the element just below it is the entity that owns
        // the relation. For example, with [list, item, relationDef] of size 3, index 1 gives the
        // item.
        parent=(IEntity)(contentStack.get(contentStack.size()-2));

        final Object referenceObject;
        // A foreign reference carries only a key and no entity instance; otherwise a keyed default
        // entity is created and added to the parent through the definition.
        if (currentRelationDefinition.isForeignReference()) {
            referenceObject=createForeignReference(uri, localName, qName, atts);
            currentRelationDefinition.addForeignReference(parent,
                (ForeignReference<?>)referenceObject);
        } else {
            referenceObject=createDefaultEntityWithKey(uri, localName, qName, atts);
            currentRelationDefinition.add(parent, referenceObject);
        }
        // Pushing the new reference lets its own attribute elements be resolved against it, and
        // lets isRelationReferenceEndElement match its end tag later.
        contentStack.push(referenceObject);
    }

    /**
     * Adds a result-item to the current result.
     *
     * @param uri see {@link #startElement(String, String, String, Attributes)}
     * @param localName see {@link #startElement(String, String, String, Attributes)}
     * @param qName see {@link #startElement(String, String, String, Attributes)}
     * @param atts see {@link #startElement(String, String, String, Attributes)}
     * @throws InvalidDocumentException thrown if document-structure has an unsupported
     * structure.
     */
    private void addResultItem(String uri, String localName, String qName, Attributes atts)
        throws InvalidDocumentException
    {
        final Collection<IEntity> contentResult;
        // Only called while the stack holds just the result list, so the top element is that list.
        contentResult=(Collection<IEntity>)(contentStack.lastElement());
        final IEntity referenceObject;
        referenceObject=createDefaultEntityWithKey(uri, localName, qName, atts);
        contentResult.add(referenceObject);
        // The new item becomes the current entity, so its child elements are looked up as
        // attributes of its type.
        contentStack.push(referenceObject);
    }

    /**
     * SAX may split one text node across several calls, so chunks are appended to currentCData,
     * which startElement resets for each element.
     */
    @Override
    public void characters(char[] ch, int start, int length)
        throws SAXException
    {
        // Text is kept only while a value definition is on top; whitespace between structural
        // elements and any text outside the content section, where the stack is null, is dropped.
        if (getCurrentValueDefinition() != null) {
            final char[] encodedAttributeValueChunk=new char[length];
            System.arraycopy(ch, start, encodedAttributeValueChunk, 0, length);
            currentCData.append(encodedAttributeValueChunk);
        }
    }

    /**
     * Creates a key for the given <i>type</i> from an encoded identifier.
     *
     * @param type a type
     * @param encodedId an encoded identifier
     * @return the created key
     * @throws InvalidDocumentException thrown if the identifier is missing or has an
     * invalid format.
     */
    protected IKey createKey(Class<?> type, String encodedId)
        throws InvalidDocumentException
    {
        final IKey result;
        result=null;
        // A missing or empty id attribute is reported with the entity's class name filled into the
        // ${entity} placeholder.
        if (!StringUtilities.hasContent(encodedId)) {
            final INotification notification;
            notification=new OasisNotification(Notifications.MissingEntityId,
                new CslAttribute("entity", type.getName()));
            throw new InvalidDocumentException(getDocumentType(),
                getDocumentDescription(), notification);
        }
        try {
            final TypeDefinition<?> typeDefinition;
            typeDefinition=context.getTypeContext().getTypeDefinition(type);
            // The type definition parses the encoded id; a parse failure is rethrown as an
            // invalid-document error that carries the document type and description.
            return typeDefinition.createKey(encodedId);
        } catch (final InvalidFormatException exception) {
            throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(),
                (Throwable) exception);
        }
    }

    /**
     * Creates a default <i>entity</i> of the element's type with the key given by the
     * element's identifier.
     *
     * @param <E> the <i>entity</i>-type.
     * @param uri a uri
     * @param localName a local-name
     * @param qName a qualified-name
     * @param atts an attribute-list
     * @return the created entity
     * @throws InvalidDocumentException thrown if the identifier is missing or invalid.
     */
    private <E extends IEntity> E createDefaultEntityWithKey(String uri, String localName,
        String qName, Attributes atts)
        throws InvalidDocumentException
    {
        final Class<E> entityType;
        // The superclass resolves the element to a class; the cast is unchecked and relies on that
        // class being an entity type.
        entityType=(Class<E>)getObjectType(uri, localName, qName, atts);
        final TypeDefinition<E> typeDefinition;
        typeDefinition=context.getTypeContext().getTypeDefinition(entityType);
        final E result;
        result=typeDefinition.createInstance(true, false);
        final IKey key;
        // The key comes from the element's id attribute, so every result item and non-foreign
        // relation reference must carry one.
        key=createKey(entityType, getEncodedId(atts));
        result.setKey(key);
        return result;
    }

    private <R extends IEntity> ForeignReference<?> createForeignReference(String uri,
        String localName, String qName, Attributes atts)
        throws InvalidDocumentException
    {
        final Class<R> referenceType;
        // Only the element type and its id are read here; no entity instance is created for a
        // foreign reference.
        referenceType=(Class<R>)getObjectType(uri, localName, qName, atts);
        final IKey key;
        key=createKey(referenceType, getEncodedId(atts));
        return new ForeignReference<>(key);
    }

    /**
     * Determines which {@link ModelTagType} should currently be parsed and pushes the
     * current {@link IAttributeDefinition} to the content-stack.
     *
     * @param uri see {@link #startElement(String, String, String, Attributes)}
     * @param localName see {@link #startElement(String, String, String, Attributes)}
     * @param qName see {@link #startElement(String, String, String, Attributes)}
     * @param atts see {@link #startElement(String, String, String, Attributes)}
     * @return a tag-type to continue the parsing of the XML document with.
     * @throws InvalidDocumentException thrown if document-structure has an unsupported
     * structure.
     */
    private ModelTagType determineTagTypeAndPushCurrentAttributeDefinition(String uri,
        String localName, String qName, Attributes atts)
        throws InvalidDocumentException
    {
        ModelTagType result;
        // This is checked first, so every descendant of an element already marked unknown is also
        // treated as unknown rather than parsed.
        if (isCurrentElementUnknown()) {
            result=ModelTagType.UnknownElement;
        } else if (CollectionUtilities.countItems(contentStack) <= 1) {
            result=ModelTagType.AddResultItem;
        } else {
            final IAttributeDefinition<IEntity, ?> currentAttributeDefinition;
            currentAttributeDefinition=getCurrentAttributeDefinition();
            // No attribute definition on top means an entity or foreign reference is current, and
            // this element names one of its attributes.
            if (currentAttributeDefinition == null) {
                IAttributeDefinition<IEntity, ?> attributeDefinition;
                attributeDefinition=null;
                final IEntity currentEntity;
                currentEntity=getCurrentEntity();
                // A foreign reference on top is not an entity, so a child element inside a
                // foreign-reference element ends up here and fails as an invalid structure.
                if (currentEntity == null) {
                    throw new InvalidDocumentException(getDocumentType(),
                        getDocumentDescription(), new OasisNotification(
                            Notifications.InvalidDocumentStructure));
                }
                try {
                    final TypeDefinition<?> typeDefinition;
                    typeDefinition=context.getTypeContext().getTypeDefinition(
                        currentEntity.getClass());
                    // The lookup uses the local name, so a namespace prefix on an attribute
                    // element does not affect the match.
                    attributeDefinition=(IAttributeDefinition<IEntity, ?>) typeDefinition.getAttributeDefinition(localName);
                    if (attributeDefinition instanceof IArrayDefinition<?, ?, ?>) {
                        result=ModelTagType.StartArray;
                    } else if (attributeDefinition instanceof IRelationDefinition<?, ?, ?>) {
                        result=ModelTagType.StartRelation;
                    } else if (attributeDefinition instanceof IValueDefinition<?, ?>) {
                        result=ModelTagType.StartValue;
                    } else {
                        // Any attribute definition that is none of array, relation or value is
                        // rejected by its class.
                        throw new UnsupportedTypeException(attributeDefinition.getClass());
                    }
                } catch (final UnknownAttributeException exception) {
                    final INotification notification;
                    notification=new OasisNotification(Notifications.UnknownAttribute,
                        new CslAttribute("attribute", localName), new CslAttribute(
                            "entityType", currentEntity.getClass().getName()));
                    // In strict mode the unknown attribute aborts parsing; otherwise a warning is
                    // sent and the element is handled as unknown.
                    if (!ignoreUnknownElements) {
                        throw new InvalidDocumentException(getDocumentType(),
                            getDocumentDescription(), notification);
                    }
                    result=ModelTagType.UnknownElement;
                    context.getNotificationHandler().warn(this, notification);
                }
                // Stays null only after an ignored unknown attribute, so nothing is pushed for it
                // and pushUnknownElement handles the element instead.
                if (attributeDefinition != null) {
                    contentStack.push(attributeDefinition);
                }
            } else if (currentAttributeDefinition instanceof IArrayDefinition<?, ?, ?>) {
                // An element directly inside an array or relation element is a component or
                // reference of it, not an attribute.
                result=ModelTagType.AddArrayComponent;
            } else if (currentAttributeDefinition instanceof IRelationDefinition<?, ?, ?>) {
                result=ModelTagType.AddRelationReference;
            } else {
                // A value definition on top means an element was nested inside a value element,
                // which is thrown for here.
                throw new UnsupportedTypeException(currentAttributeDefinition.getClass());
            }
        }
        return result;
    }

    private void endContent(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        // Size 1 means every item frame has been closed; only then, and only if the list is
        // non-empty, is it kept as the result.
        if (contentStack.size() == 1) {
            final Collection<? extends IEntity> entities;
            entities=(Collection<? extends IEntity>)contentStack.firstElement();
            if (CollectionUtilities.hasContent(entities)) {
                content=entities;
            }
        }
        // Clearing the stack and the flag lets a later content tag start a fresh section; a
        // section that yields no items leaves any earlier result untouched.
        this.contentStack=null;
        this.contentSection=false;
    }

    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        try {
            if (contentSection) {
                // Checked before the structural tests, so end tags inside an ignored subtree never
                // pop entity or definition frames.
                if (isCurrentElementUnknown()) {
                    popUnknownElement();
                } else if (isContentEndElement(uri, localName, qName)) {
                    endContent(uri, localName, qName);
                } else if (isRelationEndElement(uri, localName, qName)) {
                    endRelation(uri, localName, qName);
                } else if (getCurrentAttributeDefinition() instanceof IArrayDefinition<?, ?, ?>) {
                    contentStack.pop();
                } else if (isRelationReferenceEndElement(uri, localName, qName)) {
                    endRelationReference(uri, localName, qName);
                } else if (isResultItemEndElement(uri, localName, qName)) {
                    endResultItem(uri, localName, qName);
                } else if (isValueEndElement(uri, localName, qName)) {
                    endValue(uri, localName, qName);
                }
            }
        } catch (final InvalidDocumentException exception) {
            // SAX callbacks may throw only SAXException, so the document error travels as its
            // cause; XmlEntityModelDeserializer.deserialize unwraps it again.
            throw new SAXException(exception);
        }
    }

    private void endRelation(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        contentStack.pop();
    }

    private void endRelationReference(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        contentStack.pop();
    }

    private void endResultItem(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        this.contentStack.pop();
    }

    private void endValue(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        final String encodedValue;
        encodedValue=currentCData.toString();
        // Text that StringUtilities.hasContent rejects leaves the attribute unset, but the value
        // definition is still popped.
        if (StringUtilities.hasContent(encodedValue)) {
            final IEntity entity;
            // The value definition is on top, so the entity receiving the decoded value sits one
            // below it.
            entity=(IEntity)contentStack.get(contentStack.size()-2);
            try {
                valueDecoder.decodeAndSetValue(entity, getCurrentValueDefinition(),
                    currentCData.toString());
            } catch (final InvalidFormatException exception) {
                throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(),
                    (Throwable) exception);
            }
        }
        // Popping makes the owning entity current again for its next attribute element.
        this.contentStack.pop();
    }

    private IAttributeDefinition<IEntity, ?> getCurrentAttributeDefinition()
    {
        final Object lastContentElement;
        // no content-stack exists outside of the content-section
        lastContentElement=contentStack == null ? null : contentStack.lastElement();
        IAttributeDefinition<IEntity, ?> result;
        result=null;
        // An empty content stack would throw from lastElement; within a section the result list
        // always stays at the bottom, so the stack is never empty.
        if (lastContentElement != null) {
            if (lastContentElement instanceof IAttributeDefinition<?, ?>) {
                result=(IAttributeDefinition<IEntity, ?>)lastContentElement;
            }
        }
        return result;
    }

    private IRelationDefinition<IEntity, ?, IEntity> getCurrentRelationDefinition()
    {
        final IAttributeDefinition<IEntity, ?> currentAttributeDefinition;
        currentAttributeDefinition=getCurrentAttributeDefinition();
        IRelationDefinition<IEntity, ?, IEntity> result;
        result=null;
        // Returns null whenever the top is not a relation definition, which isRelationEndElement
        // uses as its negative case.
        if ((currentAttributeDefinition != null) &&
            (currentAttributeDefinition instanceof IRelationDefinition<?, ?, ?>)) {
            result=(IRelationDefinition<IEntity, ?, IEntity>)currentAttributeDefinition;
        }
        return result;
    }

    private IValueDefinition<IEntity, ?> getCurrentValueDefinition()
    {
        final IAttributeDefinition<IEntity, ?> attributeDefinition;
        attributeDefinition=getCurrentAttributeDefinition();
        IValueDefinition<IEntity, ?> result;
        result=null;
        if ((attributeDefinition != null) &&
            (attributeDefinition instanceof IValueDefinition<?, ?>)) {
            result=(IValueDefinition<IEntity, ?>)attributeDefinition;
        }
        return result;
    }

    private IEntity getCurrentEntity()
    {
        final Object currentObject;
        // Returns null when the top is a definition, a list or a foreign reference, not only when
        // the stack is empty.
        currentObject=contentStack.lastElement();
        IEntity result;
        result=null;
        if (currentObject != null) {
            if (currentObject instanceof IEntity) {
                result=(IEntity)currentObject;
            }
        }
        return result;
    }

    /**
     * The attribute whose qualified name is exactly "id" is read, in any position. Otherwise
     * the result is null, which createKey rejects.
     */
    private String getEncodedId(Attributes atts)
    {
        final String result;
        result=atts.getValue("id");
        return result;
    }

    private boolean isContentEndElement(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        // Only the qualified name is compared, so the prefix in the document must match the
        // content tag exactly; the namespace URI and local name are ignored.
        return StringUtilities.areEqual(contentTag.getQualifiedName(), qName);
    }

    private boolean isContentStartElement(String uri, String localName, String qName,
        Attributes atts)
        throws InvalidDocumentException
    {
        return StringUtilities.areEqual(contentTag.getQualifiedName(), qName);
    }

    private boolean isRelationEndElement(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        final IRelationDefinition<?, ?, ?> currenRelationDefinition;
        currenRelationDefinition=getCurrentRelationDefinition();
        // Compared against the local name, as the definition was looked up by local name in
        // determineTagTypeAndPushCurrentAttributeDefinition.
        if ((currenRelationDefinition != null) &&
            StringUtilities.areEqual(currenRelationDefinition.getName(), localName)) {
            return true;
        }
        return false;
    }

    private boolean isRelationReferenceEndElement(String uri, String localName,
        String qName)
        throws InvalidDocumentException
    {
        final Object lastContentElement;
        lastContentElement=contentStack == null ? null : contentStack.lastElement();
        boolean result=false ;
        if (lastContentElement != null) {
            if (lastContentElement instanceof ForeignReference<?>) {
                // A foreign reference is matched by the simple name of its key's type. For
                // example, a key of a class named Item matches the end tag of an element whose
                // local name is Item.
                result=StringUtilities.areEqual(
                    ((ForeignReference<?>)lastContentElement).getKey().getType().getSimpleName(), localName);
            } else if (lastContentElement instanceof IEntity) {
                result=StringUtilities.areEqual(lastContentElement.getClass().getSimpleName(), localName);
            }
        }
        return result;
    }

    private boolean isResultItemEndElement(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        boolean result=false;
        // Exactly [list, item] means the end tag may close a top-level result item.
        if (CollectionUtilities.countItems(contentStack) == 2) {
            final IEntity resultItem;
            resultItem=getCurrentEntity();
            if (resultItem == null) {
                throw new InvalidDocumentException(getDocumentType(),
                    getDocumentDescription(), new OasisNotification(
                        Notifications.InvalidDocumentStructure));
            } else {
                // The end tag must carry the item's simple class name; a mismatch leaves the item
                // on the stack.
                result=StringUtilities.areEqual(resultItem.getClass().getSimpleName(), localName);
            }
        }
        return result;
    }

    private boolean isValueEndElement(String uri, String localName, String qName)
        throws InvalidDocumentException
    {
        // Any end tag while a value definition is on top is taken as the end of that value,
        // whatever its name.
        if (getCurrentValueDefinition() != null) {
            return true;
        }
        return false;
    }

    /**
     * The array definition was already pushed while classifying the element, so nothing is left to
     * do.
     */
    private void startArray(String uri, String localName, String qName, Attributes atts)
        throws InvalidDocumentException
    {
        // nothing special
    }

    private void startContent(String uri, String localName, String qName,
        Attributes atts)
        throws InvalidDocumentException
    {
        // Each section starts a new stack and a new result list, so items from earlier sections
        // are not merged into it.
        this.contentSection=true;
        this.contentStack=new Stack<>();
        this.contentStack.push(new ArrayList<>());
    }

    @Override
    @SuppressWarningsReason(
        reasons={Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
            Reason.Checkstyle_DefaultSwitchNotNecessaryBecauseAllEnumValuesAreConsidered})
    public void startElement(String uri, String localName, String qName, Attributes atts)
        throws SAXException
    {
        try {
            // Elements before the content tag are skipped entirely; nothing is classified or
            // pushed for them.
            if (!contentSection) {
                if (isContentStartElement(uri, localName, qName, atts)) {
                    startContent(uri, localName, qName, atts);
                }
            } else {
                // Resetting here keeps text from an earlier element out of the next value, and
                // keeps the buffer non-null before characters appends to it.
                currentCData=new StringBuilder();
                final ModelTagType tagType;
                tagType=determineTagTypeAndPushCurrentAttributeDefinition(uri, localName,
                    qName, atts);
                // Each case finishes what classification began; the start cases for array,
                // relation and value have nothing left to do because their definition is already
                // pushed.
                switch (tagType) {
                case AddArrayComponent:
                    addArrayComponent(uri, localName, qName, atts);
                    break;
                case AddRelationReference:
                    addRelationReference(uri, localName, qName, atts);
                    break;
                case AddResultItem:
                    addResultItem(uri, localName, qName, atts);
                    break;
                case StartArray:
                    startArray(uri, localName, qName, atts);
                    break;
                case StartRelation:
                    startRelation(uri, localName, qName, atts);
                    break;
                case StartValue:
                    startValue(uri, localName, qName, atts);
                    break;
                case UnknownElement:
                    pushUnknownElement(qName);
                    break;
                default:
                    break;
                }
            }
        } catch (final InvalidDocumentException exception) {
            // Wrapped for the same reason as in endElement, so the caller can recover the document
            // error.
            throw new SAXException(exception);
        }
    }

    /**
     * The relation definition was already pushed while classifying the element, so its references
     * are handled by addRelationReference.
     */
    private void startRelation(String uri, String localName, String qName,
        Attributes atts)
        throws InvalidDocumentException
    {
        // nothing special
    }

    /**
     * The value definition was already pushed; its text is collected by characters and decoded in
     * endValue.
     */
    private void startValue(String uri, String localName, String qName,
        Attributes atts)
        throws InvalidDocumentException
    {
        // nothing special
    }

    /**
     * Null until a content section ends with at least one item, so an empty or missing content
     * section yields null rather than an empty collection.
     */
    @Override
    public Collection<? extends IEntity> getResult()
    {
        return content;
    }

    /**
     * Each constant turns its message into a CSL template whose ${...} placeholders are filled by
     * the CslAttribute arguments given when the notification is created.
     */
    @I18N
    private enum Notifications
        implements INotificationTemplateOwner
    {
        InvalidDocumentStructure("The document-structure is invalid'!"),
        /**
         * Filled from the CslAttribute named "entity" passed by createKey.
         */
        MissingEntityId("Missing identifier for entity '${entity}'"),
        /**
         * Filled with the local name and the current entity's class name when the attribute lookup
         * fails.
         */
        UnknownAttribute("Unknown attribute '${attribute}' in entity-type '${entityType}'!"),
        UnknownReferenceAttribute(
            "Unknown reference-attribute '${attribute}' in entity-type '${entityType}'!"),
        UnknownValueAttribute(
            "Unknown value-attribute '${attribute}' in entity-type '${entityType}'!"),
        UnsupportedValueAttributeType("Unsupported value-attribute-type '${attributeType}'"
            + " in attribute '${attribute}' and entity-type '${entityType}'!");

        private CslTemplate template;

        /**
         * The template is built once per constant, when the enum is initialised, and reused for
         * every notification.
         */
        private Notifications(String notificationTemplateSource)
        {
            this.template=InteractionUtilities.toNotificationTemplate(this,
                    notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate()
        {
            return template;
        }
    }

    /**
     * Internal type of a parsed model tag.
     */
    private enum ModelTagType
    {
        /**
         * It's a array-component tag.
         */
        AddArrayComponent,
        /**
         * It's an relation-reference tag.
         */
        AddRelationReference,
        /**
         * It's a result-item tag.
         */
        AddResultItem,
        /**
         * Array-definition.
         */
        StartArray,
        /**
         * Relation-definition.
         */
        StartRelation,
        /**
         * Value-definition.
         */
        StartValue,
        /**
         * It's an unknown element.
         */
        UnknownElement
    }
}
