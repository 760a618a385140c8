package org.lannorio.models.calendar.v2.kind.absence;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.image.icon.IconUtilities;
import org.lannorio.models.calendar.v2.element.AbstractCalendarElementRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer of {@link IAbsence}.
 * 
 * @param <A> Type of renderered {@link IAbsence}.
 */
public abstract class AbstractAbsenceRenderer<A extends IAbsence> extends AbstractCalendarElementRenderer<A> {

	private static final long serialVersionUID = 1L;
	
	/** Key for icon of referenced {@link IAbsence absence} of type planned absence. */
	public static final String ICON_KEY_PLANNED_ABSENT = "planned-absent";
	/** Key for icon of referenced {@link IAbsence absence} of type unplanned absence. */
	public static final String ICON_KEY_UNPLANNED_ABSENT = "unplanned-absent";

	/** Default constructor */
	protected AbstractAbsenceRenderer() {
		// nothing to do
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @param type static type of object
	 * @throws IllegalArgumentException on invalid argument.
	 */
	protected AbstractAbsenceRenderer(final IUIContext context, final Class<A> type)
		throws IllegalArgumentException {
		// This form fixes the icon size to ExtraSmall and passes suspendInit as false.
		super(context, type, IconSize.ExtraSmall, false);
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @param type static type of object
	 * @param suspendInit suspend init
	 * @throws IllegalArgumentException on invalid argument.
	 */
	protected AbstractAbsenceRenderer(final IUIContext context, final Class<A> type, final boolean suspendInit)
		throws IllegalArgumentException {
		super(context, type, IconSize.ExtraSmall, suspendInit);
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @param type static type of object
	 * @param iconSize icon size
	 * @param suspendInit suspend init
	 * @throws IllegalArgumentException on invalid argument.
	 */
	protected AbstractAbsenceRenderer(
		final IUIContext context,
		final Class<A> type,
		final IconSize iconSize,
		final boolean suspendInit) throws IllegalArgumentException {
		super(context, type, iconSize, suspendInit);
	}

	/** {@inheritDoc} */
	@Override
	protected ImageIcon createIcon(final Object value, final IconSize iconSize)
		throws MissingResourceException {
		final String iconName;

		// The resource name is "Absence_" followed by the key, for example
		// "Absence_planned-absent" for a planned absence. It is loaded relative to IAbsence.class.
		iconName = "Absence_" + (((IAbsence) value).isPlannedAbsent() ? ICON_KEY_PLANNED_ABSENT : ICON_KEY_UNPLANNED_ABSENT);

		return IconUtilities.loadIcon(context, new IconResource(IAbsence.class, iconName, iconSize));
	}

	/** {@inheritDoc} */
	@Override
	protected String getIconKey(final Object value, final IconSize iconSize) {
		// Uses the same planned or unplanned choice as createIcon. The two must change together so
		// that the key and the loaded icon stay in step.
		return ((IAbsence) value).isPlannedAbsent() ? ICON_KEY_PLANNED_ABSENT : ICON_KEY_UNPLANNED_ABSENT;
	}

	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	@Override
	public String toText(final Object value) {
		final String result;

		// A null value is rendered by the base renderer.
		if (value == null) {
			result = super.toText(value);
		} else {
			// The cast erases to IAbsence, so a value that is not an IAbsence throws
			// ClassCastException.
			final A decodedValue = (A) value;
			// Starts from the base calendar element text and appends a space plus the additional
			// information only when it has content. For example, base text "X" with information
			// "Y" gives "X Y". Without information the result is "X", with no trailing space.
			final StringBuffer buffer = new StringBuffer(super.toText(value));
		
			if (StringUtilities.hasContent(decodedValue.getAdditionalInformation())) {
				buffer.append(' ');
				buffer.append(decodedValue.getAdditionalInformation());
			}
		
			result = buffer.toString();
		}
	
		return result;
	}

}
