package org.lannorio.models.business.v4.organization.resource;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

public final class EmployeeRenderer extends ModelObjectRenderer<Employee>	{


	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Constructor.
	 * 
	 */
	public EmployeeRenderer()	{
		super();
	}

	
	/**
	 * Creates a new employee renderer initialized with some UI context.
	 * 
	 * @param context the UI context to use.
	 * 
	 * @throws IllegalArgumentException if one of the parameters is {@code null}.
	 */
	public EmployeeRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, Employee.class, false);
	}

	
	@Override
	protected ImageIcon createIcon(final Object value, final IconSize size) throws MissingResourceException	{

		// Casting null is allowed here, and the null case is handled below.
		Employee decodedValue = (Employee)value;

		ImageIcon result = null;
		
		// Employees with an organization position take the icon of that enum value. A null value,
		// or an employee without a position, falls back to the superclass icon.
		if ((value != null) && (decodedValue.getOrganizationPosition() != null))	{
			@SuppressWarnings("unchecked")
			EnumRenderer<OrganizationPosition> renderer = (EnumRenderer<OrganizationPosition>)context.getUIContext().getRenderer(OrganizationPosition.class);
			result = renderer.getIcon(decodedValue.getOrganizationPosition(), size);
		}	else	{
			result = super.createIcon(value, size);
		}
		
		return result;
	}


	@Override
	protected String getIconKey(final Object value, final IconSize size)	{
		String result = null;

		Employee decodedValue = (Employee)value;
		
		// Uses the same condition as createIcon, so the enum-name key and the position icon always
		// belong together.
		if ((value != null) && (decodedValue.getOrganizationPosition() != null))	{
			result = decodedValue.getOrganizationPosition().name();
		}	else	{
			result = super.getIconKey(decodedValue, size);
		}

		return result;
	}


	/**
	 * {@inheritDoc}
	 * <p/>
	 * Concatenates for the element to render:
	 * <ul>
	 *   <li>first, the content of the {@link Employee#getSurname()}</li>
	 *   <li>after a ", ", the content of the {@link Employee#getFirstName()}</li>
	 *   <li>if the instance does not contain some {@link Employee#getSurname()} or
	 *   some {@link Employee#getFirstName()}, it is replaced by the "?" character.</li>
	 * </ul>
	 */
	@Override
	public String toText(final Object value)	{
		if (value == null)	return super.toText(value);
		
		Employee decodedValue = (Employee)value;
		
		StringBuffer result = new StringBuffer();

		if (StringUtilities.hasContent(decodedValue.getSurname()))	{
			result.append(decodedValue.getSurname());
		}	else	{
			result.append('?');
		}
		
		// The separator is always written. A surname of "Smith" with no first name gives "Smith,
		// ?", and an employee with neither name gives "?, ?".
		result.append(", ");
		
		if (StringUtilities.hasContent(decodedValue.getFirstName()))	{
			result.append(decodedValue.getFirstName());
		}	else	{
			result.append('?');
		}
		
		return result.toString();
	}

}
