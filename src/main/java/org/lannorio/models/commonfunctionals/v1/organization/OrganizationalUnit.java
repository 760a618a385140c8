package org.lannorio.models.commonfunctionals.v1.organization;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.commonfunctionals.v1.organization.resource.Employee;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * <p>This class describes an organizational unit
 * which can either be a department, a subsidiary
 * or a project organization.</p>
 */
@Deprecated
public final class OrganizationalUnit
        extends AbstractUuidIdentifiedEntity
{
    /**
     * The Object Serial ID to
     * identify and verify Java
     * Object Serialization.
     * Serial ID has to be saved
     * if any changes are made.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the property and
     * the according data object reference
     *
     * @see #organizationalUnitType
     */
    public static final String PROPERTY_ORGANIZATIONAL_UNIT_TYPE = "organizationalUnitType";

    /**
     * The name of the property and
     * the according data object reference
     *
     * @see #children
     */
    public static final String PROPERTY_CHILDREN = "children";

    /**
     * The name of the property and
     * the according data object reference
     *
     * @see #employee
     */
    public static final String PROPERTY_EMPLOYEE = "employee";

    /**
     * The name of the property and
     * the according data object attribute
     *
     * @see #name
     */
    public static final String PROPERTY_NAME = "name";

    /**
     * The type of an organizational unit
     * represents whether it is the root
     * of a big corporation or a single
     * project.
     *
     * @see #PROPERTY_ORGANIZATIONAL_UNIT_TYPE
     */
    @Value(
            editable = true
    )
    private OrganizationalUnitType organizationalUnitType;

    /**
     * The children of an organizational
     * unit represent the organization
     * or project hierarchy and are
     * arranged embedded.
     *
     * @see #PROPERTY_CHILDREN
     */
    @Relation(
            editable = true,
            referenceType = OrganizationalUnit.class,
            relationType = RelationType.OneToMany
    )
    private IIndexedList<IKey, OrganizationalUnit> children;

    /**
     * The responsible employee of an organization
     * represents either the line manager (department),
     * subsidiary director (subsidiary), or the project
     * manager (project).
     *
     * @see #PROPERTY_EMPLOYEE
     */
    @ReferenceValidator(nullable = false)
    @Relation(
            associationType = AssociationType.Aggregation,
            editable = true,
            referenceType = Employee.class,
            relationType = RelationType.ManyToOne
    )
    private Employee employee;

    /**
     * An organization can appear under various names,
     * such as for example a subsidiary.
     *
     * @see #PROPERTY_NAME
     */
    @StringValidator(
            maxLength = 35,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
    )
    @Value(
            editable = true,
            identifying = true,
            nullable = false
    )
    private String name;

    /**
     * Clones this organizational unit with
     * all his attributes.
     * This method contains the code which
     * is executed by the clone method.
     *
     * @param clone The object to be cloned.
     * @see #clone()
     */
    @Override
    protected void completeClone(Object clone)
            throws CloneNotSupportedException
    {
        // Base state is copied first. The type and the name are immutable and are shared as they
        // are. The child units are passed to CollectionUtilities.createClone. The employee is an
        // aggregation, so the clone points to the same Employee object rather than a copy of it.
        super.completeClone(clone);

        ((OrganizationalUnit) clone)
                .organizationalUnitType = this.organizationalUnitType;

        ((OrganizationalUnit) clone)
                .children = CollectionUtilities
                        .createClone(this.children);

        ((OrganizationalUnit) clone)
                .employee = this.employee;

        ((OrganizationalUnit) clone)
                .name = this.name;
    }

    /**
     * Gets the type of a specific organizational unit.
     *
     * @return The organizational unit type as an <code>OrganizationalUnitType</code>.
     * @see #PROPERTY_ORGANIZATIONAL_UNIT_TYPE
     * @see #organizationalUnitType
     * @see OrganizationalUnitType
     */
    public OrganizationalUnitType getOrganizationalUnitType()
    {
        return this.organizationalUnitType;
    }

    /**
     * Gets the child organizational units of the organizational unit.
     *
     * @return The child organizational units as <code>IIndexedList&lt;IKey, OrganizationalUnit&gt;</code>.
     * @see #PROPERTY_CHILDREN
     * @see #children
     * @see OrganizationalUnit
     */
    public IIndexedList<IKey, OrganizationalUnit> getChildren()
    {
        // Returns the live list, so adding or removing children through it changes this unit's
        // hierarchy directly. The result may be null if no list was ever set.
        return this.children;
    }

    /**
     * Gets the responsible employee (organizer) of the organizational unit.
     *
     * @return The employee which is responsible for it.
     * @see #PROPERTY_EMPLOYEE
     * @see #employee
     * @see Employee
     */
    public Employee getEmployee()
    {
        return this.employee;
    }

    /**
     * Gets the name of the organizational unit.
     *
     * @return The name of the organizational unit.
     * @see #PROPERTY_NAME
     * @see #name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Sets the value as attribute <code>organizationalUnitType</code>
     * for this organizational unit.
     *
     * @param value The <code>OrganizationalUnitType</code> for the category.
     *   Example: <i><b>ProjectOrganization</b></i>
     * @see #getOrganizationalUnitType()
     */
    public void setOrganizationalUnitType(OrganizationalUnitType value)
    {
        this.organizationalUnitType = value;
    }

    /**
     * Sets the value as attribute <code>children</code>
     * for this organizational unit.
     *
     * @param value The <code>IIndexedList&lt;IKey, OrganizationalUnit&gt;</code> associated as child organizational units of the organizational unit.
     * @see #getChildren()
     */
    public void setChildren(IIndexedList<IKey, OrganizationalUnit> value)
    {
        // The list is stored as given, without copying, and null is accepted, so the caller and
        // this unit share later changes to it.
        this.children = value;
    }

    /**
     * Sets the responsible employee (organizer)
     * of the organizational unit.
     *
     * @param value The responsible employee.
     * @see #getEmployee()
     */
    public void setEmployee(Employee value)
    {
        // Several units may refer to one employee (many-to-one), so this reference is never
        // copied. Null is accepted here even though the ReferenceValidator declares the employee
        // as non-null.
        this.employee = value;
    }

    /**
     * Sets the value as attribute <code>name</code>
     * for this organizational unit.
     *
     * @param value <code>String</code> value for this organization
     * @see #getName()
     */
    public void setName(String value)
    {
        // Stored unchecked. The validator expects 1 to 35 characters with no whitespace at either
        // end.
        this.name = value;
    }
}
