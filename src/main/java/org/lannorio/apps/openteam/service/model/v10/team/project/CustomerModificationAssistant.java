/*
 * Chooses the relation a customer uses when an entity of another type is linked to it. Calendar
 * events go through the planContainerEvents relation of the customer's type definition. Every
 * other type, and an event type whose lookup finds nothing, is resolved by the superclass.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;

/**
 * Modification assistant for customers.
 * 
 * 
 *
 */
public final class CustomerModificationAssistant
extends
    UiEntityModificationAssistant<Customer> {


    /**
     * @see org.lannorio.ui.model.modification.UiEntityModificationAssistant#UiEntityModificationAssistant(IContext,
     *      Class)
     * 
     * @param context
     * @throws IllegalArgumentException
     */
    public CustomerModificationAssistant(final IContext context)
    throws IllegalArgumentException {

        super(context, Customer.class);
    }


    /**
     * @see org.lannorio.ui.model.modification.UiEntityModificationAssistant#determineRelationDefinition(IModel,
     *      org.lannorio.model.IEntity, String, Class)
     */
    @Override
    public IRelationDefinition<Customer, ?, ?> determineRelationDefinition(
            final IModel p_Model,
            final Customer p_Reference,
            final String p_RoleName,
            final Class<? extends IEntity> p_ReferenceType) {

        IRelationDefinition<Customer, ?, ?> relationDefinition = null;
        // isAssignableFrom also matches subclasses of CalendarEvent, and the model, reference and
        // role name play no part in this branch.
        if (CalendarEvent.class.isAssignableFrom(p_ReferenceType)) {

            relationDefinition = this.typeDefinition.getRelationDefinition(
                    "planContainerEvents");
        }


        // Covers both non-event types and a failed planContainerEvents lookup, so a missing
        // definition still falls through to the default resolution.
        if (relationDefinition==null) {
            relationDefinition = super.determineRelationDefinition(p_Model,
                    p_Reference,
                    p_RoleName,
                    p_ReferenceType);
        }
        return relationDefinition;
    }

} // class
