/*
 * Answers reflection queries about types: which classes in given packages carry an annotation, the
 * nearest enclosing package that yields a single such class, a type or enum constant looked up by
 * simple name inside a package tree, and a type's declared fields. Three caches are filled lazily
 * on the first query for a type or package and are never cleared afterwards. Each cache is read
 * and filled while holding a lock on that cache map, so the single shared DEFAULT_INSTANCE can
 * serve concurrent callers and computes each entry once.
 */
package org.lannorio.system.type;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public final class TypeReflectionDataProvider implements ITypeReflectionDataProvider {

  public static final TypeReflectionDataProvider DEFAULT_INSTANCE = new TypeReflectionDataProvider();

  /**
   * String.split takes a regex, in which an unescaped '.' would match any character.
   */
  private static final String REGEX_PACKAGE_DIVIDER = StringUtilities.escapeRegex(TypeDefaults.PACKAGE_DIVIDER);

  /**
   * Stores all attributes of all types as a list due to high frequency of read operations on it.<br/>
   * This list is a fast accessor with its random access and performs fast iterations due to CPU cache (RAM).
   */
  private Map<Class<?>, List<Field>> allDeclaredFieldsLists = new HashMap<>();

  /**
   * Stores all attributes of all types as a map due to high frequency of read operations on it.<br/>
   * This map is a fast accessor with its hash table.
   */
  private Map<Class<?>, Map<String, Field>> allDeclaredFieldsMaps = new HashMap<>();

  /**
   * Stores the types of each package, accessible by their simple name
   */
  private Map<String, Map<String, Class<?>>> allObjectTypes = new HashMap<>();

  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private TypeReflectionDataProvider() {
  }

  @Override
  public <A extends Annotation> Collection<Class<?>> findAllAnnotatedTypes(Class<A> annotationType, boolean includeSubPackages, Collection<String> scanPackageNames) {
    List<Class<?>> result;
    if (CollectionUtilities.hasContent(scanPackageNames)) {
      // A set, because overlapping scan packages (for example "org.a" and "org.a.b" with
      // subpackages included) return the same classes more than once.
      final Set<Class<?>> allTypes = new HashSet<>();
      Collection<Class<?>> foundTypes = new ArrayList<>();
      for (String scanPackageName : scanPackageNames) {
        foundTypes = TypeUtilities.findAllTypes(scanPackageName, includeSubPackages);
        if (CollectionUtilities.hasContent(foundTypes)) {
          for (Class<?> foundType : foundTypes) {
            if ((foundType.getAnnotation(annotationType) != null) && (!allTypes.contains(foundType))) {
              allTypes.add(foundType);
            }
          }
        }
      }
      // The order follows HashSet iteration, so callers must not rely on it.
      result = allTypes.stream().collect(Collectors.toList());
    } else {
      // With no package names to scan, nothing is searched.
      result = null;
    }
    return CollectionUtilities.toUnmodifiableList(result);
  }

  @Override
  public <A extends Annotation> Collection<Class<?>> findAllAnnotatedTypes(Class<A> annotationType, boolean includeSubPackages, String... scanPackageNames) {
    return findAllAnnotatedTypes(annotationType, includeSubPackages, CollectionUtilities.toList(scanPackageNames));
  }

  @Override
  public <A extends Annotation> Class<?> findAnnotatedSuperordinateType(Class<A> annotationType, Class<?> type) {
    Class<?> result = null;
    if (type != null) {
      // Works outward through prefixes of the type's package, scanning each prefix without its
      // subpackages, and stops at the first prefix for which getUnique returns a class.
      final String[] packageComponents = type.getPackage().getName().split(TypeReflectionDataProvider.REGEX_PACKAGE_DIVIDER);
      String scanPackageName;
      for (int i = packageComponents.length - 1; i >= 0; --i) {
        scanPackageName = StringUtilities.concat(Character.toString(TypeDefaults.PACKAGE_DIVIDER), ArrayUtilities.subArray(String.class, packageComponents, 0, i));
        result = CollectionUtilities.getUnique(findAllAnnotatedTypes(annotationType, false, scanPackageName));
        if (result != null) {
          break;
        }
      }
    }
    return result;
  }

  @Override
  public Field findAttribute(Object object, String attributeName) {
    // object must be non-null, since getClass on null throws a NullPointerException.
    return findAttribute(object.getClass(), attributeName);
  }

  @Override
  public Field findAttribute(Class<?> type, String attributeName) {
    Map<String, Field> declaredFields;
    synchronized (allDeclaredFieldsMaps) {
      // The check and the fill happen under one lock, so two threads asking for the same new type
      // do not both compute and store its fields.
      if ((declaredFields = allDeclaredFieldsMaps.get(type)) == null) {
        declaredFields = TypeUtilities.findDeclaredFieldsAsMap(type, true, Modifier.STATIC | Modifier.FINAL);
        allDeclaredFieldsMaps.put(type, declaredFields);
      }
    }
    Field result;
    // A null map from TypeUtilities yields null rather than an exception.
    if (declaredFields != null) {
      result = declaredFields.get(attributeName);
    } else {
      result = null;
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <E extends Enum<E>> E findEnum(Package enumDefinitionPackage, String enumName) {
    E result = null;
    // enumName must be "Type.VALUE": "Color.RED" gives type "Color" and value "RED". Without a
    // dot, dotPosition is -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
    final int dotPosition = enumName.lastIndexOf('.');
    final String enumTypeName = enumName.substring(0, dotPosition);
    final String enumValueName = enumName.substring(dotPosition + 1);
    final Class<E> enumType = (Class<E>) findType(enumDefinitionPackage, enumTypeName);
    if (enumType != null) {
      // Enum.valueOf throws IllegalArgumentException when the type has no constant of that name.
      result = Enum.valueOf(enumType, enumValueName);
    }
    return result;
  }

  @Override
  public Class<?> findType(Package modelDefinitionPackage, String typeName) {
    Class<?> result;
    if (modelDefinitionPackage == null) {
      result = null;
    } else {
      result = findType(modelDefinitionPackage.getName(), typeName);
    }
    return result;
  }

  @Override
  public Class<?> findType(String modelDefinitionPackageName, String typeName) {
    Class<?> result = null;
    if (StringUtilities.hasContent(modelDefinitionPackageName)) {
      synchronized (allObjectTypes) {
        Map<String, Class<?>> objectTypes = allObjectTypes.get(modelDefinitionPackageName);
        if (objectTypes == null) {
          // The whole package tree is scanned once and indexed by simple name. When two classes
          // share a simple name, the one put later wins. An empty map is cached too, so an empty
          // package is not scanned again.
          List<Class<?>> types = TypeUtilities.findAllTypes(modelDefinitionPackageName, true);
          objectTypes = new HashMap<>();
          if (types != null) {
            for (Class<?> type : types) {
              objectTypes.put(type.getSimpleName(), type);
            }
          }
          allObjectTypes.put(modelDefinitionPackageName, objectTypes);
        }
        result = objectTypes.get(typeName);
      }
    }
    return result;
  }

  @Override
  public List<Field> getAttributes(Object object) {
    return getAttributes(object.getClass());
  }

  @Override
  public List<Field> getAttributes(Class<?> type) {
    List<Field> result;
    synchronized (allDeclaredFieldsLists) {
      if ((result = allDeclaredFieldsLists.get(type)) == null) {
        // Same modifier mask as in findAttribute, so the list and the map caches hold fields
        // chosen by the same rule.
        result = TypeUtilities.findDeclaredFieldsAsList(type, true, Modifier.STATIC | Modifier.FINAL);
        allDeclaredFieldsLists.put(type, result);
      }
    }
    return CollectionUtilities.toUnmodifiableList(result);
  }
}
