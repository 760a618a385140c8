package org.lannorio.io;

import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.IIdentifiable;
import org.lannorio.collection.IIndexedList;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.converter.ValueEncoder;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.namespace.INamespaceSolver;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.model.namespace.UniqueNamespaceReviser;
import org.lannorio.model.visitor.ModelVisitor;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.KeyUtilities;

/**
 * Abstract model to output producer.
 * 
 * @param <W>
 *          the target writer type
 * @param <I>
 *          the input type
 */
public abstract class AbstractOutputProducer<W extends Writer, I>
    implements IContextProvider, IOutputProducer<W, I> {

  /** the categorizations of attributes */
  protected enum AttributeCategory {
    /**
     * Every category except Value counts as a relation; isRelationType relies on this flag alone.
     */
    Array(true), Collection(true), IndexedList(true), List(true), Map(true), Reference(true), Value(false);

    private boolean relationType;

    private AttributeCategory(boolean relationType) {
      this.relationType = relationType;
    }

    public boolean isRelationType() {
      return relationType;
    }

  }

  // -------------------------------------------------------------------------------------------------------------------

  // CONTEXT <<

  /** Reference to the current {@link IContext} - initialized via constructor parameter. */
  protected IContext context;

  // CONTEXT >>

  // -------------------------------------------------------------------------------------------------------------------

  // ATTRIBUTES <<

  /** the ids of the objects already written */
  protected Set<String> idsOfAlreadyWrittenObjects;

  /** the namespace solver to use */
  protected INamespaceSolver namespaceSolver;

  /** Whether default values must be omitted on write-down. */
  private boolean omitDefaultValues;

  /** the value encoder to use */
  protected IValueEncoder valueEncoder;

  // ATTRIBUTES >>

  // -------------------------------------------------------------------------------------------------------------------

  // CONSTRUCTOR
  // -------------------------------------------------------------------------------------------------------------------

  /**
   * Protected constructor.
   * 
   * @param context
   *          the current {@link IContext}
   * @param namespaceSolver
   *          the event namespace solver to use (or null to use the model context)
   * @param valueEncoder
   *          the value encoder to use (or null to use a default one)
   * @param omitDefaultValues
   *          whether default values must not be exported
   * 
   * @throws IllegalArgumentException
   *           on an invalid argument
   */
  protected AbstractOutputProducer(final IContext context, final INamespaceSolver namespaceSolver,
      final IValueEncoder valueEncoder, final boolean omitDefaultValues) throws IllegalArgumentException {

    super();

    Assertions.assertNotNull("context", context);
    this.context = context;

    // A sorted set of id strings: duplicates are kept only once, and a null id cannot be added.
    // The set lives as long as the producer, so ids are remembered across writes.
    this.idsOfAlreadyWrittenObjects = new TreeSet<>();

    // Without an explicit solver, namespaces come from the context's model context.
    this.namespaceSolver = (namespaceSolver == null ? context.getModelContext() : namespaceSolver);

    this.omitDefaultValues = omitDefaultValues;

    // Without an explicit encoder, a new ValueEncoder bound to the same context is used.
    this.valueEncoder = (valueEncoder == null ? new ValueEncoder(context) : valueEncoder);
  }

  // -------------------------------------------------------------------------------------------------------------------

  /**
   * Method that determines (attributes of the) objects contained in the passed collection and returns their namespaces.
   * 
   * @param input
   *          a collection of objects to search for references
   * 
   * @return a collection of namespaces (to pre-define or (alternatively) pre-check for the ones defined).
   */
  protected final Collection<Namespace> determineNamespacesToDefine(Collection<? extends I> input) {

    // Items are identified by extractId, and the namespace of each is looked up for its referenced
    // type. The last function decides by type which items count as references.
    ModelVisitor<String, I, Namespace> modelVisitor = new ModelVisitor<>(context, o -> extractId(o),
        o -> namespaceSolver.getNamespace(determineReferenceType(o)), o -> isReferenceType(o));

    // The revisor is added before any visit, so it applies to every item visited.
    modelVisitor.addItemRevisor(new UniqueNamespaceReviser<>());

    for (I object : input) {
      // Top-level input objects are visited with no parent.
      modelVisitor.visit(null, object);
    }

    Collection<Namespace> result = modelVisitor.getInfos();

    return result;
  }

  /**
   * Determines the {@code Class<?>} represented by the reference.
   * 
   * @param <R>
   *          the reference type to determine the referenced type for
   * 
   * @param reference
   *          the reference to operate
   * 
   * @return the type represented by the reference
   * 
   * @throws UnsupportedTypeException
   *           if the type of the reference is not supported
   */
  protected final <R> Class<?> determineReferenceType(R reference) throws UnsupportedTypeException {
    final Class<?> result;

    if (reference == null) {
      result = null;
    } else {
      final Class<?> type = reference.getClass();

      // The type must be exactly ForeignReference; a subclass falls through to the IModelObject
      // check. A reference with a null key yields a null type rather than an exception.
      if (ForeignReference.class.equals(type)) {
        result = (((ForeignReference) reference).getKey() == null ? null
            : ((ForeignReference) reference).getKey().getType());
      } else if (IModelObject.class.isAssignableFrom(type)) {
        result = type;
      } else {
        // Anything that is neither a ForeignReference nor an IModelObject is rejected.
        throw new UnsupportedTypeException(type);
      }
    }

    return result;
  }

  /**
   * Getter for id.
   * 
   * @param object
   *          the object to operate on
   *
   * @return the id of the object..
   * 
   * @throws UnsupportedTypeException
   *           if the type of the {@code object} is unsupported
   */
  protected String extractId(final I object) throws UnsupportedTypeException {
    final String result;

    if (object == null) {
      result = null;
    } else {
      final Class<?> type = object.getClass();

      // The checks run in this order, so an object that is both IIdentifiable and IKeyOwner takes
      // its id from getId.
      if (object instanceof ForeignReference) {
        result = ((ForeignReference) object).getKey().getId().toString();
      } else if (object instanceof IIdentifiable<?>) {
        final Object id = ((IIdentifiable<?>) object).getId();

        result = (id == null ? null : id.toString());
      } else if (object instanceof IKeyOwner<?>) {
        final Object key = ((IKeyOwner<?>) object).getKey();

        if (key == null) {
          result = null;
        } else if (key instanceof IKey) {
          // For an IKey the key's id is used. Any other key object uses its own toString.
          result = ((IKey) key).getId().toString();
        } else {
          result = key.toString();
        }
      } else {
        throw new UnsupportedTypeException(type);
      }
    }

    return result;
  }

  /**
   * Getter for the key.
   * 
   * @param object
   *          the object to operate on
   *
   * @return the key of the object or NULL if there is no id for the object..
   */
  protected String extractKey(final I object) {
    final String result;

    if (object == null) {
      result = null;
    } else {
      final String id = extractId(object);

      // A null or empty id yields no key.
      if (!StringUtilities.hasContent(id)) {
        result = null; // A key without an identity is NOT possible.
      } else {
        Class<?> type = object.getClass();

        // The type defaults to the object's class. An IKey's type overrides it, so the namespace
        // follows the key's type.
        if (object instanceof IKeyOwner<?>) {
          final Object key = ((IKeyOwner<?>) object).getKey();

          if (key instanceof IKey) {
            type = ((IKey) key).getType();
          }
        }

        result = KeyUtilities.encode(namespaceSolver.getNamespace(type), type, id);
      }
    }

    return result;
  }

  /**
   * Getter for category of an attribute.
   * 
   * @param object
   *          the (model) object to determine the attribute category for (not needed by all derivatives).
   * @param attribute
   *          the attribute to categorize
   * 
   * @return the category of the attribute
   */
  protected final AttributeCategory getAttributeCategory(I object, final Field attribute) {
    final Class<?> attributeType = attribute.getType();

    final AttributeCategory result;

    // Order decides ties: arrays first, then Map, then IIndexedList before List, and List before
    // Collection. Reference is tried only for non-container types.
    if (attributeType.isArray()) {
      result = AttributeCategory.Array;
    } else if (Map.class.isAssignableFrom(attributeType)) {
      result = AttributeCategory.Map;
    } else if (IIndexedList.class.isAssignableFrom(attributeType)) {
      result = AttributeCategory.IndexedList;
    } else if (List.class.isAssignableFrom(attributeType)) {
      result = AttributeCategory.List;
    } else if (Collection.class.isAssignableFrom(attributeType)) {
      result = AttributeCategory.Collection;
    } else if (isReferenceType(attributeType)) {
      result = AttributeCategory.Reference;
    } else {
      result = AttributeCategory.Value;
    }

    return result;
  }

  /**
   * Method determining if the relation is an aggregation or foreign reference.
   * 
   * @param object
   *          the object to operate
   * @param attribute
   *          the attribute to operate
   *
   * @return TRUE : if the relation is an aggregation or a foreign reference
   *         <p>
   *         <code>FALSE</code> : otherwise.
   */

  protected final boolean isAggreagtionOrForeignReferenceRelation(I object, final Field attribute) {
    boolean result = false;

    if (object != null && attribute != null) {
      try {
        // An attribute unknown to the type definition yields false instead of an exception.
        IAttributeDefinition<I, ?> attributeDefinition = context.getTypeContext()
            .getTypeDefinition((Class<I>) object.getClass()).getAttributeDefinition(attribute.getName());
        if (attributeDefinition instanceof IRelationDefinition) {
          result = (((IRelationDefinition) attributeDefinition).getAssociationType() == AssociationType.Aggregation
              || (((IRelationDefinition) attributeDefinition).isForeignReference()));
        }
      } catch (UnknownAttributeException ex) {
        // NOOP
      }
    }

    return result;
  }

  /**
   * Method determining if the attribute represents a reference (to an object).
   * 
   * @param attributeType
   *          the attribute type to test whether it is a reference
   * 
   * @return TRUE : if the attribute {@link ForeignReference} or an {@link IModelObject}.<br/>
   *         <code>FALSE</code> : otherwise.
   */
  protected boolean isReferenceType(final Class<?> attributeType) {

    // Enums never count as references. ForeignReference must match exactly, while any IModelObject
    // subtype qualifies.
    if (!(IModelObject.class.isAssignableFrom(attributeType) || ForeignReference.class.equals(attributeType))
        || (Enum.class.isAssignableFrom(attributeType))) {
      return false;
    }
    return true;
  }

  /**
   * Method that determines if the passed attribute is a relation attribute. These include:<br>
   * - {@link Array} of {@link IModelObject}<br>
   * - {@link Collection} of {@link IModelObject}<br>
   * - {@link IIndexedList} of {@link IModelObject}<br>
   * - {@link List} of {@link IModelObject}<br>
   * - {@link Map} <br>
   * - {@link ForeignReference}<br>
   * - {@link IModelObject}
   * 
   * @param object
   *          the object to operate on
   * @param attribute
   *          the attribute to test
   * 
   * @return TRUE : if the field is used as model relation attribute.<br>
   *         FALSE : otherwise
   */
  protected final boolean isRelationType(I object, final Field attribute) {
    // The object argument does not affect the category; only the field's declared type does.
    return getAttributeCategory(object, attribute).isRelationType();
  }

  /**
   * Method that determines if the passed attribute does not represent a persistent attribute value (which are the only
   * ones to be stored).
   * 
   * @param object
   *          the object to operate on
   * @param attribute
   *          the attribute to test
   * 
   * @return TRUE : if the attribute is a transient attribute (which mustn't be written during the processing).<br>
   *         FALSE : if the argument represents some other (object-)attribute
   */
  protected boolean isTransient(I object, final Field attribute) {

    return TypeUtilities.isTransient(attribute);
  }

  /**
   * Method that determines if the passed attribute must be handled by the producer.
   * 
   * @param object
   *          the object to operate on
   * @param attribute
   *          the attribute to test
   * 
   * @return TRUE : when the attribute must be written<br>
   *         FALSE : otherwise
   */
  protected final boolean mustBeWritten(I object, final Field attribute) {
    // Transient fields are skipped first. After that, a non-null object is required for the type
    // definition lookup.
    boolean result = !isTransient(object, attribute);

    if (result) {
      final TypeDefinition<I> typeDefinition = context.getTypeContext().getTypeDefinition((Class<I>) object.getClass());

      int attributeIndex = typeDefinition.indexOf(attribute.getName());

      // A field the type definition does not know is never written.
      if (attributeIndex == -1) {
        result = false;
      } else if (this.omitDefaultValues) {
        IAttributeDefinition<I, ?> attributeDefinition = typeDefinition.getAttributeDefinition(attributeIndex);
        // Only value attributes are tested for defaults, so relations are written even when
        // omitDefaultValues is set.
        if (attributeDefinition instanceof IValueDefinition<?, ?>) {

          result = !((IValueDefinition) attributeDefinition)
              .isDefaultValue(attributeDefinition.getValue(object));
        }
      }

    }

    return result;
  }

  // -------------------------------------------------------------------------------------------------------------------
  // context provider
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IContextProvider#getContext() */
  @Override
  public final IContext getContext() {

    return context;
  }

}
