package org.lannorio.service.core.adapter.watcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.functionalcomponent.FunctionalComponentAnnotation;

/**
 * Annotates a {@link IWatcher}.
 * 
 * @see IWatcher
 * @see WatcherUsage
 */
@ComponentInfoAnnotation
@FunctionalComponentAnnotation(interfaceType = IWatcher.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({
    // Only types can carry this annotation. It is retained at run time so it can be read by
    // reflection, as its serializer counterpart is. Unlike Serializer, there is no outputFormat
    // member. featureId is the only member without a default and must always be given; version
    // falls back to 1.
    ElementType.TYPE
})
public @interface Watcher {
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
