/*
 * Runtime type annotation whose id replaces the simple class name as the source of a Kind id;
 * KindUtilities lower-cases it.
 */
package org.lannorio.system.kind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface KindId
{
	public String id();
}
