/*
 * Keeps a model's validation current by running ValidationThreads in response to model and entity
 * source events. A content change validates at once, while entity edits schedule a run after
 * DEFAULT_DELAY so that a burst of edits leads to a single pass. Each new run detaches and
 * interrupts the previous thread. When the current thread stops, its warnings or error go to the
 * notification handler, and on success a ValidationChangedEvent carries the result to listeners.
 * The timer and thread fields are changed only under this object's monitor, which the timer task
 * also takes.
 */
package org.lannorio.model.content.validation;

import java.util.Timer;
import java.util.TimerTask;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IModel;
import org.lannorio.model.IModelProvider;
import org.lannorio.model.entity.source.events.EntitySourceEvent;
import org.lannorio.model.entity.source.events.IEntitySourceEventListener;
import org.lannorio.model.events.IModelEventListener;
import org.lannorio.model.events.ModelEvent;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.thread.ThreadState;
import org.lannorio.thread.event.IThreadStateChangedEventListener;
import org.lannorio.thread.event.ThreadStateChangedEvent;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.event.IValidationChangedEventSender;
import org.lannorio.value.validation.event.ValidationChangedEvent;

/**
 * Class to outsource the model content validation.
 */
public final class Validator
	implements IContextProvider,IEntitySourceEventListener,IModelEventListener,IModelProvider,IThreadStateChangedEventListener,
		IValidationChangedEventSender {

	// These timers should prevent to work out more validations that necessary! Without this timers every entity
	// added is triggering a separate validation
	private final class ValidationTimerTask extends TimerTask {
		/**
		 * The timer this task was scheduled on, compared in run with the current timer to tell
		 * whether this task has been superseded.
		 */
		private final Timer timer;
		
		private ValidationTimerTask(Timer timer) {
			this.timer = timer;
		}
		
		@Override
		public void run() {
			synchronized( Validator.this ) {
				// A newer refresh may have replaced or cleared the timer after this task began,
				// and in that case the task does nothing; checking under the lock keeps this from
				// racing with refreshValidation.
				if( validationTimer != this.timer )
					return;
				// Cancelling lets the timer's background thread end, and clearing the field means
				// the next refresh starts a new timer.
				validationTimer.cancel();
				validationTimer = null;
				startValidation();
			}
		}
	}
	/**
	 * Delay in milliseconds, as Timer.schedule expects.
	 */
	public static final long DEFAULT_DELAY = 1000;
	
	private IContext context;
	private IEventListenerCollection eventListeners;
	private IModel model;
	private ValidationThread validationThread;
	private Timer validationTimer;
	
	/**
	 * Initializes the validator
	 * @param context the context
	 * @param model the model which should be validated
	 * @throws IllegalArgumentException in case of any argument is 'null'
	 */
	public Validator(IContext context, IModel model) throws IllegalArgumentException {
		Assertions.assertNotNull("context",context);
		Assertions.assertNotNull("model",model);
		this.context = context;
		this.eventListeners = new WeakEventListenerCollection();
		this.model = model;
		this.validationThread = null;
		this.validationTimer = null;
	}
	
	@Override
	public void contentChanged(ModelEvent event) {
		// Validates at once and cancels any delayed run that is still pending.
		this.refreshValidation();
	}
	
	@Override
	public void entityDeleted(EntitySourceEvent event) {
		// Each entity event restarts the delay, so deletions in quick succession cause only one
		// validation.
		this.refreshValidation(DEFAULT_DELAY);
	}

	@Override
	public void newEntityInserted(EntitySourceEvent event) {
		this.refreshValidation(DEFAULT_DELAY);
	}

	@Override
	public void referenceInserted(EntitySourceEvent event) {
		this.refreshValidation(DEFAULT_DELAY);
	}

	@Override
	public void referenceMoved(EntitySourceEvent event) {
		this.refreshValidation(DEFAULT_DELAY);
	}

	@Override
	public void referenceRemoved(EntitySourceEvent event) {
		this.refreshValidation(DEFAULT_DELAY);
	}
	
	@Override
	public void referenceUpdated(EntitySourceEvent event) {
		this.refreshValidation(DEFAULT_DELAY);
	}

	@Override
	public void threadStateChanged(ThreadStateChangedEvent event) {
		// Only the Stopped state of the current thread matters here; earlier threads were detached
		// in startValidation before being interrupted.
		if( this.validationThread != null && event.getState() == ThreadState.Stopped ) {
			if( !this.validationThread.hasError() ) {
				// Warnings are reported even when the pass succeeded.
				if( !this.validationThread.getWarnings().isEmpty() ) {
					// TODO: Seperate validation warnings and other warnings in different logs!
					this.context.getNotificationHandler().fatalExc(this,new FatalException(),this.validationThread.getWarnings(),NotificationScope.INTERACTION_GLOBAL_LOG,true);
				}
				// The value is null if the pass was interrupted or the model had no content.
				this.fireValidationChanged(new ValidationChangedEvent(this,this.validationThread.getValue()));				
			} else {
				// A failed pass is only logged, and no ValidationChangedEvent is fired for it.
				this.context.getNotificationHandler().warnExc(this,this.validationThread.getError(),NotificationScope.GLOBAL_LOG);
			}
		}
	}
	
	@Override
	public void valuesUpdated(EntitySourceEvent event) {
		this.refreshValidation(DEFAULT_DELAY);
	}
	
	@Override
	public boolean hasModel() {
		// The constructor rejects a null model and nothing else assigns the field, so this returns
		// true.
		if( this.model != null )
			return true;
		return false;
	}
	
	public void refreshValidation() {
		// A delay of zero starts the pass without a timer.
		this.refreshValidation(0);
	}

	private synchronized void refreshValidation(long delay) {
		// Any pending timer is dropped so that only the latest request is scheduled.
		if( this.validationTimer != null ) {
			this.validationTimer.cancel();
			this.validationTimer = null;
		}
		// Example: inserts at 0 ms and 400 ms cancel the first timer, so a single pass starts at
		// about 1400 ms.
		if( delay != 0 ) {
			this.validationTimer = new Timer();
			this.validationTimer.schedule(new ValidationTimerTask(this.validationTimer),delay);
		} else {
			this.startValidation();
		}
	}
	
	private synchronized void startValidation() {
		// The old thread's listener is removed before the interrupt, so its Stopped event is not
		// read as the current result.
		if( this.validationThread != null ) {
			this.validationThread.removeThreadStateChangedEventListener(this);
			this.validationThread.interrupt();
		}
		// Each pass gets a fresh thread, because a thread cannot be started twice.
		this.validationThread = new ValidationThread(this.context,this);
		this.validationThread.addThreadStateChangedEventListener(this);
		// Minimum priority keeps validation from competing with other work.
		this.validationThread.setPriority(Thread.MIN_PRIORITY);
		this.validationThread.start();		
	}
	
	
	@Override
	public IContext getContext() {
		return this.context;
	}

	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	@Override
	public IModel getModel() {
		return this.model;
	}
}
