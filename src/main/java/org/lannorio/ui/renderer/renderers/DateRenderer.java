package org.lannorio.ui.renderer.renderers;

import java.text.DateFormat;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.PropertyUpdatedEvent;

/**
 * Renderer for {@link java.util.Date}s.
 */
public final class DateRenderer extends AbstractTextRenderer {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The dateFormat property.
	 */
	public static final String PROPERTY_DATE_FROMAT = "dateFormat";

	/*
	 * members.
	 */

	/**
	 * The dateFormat.
	 */
	private DateFormat dateFormat;

	/**
	 * For cloneable support.
	 */
	protected DateRenderer() {
		super();
	}

	/**
	 * Creates a date renderer.
	 * 
	 * @param context
	 *            the context.
	 * @param type
	 *            the type.
	 * @param dateFormat
	 *            the date format to use.
	 * @param flavors
	 *            the flavors.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code context} is <code>null</code>.
	 */
	public DateRenderer(final IUIContext context, final Class<?> type, final DateFormat dateFormat, final String... flavors)
			throws IllegalArgumentException {
		// Initialization is suspended here so that initInstance runs only after dateFormat has
		// been assigned.
		super(context, type, true, flavors);

		Assertions.assertNotNull("dateFormat", context);
		this.dateFormat = dateFormat;

		initInstance(context);
	}

	/*
	 * protected methods.
	 */

	/**
	 * Completes the cloning.
	 * 
	 * @param clone
	 *            the clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             Thrown if cloning is not supported at all.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((DateRenderer) clone).dateFormat = (DateFormat) this.dateFormat.clone();
	}

	/*
	 * public methods.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toText(final Object value) {
		// Null is left to the superclass; only non-null values reach dateFormat.format.
		if (value == null) {
			return super.toText(value);
		}

		return this.dateFormat.format(value);
	}

	/**
	 * Returns the dateFormat.
	 * 
	 * @return the dateFormat.
	 */
	public DateFormat getDateFormat() {
		return this.dateFormat;
	}

	/**
	 * Sets the dateFormat.
	 * 
	 * @param dateFormat
	 *            the new dateFormat.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code dateFormat} is <code>null</code>.
	 */
	public void setDateFormat(final DateFormat dateFormat) throws IllegalArgumentException {
		Assertions.assertNotNull("value", dateFormat);

		// Compared with equals, so an equal format is not stored again and no event fires.
		if (!this.dateFormat.equals(dateFormat)) {
			final Object tempOldValue = this.dateFormat;
			this.dateFormat = dateFormat;

			firePropertyUpdated(new PropertyUpdatedEvent(this, PROPERTY_DATE_FROMAT, tempOldValue, dateFormat));
		}
	}
}
