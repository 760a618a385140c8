package org.lannorio.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation marking annotations that carry the meta-information of a
 * component ({@link IComponentInfo}), like key, short-key, name, authors or
 * version.
 * @see ComponentUtilities
 * @see ComponentInfoReference
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE })
public @interface ComponentInfoAnnotation {}
