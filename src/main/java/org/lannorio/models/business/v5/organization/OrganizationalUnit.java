/*
 * Entity for a unit in an organizational tree. Each unit has a name, may point to a parent unit
 * and hold child units, and aggregates an employee lead plus a list of member employees keyed by
 * IKey. The parent link and the child list are separate fields, and nothing in this class keeps
 * them in step; the modification assistant in this package sets the parent explicitly.
 */
package org.lannorio.models.business.v5.organization;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class OrganizationalUnit extends AbstractUuidIdentifiedEntity {

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_LEAD = "lead";
	public static final String PROPERTY_MEMBERS = "members";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_PARENT = "parent";
	public static final String PROPERTY_SUB_ORGANIZATIONAL_UNITS = "subOrganizationalUnits";

	/**
	 * The lead is an aggregation: the unit points to an employee it does not own, and cloning
	 * shares that reference.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
	private Employee lead;

	/**
	 * Unlike lead, parent and child units, the member list is not declared editable.
	 */
	@Relation(associationType = AssociationType.Aggregation, referenceType = Employee.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, Employee> members;

	/**
	 * A name is 1 to 35 characters: either one non-whitespace character, or a string that starts
	 * and ends with non-whitespace, e.g. "Sales Team".
	 */
	@StringValidator(maxLength = 35, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/**
	 * The parent is a shared, aggregated reference, so clones and siblings can point to the same
	 * parent object.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = OrganizationalUnit.class, relationType = RelationType.ManyToOne)
	private OrganizationalUnit parent;

	/**
	 * Child units use the default association type rather than aggregation.
	 */
	@Relation(editable = true, referenceType = OrganizationalUnit.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, OrganizationalUnit> subOrganizationalUnits;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Lead and parent remain references to the same objects. The member list goes through
		// CollectionUtilities.createCopy, and the child list goes through createClone.
		super.completeClone(clone);
		((OrganizationalUnit) clone).lead = this.lead;
		((OrganizationalUnit) clone).members = CollectionUtilities.createCopy(this.members);
		((OrganizationalUnit) clone).name = this.name;
		((OrganizationalUnit) clone).parent = this.parent;
		((OrganizationalUnit) clone).subOrganizationalUnits = CollectionUtilities
				.createClone(this.subOrganizationalUnits);
	}

	public Employee getLead() {
		return lead;
	}

	public IIndexedList<IKey, Employee> getMembers() {
		return members;
	}

	public String getName() {
		return name;
	}

	public OrganizationalUnit getParent() {
		return parent;
	}

	public IIndexedList<IKey, OrganizationalUnit> getSubOrganizationalUnits() {
		return subOrganizationalUnits;
	}

	public void setLead(Employee value) {
		this.lead = value;
	}

	public void setMembers(IIndexedList<IKey, Employee> value) {
		this.members = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Setting a parent does not add this unit to the new parent's subOrganizationalUnits or remove
	 * it from the old parent's list.
	 */
	public void setParent(OrganizationalUnit value) {
		this.parent = value;
	}

	public void setSubOrganizationalUnits(IIndexedList<IKey, OrganizationalUnit> value) {
		this.subOrganizationalUnits = value;
	}
}
