/*
 * Converts a v2 skill kind into a v3 skill kind: the base mapper sets the common entity
 * attributes, and then only the name is copied.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.person.skill.SkillKind;

public final class SkillKindV7_to_SkillKindV8_Mapper
    extends AbstractEntityV7_to_EntityV8_Mapper<SkillKind, org.lannorio.models.business.v3.person.skill.SkillKind> {

    private static final long serialVersionUID = 1L;

    public SkillKindV7_to_SkillKindV8_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, SkillKind.class, org.lannorio.models.business.v3.person.skill.SkillKind.class, false);
    }

    @Override
    protected void setAttributes(
        final SkillKind sourceObject,
        final org.lannorio.models.business.v3.person.skill.SkillKind destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        // Base entity attributes come first, and the name is the only field this mapper writes
        // itself.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setName(sourceObject.getName());
    }
}
