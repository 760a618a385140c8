/*
 * Holds one reason for shifting a schedule as a node of a tree: each reason may name a parent
 * reason and keep a keyed list of sub-reasons, and it carries a summary, a color and a
 * usually-accepted flag. The field annotations declare the attribute rules (required, editable,
 * length, pattern, default), and the nested ColorValidator adds the one rule that spans two
 * fields. completeClone lets the superclass part run first and then copies each field into the
 * clone.
 */
package org.lannorio.models.business.v4.planning.plan;

import java.awt.Color;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.MissingValueException;

@Deprecated
@SuppressWarningsReason(reasons=Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ScheduleShiftReason extends AbstractUuidIdentifiedEntity
{
	/**
	 * Makes color required only at the top of the tree. The problem is returned as a Throwable
	 * rather than thrown, and a null result means the value is accepted.
	 */
	@AttributeValidator(attributeName=PROPERTY_COLOR)
	public static final class ColorValidator implements IAttributeValidator<ScheduleShiftReason>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final ScheduleShiftReason object, final IAttributeDefinition<ScheduleShiftReason, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// Example: a reason with no parent and a null color yields a MissingValueException
			// named after the attribute, while the same null color on a reason that has a parent
			// passes.
			if ((value == null) && (object.parent == null))
			{
				result = new MissingValueException(attributeDefinition.getName());
			}
			return(result);
		}
	}


	private static final long serialVersionUID = 1L;

	/**
	 * Property names spelled exactly as the fields they refer to; the color constant is also the
	 * attributeName that ColorValidator is registered for.
	 */
	public static final String PROPERTY_COLOR = "color";
	public static final String PROPERTY_PARENT = "parent";
	public static final String PROPERTY_SUB_SCHEDULE_SHIFT_REASONS = "subScheduleShiftReasons";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_USUALLY_ACCEPTED = "usuallyAccepted";


	@Value(editable=true)
	private Color color;

	@Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=ScheduleShiftReason.class, relationType=RelationType.ManyToOne)
	private ScheduleShiftReason parent;

	@Relation(editable=true, referenceType=ScheduleShiftReason.class, relationType=RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShiftReason> subScheduleShiftReasons;

	/**
	 * Summary must be 1 to 255 characters and begin and end with a non-whitespace character, so
	 * "a" and "a b" match while " a" and "a " do not.
	 */
	@StringValidator(maxLength=255, minLength=1, regex="^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable=true, nullable=false)
	private String summary;

	@Value(defaultValue="false", editable=true, nullable=false)
	private boolean usuallyAccepted;


	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// The superclass part runs first, then each field is copied here explicitly: the parent as
		// the same reference and the sub-reason list through CollectionUtilities.createClone.
		super.completeClone(clone);
		((ScheduleShiftReason)clone).color = this.color;
		((ScheduleShiftReason)clone).parent = this.parent;
		((ScheduleShiftReason)clone).subScheduleShiftReasons = CollectionUtilities.createClone(this.subScheduleShiftReasons);;
		((ScheduleShiftReason)clone).summary = this.summary;
		((ScheduleShiftReason)clone).usuallyAccepted = this.usuallyAccepted;
	}


	/** Usually accepted */
	public boolean isUsuallyAccepted()
	{
		return(this.usuallyAccepted);
	}

	public Color getColor()
	{
		return(this.color);
	}

	public ScheduleShiftReason getParent()
	{
		return(this.parent);
	}

	public IIndexedList<IKey, ScheduleShiftReason> getSubScheduleShiftReasons()
	{
		return(this.subScheduleShiftReasons);
	}

	public String getSummary()
	{
		return(this.summary);
	}

	public void setColor(final Color value)
	{
		this.color = value;
	}

	/**
	 * Sets only this side of the link; the sub-reason lists of the former and the new parent are
	 * not touched here.
	 */
	public void setParent(final ScheduleShiftReason value)
	{
		this.parent = value;
	}

	public void setSubScheduleShiftReasons(final IIndexedList<IKey, ScheduleShiftReason> value)
	{
		this.subScheduleShiftReasons = value;
	}

	public void setSummary(final String value)
	{
		this.summary = value;
	}

	public void setUsuallyAccepted(final boolean value)
	{
		this.usuallyAccepted = value;
	}
}
