/*
 * Runtime-visible type marker by which the include factory finds a sub controller; an empty id
 * makes it use the base factory's derived identifier.
 */
package org.lannorio.ui.faces.include;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.ui.faces.FacesElementAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@FacesElementAnnotation
@Target(ElementType.TYPE)
public @interface SubController {

	String id() default "";
	
}
