/*
 * Builds a runtime notification exception for a closed JDBC statement: the constructor hands the
 * shared template to the superclass, then attaches the statement's text under the name that the
 * template's placeholder reads, so the message shows which statement was closed.
 */
package org.lannorio.db.database;

import java.sql.Statement;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception thrown when a statement is closed.
 * 
 * 
 */
@I18N
public final class ClosedStatementException extends OasisRuntimeException
{
    /** Serialization constant */
    private static final long serialVersionUID = 1L;
		
	
    // ==============================
	// CONSTANTS
	// ==============================
    
    /** Notification template */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
        InteractionUtilities.toNotificationTemplate(
            ClosedStatementException.class,
        	"The statement ${statement} is closed!");
    
        
    // ==============================
	// CONSTRUCTORS
	// ==============================
    
    /**
     * Instantiates an exception of type 
     * {@link ClosedStatementException}.
     * 
     * @param statement		The statement.
     */
    public ClosedStatementException(Statement statement)
    {    
        // Java requires the superclass call to come first, so the null check on the statement can
        // only follow it.
        super(null, NOTIFICATION_TEMPLATE);
        
        // Rejecting null here keeps the toString call below from failing.
        Assertions.assertNotNull("statement", statement);
        
        // The attribute name must match the ${statement} placeholder in NOTIFICATION_TEMPLATE, or
        // the message loses the statement text.
        this.addAttribute(new CslAttribute(
            "statement",
            statement.toString()));
    }	
}
