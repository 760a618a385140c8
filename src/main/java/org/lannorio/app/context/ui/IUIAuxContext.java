/*
 * Declares a context for UI helpers. It holds registries of comparators and renderers, each looked
 * up by a type plus optional flavor strings. It also has two interactive prompts, one to edit a
 * key and one to choose a file path. Either prompt can end with the user cancelling.
 */
package org.lannorio.app.context.ui;

import java.io.File;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.KeyEditPurpose;

public interface IUIAuxContext
	extends IAuxContext
{

	<V> IComparator<V> addComparator(
			Class<V> type,
			IComparator<V> comparator,
			String... flavors)
		throws AlreadyExistingItemException, IllegalArgumentException;

	/**
	 * Takes no separate type argument; the registry key comes from the renderer's own type
	 * combined with the flavors.
	 */
	IStatelessRenderer addRenderer(
			IStatelessRenderer renderer,
			String... flavors)
		throws AlreadyExistingItemException, IllegalArgumentException;

	boolean containsComparator(
			Class<?> type,
			String... flavors)
		throws IllegalArgumentException;

	boolean containsRenderer(
			Class<?> type,
			String... flavors)
		throws IllegalArgumentException;

	String editKey(
			Object caller,
			KeyEditPurpose purpose,
			String purposeDescription,
			String currentKey,
			boolean retry)
		throws IllegalArgumentException, InvalidKeyException, OperationCanceledByUserException;

	File selectPath(
			Object caller,
			LocationSelectionPurpose purpose,
			String purposeDescription,
			File currentPath,
			PathType pathType,
			FileTypeFilter fileFilter)
		throws IllegalArgumentException, OperationCanceledByUserException;

	/**
	 * Flavor-only lookup that uses Void.class as the type, so getComparator("x") resolves exactly
	 * as getComparator(Void.class, "x").
	 */
	default IComparator<?> getComparator(
			String... flavors)
	{
		return this.getComparator(Void.class, flavors);
	}

	<V> IComparator<V> getComparator(
			Class<V> type,
			String... flavors)
		throws IllegalArgumentException;

	/**
	 * Same shape as the comparator variant: delegates with Void.class as the type.
	 */
	default IStatelessRenderer getRenderer(
			String... flavors)
	{
		return this.getRenderer(Void.class, flavors);
	}

	IStatelessRenderer getRenderer(
			Class<?> type,
			String... flavors)
		throws IllegalArgumentException;

}
