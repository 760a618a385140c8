package org.lannorio.models.business.v5.resource.employee;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

/**
 * <i>Employee</i>'s renderer.
 */
public final class EmployeeRenderer extends ModelObjectRenderer<Employee> {
    private static final long serialVersionUID = 1L;

    /**
     * Unused (but required) constructor for serializing.
     */
    public EmployeeRenderer() {
        // Nothing more...
    }

    /**
     * <i>EmployeeRenderer</i>'s constructor.
     * 
     * @param context Application's context.
     * @throws IllegalArgumentException If any arguments are missing/have invalid value.
     */
    public EmployeeRenderer(final IUIContext context) throws IllegalArgumentException {
        super(context, Employee.class, false);
    }

    @Override
    protected ImageIcon createIcon(final Object value, final IconSize size) throws MissingResourceException {
        // Variables declaration
        final Employee decodedValue;
        final EnumRenderer<OrganizationPosition> renderer;
        final ImageIcon result;
        // Casting null is allowed, so the cast can come before the null check.
        decodedValue = (Employee) value;
        // Employees with a position take the icon of that position; all others use the default
        // icon.
        if (value != null && decodedValue.getOrganizationPosition() != null) {
            // There is a value: No need to use the default renderer.
            renderer = (EnumRenderer) context.getUIContext().getRenderer(OrganizationPosition.class);
            result = renderer.getIcon(decodedValue.getOrganizationPosition(), size);
        } else {
            // There is no associated value.
            result = super.createIcon(value, size);
        }
        return result;
    }

    @Override
    protected String getIconKey(final Object value, final IconSize size) {
        // Variables declaration
        final Employee decodedValue;
        final String result;
        decodedValue = (Employee) value;
        if (value != null && decodedValue.getOrganizationPosition() != null) {
            // There is a value: No need to use the default renderer.
            result = decodedValue.getOrganizationPosition().name();
        } else {
            // There is no associated value.
            result = super.getIconKey(decodedValue, size);
        }
        return result;
    }

    @Override
    public String toText(Object value) {
        // Variables declaration
        final Employee decodedValue;
        final StringBuilder result;
        if (value == null) {
            return super.toText(value);
        }
        decodedValue = (Employee) value;
        result = new StringBuilder();
        // The text is "Surname, First name", with '?' for a missing part; for example a surname
        // "Martin" with no first name gives "Martin, ?".
        if (StringUtilities.hasContent(decodedValue.getSurname())) {
            result.append(decodedValue.getSurname());
        } else {
            result.append('?');
        }
        result.append(", "); //$NON-NLS-1$
        if (StringUtilities.hasContent(decodedValue.getFirstName())) {
            result.append(decodedValue.getFirstName());
        } else {
            result.append('?');
        }
        return result.toString();
    }
}
