/*
 * Runtime-retained annotation for fields that carries one required string id, so reflection can
 * read that id from a field while the program runs.
 */
package org.lannorio.model.entity.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD } )
public @interface MappingId
{
    String id();
}
