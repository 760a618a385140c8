/*
 * Swing control that shows a date, date-period or date-time editor by hosting a calendar
 * sub-controller chosen through setCalendarFlavor, and places that sub-controller's view in the
 * center of a BorderLayout. Nearly every ICalendar getter and setter passes straight to the
 * sub-controller, so setCalendarFlavor has to run before them; only getValue works without one.
 * Value updates raised by the sub-controller reach this component as a listener and are forwarded
 * by reflection to a processor method that the owning controller supplies. The listener is
 * registered only while both a sub-controller and a non-null processor exist, and
 * initSubController and initEventProcessors each register it when that holds after their own step.
 */
package org.lannorio.ui.swing.faces.control.controls.calendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.date.CalendarFlavor;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.ui.faces.control.controls.calendar.CalendarController;
import org.lannorio.ui.faces.control.controls.calendar.DateController;
import org.lannorio.ui.faces.control.controls.calendar.DatePeriodController;
import org.lannorio.ui.faces.control.controls.calendar.DateTimeController;
import org.lannorio.ui.faces.control.controls.calendar.ICalendar;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;

public final class SwingCalendar<V> extends AbstractSwingControl implements ICalendar,
		IValueUpdatedEventListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created once per component by initSubController and null until a flavor is set.
	 */
	private CalendarController<V> subController;
	/**
	 * Controller method invoked for each value update; while null, this component is not
	 * registered as a listener on the sub-controller.
	 */
	private Method valueChangedProcessor;

	public SwingCalendar(final IController controller) throws IllegalArgumentException
	{
		super(controller);
	}

	@Override
	public void valueUpdated(final ValueUpdatedEvent event)
	{
		try
		{
			// The processor is called on the controller with this calendar, then the old value,
			// then the new value, so its signature must accept those three arguments in that
			// order.
			this.valueChangedProcessor.invoke(this.controller, this, event.getOldValue(),
					event.getNewValue());
		}
		catch (final IllegalAccessException | IllegalArgumentException
				| InvocationTargetException exception)
		{
			// Reflection failures, including an exception thrown inside the processor and wrapped
			// in InvocationTargetException, are reported as fatal through the context's
			// notification handler instead of propagating back to the sub-controller.
			this.controller.getContext().getNotificationHandler().fatalExc(this, exception,
					NotificationScope.INTERACTION_GLOBAL_LOG, true);
		}
	}

	@Override
	public Throwable checkDisplayedValue()
	{
		return this.subController.checkDisplayedValue();
	}

	@Override
	protected void initAttributes()
	{
		super.initAttributes();
		// Both fields start null, so the first setCalendarFlavor call passes the
		// AlreadyInitializedException check and getValue returns null.
		this.subController = null;
		this.valueChangedProcessor = null;
	}

	@Override
	protected void initComponent(final IContext context)
	{
		super.initComponent(context);
		setLayout(new BorderLayout());
	}

	private void initSubController(final CalendarFlavor calendarFlavor)
			throws AlreadyInitializedException, IllegalArgumentException
	{
		Assertions.assertNotNull("calendarFlavor", calendarFlavor);
		// A flavor can be chosen only once; a second call throws, even with the same flavor.
		if (this.subController != null)
			throw new AlreadyInitializedException(this);
		CalendarController calendarController;
		switch (calendarFlavor)
		{
			case Date:
				calendarController = new DateController(this.controller.getContext(), this.controller
						.getViewFactory());
				break;

			case DatePeriod:
				calendarController = new DatePeriodController(this.controller.getContext(),
						this.controller.getViewFactory());
				break;

			case DateTime:
				calendarController = new DateTimeController(this.controller.getContext(),
						this.controller.getViewFactory());
				break;

			// Any flavor other than the three handled ones is rejected with
			// UnsupportedOptionException.
			default:
				throw new UnsupportedOptionException(calendarFlavor);
		}
		this.subController = calendarController;
		// The view is cast to an AWT Component, so the view factory must produce AWT components
		// for the view to be added here.
		final Component view = (Component) subController.getView();
		add(view, BorderLayout.CENTER);
		// Handles a processor that already exists when the sub-controller is created, so updates
		// are forwarded from the start.
		if (this.valueChangedProcessor != null)
			this.subController.addValueUpdatedEventListener(this);
	}

	@Override
	protected void initEventProcessors(final IController controller)
	{
		final Method valueChangedProcessor = controller.getValueChangedProcessor(this);
		// The old registration is removed before the processor is replaced, so the component never
		// listens twice; a null new processor leaves it unregistered.
		if (this.valueChangedProcessor != null)
			this.subController.removeValueUpdatedEventListener(this);
		this.valueChangedProcessor = valueChangedProcessor;
		if (this.valueChangedProcessor != null)
			this.subController.addValueUpdatedEventListener(this);
	}

	@Override
	public boolean isDirectModificationActivated()
	{
		return true;
	}

	@Override
	public boolean isEditable()
	{
		return this.subController.isEditable();
	}

	@Override
	public boolean isEnabled()
	{
		return this.subController.isEnabled();
	}

	@Override
	public CalendarFlavor getCalendarFlavor()
	{
		return this.subController.getCalendarFlavor();
	}

	@Override
	public String getPattern()
	{
		return this.subController.getPattern();
	}

	@Override
	public char getDivider()
	{
		return this.subController.getDivider();
	}

	@Override
	public V getValue()
	{
		// Before a flavor is set there is no sub-controller, so null is returned instead of
		// failing.
		if (this.subController == null)
			return null;
		return this.subController.getValue();
	}

	@Override
	public Class<?> getValueType()
	{
		return this.subController.getValueType();
	}

	@Override
	public void setCalendarFlavor(final CalendarFlavor value) throws AlreadyInitializedException,
			IllegalArgumentException
	{
		initSubController(value);
	}

	@Override
	public void setControlTip(final String value)
	{
		final String oldValue = getToolTipText();
		// The property change fires only when the tip really differs, so setting the same text
		// twice fires it once.
		if (!ValueUtilities.areEqual(oldValue, value))
		{
			setToolTipText(value);
			firePropertyChange("controlTip", oldValue, value);
		}
	}

	@Override
	public void setDivider(final char value)
	{
		this.subController.setDivider(value);
	}

	@Override
	public void setEditable(final boolean value)
	{
		this.subController.setEditable(value);
	}

	@Override
	public void setEnabled(final boolean value)
	{
		this.subController.setEnabled(value);
	}

	@Override
	public void setPattern(final String value) throws IllegalArgumentException
	{
		this.subController.setPattern(value);
	}

	@Override
	public void setValue(final Object value)
	{
		this.subController.setValue(value);
	}
}
