/*
 * Entity for one unit in an organization tree, holding its name, a lead employee, member
 * employees, a parent unit and child units. Getters return the stored lists themselves, and
 * setters keep the caller's list, so changes through either side are seen by both. completeClone
 * keeps lead and parent as shared references. It passes members to CollectionUtilities.createCopy
 * and child units to CollectionUtilities.createClone, giving the clone lists of its own.
 */
package org.lannorio.models.business.v4.organization;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

@Deprecated
@SuppressWarningsReason(
        reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class OrganizationalUnit extends AbstractUuidIdentifiedEntity {

    /**
     * Base state is copied first. After this, the clone's lead and parent are the same objects as
     * the original's, so editing the parent through one unit edits it for both.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((OrganizationalUnit) clone).lead = lead;
        ((OrganizationalUnit) clone).members = CollectionUtilities.createCopy(members);
        ((OrganizationalUnit) clone).name = name;
        ((OrganizationalUnit) clone).parent = parent;
        ((OrganizationalUnit) clone).subOrganizationalUnits = CollectionUtilities.createClone(subOrganizationalUnits);
    }

    private static final long serialVersionUID = 1L;
    public Employee getLead() {
        return lead;
    }

    /**
     * Returns the live list, which is null until setMembers is called. Adding to it adds to this
     * unit directly.
     */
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

    public void setLead(final Employee value) {
        lead = value;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list show up in this
     * unit.
     */
    public void setMembers(final IIndexedList<IKey, Employee> value) {
        members = value;
    }

    public void setName(final String value) {
        name = value;
    }

    public void setParent(final OrganizationalUnit value) {
        parent = value;
    }

    public void setSubOrganizationalUnits(final IIndexedList<IKey, OrganizationalUnit> value) {
        subOrganizationalUnits = value;
    }

    /**
     * These strings equal the field names below, so a rename must touch both.
     */
    public static final String PROPERTY_LEAD = "lead";
    public static final String PROPERTY_MEMBERS = "members";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_PARENT = "parent";
    public static final String PROPERTY_SUB_ORGANIZATIONAL_UNITS = "subOrganizationalUnits";
    /**
     * Nothing here requires the lead to be one of members.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Employee.class, relationType = RelationType.ManyToOne)
    private Employee lead;
    /**
     * Unlike lead and parent, members is declared without editable = true.
     */
    @Relation(associationType = AssociationType.Aggregation, referenceType = Employee.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, Employee> members;
    /**
     * The pattern accepts one non-whitespace character, or a string that starts and ends with one.
     * For example, "A" and "Sales Team" match, while " Sales" fails. Length must be 1 to 35.
     */
    @StringValidator(maxLength = 35, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    @Value(editable = true, identifying = true, nullable = false)
    private String name;
    /**
     * Parent and subOrganizationalUnits are set separately. Setting one does not update the
     * other, so callers must keep both sides in step.
     */
    @Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = OrganizationalUnit.class, relationType = RelationType.ManyToOne)
    private OrganizationalUnit parent;
    /**
     * Unlike parent, this relation declares no association type. completeClone copies it with
     * createClone, not createCopy.
     */
    @Relation(editable = true, referenceType = OrganizationalUnit.class, relationType = RelationType.OneToMany)
    private IIndexedList<IKey, OrganizationalUnit> subOrganizationalUnits;
}
