/*
 * Runtime notification raised when an attribute given by definition, name or index position cannot
 * be found. Each constructor selects one of two notification templates and fills its attributeId
 * placeholder with the index or the name.
 */
package org.lannorio.system.type.definition.attribute;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class UnknownAttributeException extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE_ATTRIBUTE_INDEX = InteractionUtilities.toNotificationTemplate(UnknownAttributeException.class,
					"The attribute at index position '${attributeId}' is unknown!");

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE_ATTRIBUTE_NAME = InteractionUtilities.toNotificationTemplate(UnknownAttributeException.class,
					"The attribute${(attributeId != null) && (attributeId != '') ? ' ' + attributeId : ''} is unknown!");

	public UnknownAttributeException(IAttributeDefinition<?, ?> attributeDefinition) {
		// Delegates to the name constructor, so a definition with a null or empty name fails the
		// assertHasContent check there.
		this(attributeDefinition == null ? null : attributeDefinition.getName());
	}

	public UnknownAttributeException(int attributeIndex) {
		super(null, NOTIFICATION_TEMPLATE_ATTRIBUTE_INDEX, null);
		// The index is stored unchecked, so negative or out-of-range positions appear in the
		// message as given.
		addAttribute(new CslAttribute("attributeId", attributeIndex));
	}

	public UnknownAttributeException(String attributeName) {
		super(null, NOTIFICATION_TEMPLATE_ATTRIBUTE_NAME, null);
		Assertions.assertHasContent("attributeName", attributeName);
		addAttribute(new CslAttribute("attributeId", attributeName));
	}

}
