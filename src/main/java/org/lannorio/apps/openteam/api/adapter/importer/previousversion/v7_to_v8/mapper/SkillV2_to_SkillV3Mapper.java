/*
 * Builds a v3 Skill from a v2 Skill during the v7-to-v8 import: the base mapper fills the shared
 * entity attributes, the kind is replaced by a reference resolved from the skill kinds held in the
 * shared mapping context, and the level is copied as is.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.person.skill.Skill;

public final class SkillV2_to_SkillV3Mapper
extends 
    AbstractEntityV7_to_EntityV8_Mapper
    <
        Skill,
        org.lannorio.models.business.v3.person.skill.Skill
    >
{
    private static final long serialVersionUID = 1;

    public SkillV2_to_SkillV3Mapper(IContext context) throws IllegalArgumentException
    {
        super
        (
            context,
            Skill.class,
            org.lannorio.models.business.v3.person.skill.Skill.class,
            false
        );
    }

    @Override
    protected void setAttributes
    (
        Skill sourceObject,
        org.lannorio.models.business.v3.person.skill.Skill destinationObject,
        V7_toV8MappingContext mappingParameters
    )
        throws IllegalArgumentException, IOException
    {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        
        // The kind is resolved, not copied: findCachedReference searches
        // mappingParameters.skillKinds using the destination type that mapType gives for the
        // source kind, together with the source kind itself.
        destinationObject.setKind
        (
            findCachedReference
            (
                mappingParameters.skillKinds, 
                mapType(sourceObject.getKind()),
                sourceObject.getKind()
            )
        );
        destinationObject.setLevel(sourceObject.getLevel());
    }
}
