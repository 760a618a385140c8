package org.lannorio.component.functionalcomponent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.InsufficientAnnotatedTypeException;
import org.lannorio.system.type.MissingAnnotationException;
import org.lannorio.system.type.MissingAnnotationMarkerException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.MissingKeyException;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * Factory to create functional components.
 *
 * <p>
 * The following condition have to match to recognize a functional component:
 * <ul>
 * <li><code>IFunctionalComponent</code> type</li>
 * <li>executable functional component</li>
 * <li>at least one annotation that is marked with {@link FunctionalComponentAnnotation}
 * <li>
 * </ul>
 * </p>
 *
 */
public final class FunctionalComponentFactory implements IFunctionalComponentFactory {
    // ===== fields =====

    /**
     * The supported functional component implementations.
     * 
     * @see #getAvailableFunctionalComponentTypes()
     * @see #createAvailableFunctionalComponentTypes()
     */
    private Map<String, Class<? extends IFunctionalComponent<?, ?>>> availableFunctionalComponentTypes;

    /**
     * The context.
     * <p>
     * To determine the scan-packages
     * </p>
     */
    private IContext context;

    // ===== methods =====
    /**
     * The constructor with the context.
     *
     * @param context
     *            the context
     * @throws IllegalArgumentException
     *             Will be thrown if the passed argument is invalid
     */
    public FunctionalComponentFactory(IContext context) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context);

        // The type map is built lazily on the first call to getAvailableFunctionalComponentTypes,
        // so the package scan does not run during construction.
        this.availableFunctionalComponentTypes = null;
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <S extends IFunctionalComponent<?, ?>> S create(Annotation annotation) throws IllegalArgumentException, UnknownFunctionalComponentException, UnsupportedOperationException {
        // The annotation's own type must be marked with FunctionalComponentAnnotation; otherwise
        // MissingAnnotationMarkerException is thrown while creating the key.
        Assertions.assertNotNull("annotation", annotation);

        // create the key
        String key = createKeyWithFunctionalComponentAnnotation(annotation);

        // create the functional component
        S result = create(key);

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <S extends IFunctionalComponent<?, ?>> S create(Object object, Class<? extends Annotation> usageAnnotationType)
            throws IllegalArgumentException, UnknownFunctionalComponentException, UnsupportedOperationException {

        Assertions.assertNotNull("object", object);
        Assertions.assertNotNull("usageAnnotationType", usageAnnotationType);

        // find usage annotation
        Annotation usageAnnotation = object.getClass().getAnnotation(usageAnnotationType);

        // Class.getAnnotation finds only annotations present on the object's runtime class,
        // including those inherited through @Inherited.
        if (usageAnnotation == null) {
            throw new IllegalArgumentException("object", new MissingAnnotationException(usageAnnotationType));
        }

        // The usage annotation's type must carry the UsageAnnotation marker. Its key is looked up
        // in the same map as keys from functional component annotations.
        String key = createKeyWithUsageAnnotation(usageAnnotation);

        S result = create(key);

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <S extends IFunctionalComponent<?, ?>> S create(String key)
            throws IllegalArgumentException, UnknownFunctionalComponentException, UnsupportedOperationException {

        Assertions.assertHasContent("key", key);

        Class<S> functionalComponentType = (Class<S>) findFunctionalComponentType(key);

        if (functionalComponentType != null) {
            // find the constructor with the context
            Constructor<S> constructor;
            try {
                // Every functional component needs a public constructor with exactly one IContext
                // parameter. getConstructor does not see non-public constructors.
                constructor = functionalComponentType.getConstructor(IContext.class);
            } catch (NoSuchMethodException | SecurityException exception) {
                throw new UnsupportedOperationException(exception);
            }

            // create the functional component
            S result;
            try {
                // Exceptions thrown inside the component constructor arrive wrapped in
                // InvocationTargetException. Like every other creation failure here, they surface
                // as UnsupportedOperationException.
                result = constructor.newInstance(context);
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException exception) {
                throw new UnsupportedOperationException(exception);
            }

            return result;
        } else {
            // A null type means either the key is unknown or no functional components were found
            // at all.
            throw new UnknownFunctionalComponentException(key);
        }
    }

    /**
     * Creates the {@link #availableFunctionalComponentTypes available functional component types}.
     *
     * @return the available functional component types
     */
    private Map<String, Class<? extends IFunctionalComponent<?, ?>>> createAvailableFunctionalComponentTypes() {
        // Types without a key are skipped with a warning. For a duplicate key, the type met first
        // in scan order keeps the key and each other type gets a warning. The same class found
        // twice, for example through overlapping scan packages, is ignored silently.
        Collection<Class<? extends IFunctionalComponent<?, ?>>> availableFunctionalComponentTypes = findAvailableFunctionalComponentTypes();

        Map<String, Class<? extends IFunctionalComponent<?, ?>>> result;

        if (CollectionUtilities.hasContent(availableFunctionalComponentTypes)) {
            result = new HashMap<>(availableFunctionalComponentTypes.size());

            for (Class<? extends IFunctionalComponent<?, ?>> type : availableFunctionalComponentTypes) {
                String key = createKey(type);

                if (!StringUtilities.hasContent(key)) {
                    context.getNotificationHandler().warn(this, new MissingKeyException(type));
                } else {
                    // check, if the key is set for multiple types
                    Class<? extends IFunctionalComponent<?, ?>> alreadyRegisteredFunctionalComponentType = result.get(key);

                    if (alreadyRegisteredFunctionalComponentType != null) {
                        if (!alreadyRegisteredFunctionalComponentType.equals(type)) {
                            context.getNotificationHandler().warn(this,
                                    new AlreadyRegisteredFunctionalComponentKeyException(alreadyRegisteredFunctionalComponentType, type, key));
                        }
                    } else {
                        result.put(key, type);
                    }
                }
            }
        } else {
            result = null;
        }

        // An empty map is returned as null. getAvailableFunctionalComponentTypes then treats it as
        // not yet built and scans again on its next call.
        return CollectionUtilities.hasContent(result) ? result : null;
    }

    /**
     * Determines the description of the passed functional component type.
     * <p>
     * Uses the <code>description</code> property of the function component annotation.
     * </p>
     * 
     * 
     * @return the description of the associated functional component type
     * @param type
     *            the functional component type to find the passed annotation type
     * @throws InsufficientAnnotatedTypeException
     *             Will be thrown if no key is defined
     * 
     * @see FunctionalComponentAnnotation
     */
    @Override
    public String createDescription(Class<? extends IFunctionalComponent<?, ?>> type) throws InsufficientAnnotatedTypeException {
        String result;

        if (type == null) {
            result = null;
        } else {
            // find the functional component annotation
            Collection<Annotation> markedAnnotations = TypeUtilities.findMarkedAnnotations(type, FunctionalComponentAnnotation.class);

            if (CollectionUtilities.isCollectionValid(markedAnnotations, false, 1, null)) {
                // Only the first marked annotation is used. Any further marked annotations on the
                // type are ignored.
                result = createDescriptionWithFunctionalComponentAnnotation(CollectionUtilities.getFirst(markedAnnotations));
            } else {
                throw new InsufficientAnnotatedTypeException(type);
            }
        }

        return result;
    }

    /**
     * Creates the description with the functional component annotation.
     *
     * @param annotation
     *            the functional component annotation
     *
     * @return the description with the functional component annotation
     * @throws IllegalArgumentException
     *             Will be thrown if the annotation property value type is invalid
     * @throws MissingAnnotationMarkerException
     *             Will be thrown an invalid annotation
     * @throws MissingKeyCreationMethodException
     *             Will be thrown an invalid annotation
     */
    private String createDescriptionWithFunctionalComponentAnnotation(Annotation annotation)
            throws IllegalArgumentException, MissingAnnotationMarkerException, MissingKeyCreationMethodException {
        String result;

        if (annotation == null) {
            result = null;
        } else {
            try {
                // The description member is looked up by name on the annotation instance. An
                // annotation without it, or any reflection failure, yields a null description
                // instead of an exception.
                Method descriptionMethod = annotation.getClass().getMethod("description");

                result = (String) descriptionMethod.invoke(annotation);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Determines the key of the passed functional component type.
     * <p>
     * Uses the interface type of the function component annotation to call the static <code>createKey</code> method to create the key.
     * </p>
     * 
     * @param type
     *            the functional component type to find the passed annotation type
     * @return the key of the associated functional component type
     * @throws InsufficientAnnotatedTypeException
     *             Will be thrown if no key is defined
     * 
     * @see FunctionalComponentAnnotation
     */
    @Override
    public String createKey(Class<? extends IFunctionalComponent<?, ?>> type) throws InsufficientAnnotatedTypeException {
        String result;

        if (type == null) {
            result = null;
        } else {
            // find the functional component annotation
            Collection<Annotation> markedAnnotations = TypeUtilities.findMarkedAnnotations(type, FunctionalComponentAnnotation.class);

            if (CollectionUtilities.isCollectionValid(markedAnnotations, false, 1, null)) {
                result = createKeyWithFunctionalComponentAnnotation(CollectionUtilities.getFirst(markedAnnotations));
            } else {
                throw new InsufficientAnnotatedTypeException(type);
            }
        }

        return result;
    }

    /**
     * Creates the key with the functional component annotation.
     * 
     * @param annotation
     *            the functional component annotation
     * 
     * @return the key with the functional component annotation
     * @throws IllegalArgumentException
     *             Will be thrown if the annotation property value type is invalid
     * @throws MissingAnnotationMarkerException
     *             Will be thrown an invalid annotation
     * @throws MissingKeyCreationMethodException
     *             Will be thrown an invalid annotation
     */
    private String createKeyWithFunctionalComponentAnnotation(Annotation annotation)
            throws IllegalArgumentException, MissingAnnotationMarkerException, MissingKeyCreationMethodException {
        String result;

        if (annotation == null) {
            result = null;
        } else {
            // The marker is read from the annotation's type, so the annotation declaration itself
            // must be meta-annotated.
            FunctionalComponentAnnotation functionalComponentAnnotation = annotation.annotationType().getAnnotation(FunctionalComponentAnnotation.class);

            if (functionalComponentAnnotation == null) {
                throw new MissingAnnotationMarkerException(annotation.annotationType(), FunctionalComponentAnnotation.class);
            }

            // get the key creator from the functional component interface type
            Class<? extends IFunctionalComponent<?, ?>> functionalComponentInterfaceType = (Class<? extends IFunctionalComponent<?, ?>>) functionalComponentAnnotation.interfaceType();

            // get the key
            try {
                // createKey must be a public method on the interface whose single parameter is
                // exactly this annotation type; getMethod does no subtype matching. For a static
                // method, invoke ignores the receiver argument.
                Method createKeyMethod = functionalComponentInterfaceType.getMethod(IFunctionalComponent.CREATE_KEY_METHOD_NAME, annotation.annotationType());

                result = (String) createKeyMethod.invoke(functionalComponentInterfaceType, annotation);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                // Any failure becomes MissingKeyCreationMethodException, including an exception
                // thrown by createKey itself, which arrives as InvocationTargetException.
                throw new MissingKeyCreationMethodException(functionalComponentInterfaceType, exception);
            }
        }

        return result;
    }

    /**
     * Creates the key with the usage annotation.
     *
     * @param annotation
     *            the usage annotation
     *
     * @return the key with the usage annotation
     * @throws IllegalArgumentException
     *             Will be thrown if the annotation property value type is invalid
     * @throws MissingAnnotationMarkerException
     *             Will be thrown an invalid annotation
     * @throws MissingKeyCreationMethodException
     *             Will be thrown an invalid annotation
     */
    private String createKeyWithUsageAnnotation(Annotation annotation)
            throws IllegalArgumentException, MissingAnnotationMarkerException, MissingKeyCreationMethodException {
        String result;

        if (annotation == null) {
            result = null;
        } else {
            // This follows the same scheme as createKeyWithFunctionalComponentAnnotation, but
            // requires the UsageAnnotation marker. The interface's createKey is then called with
            // the usage annotation.
            UsageAnnotation usageAnnotation = annotation.annotationType().getAnnotation(UsageAnnotation.class);

            if (usageAnnotation == null) {
                throw new MissingAnnotationMarkerException(annotation.annotationType(), UsageAnnotation.class);
            }

            // get the key creator from the functional component interface type
            Class<? extends IFunctionalComponent<?, ?>> functionalComponentInterfaceType = (Class<? extends IFunctionalComponent<?, ?>>) usageAnnotation.interfaceType();

            // get the key
            try {
                Method createKeyMethod = functionalComponentInterfaceType.getMethod(IFunctionalComponent.CREATE_KEY_METHOD_NAME, annotation.annotationType());

                result = (String) createKeyMethod.invoke(functionalComponentInterfaceType, annotation);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                throw new MissingKeyCreationMethodException(functionalComponentInterfaceType, exception);
            }
        }

        return result;
    }

    /**
     * Finds the {@link #availableFunctionalComponentTypes available functional component types}.
     *
     * @return the available functional component types
     */
    private Collection<Class<? extends IFunctionalComponent<?, ?>>> findAvailableFunctionalComponentTypes() {
        Collection<Class<? extends IFunctionalComponent<?, ?>>> result = new ArrayList<>();

        // find all types
        for (String scanBasePackageName : context.getApp().getScanBasePackageNames()) {
            // Types from all scan packages go into one list, in scan-package order. That order
            // decides which type wins a duplicate key.
            Collection<Class<?>> types = TypeUtilities.findAllTypes(scanBasePackageName, true);

            // check to recognize functional components
            if (CollectionUtilities.hasContent(types)) {
                for (Class<?> type : types) {
                    if (isUsableFunctionalComponentType(type)) {
                        result.add((Class<? extends IFunctionalComponent<?, ?>>) type);
                    }
                }
            }
        }

        // Returns null instead of an empty collection when no usable type is found.
        return CollectionUtilities.hasContent(result) ? result : null;
    }

    /**
     * Finds the functional component type according to the passed key.
     * 
     * @param key
     *            the key of the functional component
     * 
     * @return the functional component type
     */
    private Class<? extends IFunctionalComponent<?, ?>> findFunctionalComponentType(String key) {
        Class<? extends IFunctionalComponent<?, ?>> result;

        if (!StringUtilities.hasContent(key)) {
            result = null;
        } else {
            result = CollectionUtilities.get(getAvailableFunctionalComponentTypes(), key);
        }

        return result;
    }

    /**
     * Determines if the passed type is a usable functional component type.
     *
     * @param type
     *            the type to check
     *
     * @return Flag if the passed type is a usable functional component type
     */
    private boolean isUsableFunctionalComponentType(Class<?> type) {
        boolean result = true;

        if (type == null) {
            result = false;
        }

        if (result && !IFunctionalComponent.class.isAssignableFrom(type)) {
            result = false;
        }

        // A plain abstract test. Interfaces carry the abstract modifier too and are excluded here.
        if (result && (type.getModifiers() & Modifier.ABSTRACT) == Modifier.ABSTRACT) {
            result = false;
        }

        // Spring's findAnnotation also searches meta-annotations, superclasses and interfaces. A
        // type qualifies if an annotation anywhere in that search is marked.
        if (result && AnnotationUtils.findAnnotation(type, FunctionalComponentAnnotation.class) == null) {
            result = false;
        }

        return result;
    }

    // ----- getter -----
    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized Map<String, Class<? extends IFunctionalComponent<?, ?>>> getAvailableFunctionalComponentTypes() {
        // Synchronized so concurrent first callers share one scan. Because an empty result is
        // stored as null, the scan is repeated on every call until at least one component is
        // found.
        if (!CollectionUtilities.hasContent(availableFunctionalComponentTypes)) {
            availableFunctionalComponentTypes = createAvailableFunctionalComponentTypes();
        }

        return availableFunctionalComponentTypes;
    }
}
