/*
 * Builds command controls from command data. When a child element is added, an Action only hands
 * its command to the parent control, and every other child goes to the base factory. Property
 * setup works out the icon text mode, falling back to the type definition's default when the data
 * has none. It then sets the command, the enabled state, the icon size and the icon, and the text.
 * The base control properties come last. The icon size step has to run before the icon is created,
 * because the icon resource is built from the size the element holds at that point.
 */
package org.lannorio.ui.faces.control.controls.abstractcommand;

import org.lannorio.command.ICommand;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.action.ActionUtilities;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.abstractcommand.data.AbstractCommandData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * The super class of all command factories.
 *
 * @param <C>
 *            the generic type of the commands
 * @param <D>
 *            the generic type of the control data
 */
public abstract class AbstractCommandFactory<C extends ICommandControl, D extends AbstractCommandData> extends
		AbstractControlFactory<C, D> {
	/**
	 * Creates a new instance.
	 *
	 * @param context
	 *            the UI context
	 * @param typeDefinition
	 *            the type definition
	 */
	protected AbstractCommandFactory(final IUIContext context, final TypeDefinition<D> typeDefinition) {
		super(context, typeDefinition);
	}

	@Override
	protected void addSubElement(final IController controller, final C parent, final IViewElement element,
			final ILayoutConstraint layoutType) {
		// command
		if (element instanceof Action) {
			// An Action child is not added as a sub-element; only its command is passed on to the
			// parent control.
			parent.setCommand(((Action) element).getCommand());
		} else {
			// Any other element, such as a context menu, is handled by the superclass.
			super.addSubElement(controller, parent, element, layoutType);
		}
	}

	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final D data, final C element) {
		// Properties
		// - IconTextMode
		final IconTextMode iconTextMode = data.getIconTextMode() == null ? (IconTextMode) typeDefinition.getValueDefinition(
				ICommandControl.PROPERTY_ICON_TEXT_MODE).getDefaultValue() : data.getIconTextMode();
				// - Command
				final ICommand command = ActionUtilities.findCommand(controller, parent, data);
				// If no command is found, the element keeps whatever command it already has.
				if (command != null) {
					element.setCommand(command);
				}
				// - Enabled
				element.setEnabled(ValueUtilities.toBoolean(data.isEnabled()));
				// - Icon size
				if (iconTextMode != IconTextMode.Text) {
					// only set icon size if needed
					final IconSize iconSize = data.getIconSize();
					// If the data has no size, the type definition's default for "iconSize" is
					// used. In Text mode, no icon size is set at all.
					if (iconSize == null) {
						element.setIconSize((IconSize) typeDefinition.getValueDefinition("iconSize")
								.getDefaultValue());
					} else {
						element.setIconSize(iconSize);
					}
				}
				if (iconTextMode != IconTextMode.Text) {
					// only set icon resource if needed
					try {
						// This reads element.getIconSize(), so it uses the size set just above. A
						// missing image is only reported at debug level, and the control is left
						// without an icon.
						final ImageResource iconResource = ActionUtilities.createIconResource(controller, data, element.getIconSize());
						element.setIconResource(iconResource);
					} catch (final MissingResourceException exception) {
						getContext().getNotificationHandler().debug(this, exception);
					}
				}
				// - IconTextMode
				element.setIconTextMode(iconTextMode);
				// - Text
				final String text = data.getText();
				// Null or empty text leaves the element's current text unchanged.
				if (StringUtilities.hasContent(text)) {
					element.setText(text);
				}
				// Set base properties
				super.setProperties(controller, parent, data, element);
	}
}
