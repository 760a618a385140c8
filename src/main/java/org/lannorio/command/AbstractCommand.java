package org.lannorio.command;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.value.Assertions;
import org.lannorio.value.event.PropertyUpdatedEvent;

/**
 * A command encapsulates a target object and an operation name.
 *
 */
public abstract class AbstractCommand implements ICommand {

	private static final long serialVersionUID = 1L;

	/** The parent context. */
	protected IContext context;

	/** Flag, if the command is enabled. */
	protected boolean enabled;

	/** The list of event listeners. */
	protected IEventListenerCollection eventListeners;

	/** The last refreshed effective enabled flag. */
	private boolean lastEffectiveEnabled;

	/** The name. */
	protected String name;

	/** Flag, if the command is selectable. */
	private boolean selectable;

	/** Flag, if the command is currently selected. */
	private boolean selected;

	/** The keyboard short cut. */
	private IShortCut shortCut;

	/**
	 * Instantiates the command as an enabled and unselectable command.
	 *
	 * @param context The parent context.
	 * @param name The name.
	 *
	 * @throws IllegalArgumentException if {@literal context} is {@literal null}, or if {@literal name} is {@literal null}
	 *             or has no content.
	 */
	protected AbstractCommand(final IContext context, final String name) throws IllegalArgumentException {
		Assertions.assertNotNull("context", context);
		Assertions.assertHasContent("name", name);

		this.context = context;
		this.enabled = true;
		this.eventListeners = new WeakEventListenerCollection();
		// Starts in step with enabled = true. A secured command without permission is therefore
		// reported as disabled on its first refreshState.
		this.lastEffectiveEnabled = true;
		this.name = name;
		this.selectable = false;
		this.selected = false;
		this.shortCut = null;
	}

	/**
	 * Processes the properties as updated.
	 *
	 * @param propertyName The name of the updated property.
	 * @param oldValue The (previous) old value.
	 * @param newValue The new value.
	 */
	protected void processPropertyUpdated(final String propertyName, final Object oldValue, final Object newValue) {
		// The event source is always this command.
		PropertyUpdatedEvent event = new PropertyUpdatedEvent(this, propertyName, oldValue, newValue);

		firePropertyUpdated(event);
	}

	/**
	 * Invokes the command.
	 *
	 * @throws DisabledCommandException if the command is disabled.
	 * @throws InsufficientPrivilegesException if the security context is missing or insufficient for the command to be
	 *             invoked.
	 * @throws Throwable if an error occurs, while invoking the command target.
	 */
	@Override
	public abstract void invoke() throws DisabledCommandException, InsufficientPrivilegesException, Throwable;

	@Override
	public final boolean isEnabled() {
		boolean result;

		// For secured commands, the flag alone is not enough: the auth context must also allow the
		// command name. This needs the context's security context at call time.
		if (isSecured()) {
			result = context.getSecurityContext().getAuthContext().canExecute(name) && enabled;
		} else {
			result = enabled;
		}

		return result;
	}

	@Override
	public final boolean isSelectable() {
		return selectable;
	}

	@Override
	public final boolean isSelected() {
		return selected;
	}

	@Override
	public void refreshState() {
		boolean effectiveEnabled = isEnabled();

		// Fires only when the effective state differs from the last one reported. The event
		// carries effective values, not the raw flag.
		if (effectiveEnabled != lastEffectiveEnabled) {
			processPropertyUpdated(PROPERTY_ENABLED, lastEffectiveEnabled, effectiveEnabled);

			lastEffectiveEnabled = effectiveEnabled;
		}
	}

	@Override
	public final IEventListenerCollection getEventListeners() {
		return eventListeners;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final IShortCut getShortCut() {
		return shortCut;
	}

	@Override
	public final void setEnabled(final boolean value) {
		// Events do not come from here. refreshState runs even when the flag is unchanged, so a
		// change in privileges is picked up as well.
		if (enabled != value) {
			enabled = value;
		}

		refreshState();
	}

	@Override
	public final void setSelectable(final boolean value) {
		if (selectable != value) {
			// The old value is captured before assignment so the event reports the real
			// transition.
			Object oldValue = selectable;

			selectable = value;

			processPropertyUpdated(PROPERTY_SELECTABLE, oldValue, value);
		}
	}

	@Override
	public final void setSelected(final boolean value) {
		if (selected != value) {
			Object oldValue = selected;

			selected = value;

			processPropertyUpdated(PROPERTY_SELECTED, oldValue, value);
		}
	}

	@Override
	public final void setShortCut(final IShortCut value) {
		// This compares references, so a different but equal short cut still fires an event.
		if (shortCut != value) {
			Object oldValue = shortCut;

			shortCut = value;

			processPropertyUpdated(PROPERTY_SHORT_CUT, oldValue, shortCut);
		}
	}

}
