package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer for customer objects.
 */
public final class CustomerRenderer extends ModelObjectRenderer<Customer> {

	private final static long serialVersionUID = 1L;
	
	/**
	 * Create an inactive instance.
	 */
	public CustomerRenderer() {
	}

	/**
	 * Constructor.
	 *
	 * @param context the user interface context
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public CustomerRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, Customer.class, false);
	}

	/**
	 * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
	 */
	@Override
	public String toText(final Object value) {
		String result;

		if (value == null) {
			// A null value is left to the superclass rendering.
			result = super.toText(value);
		} else {
			// Any non-null value that is not a Customer fails here with a ClassCastException.
			final Customer decodedValue = (Customer) value;
			final StringBuffer stringBuffer = new StringBuffer();
			if (StringUtilities.hasContent(decodedValue.getName())) {
				stringBuffer.append(decodedValue.getName());
			} else {
				// A customer with a missing or empty name renders as "?", so it never shows as
				// blank text.
				stringBuffer.append('?');
			} // of if
			result = stringBuffer.toString();
		} // of if

		return result;
	}

}
