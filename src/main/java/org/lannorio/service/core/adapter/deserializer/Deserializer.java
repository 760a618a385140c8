package org.lannorio.service.core.adapter.deserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;
import org.lannorio.io.MediaType;

/**
 * Annotation for basic deserializer information. Use this annotation on any
 * class that extends
 * {@link org.lannorio.service.adapter.deserializer.AbstractDeserializer} in order
 * to tell the framework information about this particular feature.
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = IDeserializer.class)
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface Deserializer {

    /**************************************************************************
     * Inherited properties.
     *************************************************************************/

    /**
     * The component name. If this value is not present it defaults to the
     * class' simple name.
     *
     * @return Returns the component's name.
     */
    String name() default "";

    /**
     * The URI to specify some information about this component.
     *
     * @return Returns the specified URI. The return value may be {@code null}
     *         or empty.
     */
    String uri() default "";

    /**
     * The company which has implemented the component.
     *
     * @return Returns the company's name. The return value may be {@code null}
     *         or empty.
     */
    String company() default "";

    /**
     * The authors of the implementation of this component.
     *
     * @return Returns the authors of the implementation (one entry per
     *         author).
     */
    String[] authors() default {};

    /**
     * The copyright year. Defaults to {@code -1} which means that no copyright
     * year has been specified.
     *
     * @return Returns the copyright year.
     */
    int copyrightYear() default -1;

    /**
     * Information about the used license, for example the name of it.
     *
     * @return Returns license information. The return value may be {@code null}
     *         or empty.
     */
    String license() default "";

    /**
     * A short description about this component.
     *
     * @return Returns the description.
     */
    String description() default "";

    /**************************************************************************
     * Deserializer specific
     *************************************************************************/

    /**
     * Returns the version of this feature, if appropriate. By default this
     * value is {@code 1}.
     *
     * @return Returns the version number.
     */
    int version() default 1;

    /**
     * The feature ID of the deserializer.
     *
     * @return Returns the feature ID.
     */
    String featureId();

    /**
     * This is the format the deserializer knows to deserialize.
     *
     * @return Returns the known input format.
     */
    MediaType inputFormat() default MediaType.ApplicationXml;
}
