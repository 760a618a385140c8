/*
 * Turns a stream of JSON parse events into model objects of a given root type, using a stack whose
 * top is the object or container currently being filled. Begin events push a new root, collection
 * item, referenced object or relation container, value events decode text into a field of the
 * stack top, and end events pop. Members the type context does not know are skipped by counting
 * nesting depth instead of touching the stack. beginDocument must come first because the stack is
 * null until then. endDocument turns either a single root object or a root array into the
 * collection returned by getResult.
 */
package org.lannorio.io.json.parser;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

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
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Assertions;

/**
 * A <code>IJsonContentHandler</code> implementation for parsing a JSON
 * serialization into model objects.
 *
 * @param <R>
 *            The implemented entity class.
 */
public class JsonContentHandler<R extends IModelObject> extends AbstractJsonContentHandler<Collection<R>> {

    /**
     * Message templates for document errors; the ${attribute} and ${entityType} placeholders are
     * filled by CslAttribute values of the same names at the throw sites.
     */
    @I18N
    private static enum Notifications implements INotificationTemplateOwner {

        InvalidAttributeType("The attribute '${attribute}' is not a relation!"),

        UnknownValueAttribute("Unknown value-attribute '${attribute}' in entity-type '${entityType}'!");

        private CslTemplate template;

        private Notifications(String notificationTemplateSource) {
            this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
        }

        @Override
        public final CslTemplate getNotificationTemplate() {
            return this.template;
        }

    }

    /**
     * The deserialized model object graph.
     */
    private Object content;

    /**
     * The object graph object stack for processing 'content'.
     */
    private Stack<Object> contentStack;

    /**
     * The model object type. All root objects in the JSON document are expected
     * to be of this type.
     */
    private Class<R> objectType;

    /**
     * The deserialized model objects in a list.
     */
    private Collection<R> result;

    /**
     * Counter for unknown model hierarchy levels. Used to ignore all member and
     * array tokens of unknown sub-models.
     */
    private int unknownPartialModelHierarchyDepth;

    /**
     * Constructor.
     *
     * @param context
     *            The application context.
     * @param valueDecoder
     *            The converter for primitive values that must be decoded before
     *            being added to any entity object.
     * @param objectType
     *            The model object type. All root objects in the JSON document
     *            are expected to be of this type.
     *
     * @throws IllegalArgumentException
     *             if any parameter is <code>null</code>.
     */
    public JsonContentHandler(IContext context, IValueDecoder valueDecoder, Class<R> objectType) throws IllegalArgumentException {
        // Passing false makes the super constructor run initAttributes and initInstance at once,
        // so the initAttributes override below runs before objectType is assigned.
        super(context, valueDecoder, false);

        Assertions.assertNotNull("objectType", objectType);

        this.objectType = objectType;
        this.unknownPartialModelHierarchyDepth = 0;
    }

