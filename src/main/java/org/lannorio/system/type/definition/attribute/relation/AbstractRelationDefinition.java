package org.lannorio.system.type.definition.attribute.relation;

import java.lang.reflect.Field;
import java.util.List;

import org.lannorio.model.IEntity;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.AbstractAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Common attribute definition for relations.
 * 
 * @param <T>
 *          Type definition for referencing type
 * @param <C>
 *          Common type of all referenced values. Differs from reference-type,
 *          if an {@link AbstractCollectionRelationDefinition} is defined.
 * @param <R>
 *          Type definition for all referenced values
 * 
 * @see IRelationDefinition
 */
public abstract class AbstractRelationDefinition<T, C, R> extends
    AbstractAttributeDefinition<T, C> implements IRelationDefinition<T, C, R> {

  /**
   * Serial version UID for serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @see #getAssociationType()
   */
  protected AssociationType associationType;

  /**
   * @see #isForeignReference()
   */
  protected boolean foreignReference;

  /**
   * @see #getLowerBound()
   */
  protected int lowerBound;

  /**
   * @see #getReferenceType()
   */
  protected Class<?> referenceType;

  /**
   * @see #getRelationType()
   */
  protected RelationType relationType;

  /**
   * @see #getUpperBound()
   */
  protected int upperBound;

  /**
   * Constructor with a collection-type, which must be set already while
   * construction.
   * 
   * @param typeDefinition
   *          Type definition, where the attribute is defined.
   * @param attribute
   *          Attribute
   * @param collectionType
   *          Raw collection type
   * @param suspendInit
   *          {@code true}, if initialize attributes via {@link #initInstance()}
   *          should be suspended for now until additional initialisation is been
   *          done
   * @throws IllegalArgumentException
   *           If the specified type doesn't fulfill the needs, defined by the
   *           annotation
   * @throws InstantiationNotPossibleException
   *           If not possible
   */
  protected AbstractRelationDefinition(TypeDefinition<T> typeDefinition,
      Field attribute, Class<?> collectionType, boolean suspendInit)
      throws IllegalArgumentException, InstantiationNotPossibleException {
    // Unchecked cast: generics are erased, so nothing checks at runtime that the collection type
    // matches C.
    super(typeDefinition, attribute, (Class<C>) collectionType, suspendInit);
  }

  @Override
  public Throwable checkAttributeDefinition( ) {
    return AbstractRelationDefinition.checkBounds(this.lowerBound,
        this.upperBound);
  }

  /**
   * Validates the specified boundaries.
   * 
   * @param lowerBound
   *          Lower bound to check
   * @param upperBound
   *          Upper bound to check
   * 
   * @return <tt>null</tt> if boundaries are valid or a <tt>Throwable</tt>
   *         otherwise
   */
  protected static Throwable checkBounds(int lowerBound, int upperBound) {
    Throwable result;

    // Three ways to fail: lower bound outside MIN_BOUND..MAX_BOUND, lower above a valid upper
    // bound, or an upper bound outside the range that is not UNBOUNDED. For example, 3/2 fails,
    // while 3/-1 and 0/-1 pass.
    if ( ! ValueUtilities.isInRange(lowerBound, IRelationDefinition.MIN_BOUND,
        IRelationDefinition.MAX_BOUND)
        ||
        (ValueUtilities.isInRange(upperBound, IRelationDefinition.MIN_BOUND,
            IRelationDefinition.MAX_BOUND) && lowerBound > upperBound)
        ||
        (upperBound != IRelationDefinition.UNBOUNDED) &&
            (!ValueUtilities.isInRange(upperBound, IRelationDefinition.MIN_BOUND,
                IRelationDefinition.MAX_BOUND))) {
      // A bad lower bound is reported first. The upper bound is blamed only when the lower one is
      // fine, and its allowed range then starts at lowerBound.
      if ( ! ValueUtilities.isInRange(lowerBound, IRelationDefinition.MIN_BOUND,
          IRelationDefinition.MAX_BOUND)) {
        result = new ValueOutOfRangeException("lowerBound", lowerBound,
            IRelationDefinition.MIN_BOUND, IRelationDefinition.MAX_BOUND);
      }
      else {
        result = new ValueOutOfRangeException("upperBound", upperBound,
            lowerBound, IRelationDefinition.MAX_BOUND);
      }
    }
    else {
      result = null;
    }

    return result;
  }

  @Override
  protected int compareExistingValues(C value1, C value2) {
    throw new NotImplementedMethodException(this.getClass( ),
        "compareExistingValues(C value1, C value2)");
  }

  @Override
  public final C createClone(Object value) throws CloneNotSupportedException {
    C result;

    if (value == null) {
      result = null;
    }
    else {
      // Unchecked cast. Subclasses never receive null here.
      result = this.createCloneExpress((C) value);
    }

    return result;
  }

  /**
   * Like {@link #createClone(Object)} without NULL-check
   * 
   * @param value
   *          Value to clone, not {@code null}
   * @return Clone of the specified value.
   * @throws CloneNotSupportedException
   *           If the value can't be cloned
   */
  protected abstract C createCloneExpress(C value)
      throws CloneNotSupportedException;

  /**
   * Creates a new collection instance
   * 
   * @return Newly created collection instance
   */
  protected abstract Object createRawCollectionInstance( );

  @Override
  public final R fromRawReference(Object rawReference) {
    R result;

    if (rawReference == null) {
      result = null;
    }
    else if (this.foreignReference) {
      // A non-null raw value can still give null, because the wrapped reference stays unset until
      // it is solved. A raw value that is not a ForeignReference throws ClassCastException.
      result = (R) ((ForeignReference<?>) rawReference).getReference( );
    }
    else {
      result = (R) rawReference;
    }

    return result;
  }

  @Override
  public final boolean hasReferences(T object) {
    if (this.getReferenceCount(object) > 0) {
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  protected void initAttributes( ) {
    // Base defaults are set first, and the relation defaults below are then laid over them.
    super.initAttributes( );

    this.associationType = IRelationDefinition.DEFAULT_ASSOCIATION_TYPE;
    this.foreignReference = IRelationDefinition.DEFAULT_FOREIGN_REFERENCE;
    this.lowerBound = IRelationDefinition.DEFAULT_LOWER_BOUND;
    // Stays null until initInstance has found a reference type.
    this.referenceType = null;
    this.relationType = IRelationDefinition.DEFAULT_RELATION_TYPE;
    this.upperBound = IRelationDefinition.DEFAULT_UPPER_BOUND;
  }

  @Override
  protected void initDefaultValidators(List<IAttributeValidator<T>> validators) {
    super.initDefaultValidators(validators);

    // Appended after the base validators, so reference counts are checked against the bounds on
    // every validation.
    validators.add(new RelationValidator( ));
  }

  @Override
  protected void initInstance( ) throws InstantiationNotPossibleException {
    Relation annotation;
    String alternateName;
    Class<?> referenceType;
    RelationType relationType;
    Class<?> supposedReferenceType;

    // Without the annotation, the values from initAttributes stay for association type, foreign
    // reference, editable and unique.
    annotation = this.attribute.getAnnotation(Relation.class);
    supposedReferenceType = this.attribute.getType( );

    // Retrieve annotation parameters
    if (annotation != null) {
      alternateName = annotation.alternateName( );

      if (StringUtilities.hasContent(alternateName)) {
        this.alternateName = alternateName;
      }
    }

    if (annotation != null) {
      this.associationType = annotation.associationType( );
    }

    if (annotation != null) {
      this.editable = annotation.editable( );
    }

    if (annotation != null) {
      this.foreignReference = annotation.foreignReference( );
    }

    if (annotation == null) {
      referenceType = null;
    }
    else {
      referenceType = annotation.referenceType( );
    }

    // IModelObject means "use the field's type". A List field without a more specific
    // referenceType therefore fails the next check, since List is no IModelObject.
    if ((referenceType == null) ||
        referenceType.equals(IModelObject.class)) {
      referenceType = supposedReferenceType;
    }

    if ( ! IModelObject.class.isAssignableFrom(referenceType)) {
      throw new InstantiationNotPossibleException(this.getClass( ),
          new InsufficientAnnotatedFieldException(this.attribute));
    }

    this.referenceType = referenceType;

    if (annotation == null) {
      relationType = IRelationDefinition.DEFAULT_RELATION_TYPE;
    }
    else {
      relationType = annotation.relationType( );
    }

    // Each subclass limits the relation types it accepts. An unsupported one rejects the field.
    if ((relationType == null) ||
        ! (this.getSupportedRelationTypes( ).contains(relationType))) {
      throw new InstantiationNotPossibleException(this.getClass( ),
          new InsufficientAnnotatedFieldException(this.attribute));
    }

    this.relationType = relationType;

    if (annotation != null) {
      this.unique = annotation.unique( );
    }

    // Reached only when both checks pass, so a rejected field never gets base initialisation.
    super.initInstance( );
  }

  @Override
  public final boolean isForeignReference( ) {
    return this.foreignReference;
  }

  @Override
  public final void reset(T object) {
    // Resets to null, not to an empty collection.
    this.setValue(object, null);
  }

  @Override
  public final Object toRawReference(R reference)
      throws InvalidForeignReferenceValueException {
    Object result;

    if (reference == null) {
      result = null;
    }
    else if (this.foreignReference) {
      try {
        // The value must be an IEntity that has a key. Either failure is reported with the
        // attribute's name.
        result = new ForeignReference<IEntity>((IEntity) reference);
      }
      catch (ClassCastException | IllegalArgumentException exception) {
        throw new InvalidForeignReferenceValueException(
            this.attribute.getName( ), exception);
      }
    }
    else {
      result = reference;
    }

    return result;
  }

  @Override
  public final AssociationType getAssociationType( ) {
    return this.associationType;
  }

  @Override
  public final int getLowerBound( ) {
    return this.lowerBound;
  }

  @Override
  public final Object getRawValue(T object) {
    try {
      // Reflection failures are escalated to FatalException instead of being declared.
      return this.attribute.get(object);
    }
    catch (IllegalAccessException | IllegalArgumentException exception) {
      throw new FatalException(exception);
    }
  }

  @Override
  abstract public int getReferenceCount(T object);

  @Override
  public final Class<?> getReferenceType( ) {
    return this.referenceType;
  }

  @Override
  public final RelationType getRelationType( ) {
    return this.relationType;
  }

  /**
   * @return The list of relation-types, which are supported by this instance
   */
  abstract protected List<RelationType> getSupportedRelationTypes( );

  @Override
  public final int getUpperBound( ) {
    return this.upperBound;
  }

  @Override
  public final String getValueAsString(T object) {
    StringBuilder result;

    result = new StringBuilder( );
    // Gives count, '*', then Class.toString(), e.g. "2*class Order".
    result.append(this.getReferenceCount(object));
    result.append('*');
    result.append(this.getReferenceType( ));

    return result.toString( );
  }

  @Override
  public final void setRawValue(T object, Object rawValue) {
    try {
      this.attribute.set(object, rawValue);
    }
    catch (IllegalAccessException | IllegalArgumentException exception) {
      throw new FatalException(exception);
    }
  }

}
