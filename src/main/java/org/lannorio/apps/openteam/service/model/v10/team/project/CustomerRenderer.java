/*
 * Turns a customer into display text for the UI. The text is the customer's name, or a question
 * mark when the name has no content, and a null value is handed to ModelObjectRenderer.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 *
 * The renderer for a single Customer
 * 
 *
 */
public final class CustomerRenderer
extends ModelObjectRenderer<Customer> {


    /**
     * serial version uid
     */
    private static final long serialVersionUID = 1L;





    /**
     * Constructor
     *
     * @throws IllegalArgumentException
     */
    public CustomerRenderer()
    throws IllegalArgumentException {
        super();
    }





    /**
     * @param p_Context
     * @throws IllegalArgumentException
     */
    public CustomerRenderer(final IUIContext p_Context)
    throws IllegalArgumentException {
        // Binds this renderer to the Customer class for the given UI context.
        super(p_Context, Customer.class, false);
    }


    /**
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
     */
    @Override
    public String toText(final Object p_Value) {
        // For null, the superclass's text is returned unchanged.
        if (p_Value==null) {
            return super.toText(p_Value);
        }
        else {


            // Any non-null value must be a Customer; any other type causes a ClassCastException.
            final Customer value
            = (Customer)p_Value;

            final StringBuilder result = new StringBuilder();


            // A customer named Acme renders as Acme, and a name without content yields "?" so the
            // entry is never blank.
            if (StringUtilities.hasContent(value.getName())) {
                result.append(value.getName());
            }
            else {
                result.append('?');
            }

            return result.toString();
        }
    }


} // class
