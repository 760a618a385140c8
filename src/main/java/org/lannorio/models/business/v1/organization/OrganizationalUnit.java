package org.lannorio.models.business.v1.organization;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v1.organization.resource.Employee;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * An organizational unit, either part of the organizational structure or of a
 * project organization, with its child units and its responsible employee.
 */
@Deprecated
public final class OrganizationalUnit extends AbstractUuidIdentifiedEntity
{
    private static final long serialVersionUID = 1;

    /**
     * Names of the properties of this entity.
     */
    public static final String
        PROPERTY_ORGANIZATIONAL_UNIT_TYPE = "OrganizationalUnitType",
        PROPERTY_CHILDREN = "children",
        PROPERTY_EMPLOYEE = "employee",
        PROPERTY_NAME = "name";

    /**
     * The property constant holds "OrganizationalUnitType" with a capital letter, matching this
     * field name, so rename both together.
     */
    @Value(
        editable = true
    )
    private OrganizationalUnitType OrganizationalUnitType;
    /**
     * One-to-many children. completeClone passes them to CollectionUtilities.createClone instead
     * of sharing this list with the clone.
     */
    @Relation(
        editable = true,
        referenceType = OrganizationalUnit.class,
        relationType = RelationType.OneToMany
    )
    private IIndexedList<IKey, OrganizationalUnit> children;
    /**
     * Required by the validator. This is a many-to-one aggregation: the unit refers to an employee
     * it does not own, so a clone shares the same Employee instance.
     */
    @Relation(
        associationType = AssociationType.Aggregation,
        editable = true,
        referenceType = Employee.class,
        relationType = RelationType.ManyToOne
    )
    @ReferenceValidator(
        nullable = false
    )
    private Employee employee;
    /**
     * Identifying and non-null, at most 35 characters. A single non-whitespace character matches.
     * Longer names must start and end with non-whitespace, so a leading or trailing tab is
     * rejected as well as a space.
     */
    @Value(
        editable = true,
        identifying = true,
        nullable = false
    )
    @StringValidator(
        maxLength = 35,
        minLength = 1,
        regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
    )
    private String name;

    /**
     * Complete the clone: the children are cloned, the other properties are
     * copied.
     *
     * @param   clone   the clone to complete
     * @throws  CloneNotSupportedException  if a property cannot be cloned
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        // The base class goes first, and the clone must be an OrganizationalUnit for the casts
        // below. The type and the name are immutable, so they are copied by reference.
        super.completeClone(clone );
        ((OrganizationalUnit) clone).OrganizationalUnitType = this.OrganizationalUnitType;
        ((OrganizationalUnit) clone).children = CollectionUtilities.createClone(this.children);
        ((OrganizationalUnit) clone).employee = this.employee;
        ((OrganizationalUnit) clone).name = this.name;
    }

    /**
     * Get the 'OrganizationalUnitType' property.
     *
     * @return  the 'OrganizationalUnitType' property
     */
    public OrganizationalUnitType getOrganizationalUnitType()
    {
        return this.OrganizationalUnitType;
    }

    /**
     * Get the 'children' property.
     *
     * @return  the 'children' property
     */
    public IIndexedList<IKey, OrganizationalUnit> getChildren()
    {
        return this.children;
    }

    /**
     * Get the 'employee' property.
     *
     * @return  the 'employee' property
     */
    public Employee getEmployee()
    {
        return this.employee;
    }

    /**
     * Get the 'name' property.
     *
     * @return  the 'name' property
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Set the 'OrganizationalUnitType' property.
     *
     * @param   value   the 'OrganizationalUnitType' property
     */
    public void setOrganizationalUnitType(final OrganizationalUnitType value)
    {
        this.OrganizationalUnitType = value;
    }

    /**
     * Set the 'children' property.
     *
     * @param   value   the 'children' property
     */
    public void setChildren(final IIndexedList<IKey, OrganizationalUnit> value)
    {
        this.children = value;
    }

    /**
     * Set the 'employee' property.
     *
     * @param   value   the 'employee' property
     */
    public void setEmployee(final Employee value)
    {
        this.employee = value;
    }

    /**
     * Set the 'name' property.
     *
     * @param   value   the 'name' property
     */
    public void setName(final String value)
    {
        this.name = value;
    }
}
