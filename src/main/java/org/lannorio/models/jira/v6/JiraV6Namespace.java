/*
 * Defines the namespace for JIRA version 6 models as a singleton bound to the Jira module class.
 */
package org.lannorio.models.jira.v6;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.jira.Jira;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class JiraV6Namespace
extends AbstractModelsNamespace {
    // #region Serialization
    
    private static final long serialVersionUID = 1L;
    
    // #endregion
    
    /** 
     * Singleton of this class. 
     */
    public static final JiraV6Namespace INSTANCE = new JiraV6Namespace();
    
    /** 
     * Hidden constructor. 
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private JiraV6Namespace() {
        // Hands the Jira module class and version number 6 to AbstractModelsNamespace.
        super(Jira.class, 6);
    }

}
