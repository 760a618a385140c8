package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime field annotation with one flag. Per the note below, alphaColor separates #RRGGBB values
 * of length 6 from #RRGGBBAA values of length 8.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ColorValidator {

    /**
     * If it is used an alpha color.
     */
    boolean alphaColor() default false;

    /*

    RGB, in general, are combined as additive primary colors, adding up hexadecimal numbers to form others.

        #000000 - Black

        #0000FF - Blue

        #00FF00 - Green

        #00FFFF - Cyan/Aquamarine

        #FF0000 - Red

        #FF00FF - Fuchsia

        #FFFF00 - Yellow

        #FFFFFF - White

    #RRGGBB    val.length == 6

    #RRGGBBAA  val.length == 8

    3 numbers val.len == 4

    */
}
