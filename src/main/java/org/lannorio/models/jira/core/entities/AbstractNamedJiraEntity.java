/*
 * Base class for named JIRA entities, holding a name limited to 1024 characters and marked
 * non-nullable, exposed through INamedObject. Cloning works like the issue base class: clone
 * instantiates the runtime class reflectively through its no-argument constructor, then
 * completeClone copies the name. Subclasses with more fields extend completeClone and call super.
 */
package org.lannorio.models.jira.core.entities;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractNamedJiraEntity
implements IJiraEntity, INamedObject {
    
    // #region Serialization

    private static final long serialVersionUID = 1L;

    // #endregion

    // #region Attributes

    public static final String PROPERTY_NAME = "name";

    /**
     * Name of this object.
     */
    @StringValidator(
            maxLength = 1024)
    @Value(
            editable = true, 
            nullable = false)
    private String name;

    // #endregion

    // #region INamedObject

    @Override
    @SuppressWarningsReason(
            reasons = {
                Reason.Checkstyle_CloneableEntity,
                Reason.Checkstyle_CloneableEntity
            })
    public final Object clone()
            throws CloneNotSupportedException {
        final Object result;
        
        try {
            // Requires a no-argument constructor on each concrete subclass.
            final Constructor<? extends Object> constructor = 
                    getClass().getDeclaredConstructor();
            
            result = constructor.newInstance();
        
        } catch (final IllegalAccessException | IllegalArgumentException
                | InstantiationException | InvocationTargetException
                | NoSuchMethodException | SecurityException exception) {
            
            // Any reflection failure becomes a FatalException instead of
            // CloneNotSupportedException.
            throw new FatalException(exception);
        }
        
        // Copies state into the fresh instance through the most-derived completeClone.
        completeClone(result);
        return result;
    }
    
    /**
     * Copies only the name; the cast is valid because clone passes an instance of the same runtime
     * class.
     */
    protected void completeClone(
            final Object clone)
            throws CloneNotSupportedException {
        
        ((AbstractNamedJiraEntity) clone).name = this.name;
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
    
    public final void setName(
            final String value) {
        // Stored as given; the non-nullable and length rules are not enforced here.
        this.name = value;
    }

    // #endregion
}
