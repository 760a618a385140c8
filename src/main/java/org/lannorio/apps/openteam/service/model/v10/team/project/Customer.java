package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.awt.Color;

import org.lannorio.models.business.v5.planning.plan.PlanContainer;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * A customer carries all information related to a customer of a team.
 * 
 * 
 */
public final class Customer
extends
    PlanContainer {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_COLOR = "color";

    /**
     * color assigned to the customer
     */
    @Value(editable = true)
    private Color color;


    /**
     * Copies the fields this class adds after the superclass has copied its own. java.awt.Color is
     * immutable, so the clone can share the same instance.
     */
    @Override
    protected void completeClone(final Object p_Object)
    throws CloneNotSupportedException {
        super.completeClone(p_Object);

        ((Customer)p_Object).color = this.color;
    }


    /**
     * 
     * @return color assigned to the customer
     */
    public Color getColor() {
        return this.color;
    }


    /**
     * assigns a color to the customer.
     *
     * @param p_Value
     *            the new value
     */
    public void setColor(final Color p_Value) {
        // Null is accepted and clears the color.
        this.color = p_Value;
    }

} // class
