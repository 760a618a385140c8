/*
 * Base class for JIRA issue entities that holds the issue key, constrained by annotation to 1 to
 * 32 characters matching the issue-key pattern of JiraDefaults. Cloning takes two steps: clone
 * creates a fresh instance of the runtime class through its no-argument constructor, then
 * completeClone copies the state. Subclasses that add fields override completeClone and must call
 * super, or the key is not copied.
 */
package org.lannorio.models.jira.core.entities;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.models.jira.JiraDefaults;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractIssue
implements IJiraEntity {
    
    // #region Serialization

    private static final long serialVersionUID = 1L;

    // #endregion

    // #region Properties

    public static final String PROPERTY_ISSUE_KEY = "issueKey";

    // #endregion

    // #region Attributes

    /**
     * Original issue key in JIRA. 
     */
    @StringValidator(
            maxLength = 32, 
            minLength = 1, 
            regex = JiraDefaults.REGEX_ISSUE_KEY)
    @Value(editable = true)
    private String issueKey;

    // #endregion

    // #region Clone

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
            // Looks up the no-argument constructor of the concrete subclass, so every subclass
            // needs one for cloning to work.
            final Constructor<? extends Object> constructor = 
                    getClass().getDeclaredConstructor();
            
            result = constructor.newInstance();
        
        } catch (final IllegalAccessException | IllegalArgumentException
                | InstantiationException | InvocationTargetException
                | NoSuchMethodException | SecurityException exception) {
            
            // Reflection failures are wrapped in FatalException rather than reported as
            // CloneNotSupportedException.
            throw new FatalException(exception);
        }
        
        // The new instance holds only constructor defaults until completeClone, dispatched to the
        // most-derived override, copies the state.
        completeClone(result);
        return result;
    }
    
    /**
     * The cast holds because clone always passes an instance of getClass(), which is an
     * AbstractIssue subclass.
     */
    protected void completeClone(
            final Object clone)
            throws CloneNotSupportedException {
        
    ((AbstractIssue) clone).issueKey = this.issueKey;
    }
    
    // #endregion

    // #region Properties

    /**
     * Return original issue key of JIRA.
     *
     * @return
     *        original issue key of JIRA.
     */
    public final String getIssueKey() {
        return this.issueKey;
    }

    /**
     * Set original issue key of JIRA.
     *
     * @param value
     *        original issue key of JIRA to set.
     */
    public final void setIssueKey(
            final String value) {
        // The value is stored unchanged; this setter does not check it against the StringValidator
        // pattern or length.
        this.issueKey = value;
    }

    // #endregion
}
