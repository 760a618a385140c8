package org.lannorio.models.commonfunctionals.v2.organization;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v2.organization.resource.Employee;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/** A node of the organizational hierarchy, owning other nodes, a project organization or an organizational structure. */
@Deprecated
public final class OrganizationalUnit extends AbstractUuidIdentifiedEntity {

	// ////////////////////////////////////////////////////////////////
	// Static fields.
	// ////////////////////////////////////////////////////////////////

	/**
	 * The version of the serialized form of this class, to ensure version compatibility.<br>
	 * This field must change each time the serialization mechanism of this class is modified.<br>
	 * This field must change each time a private member variable, static or not is renamed, added or removed.<br>
	 * This field must change each time the order of such member variables is modified.<br>
	 * This field must keep its value unchanged in all other cases.
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	// ////////////////////////////////////////////////////////////////
	// Constants.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Name
	// ////////////////////////////////

	/** The field name of the property <i>{@code organizationalUnitType}</i>. */
	public static final String PROPERTY_ORGANIZATIONAL_UNIT_TYPE = "organizationalUnitType";

	/** The field name of the property <i>{@code children}</i>. */
	public static final String PROPERTY_CHILDREN = "children";

	/** The field name of the property <i>{@code employee}</i>. */
	public static final String PROPERTY_EMPLOYEE = "employee";

	/** The field name of the property <i>{@code name}</i>. */
	public static final String PROPERTY_NAME = "name";

	// ////////////////////////////////////////////////////////////////
	// Member Variables.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// Property Members.
	// ////////////////////////////////

	/** The type of this {@link OrganizationalUnit}. */
	@Value(editable = true)
	private OrganizationalUnitType organizationalUnitType;

	/** The children of this {@link OrganizationalUnit}. */
	@Relation(editable = true,
			referenceType = OrganizationalUnit.class,
			relationType = RelationType.OneToMany)
	private IIndexedList<IKey, OrganizationalUnit> children;

	/**
	 * The {@link Employee} responsible for this {@link OrganizationalUnit}.
	 * <ul>
	 * <li>If the type of this {@link OrganizationalUnit} is <i>{@code ProjectOrganization}</i>
	 * then one {@link Employee} will be responsible for the realization of this specific {@link OrganizationalUnit}.</li>
	 * <li>If the type of this {@link OrganizationalUnit} is <i>{@code OrganizationalStructure}</i>
	 * then one {@link Employee} will be responsible for the whole {@link OrganizationalUnit}.</li>
	 * </ul>
	 */
	@Relation(associationType = AssociationType.Aggregation,
			editable = true,
			referenceType = Employee.class,
			relationType = RelationType.ManyToOne)
	@ReferenceValidator(nullable = false)
	private Employee employee;

	/** The name of this {@link OrganizationalUnit}. */
	@Value(editable = true,
			identifying = true,
			nullable = false)
	@StringValidator(maxLength = 35,
			minLength = 1,
			regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String name;

	// ////////////////////////////////////////////////////////////////
	// Override Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// completeClone(Object)
	// ////////////////////////////////

	/**
	 * {@inheritDoc}
	 * 
	 * @throws CloneNotSupportedException
	 *             if the class or a member does not support it.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The children list is rebuilt with CollectionUtilities.createClone. The employee is an
		// aggregation and is not owned, so the clone refers to the same Employee object. The enum
		// and String values are shared as they are.
		super.completeClone(clone);
		((OrganizationalUnit) clone).organizationalUnitType = this.organizationalUnitType;
		((OrganizationalUnit) clone).children = CollectionUtilities.createClone(this.children);
		((OrganizationalUnit) clone).employee = this.employee;
		((OrganizationalUnit) clone).name = this.name;
	}

	// ////////////////////////////////////////////////////////////////
	// Accessor Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// get
	// ////////////////////////////////

	/**
	 * Returns the type of this {@link OrganizationalUnit}.
	 * 
	 * @return The type of this {@link OrganizationalUnit}.
	 */
	public OrganizationalUnitType getOrganizationalUnitType() {
		// May be null on a new unit. The field has no default and no non-null rule.
		return this.organizationalUnitType;
	}

	/**
	 * Returns a list of child {@link OrganizationalUnit}s of this {@link OrganizationalUnit}.
	 * 
	 * @return A list of child {@link OrganizationalUnit}s of this {@link OrganizationalUnit}.
	 */
	public IIndexedList<IKey, OrganizationalUnit> getChildren() {
		// Returns the stored list itself, which may be null. Changes the caller makes to it change
		// this unit's children.
		return this.children;
	}

	/**
	 * Returns the {@link Employee} responsible for this {@link OrganizationalUnit}.
	 * 
	 * @return The {@link Employee} responsible for this {@link OrganizationalUnit}.
	 */
	public Employee getEmployee() {
		// May be null until set, even though the validator declares the employee non-nullable.
		return this.employee;
	}

	/**
	 * Returns the name of this {@link OrganizationalUnit}.
	 * 
	 * @return The name of this {@link OrganizationalUnit}.
	 */
	public String getName() {
		// May be null until set. Valid names are 1 to 35 characters with no whitespace at either
		// end: "R&D" passes, " HR" fails.
		return this.name;
	}

	// ////////////////////////////////
	// set
	// ////////////////////////////////

	/**
	 * Sets a new value for the type of this {@link OrganizationalUnit}.
	 * 
	 * @param value
	 *            A new value for the type of this {@link OrganizationalUnit}.
	 */
	public void setOrganizationalUnitType(final OrganizationalUnitType value) {
		this.organizationalUnitType = value;
	}

	/**
	 * Sets a new list of child {@link OrganizationalUnit}s for this {@link OrganizationalUnit}.
	 * 
	 * @param value
	 *            A new list of child {@link OrganizationalUnit}s for this {@link OrganizationalUnit}.
	 */
	public void setChildren(final IIndexedList<IKey, OrganizationalUnit> value) {
		// The list is stored as given, not copied. The caller and this unit share later changes to
		// it.
		this.children = value;
	}

	/**
	 * Sets a new value for the {@link Employee} responsible for this {@link OrganizationalUnit}.
	 * 
	 * @param value
	 *            A new value for the {@link Employee} responsible for this {@link OrganizationalUnit}.
	 */
	public void setEmployee(final Employee value) {
		// Stores a reference only. The same Employee may be responsible for many units, as the
		// many-to-one relation allows.
		this.employee = value;
	}

	/**
	 * Sets a new name for this {@link OrganizationalUnit}.
	 * 
	 * @param value
	 *            A new name of this {@link OrganizationalUnit}.
	 */
	public void setName(final String value) {
		// No validation is done here. The length and edge-whitespace rules come only from the
		// field annotations.
		this.name = value;
	}
}
