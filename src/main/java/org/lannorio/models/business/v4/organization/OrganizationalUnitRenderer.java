package org.lannorio.models.business.v4.organization;

import java.awt.Color;

import org.lannorio.app.context.IContext;
import org.lannorio.color.ColorUtilities;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v4.organization.resource.Employee;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Specialized renderer for elements of type {@link OrganizationalUnit}.
 * <p>
 * The description of organizational units is composed of a) the lead employee, if available.
 * <p>
 * The label of organizational units is composed of a) the organizational unit's name.
 * 
 */
public final class OrganizationalUnitRenderer extends ModelObjectRenderer<OrganizationalUnit>	{


	private static final long serialVersionUID = 1L;

	
	/**
	 * Renderer for elements of type {@link Employee}.
	 * 
	 * @see #initAttributes(IContext)
	 */
	private IStatelessRenderer employeeRenderer;


	/**
	 * Constructor.
	 * 
	 */
	public OrganizationalUnitRenderer()	{
		super();
	}
	
	
	/**
	 * Creates a new {@link OrganizationalUnitRenderer} initialized with some
	 * UI context.
	 * 
	 * @param context the UI context to use
	 * 
	 * @throws IllegalArgumentException if one of the parameters is not valid.
	 */
	public OrganizationalUnitRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, OrganizationalUnit.class, false);
	}
	
	
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The clone shares the same employee renderer instance as this renderer.
		super.completeClone(clone);
		((OrganizationalUnitRenderer)clone).employeeRenderer = employeeRenderer;
	}

	
	/**
	 * {@inheritDoc}
	 * <p>
	 * In order to reduce the brightness of the description text, this implementation
	 * lightens the default description color.
	 */
	@Override
	protected Color createDefaultDescriptionColor()	{
		Color result = super.createDefaultDescriptionColor();
		result = ColorUtilities.lightColor(result, 127);
		return result;
	}

	
	@Override
	protected void initAttributes(final IContext context)	{
		super.initAttributes(context);
		
		// This is the only place employeeRenderer is set. toDescription needs it for units that
		// have a lead, so the renderer must be initialized with a context first.
		employeeRenderer = context.getUIContext().getRenderer(Employee.class);
	}

	
	/**
	 * {@inheritDoc}
	 * <p/>
	 * Specifically this implementation computes the rendered description by concatenating the following elements:
	 * <ul>
	 * 	<li>The text-rendering (given by the {@link IStatelessRenderer#toText(Object)} method of the {@link #employeeRenderer}) of the organizational unit lead.</li>
	 * </ul>
	 */
	@Override
	public String toDescription(final Object value)	{
		// A unit without a lead renders an empty description, not "?".
		if (value == null)	return super.toDescription(value);
		
		OrganizationalUnit decodedValue = (OrganizationalUnit)value;
		StringBuffer result = new StringBuffer();
		
		if (decodedValue.getLead() != null)	{
			result.append(employeeRenderer.toText(decodedValue.getLead()));
		}
		
		return result.toString();
	}
	
		
	/**
	 * {@inheritDoc}
	 * <p/>
	 * Concatenates for the element to render:
	 * <ul>
	 * 	<li>first, the content of the {@link OrganizationalUnit#getName()}, or "?" if it has none</li>
	 * </ul>
	 */
	@Override
	public String toText(final Object value)	{
		if (value == null)	return super.toText(value);
		
		OrganizationalUnit decodedValue = (OrganizationalUnit)value;
		StringBuffer result = new StringBuffer();

		// A null or empty name renders as "?".
		if (StringUtilities.hasContent(decodedValue.getName()))	{
			result.append(decodedValue.getName());
		}	else	{
			result.append('?');
		}
		
		return result.toString();
	}


}
