/*
 * Renders organizational units as text. toText shows the unit name, toDescription shows the lead
 * through the employee renderer, and the description colour is a lightened form of the default.
 * The employee renderer is fetched in initAttributes, so that must have run before a unit with a
 * lead is described.
 */
package org.lannorio.models.business.v5.organization;

import java.awt.Color;

import org.lannorio.app.context.IContext;
import org.lannorio.color.ColorUtilities;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class OrganizationalUnitRenderer
		extends ModelObjectRenderer<OrganizationalUnit> {

	private static final long serialVersionUID = 1L;

	private IStatelessRenderer employeeRenderer;

	public OrganizationalUnitRenderer() {
		super();
	}

	public OrganizationalUnitRenderer(IUIContext context) throws IllegalArgumentException {
		super(context, OrganizationalUnit.class, false);
	}

	@Override
	protected Color adjustDescriptionColor(Object value, Color defaultValue) {
		return ColorUtilities.lightColor(defaultValue, 127);
	}

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((OrganizationalUnitRenderer) clone).employeeRenderer = this.employeeRenderer;
	}

	@Override
	protected void initAttributes(IContext context) {
		super.initAttributes(context);
		this.employeeRenderer = context.getUIContext().getRenderer(Employee.class);
	}

	@Override
	public String toDescription(Object value) {
		if (value == null) {

			// Null values are left to the base renderer in both toDescription and toText.
			return super.toDescription(value);

		} else {

			OrganizationalUnit decodedValue = (OrganizationalUnit) value;

			StringBuilder result = new StringBuilder();

			// A unit without a lead yields an empty description rather than falling back to super.
			if (decodedValue.getLead() != null) {
				result.append(this.employeeRenderer.toText(decodedValue.getLead()));
			}

			return result.toString();
		}
	}

	@Override
	public String toText(Object value) {
		if (value == null) {

			return super.toText(value);

		} else {

			OrganizationalUnit decodedValue = (OrganizationalUnit) value;

			StringBuilder result = new StringBuilder();

			// A name without content renders as "?", so the unit still shows visible text.
			if (StringUtilities.hasContent(decodedValue.getName())) {
				result.append(decodedValue.getName());
			} else {
				result.append('?');
			}

			return result.toString();
		}
	}
}
