/*
 * Holds a color picker's enabled flag and current color and keeps its view in step. selectColor
 * opens a Swing color chooser seeded with the current color, and deleteColor clears the color;
 * both go through setValue, which updates the view's "color" box and fires a value-updated event
 * only when the color changes. setEnabled passes the flag to each component in a depth-first dump
 * of the view.
 */
package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.colorpicker;

import java.awt.Color;
import java.awt.Window;
import java.util.List;

import javax.swing.JColorChooser;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.colorbox.IColorBox;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.IValueOwner;
import org.lannorio.value.event.IValueUpdatedEventSender;
import org.lannorio.value.event.ValueUpdatedEvent;

public final class ColorPickerController extends AbstractController implements IValueOwner<Color>, IValueUpdatedEventSender
{
	private boolean enabled;
	private Color value;

	public ColorPickerController(IUIContext context, IViewFactory viewFactory)
	{
		super(context, viewFactory, null, false);
	}

	public void deleteColor()
	{
		this.setValue(null);
	}

	public void selectColor()
	{
		// showDialog returns null when the dialog is cancelled, so cancelling keeps the current
		// color; the main window must be a java.awt.Window for the cast.
		Color selectedColor = JColorChooser.showDialog((Window) this.getContext().getUIContext().getMainWindow(), null, this.value);

		if (selectedColor != null)
		{
			this.setValue(selectedColor);
		}
	}

	@Override
	protected void initAttributes(IUIContext context)
	{
		super.initAttributes(context);
		// Starts enabled with no color selected.
		this.enabled = true;
		this.value = null;
	}

	public boolean isEnabled()
	{
		return this.enabled;
	}

	@Override
	public Color getValue()
	{
		return this.value;
	}

	public void setEnabled(boolean value)
	{
		// Setting the same flag again does nothing, so the view tree is walked only on a real
		// change.
		if (this.enabled != value)
		{
			IView view = this.getView();

			List<IUiComponent> subComponents = FacesUtilities.dumpDFSComponentTree(view);

			this.enabled = value;
			if (CollectionUtilities.hasContent(subComponents))
			{
				for (IUiComponent subComponent : subComponents)
				{
					subComponent.setEnabled(this.enabled);
				}
			}
		}
	}

	@Override
	public void setValue(Object value)
	{
		// A value that is not a Color fails at this cast with a ClassCastException, and a color
		// equal to the current one per ColorUtilities fires no event.
		if (!ColorUtilities.areEqual(this.value, (Color) value))
		{
			// The view must contain a sub-component named "color" that is an IColorBox.
			IColorBox component = (IColorBox) this.getView().findSubComponent("color");
			Color oldValue = this.value;
			// The field is set before the box and the event, so listeners calling getValue already
			// see the new color.
			this.value = (Color) value;
			component.setValue(value);

			this.fireValueUpdated(new ValueUpdatedEvent(this, oldValue, value));
		}
	}
}
