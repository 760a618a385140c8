/*
 * Keeps organizational unit hierarchies consistent when a unit or an employee is pasted or
 * otherwise added into a unit. determineReferenceAttributeName routes a unit into
 * subOrganizationalUnits and an employee into members. determineConsistencyModifications then
 * fixes the added unit's parent. isDestinationElementReferenceOrAChild reports when a unit would
 * be placed under itself or under one of its own descendants.
 */
package org.lannorio.models.business.v4.organization;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.value.Pair;

/**
 * Specialized modification assistant for hierarchical elements of type
 * {@link OrganizationalUnit}.
 * 
 */
public final class OrganizationalUnitModificationAssistant extends EntityModificationAssistant<OrganizationalUnit>	{


	/**
	 * Constructor.
	 * 
	 * @param context the context to use.
	 * 
	 * @throws IllegalArgumentException if one of the parameters is {@code null}.
	 */
	public OrganizationalUnitModificationAssistant(final IContext context) throws IllegalArgumentException	{
		super(context, OrganizationalUnit.class);
	}


	/**
	 * Specialized implementation in order to automatically update the parent when adding
	 * an organizational unit to a parent.
	 */
	@Override
	protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(
			final IModel model, final OrganizationalUnit destination, final String attributeName, final IEntity reference, final UserModificationType modificationType) {
		
		List<IModelModification> modifications = null;
		
		// getClass equality matches only OrganizationalUnit itself, not subclasses; any other
		// reference is returned unchanged with null modifications.
		if (OrganizationalUnit.class.equals(reference.getClass()))	{
			// For a paste the reference is changed directly: its parent becomes the destination
			// and the copy postfix is appended to its name, and no modification is recorded.
			if (modificationType == UserModificationType.Paste)	{
				((OrganizationalUnit)reference).setParent(destination);
				((OrganizationalUnit)reference).setName(((OrganizationalUnit)reference).getName() + getCopyPostfix());
			}	else	{
				// Otherwise the move from the unit's current parent to the destination is returned
				// as an UpdateReferenceModelModification on "parent", leaving the unit itself
				// untouched.
				modifications = CollectionUtilities.addItems(
						modifications, new UpdateReferenceModelModification(
								reference,
								"parent",
								((OrganizationalUnit)reference).getParent(),
								destination));
			}
		}

		return new Pair<IEntity, List<IModelModification>>(reference, modifications);
	}


	@Override
	protected String determineReferenceAttributeName(
			final IModel model, final OrganizationalUnit destination, final String attributeName, final IEntity reference)	{
		
		String result = super.determineReferenceAttributeName(model, destination, attributeName, reference);
		
		// For units and employees the attribute chosen by the parent class is replaced; for any
		// other type it is kept.
		if (OrganizationalUnit.class.equals(reference.getClass()))	{
			result = "subOrganizationalUnits";
		}	else	if (Employee.class.equals(reference.getClass()))	{
			result = "members";
		}
		
		return result;
	}
	

	@Override
	protected boolean isDestinationElementReferenceOrAChild(
			final IModel model, final OrganizationalUnit destination, final String attributeName, final IEntity reference)	{
		
		boolean result = false;

		if (reference instanceof OrganizationalUnit)	{
			OrganizationalUnit destinationElement = destination;
			// Walks from the destination up through its parents, comparing by identity. With A
			// above B above C, adding A into C visits C, B, A and returns true, while adding C
			// into A never meets C.
			while ((destinationElement != null) && (!result))	{
				if (destinationElement == reference)	{
					result = true;
				}
				
				destinationElement = destinationElement.getParent();
			}
		}
		
		return result;
	}
	

}
