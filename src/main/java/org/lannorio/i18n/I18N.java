/*
 * Type annotation, kept at runtime, that marks a class for internationalisation and takes an
 * optional id.
 */
package org.lannorio.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface I18N {

  String id() default "";
}
