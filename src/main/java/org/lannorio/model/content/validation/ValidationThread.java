/*
 * Runs one validation pass over a model's content on its own thread for the Validator that created
 * it. It collects the content's entity nodes, refreshes each node's validation and merges the
 * results into one Validation. The result goes into the inherited value field, which the validator
 * reads once the thread stops. An interrupted pass, or a model with no content, leaves the value
 * null.
 */
package org.lannorio.model.content.validation;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.thread.operations.calculation.AbstractCalculationThread;
import org.lannorio.thread.progress.Progress;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.Validation;

/**
 * Validates the model content.
 */
final class ValidationThread extends AbstractCalculationThread<Validation> {
	private Validator validator;

	/**
	 * Initializes the validation thread.
	 * 
	 * @param context the context
	 * @param validator the validator to use
	 * @throws IllegalArgumentException in case of any argument is 'null'
	 */
	ValidationThread(IContext context, Validator validator) {
		super(context,null);
		// The validator is checked before it is stored, so the getModel calls in doOperation never
		// meet a null validator.
		Assertions.assertNotNull("validator",validator);
		this.validator = validator;
	}
	
	@Override
	public void doOperation(Progress progress) throws Throwable {
		Validation validation;
		if( validator.getModel().hasContent() ) {
			IContentNode content = this.validator.getModel().getContent();
			// The entity nodes are walked in the order this utility returns them.
			List<EntityNode<?>> entites = ContentUtilities.grubWrappers(content);
			validation = new Validation();
			for( EntityNode<?> entity : entites ) {
				// Interruption is checked before each entity, so a superseded pass stops early and
				// yields null rather than a partly filled Validation.
				if( !isInterrupted() ) {
					entity.refreshValidation();
					validation.add(entity.getValidation());
				} else {
					validation = null;
					break;
				}
			}
		} else {
			validation = null;
		}
		// The result is published only here, after the loop has finished or broken off.
		this.value = validation;
	}
}
