package org.lannorio.service.core.adapter.serializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;
import org.lannorio.io.MediaType;

/**
 * Defines the usage of a {@link ISerializer}.
 * 
 * @see Serializer
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({
    // Kept at run time so createKey(Class, MediaType) can read it, and that method throws if it is
    // missing. That overload replaces outputFormat with its own argument.
    ElementType.TYPE
})
@UsageAnnotation(interfaceType = ISerializer.class)
public @interface SerializerUsage {
    /**
     * The ID.
     * 
     * @return The ID.
     */
    public String featureId();

    /**
     * The {@link MediaType media type} of the serialization output format.
     * 
     * @return The {@link MediaType}.
     * @commentary Normalized to {@link MediaType#ApplicationXml} if not configured.
     */
    public MediaType outputFormat() default MediaType.ApplicationXml;

    /**
     * The version of the {@link ISerializer}, that the type is targeting at.
     * 
     * @return The version.
     * @commentary Normalized to {@code 1} if not configured.
     */
    public int version() default 1;
}
