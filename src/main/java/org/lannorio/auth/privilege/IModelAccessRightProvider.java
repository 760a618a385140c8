/*
 * Defines delete, insert, read and update checks, each as one abstract method taking a class and
 * an attribute path plus two default overloads taking an entity. The overloads only reduce the
 * entity to its runtime class, so implementers write just the four class-based methods.
 */
package org.lannorio.auth.privilege;

import org.lannorio.model.IEntity;

public interface IModelAccessRightProvider {

    boolean hasDeleteAccess( Class<?> entityClass, String attributePath );

    default boolean hasDeleteAccess( final IEntity entity ) {

        // Passes a null path, and the two-argument overload below turns a null entity into a null
        // class, so the class-based method can receive null in either argument.
        return this.hasDeleteAccess( entity, null );
        
    }

    default boolean hasDeleteAccess( final IEntity entity, final String attributePath ) {

        return this.hasDeleteAccess( entity == null ? null : entity.getClass(), attributePath );
        
    }

    boolean hasInsertAccess( Class<?> entityClass, String attributePath );

    default boolean hasInsertAccess( final IEntity entity ) {

        return this.hasInsertAccess( entity, null );
        
    }

    default boolean hasInsertAccess( final IEntity entity, final String attributePath ) {

        return this.hasInsertAccess( entity == null ? null : entity.getClass(), attributePath );
        
    }

    boolean hasReadAccess( Class<?> entityClass, String attributePath );

    default boolean hasReadAccess( final IEntity entity ) {

        return this.hasReadAccess( entity, null );
        
    }

    default boolean hasReadAccess( final IEntity entity, final String attributePath ) {

        return this.hasReadAccess( entity == null ? null : entity.getClass(), attributePath );
        
    }

    boolean hasUpdateAccess( Class<?> entityClass, String attributePath );

    default boolean hasUpdateAccess( final IEntity entity ) {

        return this.hasUpdateAccess( entity, null );
        
    }

    default boolean hasUpdateAccess( final IEntity entity, final String attributePath ) {

        return this.hasUpdateAccess( entity == null ? null : entity.getClass(), attributePath );
        
    }

}
