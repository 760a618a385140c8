/*
 * Base controller for a calendar selection window. It stores a date pattern checked against
 * DateDefaults.PATTERN_DATE_FORMAT_ISO_8601 and builds an encoder for that pattern lazily through
 * the subclass's createEncoder. It also records whether the window was left through ok() or some
 * other way. The OK command's state follows the controller's validation on each refresh.
 * Subclasses supply the value type V, the start handling and the encoder.
 */
package org.lannorio.ui.faces.selector.calendar;

import java.time.temporal.Temporal;

import org.lannorio.date.DateDefaults;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;
import org.lannorio.value.converter.encoder.IEncoder;

public abstract class AbstractCalendarSelector<V, T extends Temporal>
	extends AbstractController {
	public static final String COMMAND_CANCEL = "cancel";

	public static final String COMMAND_OK = "ok";

	public static final String COMMAND_SET_START_TO_NOW = "setStartToNow";

	/**
	 * Set to true in initAttributes and cleared only by ok(). Closing through cancel() or any
	 * other path therefore leaves isCanceled() true.
	 */
	private boolean canceled;

	private transient IEncoder<T> encoder;

	protected String pattern;

	protected AbstractCalendarSelector(
		IUIContext context,
		IViewFactory viewFactory,
		IController owner,
		String pattern,
		boolean suspendInit)
		throws IllegalArgumentException {
		super(context, viewFactory, owner, true);

		// The pattern is checked before it is stored, so an unmatched pattern fails construction
		// with no field set.
		Assertions.assertMatches("pattern", pattern, false, DateDefaults.PATTERN_DATE_FORMAT_ISO_8601);

		this.pattern = pattern;

		// With suspendInit set, initInstance is not called here and is left to the caller.
		if (!suspendInit)
			initInstance(context);
	}

	public final void cancel() {
		IWindow view = (IWindow) this.getView();

		view.close();
	}

	public final void ok() {
		IWindow view = (IWindow) this.getView();

		view.close();

		// Cleared after the window is closed. This is the only place that reports a confirmed
		// selection.
		this.canceled = false;
	}

	public abstract void setStartToNow();

	protected abstract IEncoder<T> createEncoder();

	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);

		this.canceled = true;
	}

	public final boolean isCanceled() {
		return this.canceled;
	}

	@Override
	protected void refreshCommandStates(IUIContext context, IView view) {
		super.refreshCommandStates(context, view);

		// OK can be used only while the validation reports valid input.
		this.setCommandState(COMMAND_OK, this.getValidation().isValid());
	}

	protected abstract void setStart(T value);

	protected final IEncoder<T> getEncoder() {
		// Built on first use and cached. The field is transient, so after deserialization it is
		// null and is rebuilt here on the next call.
		if (this.encoder == null)
			this.encoder = this.createEncoder();

		return this.encoder;
	}

	public abstract V getValue();

	public abstract void setValue(V value);
}
