package org.lannorio.command;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * A short cut.
 *
 */
public abstract class AbstractShortCut implements IShortCut {

	private static final long serialVersionUID = 1L;

	/** The key. */
	private String key;

	/**
	 * Instantiates the short cut.
	 *
	 * @param command The according command.
	 *
	 * @throws IllegalArgumentException if the {@literal command} argument is {@literal null}.
	 */
	protected AbstractShortCut(final ICommand command) throws IllegalArgumentException {
		Assertions.assertNotNull("command", command);

		// The key is the command's name, so getKey and getCommandKey return the same value.
		this.key = command.getName();
	}

	// <IShortCut>

	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	@Override
	public final Object clone() {
		// Returning this is enough because the key is private, has no setter and never changes
		// after construction.
		return this;
	}

	@Override
	public final boolean hasKey() {
		return StringUtilities.hasContent(key);
	}

	@Override
	public final String getCommandKey() {
		return key;
	}

	@Override
	public final String getKey() {
		return key;
	}

	// </IShortCut>

}
