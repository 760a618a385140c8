/*
 * Adjusts how organizational units are pasted, dropped or moved in the UI model.
 * determineRelationDefinition routes an employee dropped onto a unit to that unit's members list.
 * determineConsistencyModifications re-parents a unit, either directly for a paste or by returning
 * an update modification for other operations. isDestinationElementReferenceOrAChild detects when
 * the drop target lies inside the unit being moved.
 */
package org.lannorio.models.business.v5.organization;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;
import org.lannorio.value.Pair;

/**
 * Modification assistant for organizational units.
 */
public final class OrganizationalUnitModificationAssistant
        extends UiEntityModificationAssistant<OrganizationalUnit> {

    public OrganizationalUnitModificationAssistant(IContext context)
            throws IllegalArgumentException {
        super(context, OrganizationalUnit.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <D extends IEntity> Pair<OrganizationalUnit, List<IModelModification>> determineConsistencyModifications(
            IModel model, D destination,
            IRelationDefinition<?, ?, ?> attributeDefinition, OrganizationalUnit reference,
            UserModificationType modificationType) {
        // The list stays null unless a non-paste operation targets a unit, so callers must handle
        // a null list in the returned pair.
        List<IModelModification> modifications = null;
        if (modificationType == UserModificationType.Paste) {
            // A paste edits the reference directly. Pasting "Sales" onto unit "EMEA" sets its
            // parent to EMEA and renames it to "Sales" plus the copy postfix; pasting onto a
            // non-unit clears the parent.
            reference.setParent(destination instanceof OrganizationalUnit ? (OrganizationalUnit) destination : null);
            reference.setName(reference.getName() + this.getCopyPostfix());
        } else if (destination instanceof OrganizationalUnit) {
            // Other operations record the parent change as a modification from the current parent
            // to the destination, and the reference itself is left untouched here; a non-unit
            // destination yields no modification.
            modifications = CollectionUtilities.addItems(modifications, new UpdateReferenceModelModification(reference,
                    OrganizationalUnit.PROPERTY_PARENT, reference.getParent(), destination));
        }
        return new Pair<>(reference, modifications);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IRelationDefinition<OrganizationalUnit, ?, ?> determineRelationDefinition(
            IModel model, OrganizationalUnit destination,
            String attributeName,
            Class<? extends IEntity> referenceType) {
        IRelationDefinition<OrganizationalUnit, ?, ?> result = null;
        // An employee dropped with no attribute name, or with "members", maps to the members
        // relation. Any other case, or a members lookup that returns null, falls back to the base
        // class.
        if (destination != null && referenceType != null && Employee.class.equals(referenceType)
                && (!StringUtilities.hasContent(attributeName)
                        || StringUtilities.areEqual(attributeName, OrganizationalUnit.PROPERTY_MEMBERS))) {
            result = this.typeDefinition.getRelationDefinition(OrganizationalUnit.PROPERTY_MEMBERS);
        }
        if (result == null) {
            result = super.determineRelationDefinition(model, destination, attributeName, referenceType);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isDestinationElementReferenceOrAChild(
            IModel model, OrganizationalUnit destination,
            IRelationDefinition<OrganizationalUnit, ?, ?> attributeDefinition, IEntity reference) {
        boolean result = false;
        // The loop walks up the parent chain from the destination and compares by identity. With
        // the chain Team -> Dept -> Company, moving Dept onto Team reaches Dept and returns true.
        // References that are not units return false.
        if (reference instanceof OrganizationalUnit) {
            OrganizationalUnit destinationElement = destination;
            while (destinationElement != null) {
                if (destinationElement == reference) {
                    result = true;
                    break;
                }
                destinationElement = destinationElement.getParent();
            }
        }
        return result;
    }
}
