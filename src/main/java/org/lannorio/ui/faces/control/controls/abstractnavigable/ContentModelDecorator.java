/*
 * Runtime annotation for classes. It marks a class as a content-model decorator and supplies the
 * identifier that AbstractNavigableFactory uses to find it.
 */
package org.lannorio.ui.faces.control.controls.abstractnavigable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.ui.faces.FacesElementAnnotation;

@FacesElementAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentModelDecorator {

	String elementId();

}
