/*
 * Holds one unit of an organization's internal structure: its type, a list of child units, the
 * managing employee and a name, with annotations giving relation and validation metadata. Cloning
 * runs through completeClone, which relies on the superclass copying the base entity fields first.
 */
package org.lannorio.models.business.v3.organization;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v3.organization.resource.Employee;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * An OrganizationalUnit describes a internal organization of the structure of a Company
 *
 *
 */

@Deprecated
public final class OrganizationalUnit extends AbstractUuidIdentifiedEntity {

	/**
	 * Mandatory to make sure this serializable class is compatible across different JVM.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant equals the name of the field it refers to; this one keeps the field's
	 * uppercase first letter.
	 */
	public static final String PROPERTY_ORGANIZATIONAL_UNIT_TYPE = "OrganizationalUnitType";
	public static final String PROPERTY_CHILDREN = "children";
	public static final String PROPERTY_EMPLOYEE = "employee";
	public static final String PROPERTY_NAME = "name";

	/**
	 * Represents the type of the Organisational Unit.
	 */
	@Value(editable = true)
	private OrganizationalUnitType OrganizationalUnitType;

	/**
	 * Represents the children Organisational Units of the Entity.
	 */
	@Relation(editable = true, referenceType = OrganizationalUnit.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, OrganizationalUnit> children;

	/**
	 * Represents the Employee who manage the Organisational unit.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee employee;

	/**
	 * Represents the name of the Organisational Unit.
	 */

	@StringValidator(maxLength = 35, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/**
	 * Casts pClone to OrganizationalUnit, so the clone must be of this class. Only the children
	 * list goes through the collection clone utility; type, employee and name are copied by
	 * reference, so original and clone share the same Employee.
	 */
	@Override
	protected void completeClone(final Object pClone) throws CloneNotSupportedException {
		// The superclass copies its own fields onto the clone before this class's fields are set.
		super.completeClone(pClone);

		((OrganizationalUnit) pClone).OrganizationalUnitType = this.OrganizationalUnitType;
		((OrganizationalUnit) pClone).children = CollectionUtilities.createClone(this.children);
		((OrganizationalUnit) pClone).employee = this.employee;
		((OrganizationalUnit) pClone).name = this.name;
	}

	public OrganizationalUnitType getOrganizationalUnitType() {
		return this.OrganizationalUnitType;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller act on this unit's children.
	 */
	public IIndexedList<IKey, OrganizationalUnit> getChildren() {
		return this.children;
	}

	public Employee getEmployee() {
		return this.employee;
	}

	public String getName() {
		return this.name;
	}

	public void setOrganizationalUnitType(final OrganizationalUnitType pValue) {
		this.OrganizationalUnitType = pValue;
	}

	/**
	 * Stores the given list as is, without copying it.
	 */
	public void setChildren(final IIndexedList<IKey, OrganizationalUnit> pValue) {
		this.children = pValue;
	}

	public void setEmployee(final Employee pValue) {
		this.employee = pValue;
	}

	/**
	 * Stores the value without checking it; the field's pattern accepts "A" or "R&D" but rejects "
	 * Sales", which begins with a space.
	 */
	public void setName(final String pValue) {
		this.name = pValue;
	}

}
