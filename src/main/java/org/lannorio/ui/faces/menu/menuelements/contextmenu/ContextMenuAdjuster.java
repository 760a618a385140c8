/*
 * Runtime-visible type annotation for context menu adjusters with a required elementId, which
 * unlike SubController's id has no default.
 */
package org.lannorio.ui.faces.menu.menuelements.contextmenu;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.ui.faces.FacesElementAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@FacesElementAnnotation
@Target(ElementType.TYPE)
public @interface ContextMenuAdjuster {

	String elementId();
	
}
