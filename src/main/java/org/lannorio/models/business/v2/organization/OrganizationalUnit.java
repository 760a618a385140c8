/*
 * Entity for one node in a tree of organizational units. Each unit has a name, an optional type,
 * one required employee and a keyed list of child units of the same class, which nest to form the
 * tree. completeClone passes the child list through CollectionUtilities.createClone but assigns
 * the employee reference directly, so an original and its clone point at the same Employee.
 * Setters store values as given and do no validation.
 */
package org.lannorio.models.business.v2.organization;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v2.organization.resource.Employee;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@Deprecated
public final class OrganizationalUnit extends AbstractUuidIdentifiedEntity
{
	private static final long serialVersionUID = 1L;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_ORGANIZATIONAL_UNIT_TYPE = "OrganizationalUnitType";

	/**
	 * The field is named exactly like its enum type, and PROPERTY_ORGANIZATIONAL_UNIT_TYPE repeats
	 * that capitalized spelling. A rename of the field must keep the constant in step.
	 */
	@Value(editable = true)
	private OrganizationalUnitType OrganizationalUnitType;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_CHILDREN = "children";

	/**
	 * Child units keyed by IKey; the field stays null until setChildren is called, so callers
	 * walking the tree must expect null as well as empty.
	 */
	@Relation(editable = true, referenceType = OrganizationalUnit.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, OrganizationalUnit> children;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_EMPLOYEE = "employee";

	/**
	 * Many units may reference one employee, and the unit does not own it. The field is marked
	 * non-null for validation, but setEmployee accepts null.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee employee;

	// ------------------------------------------------------------------------

	public static final String PROPERTY_NAME = "name";

	/**
	 * Allows one non-whitespace character, or text whose first and last characters are
	 * non-whitespace with anything between. For example "A" and "R D" match, while " RD" fails,
	 * and the length is capped at 35.
	 */
	@StringValidator(maxLength = 35, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	// ------------------------------------------------------------------------

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		// Parent state first; then only the children list is recreated, while type, employee and
		// name are copied as references.
		super.completeClone(clone);
		((OrganizationalUnit) clone).OrganizationalUnitType = this.OrganizationalUnitType;
		((OrganizationalUnit) clone).children = CollectionUtilities.createClone(this.children);
		((OrganizationalUnit) clone).employee = this.employee;
		((OrganizationalUnit) clone).name = this.name;
	}

	// ------------------------------------------------------------------------

	public OrganizationalUnitType getOrganizationalUnitType()
	{
		return OrganizationalUnitType;
	}

	// ------------------------------------------------------------------------

	public IIndexedList<IKey, OrganizationalUnit> getChildren()
	{
		return this.children;
	}

	// ------------------------------------------------------------------------

	public Employee getEmployee()
	{
		return this.employee;
	}

	// ------------------------------------------------------------------------

	public String getName()
	{
		return this.name;
	}

	// ------------------------------------------------------------------------

	public void setOrganizationalUnitType(final OrganizationalUnitType value)
	{
		// Without a "this." prefix, the name here still resolves to the field, not the enum type.
		OrganizationalUnitType = value;
	}

	// ------------------------------------------------------------------------

	public void setChildren(final IIndexedList<IKey, OrganizationalUnit> value)
	{
		this.children = value;
	}

	// ------------------------------------------------------------------------

	public void setEmployee(final Employee value)
	{
		this.employee = value;
	}

	// ------------------------------------------------------------------------

	public void setName(final String value)
	{
		this.name = value;
	}
}
