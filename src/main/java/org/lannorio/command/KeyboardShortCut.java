package org.lannorio.command;

import org.lannorio.array.ArrayUtilities;

/**
 * A keyboard short cut.
 *
 */
public final class KeyboardShortCut extends AbstractShortCut {

	private static final long serialVersionUID = 1L;

	/** The key code. */
	private int keyCode;

	/** The modifiers. */
	private int modifiers;

	/**
	 * Instantiates the short cut.
	 *
	 * @param command The according command.
	 * @param keyCode The (virtual) key code.
	 * @param modifiers (Optional) array of modifiers.
	 *
	 * @throws IllegalArgumentException if the {@literal command} argument is {@literal null}.
	 */
	public KeyboardShortCut(final ICommand command, final int keyCode, final int... modifiers) throws IllegalArgumentException {
		// The command must be non-null, and its name becomes the key.
		super(command);

		this.keyCode = keyCode;
		// All modifiers are OR-ed into one mask. For example, 1 and 2 give 3; duplicates change
		// nothing, and none gives 0.
		this.modifiers = 0;

		if (ArrayUtilities.hasContent(modifiers)) {

			for (int tempMask : modifiers) {
				this.modifiers |= tempMask;
			}

		}
	}

	/**
	 * Returns the key code.
	 *
	 * @return The key code.
	 */
	public int getKeyCode() {
		return keyCode;
	}

	/**
	 * Returns the modifiers.
	 *
	 * @return The modifiers.
	 */
	public int getModifiers() {
		return modifiers;
	}

}
