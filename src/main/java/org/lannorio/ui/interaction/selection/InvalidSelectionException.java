package org.lannorio.ui.interaction.selection;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * I18N Exception zur Information typischerweise eines GUI Elements, welches an dieser Stelle die Selektion der
 * Elemente verlangt, dass jedoch die Auswahl defekt oder nicht hinreichend genug ist, um diese weiter dort zu
 * verarbeiten.
 * 
 * <h3>Abgrenzung von InvalidSelectionException zu MissingSelectionException</h3>
 * <ul>
 * <li>{@link InvalidSelectionException} Die Auswahl ist vorhanden aber <b>IST UNGÜLTIG</b>
 * <li>{@link MissingSelectionException} Die Auswahl ist nicht vorhanden und <b>ERFORDERLICH</b>
 * </ul>
 * 
 */
@I18N
public final class InvalidSelectionException extends OasisRuntimeException
{

	/**
	 * Serial ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * CSL Ausdruck bzw. Text fuer '{@link #getMessage()}'
	 */
	@I18N_NotificationTemplate
	public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InvalidSelectionException.class,
			"The ${(itemDescription != null) && (itemDescription != '') ? itemDescription : 'item'} selection is invalid!");

	/**
	 * Konstruktor der Exception zur Anzeige, dass die Selektion ungueltig ist nach
	 * {@link #NOTIFICATION_TEMPLATE}.
	 * 
	 * @param itemDescription
	 *           Typischerweise die Beschreibung oder Beschriftung eines {@link Button} oder eines Menueeintrags,
	 *           welcher die Selektion ueberhaupt erst ausgeloest hat.
	 */
	public InvalidSelectionException(String itemDescription)
	{
		// No cause is passed. The message text comes only from NOTIFICATION_TEMPLATE.
		super(null, NOTIFICATION_TEMPLATE);
		// The attribute name must match "itemDescription" in the template text. A null or empty
		// value falls back to "item", giving "The item selection is invalid!". The value "order"
		// gives "The order selection is invalid!".
		addAttribute(new CslAttribute("itemDescription", itemDescription));
	}

}
