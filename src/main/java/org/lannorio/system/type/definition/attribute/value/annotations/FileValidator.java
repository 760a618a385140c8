package org.lannorio.system.type.definition.attribute.value.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.filesystem.PathType;

/**
 * Runtime field annotation. Defaults ask for a File path type with no requirement that it exist.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FileValidator {

    //Must exist the resource in the file system
    boolean mustExist() default false;

    //Allowed type of path
    PathType allowedPathType() default PathType.File;

}
