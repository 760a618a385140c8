package org.lannorio.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation marking {@link ComponentInfoAnnotation}s that don't carry
 * the meta-information themselves but reference the type carrying it by their
 * parameter 'info'.
 * @see ComponentUtilities
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE })
public @interface ComponentInfoReference {}
