/*
 * Marks a field that holds a question template, readable at runtime by reflection, with its
 * language defaulting to en.
 */
package org.lannorio.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.i18n.language.Language;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface I18N_QuestionTemplate {

  Language language() default Language.en;
}
