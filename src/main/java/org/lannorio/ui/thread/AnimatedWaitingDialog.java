/*
 * A modal controller that shows a working thread's progress next to an animation and lets the user
 * cancel. show builds the dialog, whose constructor registers it as a listener on the thread's
 * state and on its Progress. It then displays the window and afterwards disposes it, throwing
 * OperationCanceledByUserException when cancel has run. Progress value events drive the bar and
 * the percentage label, and sub-progress events drive the text label. The thread reaching Stopped
 * closes the window. Every listener does nothing while handleEvents() is false.
 */
package org.lannorio.ui.thread;

import org.lannorio.image.animation.Animation;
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

public final class	AnimatedWaitingDialog
extends		AbstractController
implements	IIsStarted, IIsStopped, IPropertyUpdatedEventListener, IThreadStateChangedEventListener, IValueUpdatedEventListener {

	public static final String	COMPONENT_PERCENTAGE	= "percentage";	
	public static final String	COMPONENT_PROGRESS		= "progress";	
	public static final String	COMPONENT_TEXT			= "text";

	private Animation	animation;
	private boolean		canceled;
	private IWorkingThread	workingThread;

	/**
	 * initInstance is called here, after the fields are set, because it dereferences workingThread
	 * to register listeners.
	 */
	private AnimatedWaitingDialog(IUIContext context, IViewFactory viewFactory, IController owner, IWorkingThread workingThread, Animation animation) throws IllegalArgumentException {
		super(context, viewFactory, owner, true);

		Assertions.assertNotNull("workingThread", workingThread);
		Assertions.assertNotNull("animation", animation);

		this.animation = animation;
		this.workingThread = workingThread;
		
		initInstance(context);
	}

	@Override
	public void processWindowCloseRequest(IWindow sender) {
		cancel();
	}

	public void processProgressDialogOpened(IWindow sender) {
		if (handleEvents()) {
			// The worker starts only once the dialog is open, so early progress events find the
			// view already built.
			workingThread.start();
		}
	}

	@Override
	public void propertyUpdated(PropertyUpdatedEvent event) {
		if (handleEvents()) {
			// Only "currentSubProgress" is handled. A null sub-progress clears the label, while a
			// sub-progress with empty text leaves the previous text in place.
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
				// The state is refreshed before the window closes on Stopped, so the view sees the
				// final state first.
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
			// The bar range is 0..100 from initView. For 0.257 the value is floor(0.257 * 100) =
			// 25, and values at or beyond the Progress bounds snap to the bar's min or max.
			if ((Double)event.getNewValue() <= Progress.MIN_VALUE) {
				tempComponent.setValue(tempComponent.getMinValue());
			} else if ((Double)event.getNewValue() >= Progress.MAX_VALUE) {
				tempComponent.setValue(tempComponent.getMaxValue());
			} else {
				tempComponent.setValue((int) Math.floor((Double)event.getNewValue() * (tempComponent.getMaxValue() - tempComponent.getMinValue())));
			}
			
			ILabel percentageComponent = (ILabel) tempView.findSubComponent(COMPONENT_PERCENTAGE);

			// The percentage is not clamped: 0.257 gives "25%". The label is only written when the
			// text changes.
			String tempValue =
				Integer.toString((int) Math.floor(((Double)event.getNewValue()) * 100d)) +
				"%";
			if (StringUtilities.compare(percentageComponent.getValue(), tempValue) != 0) {
				percentageComponent.setValue(tempValue);
			}
		}
	}

	/**
	 * Only a Started thread is interrupted, but canceled is set and the window closed in every
	 * case. It is synchronized together with isStarted and isStopped.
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
		// Events are suspended before cancel closes the window. Listeners are removed only when
		// the thread is still Started.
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
		
		canceled = false;
	}

	@Override
	protected void initInstance(IUIContext context) {
		super.initInstance(context);
		
		// The registrations here are the ones dispose removes.
		workingThread.addThreadStateChangedEventListener(this);
		workingThread.getProgress().addPropertyUpdatedEventListener(this);
		workingThread.getProgress().addValueUpdatedEventListener(this);
	}

	@Override
	protected void initView(IUIContext context, IView view) {
		super.initView(context, view);
		
		IUiComponent tempComponent = getView().findSubComponent(COMPONENT_PROGRESS);
		((IProgress)tempComponent).setMinValue(0);
		((IProgress)tempComponent).setMaxValue(100);
	}

	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public synchronized boolean isStarted() {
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
		// A null thread counts as stopped.
		if (workingThread == null) {
			return true;
		}

		if (workingThread.getThreadState() == ThreadState.Stopped) {
			return true;
		}

		return false;
	}
	
	/**
	 * The owner supplies the view factory, so it must not be null. A title without content keeps
	 * the view's default title.
	 */
	public static void show(IUIContext context, IController owner, String title, IWorkingThread workingThread, Animation animation) {
		AnimatedWaitingDialog tempWindow = new AnimatedWaitingDialog(context, owner.getViewFactory(), owner, workingThread, animation);

		IWindow tempView = (IWindow)tempWindow.getView();

		if (StringUtilities.hasContent(title)) {
			tempView.setTitle(title);
		}

		tempView.display();

		// dispose runs on both paths, and on cancel it runs before the exception is thrown.
		if (tempWindow.isCanceled()) {
			tempWindow.dispose();

			throw new OperationCanceledByUserException();
		}

		tempWindow.dispose();
	}

}
