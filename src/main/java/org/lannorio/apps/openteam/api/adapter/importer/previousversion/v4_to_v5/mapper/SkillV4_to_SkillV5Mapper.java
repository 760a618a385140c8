/*
 * Maps a Skill onto a destination Skill of the same class. The base attributes are set first; then
 * the kind is resolved through findSkillKind against the shared mapping context, and the level is
 * copied unchanged.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v1.person.skill.Skill;

public final class SkillV4_to_SkillV5Mapper
        extends AbstractEntityV4_to_EntityV5_Mapper<Skill, Skill>
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param context
     *            [IContext]<br/>
     *            The context.
     * @throws IllegalArgumentException
     *             Thrown if the parameter is null.
     */
    public SkillV4_to_SkillV5Mapper(
            final IContext context)
            throws IllegalArgumentException
    {
        super(context, Skill.class, Skill.class, false);
    }

    // AbstractMapper methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected void setAttributes(
            final Skill sourceObject,
            final Skill destinationObject,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        super.setAttributes(
                sourceObject,
                destinationObject,
                mappingParameters);

        // Although source and destination share the Skill class, the kind is not copied.
        // findSkillKind resolves it against mappingParameters, so the result depends on what that
        // context holds when this skill is mapped.
        destinationObject.setKind(findSkillKind(
                sourceObject.getKind(),
                mappingParameters));
        destinationObject.setLevel(sourceObject
                .getLevel());
    }
}
