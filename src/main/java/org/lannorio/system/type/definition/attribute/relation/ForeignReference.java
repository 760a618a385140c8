package org.lannorio.system.type.definition.attribute.relation;

import java.io.IOException;

import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * A system internal helper. Used as delegation in {@link IRelationDefinition}
 * in order to resolve references on later loadings.
 * 
 * @param <R>
 *          Type of the reference
 */
public final class ForeignReference<R extends IEntity> implements
    IKeyOwner<IKey>, IModelObject {

  /**
   * Serial version UID for serialization
   */
  private static final long serialVersionUID = 1L;

  /**
   * @see #getKey()
   */
  private IKey key;

  /**
   * @see #getReference()
   */
  private R reference;

  /**
   * Constructor
   * 
   * @param key
   *          Key of the related entity
   * @throws IllegalArgumentException
   *           If {@code key} is <tt>null</tt>
   */
  public ForeignReference(IKey key) throws IllegalArgumentException {
    // The key is mandatory. The entity itself can be filled in later by solve.
    Assertions.assertNotNull("key", key);

    this.key = key;
    this.reference = null;
  }

  /**
   * Constructor
   * 
   * @param key
   *          Key of the related entity
   * @param reference
   *          Referenced entity
   * @throws IllegalArgumentException
   *           If {@code key} is {@code null}
   */
  public ForeignReference(IKey key, R reference) throws IllegalArgumentException {
    Assertions.assertNotNull("key", key);

    this.key = key;
    this.reference = reference;
  }

  /**
   * Constructor
   * 
   * @param reference
   *          Referenced entity
   * @throws IllegalArgumentException
   *           If {@code reference} has no key
   */
  public ForeignReference(R reference) throws IllegalArgumentException {
    // The key is taken from the entity, so the entity must already have one.
    Assertions.assertHasKey("reference", reference);

    this.key = reference.getKey( );
    this.reference = reference;
  }

  @Override
  @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
  public Object clone( ) {
    ForeignReference<R> result;

    // Shallow copy sharing key and reference
    result = new ForeignReference<R>(this.key, this.reference);

    return result;
  }

  @Override
  public boolean hasKey( ) {
    // Every constructor requires a key, so this is constant.
    return true;
  }

  /**
   * Resolves a "promised" reference.
   * <p>
   * Needs the reference to be loaded or otherwise set!
   * </p>
   * 
   * @param <R>
   *          Related type
   * @param foreignReference
   *          Foreign reference to resolve. If {@code null}, {@code null} is
   *          returned.
   * @return The resolved reference or {@code null} if unresolvable.
   */
  public static <R extends IEntity> R solve(
      ForeignReference<R> foreignReference) {
    R result;

    try {
      // Without a provider no loading happens, so the IOException is only wrapped into
      // FatalException here. The result is the cached entity or null.
      result = ForeignReference.solve(foreignReference, null, null);
    }
    catch (IOException exception) {
      throw new FatalException(exception);
    }

    return result;
  }

  /**
   * Resolves a "promised" reference.
   * 
   * @param <R>
   *          Related type
   * @param foreignReference
   *          Foreign reference to resolve. If {@code null}, the default
   *          reference is returned.
   * @param referenceProvider
   *          Provider for loading the references
   * @param defaultReference
   *          Default reference to return, if it's not loadable
   * @return The resolved reference or the default reference if unresolvable.
   * @throws IOException
   *           If loading failed
   */
  public static <R extends IEntity> R solve(
      ForeignReference<R> foreignReference,
      IEntitiesProvider<R> referenceProvider, R defaultReference)
      throws IOException {
    R result;

    if (foreignReference == null) {
      result = defaultReference;
    }
    else {
      // An entity already cached is preferred. The provider is asked only when none is set.
      result = foreignReference.getReference( );

      if (result == null) {
        if (referenceProvider == null) {
          result = defaultReference;
        }
        else {
          // Unchecked cast of whatever the provider selects for the key.
          result = referenceProvider.select(foreignReference.key);

          if (result == null) {
            result = defaultReference;
          }
          else {
            // The loaded entity is cached, so later calls skip the provider. A default reference
            // is never cached.
            foreignReference.reference = result;
          }
        }
      }
    }

    return result;
  }

  /**
   * Convenience method for the other "solve" methods. Requires the reference to
   * be loaded or otherwise set.
   * <p>
   * Use {@link #solve(ForeignReference, IEntitiesProvider, IEntity)}, if the
   * reference should be loaded as well!
   * </p>
   * 
   * @param <R>
   *          Related type
   * @param foreignReference
   *          Foreign reference to resolve. If {@code null}, the default
   *          reference is returned.
   * @param defaultReference
   *          Default reference to return, if it's not loadable
   * @return The resolved reference or the default reference if unresolvable.
   * @throws IOException
   *           If loading failed
   */
  public static <R extends IEntity> R solve(
      ForeignReference<R> foreignReference, R defaultReference)
      throws IOException {
    // Never loads: returns the cached entity or defaultReference.
    return ForeignReference.solve(foreignReference,
        (IEntitiesProvider<R>) null, defaultReference);
  }

  /**
   * @return Key of the referenced entity
   */
  @Override
  public IKey getKey( ) {
    return this.key;
  }

  /**
   * @return Referenced entity. <tt>null</tt>, if the reference is not loaded
   *         yet.
   */
  public R getReference( ) {
    return this.reference;
  }

}
