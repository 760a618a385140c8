/*
 * Sets the modification rules for Team entities: copying teams and pasting entities into a team
 * are both refused, and all other behaviour comes from the UI entity modification assistant.
 * canCopy answers false for any model and selection of teams, and canPaste answers false whatever
 * the destination, attribute and references.
 */
package org.lannorio.apps.openteam.service.model.v10.team;

import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;

/**
 * Model modification assistant for {@link Team}.
 */
public final class TeamModificationAssistant
extends UiEntityModificationAssistant<Team>
{

    /**
     * Public constructor.
     *
     * @see org.lannorio.ui.model.modification.UiEntityModificationAssistant#UiEntityModificationAssistant
     */
    public TeamModificationAssistant(final IContext context)
            throws IllegalArgumentException
    {
        super(context, Team.class);
    }

    /** {@inheritDoc} */
    @Override
    public boolean canCopy(final IModel model, final Collection<Team> entities)
    {
        // False for every input, including an empty collection.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean canPaste(final IModel model, final Team destination, final String attributeName, final Collection<? extends IEntity> references)
    {
        // Nothing can be pasted into any attribute of a team, its products list included.
        return false;
    }

}
