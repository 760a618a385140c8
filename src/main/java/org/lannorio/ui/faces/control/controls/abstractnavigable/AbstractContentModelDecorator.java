/*
 * Base class for content-model decorators. It holds a required source model of type M, the UI
 * context and a fresh WeakEventListenerCollection. The constructor checks both arguments for null,
 * stores them, runs initAttributes and then runs initInstance unless suspendInit is true. A
 * suspended instance reports isInit false until initInstance is called. A second call to
 * initInstance throws. dispose does nothing at this level.
 */
package org.lannorio.ui.faces.control.controls.abstractnavigable;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.IEventSender;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.value.Assertions;

public abstract class AbstractContentModelDecorator<M> implements IContentModelDecorator, IEventSender {

	protected IUIContext context;

	protected IEventListenerCollection eventListeners;

	private boolean isInit;

	protected M sourceModel;

	protected AbstractContentModelDecorator(final IUIContext context, final M sourceModel, final boolean suspendInit) throws IllegalArgumentException {
		super();

		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("sourceModel", sourceModel);

		this.context = context;

		this.sourceModel = sourceModel;

		// This runs inside the base constructor, so an override still sees its own class's fields
		// at their Java defaults, not at their declared initializers.
		this.initAttributes(context);

		if (!suspendInit) {
			this.initInstance(context);
		}
	}

	@Override
	public void dispose() {

	}

	protected void initAttributes(final IUIContext context) {
		this.eventListeners = new WeakEventListenerCollection();

		this.isInit = false;
	}

	/**
	 * Overrides must call this to set isInit. Calling it on an instance that is already
	 * initialized throws AlreadyInitializedException.
	 */
	protected void initInstance(final IUIContext context) {
		if (this.isInit()) {
			throw new AlreadyInitializedException(this);
		}

		this.isInit = true;
	}

	@Override
	public final boolean isInit() {
		return this.isInit;
	}

	@Override
	public final IUIContext getContext() {
		return this.context;
	}

	@Override
	public final IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	public final M getSourceModel() {
		return this.sourceModel;
	}
}
