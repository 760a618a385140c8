package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation members cannot be null, so 0 and 2147483647 stand in for no length limit. Setting
 * both lengths equal demands an exact length.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface StringValidator {


    /*

    NOTE: To add regex without errors on Json files or other type of document:
    Each '\' backslash from regex needs to be escaped as '\\' inside the Json config file, as:

    For regex:    ‘%?=.\\/-’  (include literal characters)

    Json literal for regex: "/^[\\w%?=.\\/\\- ]*$/gm"
    */

    //If null, then assign the minimum string length. && If must be exactly the length of minLength. (minLength == maxLength)
    //If not null, and minLength == maxLength  -> then it must be exactly the length of maxLength.
    int minLength() default 0;

    //If null, then assign the max string length.
    int maxLength() default 2147483647;

    //If it is empty string, then start error. If this is true, then after white-spaces trimming, attribute value will be null.
    boolean emptyStringTreatAsNull() default true;

    // Annotation members cannot be null, so an unset regex is the empty string.
    String regex() default "";
}
