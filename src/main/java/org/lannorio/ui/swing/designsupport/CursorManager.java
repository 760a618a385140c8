package org.lannorio.ui.swing.designsupport;

import java.awt.Cursor;

import org.lannorio.collection.IndexedList;
import org.lannorio.ui.system.CursorType;

public final class CursorManager extends IndexedList<String, Cursor> {

	private static final long serialVersionUID = 1;
	/**
	 * Created eagerly when the class loads, so getInstance() and get() never see a null instance.
	 */
	private static CursorManager singleton = new CursorManager();

	//==========================================================================
	//===== Constructor ========================================================

	/**
	 * Prevents instantiation using another constructor than the {@link #getInstance()} method.
	 */
	private CursorManager() {
		// Register a Swing cursor for every cursor type except the custom one.
		for (int i = 0; i < CursorType.values().length; ++i) {
			// Custom has no predefined Swing cursor, so it gets no entry; get() returns null for
			// it before any lookup.
			if (CursorType.values()[i] != CursorType.Custom) {
				// Entries are keyed by the enum constant's name; toInt() goes straight to the AWT
				// Cursor constructor, so it must be a valid predefined cursor type.
				addExpress(size(), CursorType.values()[i].name(), new Cursor(CursorType.values()[i].toInt()));
			}
		}
	}

	//==========================================================================
	//===== Accessors ==========================================================

	/**
	 * Finds a Swing cursor for the specified {@link CursorType} enumeration
	 * item.<br /><br />
	 *
	 * <font color="red"><b>WARNING:</b></font> if the specified {@link
	 * CursorType} determines to <b>use a custom cursor</b>, as defined by
	 * {@link CursorType#Custom}, the control which uses this {@link
	 * CursorType} must provide its own {@link Cursor}!
	 *
	 * @param cursorType attribute which determines which cursor to return
	 * @return a {@link Cursor} for the specified attribute or {@code null} if
	 *         the attribute defines to {@link CursorType#Custom}
	 */
	public static Cursor get(
			CursorType cursorType
			) {
		if(cursorType == CursorType.Custom) {
			return null;
		}

		return (singleton.get(cursorType.name()));
	}

	/**
	 * Gets the sole instance of {@link CursorManager}.
	 *
	 * @return the sole {@link CursorManager} instance
	 */
	public static CursorManager getInstance() {
		return singleton;
	}
}
