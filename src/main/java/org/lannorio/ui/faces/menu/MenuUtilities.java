package org.lannorio.ui.faces.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;

/**
 * Menu utilities.
 * <p>
 * This utility class help to retrieve a menu using menu keys.
 * <p>
 * <b>WARNING:</b> this class is deprecated.
 * 
 */
@Deprecated
public final class MenuUtilities
{
	/**
	 * Default constructor.
	 */
	private MenuUtilities()
	{}

	/**
	 * Check if <tt>menuKey</tt> is a valid menu key or not.
	 * 
	 * @param menuKey
	 *            the menu key
	 * @return <code>true</code> if <tt>menuKey</tt> is a valid menu key, <code>false</code> otherwise
	 */
	public static boolean isMenuKeyValid(List<String> menuKey)
	{
		return CollectionUtilities.isCollectionValid(menuKey, true);
	}

	/**
	 * Return a unmodifiable menu key initialized with <tt>path</tt> elements.
	 * 
	 * @param path
	 *            the path
	 * @return a unmodifiable menu key initialized with <tt>path</tt> elements
	 */
	public static List<String> toMenuKey(Action... path)
	{
		// A null or empty path yields an unmodifiable empty list, never null.
		if (!ArrayUtilities.hasContent(path))
		{
			return Collections.emptyList();
		}

		List<String> result = new ArrayList<String>(path.length);

		for (Action tempItem : path)
		{
			// One key element per action, in path order; an action without a command contributes
			// null, and a non-String command throws ClassCastException.
			result.add((String)tempItem.getValue(Action.ACTION_COMMAND_KEY));
		}

		return CollectionUtilities.toUnmodifiableList(result);
	}
}
