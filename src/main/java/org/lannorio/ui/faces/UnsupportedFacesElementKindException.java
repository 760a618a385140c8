package org.lannorio.ui.faces;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * The faces element kind is not supported
 */
@I18N
public final class UnsupportedFacesElementKindException extends OasisRuntimeException {

	/** Generated serial UID: (value={@value}). */
	private static final long serialVersionUID = 1L;

	/** Faces element kind template */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UnsupportedFacesElementKindException.class,
			"The faces element kind '${kind}' is not supported!");

	/**
	 * Constructor
	 * 
	 * @param element
	 *            the faces element
	 * @throws IllegalArgumentException
	 *             the specified faces element is <b>null</b>
	 */
	public UnsupportedFacesElementKindException(IViewElement element) throws IllegalArgumentException {

		// The superclass constructor must run first, so the null check follows it and still throws
		// IllegalArgumentException before any attribute is added.
		super(null, NOTIFICATION_TEMPLATE);
		Assertions.assertNotNull("element", element);

		String kind = FacesUtilities.toKind(element);
		// Falls back to the simple class name so that the template's kind placeholder is always
		// filled with text.
		if (!StringUtilities.hasContent(kind)) {
			addAttribute(new CslAttribute("kind", element.getClass().getSimpleName()));
		} else {
			addAttribute(new CslAttribute("kind", kind));
		}
	}

	/**
	 * Constructor
	 * 
	 * @param kind
	 *            the faces element kind
	 * @throws IllegalArgumentException
	 *             the specified faces element kind is <b>null</b> or empty
	 */
	public UnsupportedFacesElementKindException(String kind) throws IllegalArgumentException {

		super(null, NOTIFICATION_TEMPLATE);
		Assertions.assertHasContent("kind", kind);

		// The given kind is used verbatim and is not normalised through toKind.
		addAttribute(new CslAttribute("kind", kind));
	}
}
