/*
 * Turns an Employee into display text of the form "surname, first name" and picks its icon from
 * its organization position. When the employee or its position is null, both icon methods fall
 * back to the inherited model-object behaviour. Otherwise the icon comes from the renderer
 * registered in the UI context for OrganizationPosition, and its key is the position's constant
 * name. createIcon and getIconKey apply the same test, so a position-based icon always goes with a
 * position-based key.
 */
package org.lannorio.models.business.v3.organization.resource;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

/**
 * Default renderer of {@link Employee}
 * 
 * It renders the surname and the first name of an employee.
 */
public final class EmployeeRenderer extends ModelObjectRenderer<Employee> {

    /** Serial ID. */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new Employee renderer.
     */
    public EmployeeRenderer() {
        // Does nothing
    }

    /**
     * Creates a new Employee renderer.
     * 
     * @param context
     *            the UI context (not null).
     * @throws IllegalArgumentException
     *             if <code>context</code> is null.
     */
    public EmployeeRenderer(final IUIContext context) throws IllegalArgumentException {
        super(context, Employee.class, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ImageIcon createIcon(final Object value, final IconSize size) throws MissingResourceException {
        // The cast runs before the null test; casting null gives null, so value2 is null exactly
        // when value is null.
        @SuppressWarnings("hiding")
        final Employee value2 = (Employee) value;

        final ImageIcon result;

        // The short-circuit || keeps getOrganizationPosition from being called on a null employee.
        if (value == null || value2.getOrganizationPosition() == null) {
            result = super.createIcon(value, size);
        } else {
            // The unchecked cast relies on the renderer registered for OrganizationPosition being
            // an EnumRenderer; any other kind would throw ClassCastException here.
            @SuppressWarnings("unchecked")
            final EnumRenderer<OrganizationPosition> renderer = (EnumRenderer<OrganizationPosition>) context
                    .getUIContext().getRenderer(OrganizationPosition.class);
            result = renderer.getIcon(value2.getOrganizationPosition(), size);
        }
        return result;
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    protected String getIconKey(final Object value, final IconSize size) {
        @SuppressWarnings("hiding")
        final Employee value2 = (Employee) value;

        final String result;

        if (value == null || value2.getOrganizationPosition() == null) {
            // value2 is the same reference as value here, or both are null.
            result = super.getIconKey(value2, size);
        } else {
            // Every employee with the same position gets the same key, the enum constant's name.
            result = value2.getOrganizationPosition().name();
        }
        return result;
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @SuppressWarnings("nls")
    @Override
    public String toText(final Object value) {

        // A null value gets the inherited text rather than "?, ?".
        if (value == null) {
            return super.toText(value);
        }
        @SuppressWarnings("hiding")
        final Employee value2 = (Employee) value;
        final StringBuffer result = new StringBuffer();

        // A part without content shows as '?', so both sides of the separator are always filled:
        // surname "Doe" with a first name lacking content gives "Doe, ?".
        if (StringUtilities.hasContent(value2.getSurname())) {
            result.append(value2.getSurname());
        } else {
            result.append('?');
        }
        result.append(", ");
        if (StringUtilities.hasContent(value2.getFirstName())) {
            result.append(value2.getFirstName());
        } else {
            result.append('?');
        }
        return result.toString();
    }
}
