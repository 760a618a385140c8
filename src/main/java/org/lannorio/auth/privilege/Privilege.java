/*
 * Holds a feature ID and the AccessRight granted for it, with the feature ID also serving as the
 * object's key. Cloning creates a new instance of the runtime class through its no-argument
 * constructor and lets completeClone copy fields, which subclasses extend to copy their own. The
 * generic builder lets subclass builders reuse withAccessRight and withFeatureId while returning
 * their own builder type.
 */
package org.lannorio.auth.privilege;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Pattern;

import org.lannorio.component.ComponentDefaults;
import org.lannorio.i18n.I18N;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyOwner;

/**
 * Privilege associating an access right with a feature, keyed by the
 * feature's ID.
 */
@I18N( id = "52e581f7-45f5-4faf-b0d9-cd4e7b05aca8" )
public class Privilege
    implements IKeyOwner<String>, IModelObject {

    /**
     * Serial ID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * <code>accessRight</code> attribute name.
     */
    public static final String PROPERTY_ACCESS_RIGHT = "accessRight"; //$NON-NLS-1$
    
    /**
     * <code>featureId</code> attribute name.
     */
    public static final String PROPERTY_FEATURE_ID = "featureId"; //$NON-NLS-1$
    
    /**
     * Access right associated with the feature.
     */
    @Value( editable = true, nullable = false )
    private AccessRight accessRight;

    /**
     * ID of the feature controlled by the {@code Privilege}.
     */
    @StringValidator( minLength=1, regex="^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]{0,62}[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$" )
    @Value( identifying = true, keyValue = true, nullable = false )
    private String featureId;

    @Override
    @SuppressWarningsReason( reasons={Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity} )
    public final Object clone()
        throws CloneNotSupportedException {

        final Object result;
        try {
         
            // Uses the runtime class, so a subclass needs an accessible no-argument constructor;
            // any reflective failure is wrapped in FatalException rather than reported as
            // CloneNotSupportedException.
            result = this.getClass().getDeclaredConstructor().newInstance();
            
        } catch ( final IllegalAccessException
                        | IllegalArgumentException
                        | InstantiationException
                        | InvocationTargetException
                        | NoSuchMethodException
                        | SecurityException exception ) {
            
            throw new FatalException( exception );
            
        }

        this.completeClone( result );
        
        return result;

    }

    /**
     * Copies references, so the clone and the original share one AccessRight object; an override
     * must call this first, as AttributePrivilege does, or the base fields stay unset.
     */
    protected void completeClone( final Object clone )
        throws CloneNotSupportedException {
        
        ( (Privilege)clone ).accessRight = this.accessRight;
        ( (Privilege)clone ).featureId = this.featureId;
        
    }

    @Override
    public final boolean hasKey() {

        // A key exists only when featureId has content as StringUtilities judges it, while getKey
        // returns featureId either way.
        return StringUtilities.hasContent( this.featureId );

    }

    public final AccessRight getAccessRight() {
        
        return this.accessRight;
        
    }
    
    public final String getFeatureId() {
        
        return this.featureId;
        
    }

    @Override
    public final String getKey() {
        
        return this.featureId;
        
    }

    public final void setAccessRight( final AccessRight value ) {
        
        this.accessRight = value;
        
    }

    public final void setFeatureId( final String value ) {
        
        this.featureId = value;
        
    }

    /**
     * Effective {@code Builder} for the class.
     */
    public static class PrivilegeBuilder<E extends Privilege, B extends PrivilegeBuilder<E, B>>
        extends AbstractBuilder<E, B> {
        
        public PrivilegeBuilder() {

            // Without an argument the builder targets Privilege itself, so this constructor suits
            // only a plain Privilege.
            super( (Class<E>)Privilege.class );

        }
        
        protected PrivilegeBuilder( final Class<E> type )
            throws IllegalArgumentException {

            super( type );

        }
        
        /**
         * Writes straight into the instance through a cast to Privilege, which holds for any E
         * because E extends Privilege.
         */
        public final B withAccessRight( final AccessRight value ) {

            ( (Privilege)this.instance ).accessRight = value;
            return this.thisBuilder();
            
        }

        public final B withFeatureId( final String value )
            throws IllegalArgumentException {

            // The ID is checked against ComponentDefaults.PATTERN_FEATURE_ID before the
            // assignment, so a rejected ID leaves the instance untouched; setFeatureId on the
            // object applies no such check.
            Assertions.assertMatches( "value", value, false, 1, Integer.MAX_VALUE, new Pattern[] { ComponentDefaults.PATTERN_FEATURE_ID } ); //$NON-NLS-1$
            
            ( (Privilege)this.instance ).featureId = value;
            return this.thisBuilder();
            
        }

    }

}
