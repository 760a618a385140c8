/*
 * Base for every v7-to-v8 entity mapper. It binds the mapping parameters to V7_toV8MappingContext,
 * adds the type substitutions the generic mapper uses for skill and skill-kind types, and offers a
 * helper that reports a defaulted attribute while returning the value.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.importer.previousversion.ReadTeamFromPreviousVersionNotifications;
import org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind;
import org.lannorio.csl.CslAttribute;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v2.person.skill.ISkillKind;
import org.lannorio.models.business.v2.person.skill.SkillKind;
import org.lannorio.models.business.v3.person.skill.Skill;
import org.lannorio.service.adapter.mapper.AbstractEntityMapper;
import org.lannorio.service.core.adapter.mapper.IMapperSettings;
import org.lannorio.system.location.locations.Entity;
import org.lannorio.value.converter.encoder.IEncoder;

public abstract class AbstractEntityV7_to_EntityV8_Mapper<S extends IEntity, D extends IEntity>
		extends
			AbstractEntityMapper<IMapperSettings, S, D, V7_toV8MappingContext> {

	private static final long serialVersionUID = 1L;

	protected AbstractEntityV7_to_EntityV8_Mapper(	final IContext context,
													final Class<S> sourceObjectType,
													final Class<D> destinationObjectType,
													final boolean suspendInit)
			throws IllegalArgumentException {

		super(
				IMapperSettings.class, context, sourceObjectType, destinationObjectType, V7_toV8MappingContext.class,
				suspendInit);
	}

	/**
	 * The super call comes first, and these entries are added after it. Map.put therefore replaces
	 * any inherited mapping for the same key.
	 */
	@Override
	protected void initTypeMappings(final Map<Class<?>, Class<?>> typeMappings) {

		super.initTypeMappings(typeMappings);

		// Both the ISkillKind interface and the v2 Skill class map to the v3 Skill.
		typeMappings.put(ISkillKind.class, Skill.class);
		typeMappings.put(org.lannorio.models.business.v2.person.skill.Skill.class, Skill.class);
		// The v2 SkillKind maps to the v3 SkillKind, and the v7 app-level TaskAndProductSkillKind
		// maps to its v8 counterpart.
		typeMappings.put(SkillKind.class, org.lannorio.models.business.v3.person.skill.SkillKind.class);
		typeMappings.put(
				TaskAndProductSkillKind.class,
				org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind.class);
	}

	/**
	 * Encodes the value, sends an info notification tied to the destination entity's key, and
	 * returns the value unchanged. Because it hands back its argument, a mapper can wrap a default
	 * inside a setter, for example setColor(useDefaultValue(dest, "color", value, encoder)). That
	 * both sets the value and logs which attribute on which entity type was defaulted.
	 */
	protected final <V> V useDefaultValue(	final D destinationObject,
											final String attributeName,
											final V value,
											final IEncoder<V> encoder) {

		/* @formatter:off */
		final String encodedValue = encoder.encode(value);
		
		// The notification names the attribute, the destination's simple class name and the
		// encoded default, so a user can see what was filled in.
		context.getNotificationHandler().info(
				this,
				new Entity(destinationObject.getKey()),
				ReadTeamFromPreviousVersionNotifications.AttributeValueSetToDefault,
				new CslAttribute("attribute", attributeName),
				new CslAttribute("entity", destinationObject.getClass().getSimpleName()),
				new CslAttribute("default", encodedValue));
		
		return value;
		/* @formatter:on */
	}
}
