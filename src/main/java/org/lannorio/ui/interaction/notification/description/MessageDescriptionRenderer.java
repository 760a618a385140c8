package org.lannorio.ui.interaction.notification.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.MessageDescription;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer fuer {@link MessageDescription}, der als Text den Namen der Beschreibung liefert.
 *
 * @see MessageDescription
 */
public final class MessageDescriptionRenderer extends ModelObjectRenderer<MessageDescription>
{

	/**
	 * Serial ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default Konstruktor
	 */
	public MessageDescriptionRenderer()
	{
		super();
	}

	/**
	 * Konstruktor mit Errichtungskontext
	 * 
	 * @param pContext
	 *           {@link IUIContext}
	 * @throws IllegalArgumentException
	 */
	public MessageDescriptionRenderer(IUIContext pContext) throws IllegalArgumentException
	{
		super(pContext, MessageDescription.class, false);
	}

	/*
	 * toText
	 */
	@Override
	public String toText(Object pValue)
	{
		// A null value goes to the base renderer, so the cast below only ever sees a non-null
		// value; a value of any other type than MessageDescription fails there with a
		// ClassCastException.
		if (pValue == null)
		{
			return super.toText(pValue);
		}

		// Konvertieren des Wertes auf den fuer die Methode relevant auswertbaren Datentyp...
		final MessageDescription tempValue = (MessageDescription)pValue;

		// Es wird mit einem StringBuilder gearbeitet, da dies effizienter als wiederholte String Verknuepfungen ist...
		final StringBuilder result = new StringBuilder();

		// Analyse Attribut 'name'...
		if (StringUtilities.hasContent(tempValue.getName()))
		{
			result.append(tempValue.getName());
		}
		else
		{
			// A name without content renders as a single '?' rather than an empty string.
			result.append('?');
		}

		// Verpacken des ermittelten Wertes als String
		return result.toString();

	}

}
