package org.lannorio.component.functionalcomponent;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.lannorio.system.type.InsufficientAnnotatedTypeException;

/**
 * Factory to create functional components.
 *
 * @see IFunctionalComponent
 *
 */
public interface IFunctionalComponentFactory {
    // ===== methods =====
    /**
     * Creates a functional component.
     * 
     * @param <S>
     *            The super interface of the functional component.
     *            <p>
     *            Can be {@link IFunctionalComponent} if the super interface is unknown
     *            </p>
     * 
     * @param annotation
     *            the annotation
     * 
     * @return the created functional component
     * 
     * @throws IllegalArgumentException
     *             Will be thrown if the passed value is invalid
     * @throws UnknownFunctionalComponentException
     *             Will be thrown if the for the key no functional component can be found
     * @throws UnsupportedOperationException
     *             Will be thrown if the functional component creation is not fully implemented
     */
    public abstract <S extends IFunctionalComponent<?, ?>> S create(Annotation annotation) throws IllegalArgumentException, UnknownFunctionalComponentException,
            UnsupportedOperationException;

    /**
     * Creates a functional component.
     * <p>
     * Uses the <code>usageAnnotationType</code> to find the functional component annotation.
     * </p>
     * 
     * @param <S>
     *            The super interface of the functional component.
     *            <p>
     *            Can be {@link IFunctionalComponent} if the super interface is unknown
     *            </p>
     *
     * @param object
     *            the object to find the passed annotation type
     * @param usageAnnotationType
     *            the usage annotation type
     *
     * @return the created functional component
     * 
     * @throws IllegalArgumentException
     *             Will be thrown if the passed value is invalid
     * @throws UnknownFunctionalComponentException
     *             Will be thrown if the for the key no functional component can be found
     * @throws UnsupportedOperationException
     *             Will be thrown if the functional component creation is not fully implemented
     */
    public abstract <S extends IFunctionalComponent<?, ?>> S create(Object object, Class<? extends Annotation> usageAnnotationType)
            throws IllegalArgumentException, UnknownFunctionalComponentException, UnsupportedOperationException;

    /**
     * Creates a functional component.
     * 
     * @param <S>
     *            The super interface of the functional component.
     *            <p>
     *            Can be {@link IFunctionalComponent} if the super interface is unknown
     *            </p>
     * 
     * @param key
     *            the key of the functional component
     * 
     * @return the created functional component
     * 
     * @throws IllegalArgumentException
     *             Will be thrown if the passed key is invalid
     * @throws UnknownFunctionalComponentException
     *             Will be thrown if the for the key no functional component can be found
     * @throws UnsupportedOperationException
     *             Will be thrown if the functional component creation is not fully implemented
     */
    public abstract <S extends IFunctionalComponent<?, ?>> S create(String key) throws IllegalArgumentException, UnknownFunctionalComponentException,
            UnsupportedOperationException;

    /**
     * Determines the description of the passed functional component type.
     * <p>
     * Uses the associated functional component annotation to determine the description.
     * </p>
     * <p>
     * For example: GUI texts or help texts
     * </p>
     * 
     * @param type
     *            the functional component type
     * @return the description of the functional component type
     * @throws InsufficientAnnotatedTypeException
     *             Will be thrown if the passed type has no key
     */
    public abstract String createDescription(Class<? extends IFunctionalComponent<?, ?>> type) throws InsufficientAnnotatedTypeException;

    /**
     * Determines the key of the passed functional component type.
     * <p>
     * Uses the associated functional component annotation to determine the key.
     * </p>
     * 
     * @param type
     *            the functional component type
     * @return the key of the functional component type
     * @throws InsufficientAnnotatedTypeException
     *             Will be thrown if the passed type has no key
     */
    public abstract String createKey(Class<? extends IFunctionalComponent<?, ?>> type) throws InsufficientAnnotatedTypeException;

    // ----- getter -----
    /**
     * Returns the available functional component types.
     * 
     * @return the available functional component types
     */
    public abstract Map<String, Class<? extends IFunctionalComponent<?, ?>>> getAvailableFunctionalComponentTypes();
}
