package org.lannorio.service.core.adapter.watcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

/**
 * Defines the usage of a {@link IWatcher}.
 * 
 * @see Watcher
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({
    // Restricted to types and kept at run time for reflective lookup. featureId is mandatory;
    // version falls back to 1 when omitted.
    ElementType.TYPE
})
@UsageAnnotation(interfaceType = IWatcher.class)
public @interface WatcherUsage {
    /**
     * The ID.
     * 
     * @return The ID.
     */
    public String featureId();

    /**
     * The version of the {@link IWatcher}, that the type is targeting at.
     * 
     * @return The version.
     * @commentary Normalized to {@code 1} if not configured.
     */
    public int version() default 1;
}
