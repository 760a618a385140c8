package org.lannorio.model.content.repository;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.lannorio.model.IEntity;

/**
 * This annotation is used to make an IContentProvider accessible by the system.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentProvider {

   /**
    * The type of the entity that can be stored to the persistence layer
    * by using the content provider being annotated by the current annotation.
    *
    * @return The type of the entity.
    */
   Class<? extends IEntity> contentEntityType();

   /**
    * Indicates, whether the content provider is the default content provider for the entity
    * type specified using {@link #contentEntityType()}.
    *
    * @return "true" means that the content provider is the default content provider
    *         else "false" is returned.
    */
   boolean defaultContentProvider() default true;

   /**
    * The description of the content provider.
    *
    * @return The description of the content provider.
    */
   String description() default "default content provider";

}
