/*
 * Extends Privilege with the UUID of a security principal, so a right on a feature is tied to one
 * principal. Cloning goes through Privilege.clone, which creates an AttributePrivilege through its
 * implicit no-argument constructor and then calls this class's completeClone.
 */
package org.lannorio.auth.privilege;

import java.util.UUID;

import org.lannorio.i18n.I18N;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * The Class {@code AttributePrivilege} represents a <code>Privilege</code>
 * bound to a {@code SecurityPrincipal}.
 */
@I18N( id = "52e581f7-45f5-4faf-b0d9-cd4e7b05aca8" )
public final class AttributePrivilege
    extends Privilege {

    /**
     * Serial ID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <code>securityPrincipalId</code> attribute name.
     */
    public static final String PROPERTY_SECURITY_PRINCIPAL_ID = "securityPrincipalId"; //$NON-NLS-1$

    /**
     * ID of the {@code SecurityPrincipal}-part of the <code>Privilege</code>.
     */
    @Value( nullable = false )
    private UUID securityPrincipalId;

    @Override
    protected void completeClone( final Object clone )
        throws CloneNotSupportedException {

        // The superclass copy must run first so accessRight and featureId are set before this
        // class adds securityPrincipalId.
        super.completeClone( clone );

        ( (AttributePrivilege)clone ).securityPrincipalId = this.securityPrincipalId;

    }

    public UUID getSecurityPrincipalId() {

        return this.securityPrincipalId;
        
    }

    public void setSecurityPrincipalId( final UUID value ) {

        this.securityPrincipalId = value;
        
    }

    /**
     * Effective {@code Builder} for the class.
     */
    public final static class AttributePrivilegeBuilder
        extends Privilege.PrivilegeBuilder<AttributePrivilege, AttributePrivilegeBuilder> {
        
        public AttributePrivilegeBuilder() {

            // Passes this class to the protected PrivilegeBuilder constructor so the builder's
            // instance is an AttributePrivilege rather than a plain Privilege.
            super( AttributePrivilege.class );

        }
        
        public AttributePrivilegeBuilder withSecurityPrincipalId( final UUID value ) {

            this.instance.securityPrincipalId = value;
            return this.thisBuilder();
            
        }

    }

}
