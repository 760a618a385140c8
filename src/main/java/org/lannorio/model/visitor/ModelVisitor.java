package org.lannorio.model.visitor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.structure.tree.visitor.AbstractInformationCollector;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKeyProvider;
import org.lannorio.value.mapping.IMapper;

/**
 * The <code>ModelVisitor</code> class collects information about model objects
 * by following the references held in their attributes.
 *
 *
 * @param <K> the key type
 * @param <T> the element type from which to collect
 * @param <I> the information element type
 */
public final class ModelVisitor<K extends Comparable<K>, T, I> extends AbstractInformationCollector<K, T, I> {


  /** The application context. */
  private IContext context;

  /** The information provider. */
  private IMapper<T, I> infoProvider;

  /** The reference type identifier. */
  private IFilter<Class<?>> referenceTypeIdentifier;


  /**
   * Creates an instance of class {@link ModelVisitor} with specified
   * parameters.
   *
   * @param context the application context
   * @param keyProvider a key provider for the visitored objects
   * @param infoProvider an information provider with respect to the visitored
   *        objects
   * @param referenceTypeIdentifier the reference type identifier
   */
  public ModelVisitor(IContext context, IKeyProvider<K, T> keyProvider,
      IMapper<T, I> infoProvider,
      IFilter<Class<?>> referenceTypeIdentifier)
      throws IllegalArgumentException {

    // The key provider goes to the base class. Only the three collaborators below are checked and
    // stored here.
    super(keyProvider);

    Assertions.assertNotNull("context", context);
    Assertions.assertNotNull("infoProvider", infoProvider);
    Assertions.assertNotNull("referenceTypeIdentifier", referenceTypeIdentifier);

    this.context = context;
    this.infoProvider = infoProvider;
    this.referenceTypeIdentifier = referenceTypeIdentifier;
  }


  @Override
  protected I getInfo(T object) {
    return infoProvider.map(object);
  }


  /**
   * Collects the objects referenced by the non-transient attributes of the
   * specified object.
   *
   * @param object the object whose references are collected
   * @return the references, or <code>null</code> if there are none
   */
  private Collection<T> getReferences(T object) {

    // A null attribute list means there is nothing to inspect, so the object has no references.
    List<Field> attributes = context.getTypeContext().getAttributes(object);
    if (attributes == null) {
      return null;
    }
    Collection<T> references = new ArrayList<>();

    for (Field currentAttribute : attributes) {
      // Transient attributes never contribute references.
      if (TypeUtilities.isTransient(currentAttribute)) {
        continue;
      }
      Collection<T> currentReferences;
      try {
        Class<?> attributeType = currentAttribute.getType();
        if (attributeType.isArray()) {

          // Arrays are skipped as a whole when their declared component type is not a reference
          // type, so their elements are never read.
          if (!referenceTypeIdentifier.accept(attributeType.getComponentType())) {
            currentReferences = null;
          } else {
            currentReferences = CollectionUtilities.toList(
                (T[])currentAttribute.get(object));
          }

        } else if (Collection.class.isAssignableFrom(attributeType)) {

          // Collections are taken without checking their declared element type. The filter further
          // down drops elements that do not qualify.
          currentReferences = (Collection<T>)currentAttribute.get(object);

        } else if (Map.class.isAssignableFrom(attributeType)) {

          Map<?, T> map = (Map<?, T>)currentAttribute.get(object);
          if (map == null) {
            currentReferences = null;
          } else {
            // Only map values are followed; keys are never treated as references.
            currentReferences = map.values();
          }

        } else if (referenceTypeIdentifier.accept(attributeType)) {

          // A plain attribute is read only when its declared type is accepted. Its runtime value
          // is checked again by the filter below.
          @SuppressWarnings("unchecked")
          T reference = (T)currentAttribute.get(object);
          currentReferences = CollectionUtilities.toList(reference);

        } else {

          currentReferences = null;
        }
      } catch (IllegalAccessException | IllegalArgumentException cause) {

        // A reflective read failure aborts the whole visit instead of skipping the attribute.
        throw new FatalException(cause);
      }
      // This drops null entries and entries whose runtime class is not accepted. For example, an
      // Object[] holding one accepted model object and one String keeps only the model object.
      currentReferences = CollectionUtilities.filter(
        e -> e != null && referenceTypeIdentifier.accept(e.getClass()), currentReferences);
      if (!CollectionUtilities.hasContent(currentReferences)) {
        continue;
      }
      references.addAll(currentReferences);
    }
    // An empty result is reported as null, so callers test with hasContent rather than isEmpty.
    return CollectionUtilities.hasContent(references)? references : null;
  }


  @Override
  public void visitNotYetVisitedObject(T parent, T object) {

    // The object itself is handed to the base class before any of its references are visited.
    super.visitNotYetVisitedObject(parent, object);

    Collection<T> references = getReferences(object);
    if (!CollectionUtilities.hasContent(references)) {
      return;
    }
    for (T currentReference : references) {
      // Each reference is visited with the current object as its parent, so the walk continues
      // depth-first through the references.
      visit(object, currentReference);
    }
  }

}
