package org.lannorio.models.commonfunctionals.v3.misc;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * The {@linkplain ModelObjectRenderer renderer} for an entity with a name.
 *
 * @see Label
 */
public final class LabelRenderer extends ModelObjectRenderer<Label> {

	private static final long serialVersionUID = 1L;

	// ******************************************************************************************
	// Construction
	// ******************************************************************************************

	/**
	 * Standard constructor.
	 */
	public LabelRenderer() {
		super();
	}

	/**
	 * Convenience constructor.
	 *
	 * @param editContext The {@link IUIContext edit context}, preferably specific
	 * @throws IllegalArgumentException As passed on from the super constructor
	 */
	public LabelRenderer(final IUIContext editContext) throws IllegalArgumentException {
		super(editContext, Label.class, false);
	}

	// ******************************************************************************************
	// Methods for inherited functionality
	// ******************************************************************************************

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
	 */
	@Override
	public String toText(final Object value) {
		// A null value goes to the superclass so its rendering of a missing value is kept.
		if (null == value) {
			return super.toText(value);
		} else {
			// The cast assumes only Label instances arrive; any other type throws
			// ClassCastException.
			final Label decodedValue = (Label)value;
			final StringBuilder result = new StringBuilder();
			if (StringUtilities.hasContent(decodedValue.getName())) {
				result.append(decodedValue.getName());
			} else {
				// When hasContent rejects the name, a '?' is shown so the label never renders as
				// empty text.
				result.append('?');
			}
			return result.toString();
		}
	}

}
