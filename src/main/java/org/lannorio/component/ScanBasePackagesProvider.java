package org.lannorio.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation marking annotations that provide additional base-packages
 * to scan.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.ANNOTATION_TYPE })
public @interface ScanBasePackagesProvider {

    /**
     * Default name of the parameter 'additionalScanBasePackages'
     */
    public static final String ADDITIONAL_SCAN_BASE_PACKAGES_PARAMETER_NAME =
            "additionalScanBasePackages";

}
