package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.ReadTeamFromPreviousVersionNotifications;
import org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind;
import org.lannorio.csl.CslAttribute;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v3.person.skill.ISkillKind;
import org.lannorio.models.business.v3.person.skill.SkillKind;
import org.lannorio.models.business.v4.person.skill.Skill;
import org.lannorio.service.adapter.mapper.AbstractEntityMapper;
import org.lannorio.service.core.adapter.mapper.IMapperSettings;
import org.lannorio.system.location.locations.Entity;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * Class {@link AbstractEntityV8_to_EntityV9_Mapper}
 */
public abstract class AbstractEntityV8_to_EntityV9_Mapper<
        S extends IEntity, D extends IEntity>
        extends AbstractEntityMapper<IMapperSettings, S, D, V8_toV9MappingContext> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link AbstractEntityV8_to_EntityV9_Mapper} instance
     * @param context The context to use
     * @param sourceObjectType The type of the source object
     * @param destinationObjectType The type of the destination object
     * @param suspendInit True to not directly initialize; false otherwise.
     * @throws IllegalArgumentException If <var>context</var>, <var>sourceObjectType</var> or <var>destinationObjectType</var> is <var>null</var>.
     */
    protected AbstractEntityV8_to_EntityV9_Mapper(final IContext context,
            final Class<S> sourceObjectType, final Class<D> destinationObjectType,
            final boolean suspendInit) throws IllegalArgumentException {
        // Every mapper in this hierarchy uses the same settings type and takes
        // V8_toV9MappingContext as its mapping parameters, so subclasses only supply their source
        // and destination types.
        super(IMapperSettings.class, context, sourceObjectType, destinationObjectType,
                V8_toV9MappingContext.class, suspendInit);
    }

    /**
     * Init typ mappings
     * @param typeMappings The type mappings to fill
     * @see AbstractMapper#initTypeMappings(java.util.Map)
     */
    @Override
    protected void initTypeMappings(final Map<Class<?>, Class<?>> typeMappings) {
        // The base mappings go in first. Map.put replaces an existing key, so these entries win
        // over any base entry for the same class.
        super.initTypeMappings(typeMappings);
        // A v3 ISkillKind and a v3 Skill both resolve to the v4 Skill class, not to a v4 skill
        // kind.
        typeMappings.put(ISkillKind.class, Skill.class);
        typeMappings.put(org.lannorio.models.business.v3.person.skill.Skill.class, Skill.class);
        typeMappings.put(SkillKind.class, org.lannorio.models.business.v4.person.skill.SkillKind.class);
        // The v8 task-and-product kind gets its own entry, pointing to the v9 class of the same
        // name.
        typeMappings.put(TaskAndProductSkillKind.class, org.lannorio.apps.openteam.service.model.v9.employee.TaskAndProductSkillKind.class);
    }

    /**
     * Sends an info notification on the destination entity's key saying that an attribute was set
     * to a default. Returns the value unchanged, so a call can sit inside a setter.
     */
    protected final <V> V useDefaultValue(final D destinationObject,
            final String attributeName, final V value, final IEncoder<V> encoder) {
        // The encoder only renders the value as text for the "default" attribute of the message.
        final String encodedValue = encoder.encode(value);
        this.context.getNotificationHandler().info(
                this, new Entity(destinationObject.getKey()),
                ReadTeamFromPreviousVersionNotifications.AttributeValueSetToDefault,
                new CslAttribute[] {
                        new CslAttribute("attribute", attributeName),
                        new CslAttribute("entity", destinationObject.getClass().getSimpleName()),
                        new CslAttribute("default", encodedValue) });
        return value;
    }
}
