package org.lannorio.model.modification.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.model.modification.ModelModificationType;
import org.lannorio.value.Assertions;

/**
 * Signals that a {@link ModelModificationType} is not supported.
 */
@I18N
public final class UnsupportedModelModificationException extends OasisIOException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
	        UnsupportedModelModificationException.class,
	        "The model modification '${modificationType}' of the entity ${(entity != null) && (entity != '') ? entity : ''} is not supported!");

	/**
	 * Creates a new instance of type {@link UnsupportedModelModificationException}.
	 * 
	 * @param modificationType The type of the model modification.
	 * @param entity The ID of the entity.
	 */
	public UnsupportedModelModificationException(final ModelModificationType modificationType, final String entity) {

		// The super call must come first, so the type is checked only after the superclass is set
		// up with the template.
		super(null, NOTIFICATION_TEMPLATE);

		Assertions.assertNotNull("modificationType", modificationType);

		// The enum constant name fills the ${modificationType} placeholder, so renaming a constant
		// changes the message text.
		addAttribute(new CslAttribute("modificationType", modificationType.name()));
		// The entity is not asserted and may be null or empty. The template then prints nothing
		// after "entity", for example "The model modification 'Drag' of the entity  is not
		// supported!".
		addAttribute(new CslAttribute("entity", entity));
	}

	/**
	 * Creates a new instance of type {@link UnsupportedModelModificationException}.
	 * 
	 * @param modificationType The type of the model modification.
	 * @param entity The ID of the entity.
	 */
	public UnsupportedModelModificationException(final UserModificationType modificationType, final String entity) {

		// This overload fills the same template and placeholders, so user interface types and
		// model types produce messages of the same shape.
		super(null, NOTIFICATION_TEMPLATE);

		Assertions.assertNotNull("modificationType", modificationType);

		addAttribute(new CslAttribute("modificationType", modificationType.name()));
		addAttribute(new CslAttribute("entity", entity));
	}
}
