/*
 * Supplies the skill kinds of the application's current team as an entity source, which the skill
 * editor uses to choose a skill's kind. findAll only requires a non-null fetch type and returns
 * null when no team is loaded.
 */
package org.lannorio.models.business.v3.person.skill;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v8.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Skill kind provider.
 */
public final class SkillKindProvider extends AbstractEntitiesProvider<ISkillKind> {

    /**
     * Creates a new provider.
     * 
     * @param context
     *            the context to use (not null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     */
    public SkillKindProvider(IContext context) throws IllegalArgumentException {
        super(context, ISkillKind.class);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.model.entity.source.AbstractEntitiesProvider#findAll(org.lannorio.model.entity.source.FetchType)
     */
    @SuppressWarnings("hiding")
    @Override
    public IIndexedList<IKey, ISkillKind> findAll(final FetchType fetchType) throws IOException {
        // The fetch type is not used otherwise; a null value is still rejected here.
        Assertions.assertNotNull("fetchType", fetchType); //$NON-NLS-1$

        // The cast assumes the running app is OpenTeam.
        final Team team = ((OpenTeam) context.getApp()).getTeam();
        // With no team the result is null, not an empty list, so callers must handle null.
        return team == null ? null : team.getSkillKinds();
    }

}
