/*
 * Keeps access rights in a two-level map keyed by entity class and then attribute name, filled
 * through addAccessRight and read by the four has...Access checks. The outer map stays null until
 * the first non-null right is added, so every lookup allows for a null field. A lookup with no
 * matching entry yields a new AccessRight with no flags, so unregistered pairs are denied.
 */
package org.lannorio.auth.privilege;

import java.util.Map;
import java.util.TreeMap;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

public class ModelAccessRightProvider
    implements IModelAccessRightProvider {
    
    /**
     * Each class's attribute map is a TreeMap, so names within one class are kept in natural
     * String order.
     */
    private Map<Class<?>, Map<String, AccessRight>> accessRightPerType;

    public ModelAccessRightProvider() {
        
        super();
        
    }
    
    public void addAccessRight( final Class<?> type,
                                final String attributeName,
                                final AccessRight accessRight )
        throws AlreadyExistingItemException,
               IllegalArgumentException {
        
        Assertions.assertNotNull( "type", type ); //$NON-NLS-1$
        Assertions.assertHasContent( "attributeName", attributeName ); //$NON-NLS-1$

        // A null accessRight is ignored without error, so nothing is registered and no map is
        // created for the type.
        if ( accessRight != null ) {

            /*
             * Get the root for the current type, existing or to be created.
             */
            Map<String, AccessRight> accessRightForCurrentType = this.accessRightPerType == null ? null : this.accessRightPerType.get( type );
            if ( accessRightForCurrentType == null ) {
                
                accessRightForCurrentType = new TreeMap<>();
                accessRightForCurrentType.put( attributeName, accessRight );
                
                // The returned map is stored back into the field because the field may still be
                // null on the first registration.
                this.accessRightPerType = CollectionUtilities.addItem( this.accessRightPerType, type, accessRightForCurrentType );
                
            } else {
                
                // Registering the same class and attribute name twice throws
                // AlreadyExistingItemException and keeps the first right; a freshly created map
                // cannot hold a duplicate, so only this branch checks.
                if ( accessRightForCurrentType.containsKey( attributeName ) ) {
                    
                    throw new AlreadyExistingItemException( attributeName );
                    
                }
                
                accessRightForCurrentType.put( attributeName, accessRight );
                
            }
            
        }
        
    }

    private AccessRight getAccessRight( final Class<?> type,
                                        final String attributeName ) {

        AccessRight result = null;
        
        // The path is an exact key with no splitting and the class must match exactly, so a
        // subclass does not see rights registered for its superclass. A null class or a path
        // without content skips the lookup, which is why the interface's entity-only overloads,
        // passing a null path, always get false here.
        if ( ( type != null )
            && ( StringUtilities.hasContent( attributeName ) ) ) {
            
            final Map<String, AccessRight> accessRight = this.accessRightPerType == null ? null : this.accessRightPerType.get( type );
            if ( accessRight != null ) {
                
                result = accessRight.get( attributeName );
                
            }
            
        }
        
        // Returns the stored instance itself when one is found and a fresh empty one otherwise, so
        // callers never get null.
        return ( result == null ? new AccessRight() : result );
        
    }

    @Override
    public boolean hasDeleteAccess( final Class<?> type,
                                    final String attributePath ) {
        
        return this.getAccessRight( type, attributePath ).getDelete();
        
    }
    
    @Override
    public boolean hasInsertAccess( final Class<?> type,
                                    final String attributePath ) {
        
        return this.getAccessRight( type, attributePath ).getInsert();
        
    }
    
    @Override
    public boolean hasReadAccess( final Class<?> type,
                                  final String attributePath ) {
        
        return this.getAccessRight( type, attributePath ).getRead();
        
    }
    
    @Override
    public boolean hasUpdateAccess( final Class<?> type,
                                    final String attributePath ) {
        
        return this.getAccessRight( type, attributePath ).getUpdate();
        
    }

}
