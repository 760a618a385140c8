package org.lannorio.models.commonfunctionals.v2.misc;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/** UI-renderer for {@link Label} model objects. */
@Deprecated
public final class LabelRenderer extends ModelObjectRenderer<Label> {

	// ////////////////////////////////////////////////////////////////
	// Static fields.
	// ////////////////////////////////////////////////////////////////

	/**
	 * The version of the serialized form of this class, to ensure version compatibility.<br>
	 * This field must change each time the serialization mechanism of this class is modified.<br>
	 * This field must change each time a private member variable, static or not is renamed, added or removed.<br>
	 * This field must change each time the order of such member variables is modified.<br>
	 * This field must keep its value unchanged in all other cases.
	 * 
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	// ////////////////////////////////////////////////////////////////
	// Constructor.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// LabelRenderer()
	// ////////////////////////////////

	/**
	 * Creates a new renderer without context.
	 */
	public LabelRenderer() {
	}

	// ////////////////////////////////
	// LabelRenderer(IUIContext)
	// ////////////////////////////////

	/**
	 * Creates a new renderer bound to the given context.
	 * 
	 * @throws IllegalArgumentException
	 *             – if any non-<tt>null</tt> argument is invalid.
	 */
	public LabelRenderer(final IUIContext context) throws IllegalArgumentException {
		// Binds the renderer to Label, so the cast in toText relies on only Label values being
		// passed in.
		super(context, Label.class, false);
	}

	// ////////////////////////////////////////////////////////////////
	// Override Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// toText(Object)
	// ////////////////////////////////

	/** {@inheritDoc} */
	@Override
	public String toText(final Object value) {
		// Null goes to the superclass so that it is rendered the same way as in the other model
		// renderers. Without this, getName below would throw.
		if (value == null) {
			return super.toText(value);
		}
		// A value that is not a Label throws ClassCastException here.
		final Label decodedValue = (Label) value;
		final StringBuilder result = new StringBuilder();

		// A name without content renders as a single "?", so the text is never empty. For example,
		// name "draft" gives "draft" and a null name gives "?".
		if (StringUtilities.hasContent(decodedValue.getName())) {
			result.append(decodedValue.getName());
		} else {
			result.append('?');
		}

		return result.toString();
	}

}
