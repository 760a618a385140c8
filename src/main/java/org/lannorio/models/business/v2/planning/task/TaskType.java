/*
 * Describes a kind of task arranged in a tree. Each type may have a parent and a keyed list of
 * sub-types, and carries an identifying summary, a short abbreviation and a display color. The
 * nested validator makes a color mandatory only for types without a parent. completeClone copies
 * all five fields, and passes the sub-type list through CollectionUtilities.createClone instead of
 * sharing it.
 */
package org.lannorio.models.business.v2.planning.task;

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
@SuppressWarningsReason(
		reasons = {
				Reason.Checkstyle_MagicNumberInValidationAnnotation
		}
)
public final class TaskType
	extends AbstractUuidIdentifiedEntity {

	private static final long serialVersionUID	= 1L;

	
	public static final String PROPERTY_ABBREVIATION	= "abbreviation";
	public static final String PROPERTY_COLOR			= "color";
	public static final String PROPERTY_PARENT 			= "parent";
	public static final String PROPERTY_SUB_TASK_TYPES 	= "subTaskTypes";
	public static final String PROPERTY_SUMMARY 		= "summary";

	// Returns a MissingValueException when the color is null on a type with no parent; a sub-type
	// with a null color passes. The check reads the parent as currently stored, so whether a null
	// color is accepted depends on the parent being set first.
	@AttributeValidator (
			attributeName	= TaskType.PROPERTY_COLOR
	)
	public static final class ColorValidator
		implements
		IAttributeValidator<TaskType> {
		
		private static final long serialVersionUID = 1L;

		
		
		@Override
		public Throwable check(
				final TaskType object,
				final IAttributeDefinition<TaskType, ?> attributeDefinition,
				final Object value) {
			Throwable result = null;
			if (
					(value == null)
					&&
					(object.parent == null)
			) {
				result = new MissingValueException(
						attributeDefinition.getName());
			}
			return result;
		}
		
	}

	
	
	@Override
	protected void completeClone(final Object clone)
		throws
		CloneNotSupportedException {
		
		// The parent is shared with the clone, while the sub-type collection goes through
		// createClone instead of being assigned directly.
		super.completeClone(clone);
		
		((TaskType) clone).abbreviation	 	= this.abbreviation;
		((TaskType) clone).color	 		= this.color;
		((TaskType) clone).parent 			= this.parent;
		((TaskType) clone).subTaskTypes 	= CollectionUtilities.createClone(
				this.subTaskTypes);
		((TaskType) clone).summary 			= this.summary;
	}
	
	
	

	// Allows 1 to 8 characters. The regex accepts a single non-whitespace character, or any text
	// whose first and last characters are not whitespace, so "QA" passes and " QA" fails.
	@StringValidator (
			maxLength	= 8,
			minLength	= 1,
			regex		= "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
	)
	@Value (
			editable	= true,
			nullable 	= true
	)
	private String abbreviation;
	
	
	
	@Value (
			editable 	= true,
			nullable	= true
	)
	private Color color;

	
	
	// Parent type. Null marks a root type, which ColorValidator then requires to have a color.
	@Relation (
			referenceType		= TaskType.class,
			relationType 		= RelationType.ManyToOne,
			associationType		= AssociationType.Aggregation,
			editable 			= true
	)
	private TaskType parent;

	
	
	// Child types keyed by IKey. setParent and setSubTaskTypes each assign only their own field,
	// so the caller must keep parent and children consistent.
	@Relation (
			referenceType 		= TaskType.class,
			relationType		= RelationType.OneToMany,
			editable 			= true
	)
	private IIndexedList<IKey, TaskType> subTaskTypes;

	
	
	// Identifying text of 1 to 64 characters, with the same rule as the abbreviation against
	// leading or trailing whitespace.
	@StringValidator (
			maxLength	= 64,
			minLength	= 1,
			
			regex		= "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
	)
	@Value (
			editable 		= true,
			identifying 	= true,
			nullable		= false
	)
	private String summary;



	public String getAbbreviation() {
		return this.abbreviation;
	}
	
	
	
	public Color getColor() {
		return this.color;
	}
	
	
	
	public TaskType getParent() {
		return this.parent;
	}
	
	
	
	public IIndexedList<IKey, TaskType> getSubTaskTypes() {
		return this.subTaskTypes;
	}
	
	
	
	public String getSummary() {
		return this.summary;
	}
	
	
	
	public void setAbbreviation(final String value) {
		this.abbreviation = value;
	}
	
	
	
	public void setColor(final Color value) {
		this.color = value;
	}
	
	
	
	public void setParent(final TaskType value) {
		this.parent = value;
	}
	
	
	
	public void setSubTaskTypes(final IIndexedList<IKey, TaskType> value) {
		this.subTaskTypes = value;
	}
	
	
	
	public void setSummary(final String value) {
		this.summary = value;
	}
	
}
