package org.lannorio.models.business.v3.planning.settings;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Keeps planning settings.
 */
@Deprecated
public final class PlanningSettings
	extends AbstractStringIdentifiedEntity
{
	/* information regarding serialization */
	private static final long serialVersionUID = 1L;

	/* constants */
	public static final String PROPERTY_RESCHEDULE_MODE = "rescheduleMode";

	/* data model */

	/* basic values */
	@Value(
		defaultValue = "ConsiderDays",
		editable = true,
		nullable = false)
	private RescheduleMode rescheduleMode;

	/* clone / equals / hash code */

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The enum constant is shared as is, since enum values are singletons.
		super.completeClone(clone);
		((PlanningSettings) clone).rescheduleMode = this.rescheduleMode;
	}

	/* properties */
	/* get */
	/**
	 * Gets the reschedule mode.
	 *
	 * @return the reschedule mode
	 */
	public RescheduleMode getRescheduleMode()
	{
		return this.rescheduleMode;
	}

	/* set */
	/**
	 * Sets the reschedule mode.
	 *
	 * @param value
	 *            the reschedule mode
	 */
	public void setRescheduleMode(final RescheduleMode value)
	{
		// Null is accepted here despite nullable=false; only validation rejects it. The default
		// "ConsiderDays" is matched by name, so renaming that constant breaks the default.
		this.rescheduleMode = value;
	}
}