    /**
     * Decodes text into the field named attributeName on the current stack top. An array-typed
     * field gets the value appended as an item, and any other field has the value set.
     */
    private void addValueAsArrayItemOrSetAttributeValue(String attributeName, String encodedValue) throws InvalidDocumentException {
        Object parent = this.contentStack.lastElement();
        Field attribute = this.context.getTypeContext().findAttribute(parent.getClass(), attributeName);

        try {
            if (!attribute.getType().isArray()) {
                this.valueDecoder.decodeAndSetValue(parent, attribute, encodedValue);
            }
            else {
                this.valueDecoder.decodeAndAddArrayItem(parent, attribute, encodedValue);
            }
        }
        catch (InvalidFormatException exception) {
            // A value the decoder cannot parse is reported as an invalid document, with the format
            // error kept as the cause.
            throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(), (Throwable) exception);
        }
        catch (UnknownAttributeException | UnsupportedTypeException exception) {
            // A missing or unsupported field is reported through a notification naming the
            // attribute and the runtime class of the parent.
            INotification notification = new OasisNotification(Notifications.UnknownValueAttribute, new CslAttribute("attribute", attributeName),
                    new CslAttribute("entityType", parent.getClass().getName()));

            throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(), notification);
        }
    }

    /**
     * The stack top must be a Collection. The new item is added to it, then pushed so the object's
     * following values land on the item until endObject pops it. With an empty name the item type
     * is the root objectType.
     */
    private <I extends IModelObject> void addCollectionItem(String attributeName) throws InvalidDocumentException {
        @SuppressWarnings("unchecked")
        Class<I> itemType = (Class<I>) this.getReferenceType(attributeName);
        I item = this.createDefaultObject(itemType);

        @SuppressWarnings("unchecked")
        Collection<I> collection = (Collection<I>) this.contentStack.lastElement();
        collection.add(item);
        this.contentStack.push(item);
    }

    /**
     * Creates a container for a to-many relation, stores it in the field of the current model
     * object and pushes it. endArray later pops it because a container is not a model object.
     */
    private <C> void addRelationContainer(Class<C> defaultRelationContainerType, String attributeName) throws InvalidDocumentException {
        IModelObject currentObject = (IModelObject) this.contentStack.lastElement();

        Field relationContainerAttribute = this.context.getTypeContext().findAttribute(currentObject, attributeName);
        Class<C> relationContainerType;

        // An interface cannot be instantiated, so the caller's default class is used; for example,
        // a Collection field gets an ArrayList.
        if (relationContainerAttribute.getType().isInterface()) {
            // Java field is an interface, we will create an instance of a
            // default implementing class.
            relationContainerType = defaultRelationContainerType;
        }
        else {
            // If the field type is not an interface, we'll try to create an
            // instance of it.
            @SuppressWarnings("unchecked")
            Class<C> t = (Class<C>) relationContainerAttribute.getType();
            relationContainerType = t;
        }

        C relationContainer;

        try {
            // Needs a no-argument constructor. Any reflection failure becomes a FatalException
            // rather than a document error, because the JSON itself is not at fault.
            relationContainer = relationContainerType.getDeclaredConstructor().newInstance();
            relationContainerAttribute.set(currentObject, relationContainer);
        }
        catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException
                | SecurityException exception) {
            throw new FatalException(exception);
        }

        this.contentStack.push(relationContainer);
    }

    /**
     * Creates the object for a to-one relation, assigns it to the parent's field, then makes it
     * the stack top for the nested members.
     */
    private void createAndSetNewReference(String attributeName) throws InvalidDocumentException {
        @SuppressWarnings("unchecked")
        Class<? extends IModelObject> referenceType = (Class<? extends IModelObject>) this.getReferenceType(attributeName);
        IModelObject reference = this.createDefaultObject(referenceType);

        // Must run before the push: setReference reads the parent from the stack top, and after
        // the push the top would be the new reference itself.
        this.setReference(attributeName, reference);

        this.contentStack.push(reference);
    }

    /**
     * Creates a default instance for the given entity type.
     *
     * @param <O>
     *            The entity type.
     *
     * @param objectType
     *            The entity type.
     *
     * @return The default instance.
     */
    @SuppressWarnings("unchecked")
    protected <O extends IModelObject> O createDefaultObject(Class<O> objectType) {
        // JsonEntityModelContentHandler overrides this method to pass true as the second
        // createInstance argument; here it is false.
        TypeDefinition<O> typeDefinition = this.context.getTypeContext().getTypeDefinition(objectType);

        O result = typeDefinition.createInstance(true, false);

        return result;
    }

    /**
     * Determines the referenced type of the relation defined by the given
     * attribute name, or the root object type if no attribute name is given.
     *
     * @param attributeName
     *            The relation attribute name.
     *
     * @return The referenced type for the given relation attribute name.
     *
     * @throws InvalidDocumentException
     *             if the relation attribute name does not reference a relation
     *             attribute definition.
     */
    protected Class<?> getReferenceType(String attributeName) throws InvalidDocumentException {
        // An empty or null name yields the root objectType, as for the objects of a root array.
        // Otherwise the relation is looked up on the owning model object.
        Class<?> result;

        if (!StringUtilities.hasContent(attributeName)) {
            result = this.objectType;
        }
        else {
            Object parent = this.contentStack.lastElement();
            IModelObject parentObject;

            // For example, with a stack of root list, object and container, the owner is the
            // object at size minus 2.
            if (parent instanceof IModelObject) {
                parentObject = (IModelObject) parent;
            }
            else {
                // The parent is a relation container; its owner lies below it.
                parentObject = (IModelObject) this.contentStack.get(this.contentStack.size() - 2);
            }

            TypeDefinition<IModelObject> typeDefinition = this.context.getTypeContext().getTypeDefinition((Class<IModelObject>) parentObject.getClass());
            IAttributeDefinition<?, ?> attributeDefinition = typeDefinition.getAttributeDefinition(attributeName);

            // Only relation attributes can hold nested objects, so any other attribute kind, or an
            // unknown one, raises InvalidAttributeType.
            if (!(attributeDefinition instanceof IRelationDefinition<?, ?, ?> relationDefinition)) {
                INotification notification = new OasisNotification(Notifications.InvalidAttributeType, new CslAttribute("attribute", attributeName));

                throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(), notification);
            }

            result = relationDefinition.getReferenceType();
        }

        return result;
    }

    @Override
    protected void initAttributes() {
        // Runs from the super constructor. contentStack stays null until beginDocument creates it,
        // and result stays null until endDocument sets it.
        super.initAttributes();

        this.content = null;
        this.contentStack = null;
        this.result = null;
    }

    /**
     * Determines whether the given model member must be processed or not.
     *
     * @param memberName
     *            The model member name.
     *
     * @return <code>true</code> if the given model member must be processed.
     */
    protected final boolean isKnownMember(String memberName) {
        // Once inside a skipped subtree, everything below it is unknown as well. A non-model top,
        // such as a list or container, accepts every member, and a model object accepts only names
        // it has a field for.
        boolean result;

        if (this.unknownPartialModelHierarchyDepth > 0) {
            result = false;
        }
        else {
            Class<?> parentType = this.contentStack.lastElement().getClass();

            if (!IModelObject.class.isAssignableFrom(parentType)) {
                result = true;
            }
            else {
                result = this.context.getTypeContext().findAttribute(parentType, memberName) != null;
            }
        }

        return result;
    }

    /**
     * Assigns by reflection; processNull passes null here to clear a field. Access failures are
     * fatal, not document errors.
     */
    private void setReference(String attributeName, IModelObject reference) throws InvalidDocumentException {
        IModelObject parent = (IModelObject) this.contentStack.lastElement();

        try {
            Field attribute = this.context.getTypeContext().findAttribute(parent.getClass(), attributeName);
            attribute.set(parent, reference);
        }
        catch (IllegalAccessException | IllegalArgumentException exception) {
            throw new FatalException(exception);
        }
    }

    // IJsonContentHandler

    @Override
    public void beginArray(String memberName) throws InvalidDocumentException {
        // An array on an empty stack is the root, collected into a new ArrayList.
        if (this.contentStack.isEmpty()) {
            this.content = new ArrayList<>();
            this.contentStack.push(this.content);
        }
        else if (!this.isKnownMember(memberName)) {
            // Starts skipping; the matching endArray decrements, and nested begins and ends in
            // between stay balanced.
            this.unknownPartialModelHierarchyDepth++;
        }
        else {
            Class<?> parentType = this.contentStack.lastElement().getClass();
            Field attribute = this.context.getTypeContext().findAttribute(parentType, memberName);
            Class<?> relationContainerType = attribute.getType();

            // An array-typed field pushes nothing: its items are appended straight onto the owner
            // by the value callbacks, and endArray leaves the stack alone.
            if (!relationContainerType.isArray()) {
                // IIndexedList is tested before Collection so such a field gets IndexedList even
                // if it would also pass the Collection test.
                if (IIndexedList.class.isAssignableFrom(relationContainerType)) {
                    // Default implementation type for the specific relation
                    // container type.
                    this.addRelationContainer(IndexedList.class, memberName);
                }
                else if (Collection.class.isAssignableFrom(relationContainerType)) {
                    // Default implementation type for generic collection
                    // interfaces.
                    this.addRelationContainer(ArrayList.class, memberName);
                }
                else if (Map.class.isAssignableFrom(relationContainerType)) {
                    // Default implementation type for map interfaces.
                    this.addRelationContainer(LinkedHashMap.class, memberName);
                }
                else {
                    // A field that is neither a Java array nor a collection or map cannot receive
                    // a JSON array.
                    throw new InvalidDocumentException(MediaType.ApplicationJson, this.getDocumentDescription(), (Throwable) new UnsupportedTypeException(relationContainerType));
                }
            }
        }
    }

    @Override
    public void beginDocument() {
        // Must be the first callback, since every other callback dereferences the stack.
        this.contentStack = new Stack<>();
    }

    @Override
    public void beginObject(String memberName) throws InvalidDocumentException {
        // An object on an empty stack is a single root object of objectType.
        if (this.contentStack.isEmpty()) {
            this.content = this.createDefaultObject(this.objectType);
            this.contentStack.push(this.content);
        }
        else if (!this.isKnownMember(memberName)) {
            this.unknownPartialModelHierarchyDepth++;
        }
        else {
            Object parent = this.contentStack.lastElement();
            Class<?> parentType = parent.getClass();

            // Inside a relation container, or the root list, the object becomes a new item; inside
            // a model object, it becomes the value of a to-one relation.
            if (Collection.class.isAssignableFrom(parentType)) {
                this.addCollectionItem(memberName);
            }
            else if (IModelObject.class.isAssignableFrom(parentType)) {
                this.createAndSetNewReference(memberName);
            }
            else {
                throw new InvalidDocumentException(MediaType.ApplicationJson, this.getDocumentDescription(), (Throwable) new UnsupportedTypeException(parentType));
            }
        }
    }

    @Override
    public void endArray() throws InvalidDocumentException {
        // Leaving a skipped subtree only adjusts the counter, mirroring beginArray.
        if (this.unknownPartialModelHierarchyDepth > 0) {
            this.unknownPartialModelHierarchyDepth--;
        }
        else {
            Object parent = this.contentStack.lastElement();
            Class<?> parentType = parent.getClass();

            // A model object on top means the array belonged to an array-typed field that pushed
            // nothing, so popping would remove its owner.
            if (!IModelObject.class.isAssignableFrom(parentType)) {
                this.contentStack.pop();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void endDocument() throws InvalidDocumentException {
        // If no begin event ever set content, result stays null.
        if (this.content != null) {
            // Exact class equality: a root object such as {...} is wrapped into a one-element
            // list, while a root [...] is already the ArrayList of items.
            if (this.objectType.equals(this.content.getClass())) {
                this.result = (Collection<R>) (Collection<?>) CollectionUtilities.toList(new IModelObject[] { (IModelObject) this.content });
            }
            else {
                this.result = (Collection<R>) this.content;
            }
        }
    }

    @Override
    public void endObject() throws InvalidDocumentException {
        if (this.unknownPartialModelHierarchyDepth > 0) {
            this.unknownPartialModelHierarchyDepth--;
        }
        else {
            // Pops the object pushed by the matching beginObject. Popping the root empties the
            // stack while content still holds it.
            this.contentStack.pop();
        }
    }

    @Override
    public void processNull(String memberName) throws InvalidDocumentException {
        if (this.isKnownMember(memberName)) {
            Object parent = this.contentStack.lastElement();

            if (parent instanceof IModelObject) {
                Field attribute = this.context.getTypeContext().findAttribute(parent.getClass(), memberName);

                // A JSON null cannot be stored in a primitive field.
                if (attribute.getType().isPrimitive()) {
                    throw new InvalidDocumentException(this.getDocumentType(), this.getDocumentDescription(), (Throwable) new UnsupportedTypeException(attribute.getType()));
                }
                else if (!attribute.getType().isArray()) {
                    // A null for a non-array field clears the field through setReference.
                    this.setReference(memberName, null);
                }
                else {
                    // For an array-typed field, null is passed to the decoder as an item to
                    // append.
                    this.addValueAsArrayItemOrSetAttributeValue(memberName, null);
                }
            }
            else {
                // The stack top is a list or container here, so the decoder handles the null.
                this.addValueAsArrayItemOrSetAttributeValue(memberName, null);
            }
        }
    }

    @Override
    public void processNumber(String memberName, String value) throws InvalidDocumentException {
        if (this.isKnownMember(memberName)) {
            // Numbers stay as their JSON text; the value decoder converts them to the field's
            // type.
            this.addValueAsArrayItemOrSetAttributeValue(memberName, value);
        }
    }

    @Override
    public void processFalse(String memberName) throws InvalidDocumentException {
        if (this.isKnownMember(memberName)) {
            // Booleans are passed as the text false or true so they take the same decoding path as
            // other values.
            this.addValueAsArrayItemOrSetAttributeValue(memberName, Boolean.toString(false));
        }
    }

    @Override
    public void processString(String memberName, String value) throws InvalidDocumentException {
        if (this.isKnownMember(memberName)) {
            this.addValueAsArrayItemOrSetAttributeValue(memberName, value);
        }
    }

    @Override
    public void processTrue(String memberName) throws InvalidDocumentException {
        if (this.isKnownMember(memberName)) {
            this.addValueAsArrayItemOrSetAttributeValue(memberName, Boolean.toString(true));
        }
    }

    @Override
    public final Collection<R> getResult() {
        // Null until endDocument has run with a root value present.
        return this.result;
    }

}
