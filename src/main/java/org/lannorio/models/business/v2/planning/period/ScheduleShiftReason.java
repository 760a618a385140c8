/*
 * Entity for a reason a schedule shift can cite, arranged as a tree: each reason may have a parent
 * and holds an indexed list of sub-reasons keyed by IKey. Besides a required summary and a
 * usuallyAccepted flag that defaults to false, a reason carries an optional Color. ColorValidator
 * demands a color only on root reasons, meaning those without a parent. Parent and sub-reason
 * links are set independently, so nothing here keeps a child's parent and the parent's sub-reason
 * list in step.
 */
package org.lannorio.models.business.v2.planning.period;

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
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ScheduleShiftReason extends AbstractUuidIdentifiedEntity {

	/**
	 * Reports a MissingValueException when the color is null and the reason has no parent. A
	 * sub-reason with a null color passes, and so does any non-null color.
	 */
	@AttributeValidator(attributeName = PROPERTY_COLOR)
	public static final class ColorValidator implements IAttributeValidator<ScheduleShiftReason> {
		private static final long	serialVersionUID	= 1L;

		/**
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(org.lannorio.model.typeddata.TypedData,
		 *      org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
		 */
		@Override
		public Throwable check(final ScheduleShiftReason object,
				final IAttributeDefinition<ScheduleShiftReason, ?> attributeDefinition, final Object value) {
			Throwable result = null;
			// The parent is read from the stored field, not from the incoming edit, so setting the
			// parent before validating a null color changes the outcome.
			if ((value == null) && (object.parent == null)) {
				result = new MissingValueException(attributeDefinition.getName());
			}
			return result;
		}

	}

	private static final long															serialVersionUID			= 1L;
	public static final String															PROPERTY_COLOR				= "color";
	public static final String															PROPERTY_PARENT				= "parent";
	public static final String															PROPERTY_SUB_SCHEDULE_SHIFT_REASONS	= "subScheduleShiftReasons";
	public static final String															PROPERTY_SUMMARY			= "summary";
	public static final String															PROPERTY_USUALLY_ACCEPTED	= "usuallyAccepted";
	/**
	 * This annotation does not declare the color non-null; the need for a color on root reasons
	 * comes only from ColorValidator.
	 */
	@Value(editable = true)
	private Color																		color;
	/**
	 * Self-reference: many reasons can share one parent, and the child does not own its parent.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ScheduleShiftReason.class, relationType = RelationType.ManyToOne)
	private ScheduleShiftReason															parent;
	/**
	 * Children are keyed by IKey in an IIndexedList. completeClone passes this list through
	 * CollectionUtilities.createClone, while parent stays shared.
	 */
	@Relation(editable = true, referenceType = ScheduleShiftReason.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShiftReason>	subScheduleShiftReasons;
	/**
	 * The summary must be 1 to 255 characters and begin and end with a non-whitespace character,
	 * so " Late" or "Late " fails.
	 */
	@StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, nullable = false)
	private String																		summary;
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean																		usuallyAccepted;

	/**
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// After the superclass step, the Color and the parent are shared with the clone.
		// java.awt.Color is immutable, so neither side can change the color through the other.
		super.completeClone(clone);
		((ScheduleShiftReason) clone).color = this.color;
		((ScheduleShiftReason) clone).parent = this.parent;
		((ScheduleShiftReason) clone).subScheduleShiftReasons = CollectionUtilities.createClone(this.subScheduleShiftReasons);
		((ScheduleShiftReason) clone).summary = this.summary;
		((ScheduleShiftReason) clone).usuallyAccepted = this.usuallyAccepted;
	}

	/**
	 * @return usuallyAccepted
	 */
	public boolean isUsuallyAccepted() {
		return this.usuallyAccepted;
	}

	/**
	 * @return color
	 */
	public Color getColor() {
		return this.color;
	}

	/**
	 * @return parent
	 */
	public ScheduleShiftReason getParent() {
		return this.parent;
	}

	/**
	 * @return subScheduleShiftReasons
	 */
	public IIndexedList<IKey, ScheduleShiftReason> getSubScheduleShiftReasons() {
		return this.subScheduleShiftReasons;
	}

	/**
	 * @return summary
	 */
	public String getSummary() {
		return this.summary;
	}

	/**
	 * @param value - a reference to color
	 */
	public void setColor(final Color value) {
		this.color = value;
	}

	/**
	 * @param value - a reference to parent
	 */
	public void setParent(final ScheduleShiftReason value) {
		this.parent = value;
	}

	/**
	 * @param value - a reference to subScheduleShiftReasons
	 */
	public void setSubScheduleShiftReasons(final IIndexedList<IKey, ScheduleShiftReason> value) {
		this.subScheduleShiftReasons = value;
	}

	/**
	 * @param value - a reference to summary
	 */
	public void setSummary(final String value) {
		this.summary = value;
	}

	/**
	 * @param value - a reference to usuallyAccepted
	 */
	public void setUsuallyAccepted(final boolean value) {
		this.usuallyAccepted = value;
	}
}
