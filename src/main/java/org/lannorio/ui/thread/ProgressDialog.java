/*
 * A modal controller that shows a working thread's progress bar, percentage and status text, and
 * lets the user cancel. show creates the dialog; the constructor registers it on the thread's
 * state and Progress events, and opening the window starts the thread. When the thread reaches
 * Stopped the window closes. After display, show disposes the dialog and throws
 * OperationCanceledByUserException if cancel ran. All listener methods are no-ops while
 * handleEvents() is false.
 */
package org.lannorio.ui.thread;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.string.StringUtilities;
import org.lannorio.thread.IIsStarted;
import org.lannorio.thread.IIsStopped;
import org.lannorio.thread.IWorkingThread;
import org.lannorio.thread.ThreadState;
import org.lannorio.thread.event.IThreadStateChangedEventListener;
import org.lannorio.thread.event.ThreadStateChangedEvent;
import org.lannorio.thread.progress.Progress;
import org.lannorio.thread.progress.SubProgress;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.control.controls.progress.IProgress;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.IPropertyUpdatedEventListener;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.PropertyUpdatedEvent;
import org.lannorio.value.event.ValueUpdatedEvent;

public final class	ProgressDialog
extends		AbstractController
implements	IIsStarted, IIsStopped, IPropertyUpdatedEventListener, IThreadStateChangedEventListener, IValueUpdatedEventListener {

	public static final String	COMPONENT_PERCENTAGE	= "percentage";	
	public static final String	COMPONENT_PROGRESS		= "progress";	
	public static final String	COMPONENT_TEXT			= "text";

	private boolean			canceled;
	private IWorkingThread	workingThread;

	/**
	 * initInstance needs workingThread, so it is called only after the field is assigned.
	 */
	private ProgressDialog(IUIContext context, IViewFactory viewFactory, IController owner, IWorkingThread workingThread) throws IllegalArgumentException {
		super(context, viewFactory, owner, true);

		Assertions.assertNotNull("workingThread", workingThread);

		this.workingThread = workingThread;
		
		initInstance(context);
	}

	@Override
	public void processWindowCloseRequest(IWindow sender) {
		// A user close request is routed through cancel, which marks the dialog canceled.
		cancel();
	}

	@Override
	public void processWindowOpened(IWindow sender) {
		// The base handler receives null instead of the sender. The thread then starts only if
		// events are being handled.
		super.processWindowOpened(null);
		if (handleEvents()) {
			workingThread.start();
		}
	}

	@Override
	public void propertyUpdated(PropertyUpdatedEvent event) {
		if (handleEvents()) {
			// Only "currentSubProgress" changes update the text label. A null value clears it, and
			// empty sub-progress text keeps the current text.
			if (event.getAttributeName().equals("currentSubProgress")) {
				ILabel tempComponent = (ILabel) getView().findSubComponent(COMPONENT_TEXT);
				if (event.getNewValue() == null) {
					if (StringUtilities.hasContent(tempComponent.getValue())) {
						tempComponent.setValue(null);
					}
				} else {
					String tempValue =
						((SubProgress)event.getNewValue()).getText();
					if (
						StringUtilities.hasContent(tempValue) &&
						StringUtilities.compare(tempComponent.getValue(), tempValue) != 0
					) {
						tempComponent.setValue(tempValue);
					}
				}
			}
		}
	}

	@Override
	public void threadStateChanged(ThreadStateChangedEvent event) {
		if (handleEvents()) {
			if (workingThread != null) {
				// The state is refreshed before a Stopped state closes the window.
				refreshState();

				if (event.getState() == ThreadState.Stopped) {
					((IWindow)getView()).close();
				}
			}
		}
	}

	@Override
	public void valueUpdated(ValueUpdatedEvent event) {
		if (handleEvents()) {
			IView tempView = getView();

			IProgress tempComponent = (IProgress) tempView.findSubComponent(COMPONENT_PROGRESS);
			// The bar is set to 0..100 by initView. For example 0.5 gives floor(0.5 * 100) = 50,
			// and values at or past the Progress limits snap to the bar's min or max.
			if ((Double)event.getNewValue() <= Progress.MIN_VALUE) {
				tempComponent.setValue(tempComponent.getMinValue());
			} else if ((Double)event.getNewValue() >= Progress.MAX_VALUE) {
				tempComponent.setValue(tempComponent.getMaxValue());
			} else {
				tempComponent.setValue((int) Math.floor((Double)event.getNewValue() * (tempComponent.getMaxValue() - tempComponent.getMinValue())));
			}

			ILabel percentageComponent = (ILabel) tempView.findSubComponent(COMPONENT_PERCENTAGE);

			// For example 0.999 gives floor(99.9) = 99, so the label shows "99%". It is rewritten
			// only when the text differs.
			String tempValue =
				Integer.toString((int) Math.floor(((Double)event.getNewValue()) * 100d)) +
				"%";

			if (StringUtilities.compare(percentageComponent.getValue(), tempValue) != 0) {
				percentageComponent.setValue(tempValue);
			}
		}
	}

	/**
	 * Only a Started thread is interrupted, yet canceled is set and the window closed regardless.
	 */
	public synchronized void cancel() {
		if (isStarted()) {
			workingThread.interrupt();
		}
		
		canceled = true;
		
		((IWindow)getView()).close();
	}

	@Override
	public void dispose() {
		// Events are suspended first. Unhooking happens only while the thread is still Started.
		this.suspendEvents();
		if (isStarted()) {
			cancel();
			workingThread.getProgress().removePropertyUpdatedEventListener(this);
			workingThread.getProgress().removeValueUpdatedEventListener(this);
			workingThread.removeThreadStateChangedEventListener(this);
		}
		
		super.dispose();
	}

	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);
		
		// Each new dialog starts as not canceled.
		canceled = false;
	}

	@Override
	protected void initInstance(IUIContext context) {
		super.initInstance(context);
		
		workingThread.addThreadStateChangedEventListener(this);
		workingThread.getProgress().addPropertyUpdatedEventListener(this);
		workingThread.getProgress().addValueUpdatedEventListener(this);
	}

	@Override
	protected void initView(IUIContext context, IView view) {
		super.initView(context, view);
		
		// A fixed 0..100 range lets the bar value equal the whole percentage.
		IUiComponent tempComponent = getView().findSubComponent(COMPONENT_PROGRESS);
		((IProgress)tempComponent).setMinValue(0);
		((IProgress)tempComponent).setMaxValue(100);
	}

	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public synchronized boolean isStarted() {
		// Without a thread the dialog reports not started; only the Started state returns true.
		if (workingThread == null) {
			return false;
		}

		if (workingThread.getThreadState() == ThreadState.Started) {
			return true;
		}

		return false;
	}
	
	@Override
	public synchronized boolean isStopped() {
		// Without a thread the dialog reports stopped.
		if (workingThread == null) {
			return true;
		}

		if (workingThread.getThreadState() == ThreadState.Stopped) {
			return true;
		}

		return false;
	}
	
	/**
	 * The owner must be non-null, since it provides the view factory. An empty title leaves the
	 * view's title unchanged.
	 */
	public static void show(IUIContext context, IController owner, String title, IWorkingThread workingThread) throws OperationCanceledByUserException {
		ProgressDialog tempWindow = new ProgressDialog(context, owner.getViewFactory(), owner, workingThread);

		IWindow tempView = (IWindow)tempWindow.getView();

		if (StringUtilities.hasContent(title)) {
			tempView.setTitle(title);
		}

		tempView.display();

		// Both outcomes dispose the dialog. A cancel is then reported as an exception.
		if (tempWindow.isCanceled()) {
			tempWindow.dispose();

			throw new OperationCanceledByUserException();
		}

		tempWindow.dispose();
	}

}
