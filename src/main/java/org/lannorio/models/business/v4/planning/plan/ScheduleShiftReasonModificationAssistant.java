package org.lannorio.models.business.v4.planning.plan;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.value.Pair;

/**
 * Assistant for instances of {@link ScheduleShiftReason}.
 */
public final class ScheduleShiftReasonModificationAssistant extends EntityModificationAssistant<ScheduleShiftReason> {
	
	/**
	 * Instantiates a schedule shift reason modification assistant.
	 * 
	 * @param context
	 *            Context
	 * @throws IllegalArgumentException
	 *             if 'context' is invalid
	 */
	public ScheduleShiftReasonModificationAssistant(IContext context) throws IllegalArgumentException {
		
		// Call Mother class
		super(context,ScheduleShiftReason.class);
		
		return;
		
	}
	
	
	/**
	 * Only references whose exact class is ScheduleShiftReason are handled; subclasses and other
	 * entities pass through with a null modification list. On a paste the reference is changed in
	 * place: it is re-parented and its summary gets the copy postfix, and no modification is
	 * returned. Otherwise the re-parenting is returned as one UpdateReferenceModelModification
	 * from the old parent to the destination.
	 */
	@Override
	protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel destinationModel, ScheduleShiftReason destinationElement, String referenceAttributeName, IEntity referenceElement, UserModificationType userModificationType) {
		
		// Declare result
		List<IModelModification> resultModifications=null;
		
		// Check reference is an schedule shift reason
		if (ScheduleShiftReason.class.equals(referenceElement.getClass())) {
			
			// Behaviour depends on modification type; for a paste, the reference is re-parented directly and gets the copy postfix
			if (userModificationType==UserModificationType.Paste) {
				
				// Update reference parent to the destination element, such that element will be viewed under destination
				((ScheduleShiftReason)referenceElement).setParent(destinationElement);
				
				// Add copy postfix to summary
				((ScheduleShiftReason)referenceElement).setSummary(((ScheduleShiftReason)referenceElement).getSummary()+getCopyPostfix());
			}
			else {
				
				// Do update reference parent to the destination element, such that element will be viewed under destination
				resultModifications=CollectionUtilities.addItems(resultModifications, new IModelModification [] {new UpdateReferenceModelModification(referenceElement, "parent", ((ScheduleShiftReason)referenceElement).getParent(), destinationElement) }); 
			}
		}
		
		// Build default result
		return new Pair<IEntity, List<IModelModification>>(referenceElement,resultModifications);
	}
	
	/**
	 * A reason is always attached under "subScheduleShiftReasons" of the destination, whatever
	 * name was requested. Other entities keep the name chosen by the superclass.
	 */
	@Override
	protected String determineReferenceAttributeName(IModel destinationModel, ScheduleShiftReason destinationElement, String referenceAttributeName, IEntity referenceElement) {
		
		// Declare result
		String referenceAttributeName2Use=super.determineReferenceAttributeName(destinationModel, destinationElement, referenceAttributeName, referenceElement);
		
		// Check reference is a schedule shift reason
		if (ScheduleShiftReason.class.equals(referenceElement.getClass())) {
			
			// Set name to sub schedule shift reasons
			referenceAttributeName2Use="subScheduleShiftReasons";
		}
		
		// Build default result
		return referenceAttributeName2Use;
	}
	
	/**
	 * True when the entity is the destination itself or one of its ancestors, compared by
	 * identity. Example: with A > B > C, dropping A onto C walks C, B, A and returns true, since
	 * the move would make A its own ancestor.
	 */
	@Override
	protected boolean isDestinationElementReferenceOrAChild(IModel destinationModel, ScheduleShiftReason destinationElement, String referenceAttributeName, IEntity entity) {
		
		// Declare result
		boolean result=false;
		
		// Check entity is a schedule shift reason
		if (entity instanceof ScheduleShiftReason) {
			
			// Check destination element is not the entity, and has not the entity as a parent, including itself
			ScheduleShiftReason parent=destinationElement;
			// The walk stops at a null parent, so it ends only if the parent chain has no cycle.
			while (parent!=null) {
				
				// Check anchestor is the received entity
				if (parent==entity) {
					
					// Update result
					result=true;
					
					// Stop here
					break;
				}
				
				// Update current anchestor
				parent=parent.getParent();
			}
		}
		
		// Build default result
		return result;
		
	}
	
} // End of class
