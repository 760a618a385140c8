package org.lannorio.service.core.adapter.deserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;
import org.lannorio.io.MediaType;

/**
 * This annotation is to be used for types which use
 * {@link IDeserializer}s.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
@UsageAnnotation(interfaceType = IDeserializer.class)
public @interface DeserializerUsage {

    /**
     * The deserializer's version. This makes it possible to request a
     * dedicated version. Otherwise the default version {@code 1} is used.
     *
     * @return Returns the version to use. If this property is not present the
     *         value should be {@code 1}.
     */
    int version() default 1;

    /**
     * The feature ID of the deserializer to use.
     *
     * @return Returns the feature ID.
     */
    String featureId();

    /**
     * This is the format the deserializer is expected to deserialize. It
     * defaults to {@link MediaType#ApplicationXml}.
     *
     * @return Returns the expected MIME type.
     */
    MediaType inputFormat() default MediaType.ApplicationXml;
}
