/*
 * Declares a dependency on an exporter. IExporter.createKey(ExporterUsage) builds the same key as
 * for Exporter, so a usage matches an exporter with an equal featureId and version.
 */
package org.lannorio.service.core.adapter.exporter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.functionalcomponent.UsageAnnotation;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@UsageAnnotation(interfaceType = IExporter.class)
public @interface ExporterUsage {

	public String featureId();

	public int version() default 1;

}
