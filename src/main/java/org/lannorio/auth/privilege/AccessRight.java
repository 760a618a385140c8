/*
 * Packs five access rights (read, update, insert, delete, execute) into flags of one int,
 * flagStore, and exposes them through per-right getters and setters, index-based getFlag and
 * setFlag, and the conjunct and disjunct tests over several indexes. Every read and write goes
 * through getFlag or setFlag, which hand the int to StatusUtilities, so the INDEX_ constants are
 * the only mapping between a right and its position. Equality, hashing and ordering all compare
 * flagStore alone, so two instances with the same rights are interchangeable. The nested builder
 * sets flags one at a time on the instance it holds and returns itself for chaining.
 */
package org.lannorio.auth.privilege;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

public final class AccessRight
    implements IStatus<AccessRight> {
    
    /**
     * Common usual instance fully setting all rights.
     */
    public static final AccessRight ALL = new AccessRight( true, true, true, true, true );
    
    /**
     * Common usual instance fully removing all rights.
     */
    public static final AccessRight NONE = new AccessRight( false, false, false, false, false );
    
    /**
     * Common usual instance allowing to perform a <code>DELETE</code> operation.
     * 
     * @see AccessRight#getDelete()
     */
    public static final AccessRight DELETE = new AccessRight( false, false, false, true, false );

    /**
     * Common usual instance allowing to perform an <code>EXECUTE</code> operation.
     * 
     * @see AccessRight#getExecute()
     */
    public static final AccessRight EXECUTE = new AccessRight( false, false, false, false, true );

    /**
     * Common usual instance allowing to perform an <code>INSERT</code> operation.
     * 
     * @see AccessRight#getInsert()
     */
    public static final AccessRight INSERT = new AccessRight( false, false, true, false, false );

    /**
     * Common usual instance allowing to perform a <code>READ</code> operation.
     * 
     * @see AccessRight#getRead()
     */
    public static final AccessRight READ = new AccessRight( true, false, false, false, false );

    /**
     * Common usual instance allowing to perform an <code>UPDATE</code> operation.
     * 
     * @see AccessRight#getUpdate()
     */
    public static final AccessRight UPDATE = new AccessRight( false, true, false, false, false );
    
    /**
     * Serial ID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Index for <code>DELETE</code> in aspect-slot {@code flagStore}.
     */
    public static final int INDEX_DELETE = 3;

    /**
     * Index for <code>EXECUTE</code> in aspect-slot {@code flagStore}.
     */
    public static final int INDEX_EXECUTE = 4;
    
    /**
     * Index for <code>INSERT</code> in aspect-slot {@code flagStore}.
     */
    public static final int INDEX_INSERT = 2;

    /**
     * Index for <code>READ</code> in aspect-slot {@code flagStore}.
     */
    public static final int INDEX_READ = 0;

    /**
     * Index for <code>UPDATE</code> in aspect-slot {@code flagStore}.
     */
    public static final int INDEX_UPDATE = 1;
    
    /**
     * Integer aspect-slot containing the "flag fields" storing each of the access
     * rights.
     * 
     * @see #getFlag(int)
     * @see #setFlag(int, boolean)
     */
    private int flagStore = 0;

    /**
     * Creates an instance without any right set.
     */
    @SuppressWarningsReason( reasons=Reason.Checkstyle_ConstructorWithoutParameter )
    public AccessRight() {

    }
    
    /**
     * Constructor of the class.
     */
    public AccessRight( final boolean all ) {

        // Passes the same value for all five rights, so true yields the same flags as ALL and
        // false the same as NONE.
        this( all, all, all, all, all );

    }
    
    /**
     * Constructor of the class.
     */
    public AccessRight( final boolean read, final boolean update, final boolean insert, final boolean delete, final boolean execute ) {

        super();

        // Set the access rights.
        this.flagStore = StatusUtilities.setFlag( this.flagStore, AccessRight.INDEX_DELETE, delete );
        // Like the call above, each StatusUtilities.setFlag call returns the updated int, which
        // must be assigned back or the flag is lost; the five calls touch different indexes, so
        // their order does not matter.
        this.flagStore = StatusUtilities.setFlag( this.flagStore, AccessRight.INDEX_EXECUTE, execute );
        this.flagStore = StatusUtilities.setFlag( this.flagStore, AccessRight.INDEX_INSERT, insert );
        this.flagStore = StatusUtilities.setFlag( this.flagStore, AccessRight.INDEX_READ, read );
        this.flagStore = StatusUtilities.setFlag( this.flagStore, AccessRight.INDEX_UPDATE, update );

    }

    @Override
    @SuppressWarningsReason( reasons={Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity} )
    public AccessRight clone() {

        // The copy starts from the no-argument constructor and then takes the whole int in one
        // assignment, so it carries every flag, and later setFlag calls on either object do not
        // affect the other.
        final AccessRight result = new AccessRight();
        result.flagStore = this.flagStore;

        return result;
    
    }

    @Override
    public int compareTo( final AccessRight value ) {

        final int result;

        // A null argument counts as smaller, so any instance sorts after null; otherwise instances
        // are ordered by the numeric value of flagStore, and 0 means identical rights.
        if ( value == null ) {
            
            result = 1;
            
        } else {
            
            result = Integer.compare( this.flagStore, value.flagStore );

        }
        
        return result;

    }

    /**
     * Returns true only when the list has content and every listed flag is set, so an empty list
     * gives false rather than true. For example, READ.conjunct(INDEX_READ, INDEX_UPDATE) finds
     * read set, then update clear, and stops with false. An index outside the store can raise the
     * declared IndexOutOfBoundsException.
     */
    public boolean conjunct( final int... indexList )
        throws IndexOutOfBoundsException {

        boolean result = false;
        
        if ( ArrayUtilities.hasContent( indexList ) ) {
            
            result = true;

            for ( final int index : indexList ) {
                
                if ( this.getFlag( index ) == false ) {
                    
                    result = false;
                    break;
                    
                }
                
            }
            
        }

        return result;
        
    }

    /**
     * Returns true as soon as one listed flag is set and false for an empty list;
     * READ.disjunct(INDEX_UPDATE, INDEX_READ) finds update clear, then stops at read with true.
     */
    public boolean disjunct( final int... indexList )
        throws IndexOutOfBoundsException {

        boolean result = false;
        
        if ( ArrayUtilities.hasContent( indexList ) ) {

            for ( final int index : indexList ) {
                
                if ( this.getFlag( index ) == true ) {
                    
                    result = true;
                    break;
                    
                }
                
            }
            
        }

        return result;
        
    }

    @Override
    public boolean equals( final Object object ) {

        final boolean result;
            
        // Accepts only objects whose class is exactly AccessRight, then delegates to compareTo, so
        // equality means the same flagStore value.
        if ( object == null ) {
            
            result = false;
            
        } else if ( AccessRight.class.equals( object.getClass() ) == false ) {
            
            result = false;
            
        } else {
        
            result = this.compareTo( (AccessRight)object ) == 0;
            
        }    
        
        return result;
        
    }

    @Override
    public int hashCode() {

        // The int itself is the hash, which agrees with equals because both look only at
        // flagStore.
        return this.flagStore;

    }
    
    /**
     * Gets a flag at an aspect-slot using a bit index.
     * 
     * @param index the bit index of the flag to get within the aspect-slot
     *    concerned.
     * 
     * @return the value associated with the flag asked for, as represented
     *    in the aspect-slot tested.
     */
    public boolean getFlag( final int index ) {

        // The INDEX_ constants 0 to 4 are the positions this class reads and writes in flagStore.
        return StatusUtilities.getFlag( this.flagStore, index );

    }
    
    @Override
    public int[] getFlagStores() {

        // Returns a fresh one-element array on each call, so changing it does not change this
        // instance; setFlagStores is the way to write the int back.
        return new int[] { this.flagStore };
        
    }
    
    /**
     * NONE and an instance from the no-argument constructor both have flagStore 0.
     */
    public boolean isAnyFlagSet() {

        return StatusUtilities.isAnyFlagSet( this.flagStore );
        
    }
    
    /**
     * Writes one flag by index with no range check of its own; every per-right setter and the
     * builder route through here.
     */
    public void setFlag( final int index, final boolean value ) {

        this.flagStore = StatusUtilities.setFlag( this.flagStore, index, value );
        
    }

    @Override
    public void setFlagStores( final int[] value )
        throws IllegalArgumentException {
        
        // The array must pass ArrayUtilities.isValid with 1 as its argument, otherwise
        // IllegalArgumentException is thrown and flagStore keeps its old value; only element 0 is
        // read.
        if ( ArrayUtilities.isValid( value, 1 ) == false ) {
            
            throw new IllegalArgumentException( "value" ); //$NON-NLS-1$
            
        }

        this.flagStore = value[ 0 ];

    }

    @Override
    public String toString() {
    
        // Lists the rights in index order, so NONE prints as
        // [read=false,update=false,insert=false,delete=false,execute=false].
        final StringBuilder result = new StringBuilder();
        result.append( '[' );
        result.append( "read=" ); //$NON-NLS-1$
        result.append( this.getRead() );
        result.append( ',' );
        result.append( "update=" ); //$NON-NLS-1$
        result.append( this.getUpdate() );
        result.append( ',' );
        result.append( "insert=" ); //$NON-NLS-1$
        result.append( this.getInsert() );
        result.append( ',' );
        result.append( "delete=" ); //$NON-NLS-1$
        result.append( this.getDelete() );
        result.append( ',' );
        result.append( "execute=" ); //$NON-NLS-1$
        result.append( this.getExecute() );
        result.append( ']' );
        
        return result.toString();
        
    }
    
    /**
     * The five getters and five setters below differ only in the INDEX_ constant they pass to
     * getFlag or setFlag.
     */
    public boolean getDelete() {

        return this.getFlag( AccessRight.INDEX_DELETE );
        
    }

    public boolean getExecute() {

        return this.getFlag( AccessRight.INDEX_EXECUTE );
        
    }

    public boolean getInsert() {

        return this.getFlag( AccessRight.INDEX_INSERT );
        
    }

    public boolean getRead() {

        return this.getFlag( AccessRight.INDEX_READ );
        
    }

    public boolean getUpdate() {

        return this.getFlag( AccessRight.INDEX_UPDATE );
        
    }

    public void setDelete( final boolean value ) {

        this.setFlag( AccessRight.INDEX_DELETE, value );
        
    }

    public void setExecute( final boolean value ) {

        this.setFlag( AccessRight.INDEX_EXECUTE, value );
        
    }

    public void setInsert( final boolean value ) {

        this.setFlag( AccessRight.INDEX_INSERT, value );
        
    }

    public void setRead( final boolean value ) {

        this.setFlag( AccessRight.INDEX_READ, value );
        
    }

    public void setUpdate( final boolean value ) {

        this.setFlag( AccessRight.INDEX_UPDATE, value );
        
    }

    /**
     * Passes AccessRight.class to AbstractBuilder and sets flags on the instance it holds; the
     * no-argument with methods set a right to true, the boolean ones set it to the given value,
     * and a later call for the same right overwrites an earlier one. For example, new
     * AccessRightBuilder().withRead().withUpdate() leaves read and update set.
     */
    public static final class AccessRightBuilder
        extends AbstractBuilder<AccessRight, AccessRightBuilder> {
        
        public AccessRightBuilder() {

            super( AccessRight.class );

        }
        
        public AccessRightBuilder withDelete() {

            this.instance.setFlag( AccessRight.INDEX_DELETE, true );
            return this.thisBuilder();
            
        }
        
        public AccessRightBuilder withDelete( final boolean value ) {

            this.instance.setFlag( AccessRight.INDEX_DELETE, value );
            return this.thisBuilder();
            
        }

        public AccessRightBuilder withExecute() {

            this.instance.setFlag( AccessRight.INDEX_EXECUTE, true );
            return this.thisBuilder();
            
        }

        public AccessRightBuilder withExecute( final boolean value ) {

            this.instance.setFlag( AccessRight.INDEX_EXECUTE, value );
            return this.thisBuilder();
            
        }

        public AccessRightBuilder withInsert() {

            this.instance.setFlag( AccessRight.INDEX_INSERT, true );
            return this.thisBuilder();
            
        }
        
        public AccessRightBuilder withInsert( final boolean value ) {

            this.instance.setFlag( AccessRight.INDEX_INSERT, value );
            return this.thisBuilder();
            
        }
        
        public AccessRightBuilder withRead() {

            this.instance.setFlag( AccessRight.INDEX_READ, true );
            return this.thisBuilder();
            
        }
        
        public AccessRightBuilder withRead( final boolean value ) {

            this.instance.setFlag( AccessRight.INDEX_READ, value );
            return this.thisBuilder();
            
        }
        
        public AccessRightBuilder withUpdate() {

            this.instance.setFlag( AccessRight.INDEX_UPDATE, true );
            return this.thisBuilder();
            
        }
        
        public AccessRightBuilder withUpdate( final boolean value ) {

            this.instance.setFlag( AccessRight.INDEX_UPDATE, value );
            return this.thisBuilder();
            
        }
        
    }

}
