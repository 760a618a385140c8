/*
 * Runtime type annotation for an application client that points through info to an AbstractAppInfo
 * subclass. Its ScanBasePackagesProvider marker lets AbstractApp read additionalScanBasePackages
 * as extra packages to scan.
 */
package org.lannorio.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.component.ComponentInfoAnnotation;
import org.lannorio.component.ComponentInfoReference;
import org.lannorio.component.ScanBasePackagesProvider;

@ComponentInfoAnnotation
@ComponentInfoReference
@Retention(RetentionPolicy.RUNTIME)
@ScanBasePackagesProvider
@Target(ElementType.TYPE)
public @interface AppClient {

	String[] additionalScanBasePackages() default {};

	Class<? extends AbstractAppInfo> info();

}
