package org.lannorio.service.core.adapter.serializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;
import org.lannorio.io.MediaType;

/**
 * Annotates a {@link ISerializer}.
 * 
 * @see ISerializer
 * @see SerializerUsage
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = ISerializer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({
    // Only types can carry this annotation. RUNTIME retention lets ISerializer.createKey(Class)
    // find it with getAnnotation; with shorter retention the lookup returns null and key creation
    // fails. featureId is the only member without a default and must always be given. featureId,
    // version and outputFormat together form the serializer key.
    ElementType.TYPE
})
public @interface Serializer {
    /**
     * The authors of the component.
     * 
     * @return The {@code String} names of the authors.
     * @commentary Normalized to the empty array if not configured.
     */
    public String[] authors() default {};

    /**
     * The company that produced the component.
     * 
     * @return The {@code String} name of the company that produced the component.
     * @commentary Normalized to {@code ""} if not configured.
     */
    public String company() default "";

    /**
     * The year of the copyright of the component.
     * 
     * @return The year the copyright of this component starts with.
     * @commentary Normalized to {@code -1} if not configured.
     */
    public int copyrightYear() default -1;

    /**
     * The description of the component.
     * 
     * @return The {@code String} description of the component.
     * @commentary Normalized to {@code ""} if not configured.
     */
    public String description() default "";

    /**
     * The ID the instances of this component are implementing.
     * 
     * @return The ID.
     */
    public String featureId();

    /**
     * The license for the component.
     * 
     * @return The {@code String} license.
     * @commentary Normalized to {@code ""} if not configured.
     */
    public String license() default "";

    /**
     * The name of the component.
     * 
     * @return The {@code String} name of the component.
     * @commentary Normalized to {@code ""} if not configured.
     */
    public String name() default "";

    /**
     * The {@link MediaType media type} of the serialized output stream.
     * 
     * @return The {@link MediaType}.
     * @commentary Normalized to {@link MediaType#ApplicationXml} if not configured.
     */
    public MediaType outputFormat() default MediaType.ApplicationXml;

    /**
     * A link to additional information about the component.
     * 
     * @return URI to additional information.
     * @commentary Normalized to {@code ""} if not configured.
     */
    public String uri() default "";

    /**
     * The version of the feature the component is implementing.
     * 
     * @return The version of the feature the component is implementing.
     * @commentary Normalized to {@code 1} if not configured.
     */
    public int version() default 1;
}
