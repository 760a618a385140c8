package org.lannorio.system.type;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

/**
 * Provides runtime information about a type.
 */
public interface ITypeReflectionDataProvider {

  /**
   * Finds all types annotated with the given annotation.
   * 
   * @param annotation
   *          The annotation marker class.
   * @param includeSubpackages
   *          Whether subpackages are searched too.
   * @param packageNames
   *          The packages to search in.
   * 
   * @return A collection of all annotated types including abstract and interface types.
   */
  <A extends Annotation> Collection<Class<?>> findAllAnnotatedTypes(Class<A> annotation, boolean includeSubpackages, Collection<String> packageNames);

  /**
   * Finds all types annotated with the given annotation.
   * 
   * @param annotation
   *          The annotation marker class.
   * @param includeSubpackages
   *          Whether subpackages are searched too.
   * @param packageNames
   *          The packages to search in.
   * 
   * @return A collection of all annotated types including abstract and interface types.
   */
  <A extends Annotation> Collection<Class<?>> findAllAnnotatedTypes(Class<A> annotation, boolean includeSubpackages, String... packageNames);

  /**
   * Finds an annotated supertype to a given type.
   * 
   * @param annotation
   *          The annotation marker class.
   * @param type
   *          The type.
   * 
   * @return The annotated supertype if available or <code>null</code>.
   */
  <A extends Annotation> Class<?> findAnnotatedSuperordinateType(Class<A> annotation, Class<?> type);

  /**
   * Finds a model attribute by name.
   * 
   * @param model
   *          An model object for which to search for the attribute.
   * @param name
   *          The attribute name.
   *
   * @return The model attribute.
   */
  Field findAttribute(Object model, String name);

  /**
   * Finds a model attribute by type and name.
   * 
   * @param type
   *          The attribute type.
   * @param name
   *          The attribute name.
   * 
   * @return The model attribute.
   */
  Field findAttribute(Class<?> type, String name);

  /**
   * Finds an enum from package and enum name.
   * 
   * @param enumPackage
   *          The enum package.
   * @param enumName
   *          The enum name.
   * 
   * @return An enum type or <code>null</code> if the enum was not found.
   */
  <E extends Enum<E>> E findEnum(Package enumPackage, String enumName);

  /**
   * Finds a type from package and type name.
   * 
   * @param typePackage
   *          The package of the type.
   * @param typeName
   *          The type name.
   * 
   * @return A type or <code>null</code> if the type was not found.
   */
  Class<?> findType(Package typePackage, String typeName);

  /**
   * Finds a type from package and type name.
   * 
   * @param typePackage
   *          The package of the type.
   * @param typeName
   *          The type name.
   * 
   * @return A type or <code>null</code> if the type was not found.
   */
  Class<?> findType(String typePackage, String typeName);

  /**
   * Gets the attributes of a model.
   *
   * @param model
   *          The model.
   *
   * @return The model attributes.
   */
  List<Field> getAttributes(Object model);

  /**
   * Gets the attributes of a model by its type.
   *
   * @param entityType
   *          The model type.
   *
   * @return The model attributes.
   */
  List<Field> getAttributes(Class<?> entityType);
}
