package org.lannorio.models.commonfunctionals.v2.organization.resource;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

/**
 * UI-renderer for {@link Employee} model objects.
 */
@Deprecated
public final class EmployeeRenderer extends ModelObjectRenderer<Employee> {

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
	// EmployeeRenderer()
	// ////////////////////////////////

	/**
	 * Creates a new renderer without context.
	 */
	public EmployeeRenderer() {
	}

	// ////////////////////////////////
	// EmployeeRenderer(IUIContext)
	// ////////////////////////////////

	/**
	 * Creates a new renderer bound to the given context.
	 * 
	 * @throws IllegalArgumentException
	 *             – if any non-<tt>null</tt> argument is invalid.
	 */
	public EmployeeRenderer(final IUIContext context) throws IllegalArgumentException {
		// Binds the renderer to Employee, so the casts below assume that only Employee values or
		// null are passed in.
		super(context, Employee.class, false);
	}

	// ////////////////////////////////////////////////////////////////
	// Override Methods.
	// ////////////////////////////////////////////////////////////////

	// ////////////////////////////////
	// createIcon(Object, IconSize)
	// ////////////////////////////////

	/** {@inheritDoc} */
	@Override
	protected ImageIcon createIcon(final Object value, final IconSize size) throws MissingResourceException {
		ImageIcon result;
		final Employee decodedValue = (Employee) value;
		// The null check must come first. Casting null succeeds, but calling
		// getOrganizationPosition on it would throw. Without a position, the superclass supplies
		// the icon.
		if ((value == null) || (decodedValue.getOrganizationPosition() == null)) {
			result = super.createIcon(value, size);
		} else {
			// The position icon comes from the renderer registered for OrganizationPosition in the
			// UI context. If that renderer is not an EnumRenderer, the cast throws
			// ClassCastException.
			@SuppressWarnings("unchecked")
			final EnumRenderer<OrganizationPosition> renderer = (EnumRenderer<OrganizationPosition>)this.context.getUIContext().getRenderer(
					OrganizationPosition.class);
			result = renderer.getIcon(decodedValue.getOrganizationPosition(), size);
		}
		return result;
	}

	// ////////////////////////////////
	// getIconKey(Object, IconSize)
	// ////////////////////////////////

	/** {@inheritDoc} */
	@Override
	protected String getIconKey(final Object value, final IconSize size) {
		String result;
		final Employee decodedValue = (Employee) value;
		if ((value == null) || (decodedValue.getOrganizationPosition() == null)) {
			// Uses the same null and no-position condition as createIcon, so the key and the icon
			// fall back together.
			result = super.getIconKey(decodedValue, size);
		} else {
			// The key is the enum constant name, for example "Trainee". Renaming a constant
			// changes the key.
			result = decodedValue.getOrganizationPosition().name();
		}
		return result;
	}

	// ////////////////////////////////
	// toText(Object)
	// ////////////////////////////////

	/** {@inheritDoc} */
	@Override
	public String toText(final Object value) {
		// Null is handled by the superclass, because the getters below would throw on it.
		if (value == null) {
			return super.toText(value);
		}
		final Employee decodedValue = (Employee) value;
		final StringBuilder result = new StringBuilder();

		// The text is always "surname, first name", with "?" for each part that has no content.
		// For example, surname "S" and no first name give "S, ?", and an Employee with neither
		// gives "?, ?".
		final String separator = ", ";
		if (StringUtilities.hasContent(decodedValue.getSurname())) {
			result.append(decodedValue.getSurname());
		} else {
			result.append('?');
		}

		result.append(separator);

		if (StringUtilities.hasContent(decodedValue.getFirstName())) {
			result.append(decodedValue.getFirstName());
		} else {
			result.append('?');
		}

		return result.toString();
	}

}
