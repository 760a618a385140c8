/*
 * Declares a dependency on an importer. IImporter.createKey(ImporterUsage) yields the same key as
 * for Importer, so a usage matches an importer with an equal featureId and version.
 */
package org.lannorio.service.core.adapter.importer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(interfaceType = IImporter.class)
public @interface ImporterUsage {

	public String featureId();

	public int version() default 1;

}
