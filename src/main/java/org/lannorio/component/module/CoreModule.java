package org.lannorio.component.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;

/**
 * Meta-information of a core module, annotated to its single module class
 * (extending {@link AbstractCoreModule}). Key and name are derived from the
 * simple name of that class.
 */
@ComponentInfoAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CoreModule {

    /**
     * The copyright year of the module.
     * @return The copyright year.
     */
    int copyrightYear();

    /**
     * The short key of the module, e.g. used as namespace prefix.
     * @return The short key.
     */
    String shortKey();

}
