package org.lannorio.system.type.definition.attribute.array;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

@I18N
public final class ArrayOutOfBoundsException extends OasisRuntimeException {
	private static final long serialVersionUID = 1L;
	
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ArrayOutOfBoundsException.class, "The number of items ${itemsCount} of the attribute ${attribute} is not within the range ${lowerBound}...${upperBound}!");
	
	/**
	 * Creates a new instance.
	 * 
	 * @param attribute the attribute's name
	 * @param itemsCount the number of items
	 * @param lowerBound the lower bound
	 * @param upperBound the upper bound
	 * @throws IllegalArgumentException if the argument <code>attribute</code> is empty
	 */
	public ArrayOutOfBoundsException(final String attribute, final int itemsCount, final int lowerBound, final int upperBound) throws IllegalArgumentException {
		// The call to super must come first, so the name check below can only run after it.
		super(null, NOTIFICATION_TEMPLATE);
		
		Assertions.assertHasContent("attribute", attribute);
		
		// These attribute names must match the ${...} placeholders of NOTIFICATION_TEMPLATE, or
		// the message keeps the raw placeholders.
		addAttribute(new CslAttribute("attribute", attribute));
		addAttribute(new CslAttribute("itemsCount", Integer.toString(itemsCount)));
		addAttribute(new CslAttribute("lowerBound", Integer.toString(lowerBound)));
		// An unbounded upper limit (-1) is shown as "*", so the message reads "range 2...*"
		// instead of "range 2...-1".
		if (upperBound == IArrayDefinition.UNBOUNDED) {
			addAttribute(new CslAttribute("upperBound", "*"));
		} else {
			addAttribute(new CslAttribute("upperBound", Integer.toString(upperBound)));
		}
	}
}
