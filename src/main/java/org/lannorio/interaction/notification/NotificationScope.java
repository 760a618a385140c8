package org.lannorio.interaction.notification;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

/** Describes the scope requested for a notification. */
public final class NotificationScope
	implements IStatus<NotificationScope>
{

	/** Serialization version. */
	private static final long serialVersionUID = 1L;

	/** Scope with all flags set. */
	public final static NotificationScope ALL = new NotificationScope(true, true, true, true, true, true);
	/** Scope only leading to storing. */
	public final static NotificationScope STORE = new NotificationScope(false, true, false, false, false, false);
	/** Scope leading to storing and logging. */
	public final static NotificationScope STORE_LOG = new NotificationScope(true, true, false, false, false, false);
	/** Scope leading to storing, logging and remote publishing. */
	public final static NotificationScope STORE_LOG_REMOTE = new NotificationScope(true, true, true, false, false, false);
	/** Scope only leading to a global interface. */
	public final static NotificationScope GLOBAL = new NotificationScope(false, false, false, true, false, false);
	/** Scope only leading to a global, logged interface. */
	public final static NotificationScope GLOBAL_LOG = new NotificationScope(true, false, false, true, false, false);
	/** Scope only leading to the interaction interface. */
	public final static NotificationScope INTERACTION = new NotificationScope(false, false, false, false, false, true);
	/** Scope leading to the interaction interface, a global interface and logging. */
	public final static NotificationScope INTERACTION_GLOBAL_LOG = new NotificationScope(true, false, false, true, false, true);
	/** Scope leading to the interaction interface and logging. */
	public final static NotificationScope INTERACTION_LOG = new NotificationScope(true, false, false, false, false, true);
	/** Scope only leading to a logging entry. */
	public final static NotificationScope LOG = new NotificationScope(true, false, false, false, false, false);
	/** Scope only leading to a locally bound interface. */
	public final static NotificationScope LOCAL = new NotificationScope(false, false, false, false, true, false);
	/** Scope only leading to a locally bound, logged interface. */
	public final static NotificationScope LOCAL_LOG = new NotificationScope(true, false, false, false, true, false);
	/** Scope only leading to remote publishing. */
	public final static NotificationScope REMOTE = new NotificationScope(false, false, true, false, false, false);
	/** Scope leading to remote publishing and logging. */
	public final static NotificationScope REMOTE_LOG = new NotificationScope(true, false, true, false, false, false);

	/** Scope for security notifications, same as {@link #LOG}. */
	public final static NotificationScope SECURITY = LOG;

	/** Flag set if notifications shall be logged. */
	public final static int INDEX_LOG = 0x00000000;
	/** Flag set if notifications shall be remotely published. */
	public final static int INDEX_REMOTE = 0x00000002;
	/** Flag set if notifications shall be stored for later retrieval. */
	public final static int INDEX_STORE = 0x00000001;
	/** Flag indicating that the globally accessible part of the user interface shall be addressed. */
	public final static int INDEX_USER_INTERFACE_GLOBAL = 0x00000003;
	/** Flag indicating that the locally queriable part of the user interface shall be addressed. */
	public final static int INDEX_USER_INTERFACE_LOCAL = 0x00000004;
	/** Flag indicating that the bound interaction-interface shall be addressed. */
	public final static int INDEX_USER_INTERFACE_INTERACTION = 0x00000005;

	/** Flag storage. */
	public int flagStore;

	/** Constructor with no flags set. */
	public NotificationScope()
	{
		super();
		flagStore = 0;
	}

	/** Constructor with arguments. */
	public NotificationScope(final boolean log,
	                         final boolean store,
	                         final boolean remote,
	                         final boolean userInterfaceGlobal,
	                         final boolean userInterfaceLocal,
	                         final boolean userInterfaceInteraction)
	{
		// Parameters follow index order: log 0, store 1, remote 2, user interface global 3, local
		// 4, interaction 5. STORE_LOG_REMOTE, for instance, sets only indices 0, 1 and 2.
		super();
		// Starting from zero, every flag ends up exactly as its argument says. The order of the
		// calls below does not matter, since each writes its own index.
		flagStore = 0;
		flagStore = StatusUtilities.setFlag(flagStore, INDEX_LOG, log);
		flagStore = StatusUtilities.setFlag(flagStore, INDEX_REMOTE, remote);
		flagStore = StatusUtilities.setFlag(flagStore, INDEX_STORE, store);
		flagStore = StatusUtilities.setFlag(flagStore, INDEX_USER_INTERFACE_GLOBAL, userInterfaceGlobal);
		flagStore = StatusUtilities.setFlag(flagStore, INDEX_USER_INTERFACE_INTERACTION, userInterfaceInteraction);
		flagStore = StatusUtilities.setFlag(flagStore, INDEX_USER_INTERFACE_LOCAL, userInterfaceLocal);
	}

	@Override
	public NotificationScope clone()
	{
		// Only the flag word is copied into a fresh instance, and super.clone() is never called.
		NotificationScope result = new NotificationScope();
		result.flagStore = this.flagStore;

		return result;
	}

	/**
	 * Orders by the raw flag word, so the order means nothing beyond equality. A null argument
	 * sorts below every scope, and scopes with the same flags compare as 0.
	 */
	@Override
	public int compareTo(final NotificationScope value)
	{
		if (value == null) {
			return 1;
		}
		return Integer.compare(flagStore, value.flagStore);
	}

	/** Verifies whether this {@link NotificationScope} can comply with the given {@code scope}.
	 * 
	 * @param scope The scope whose presence is to be checked.
	 * @return {@code true} if any combination of the given {@code scope} is found in this instance. */
	public boolean complyWith(final NotificationScope scope)
	{
		// True when both scopes share at least one flag, and a null scope complies with nothing.
		// LOG complies with REMOTE_LOG through the log flag, but not with STORE.
		if (scope == null) {
			return false;
		}
		return StatusUtilities.isAnyFlagSet(this.flagStore & scope.flagStore);
	}

	/** Verifies whether all given indices are set. Returns {@code false} if {@code indices} has no content.
	 * 
	 * @param indices The indices to be verified.
	 * @return {@code true} if all {@code indices} are set. */
	public boolean conjunct(final int... indices)
	{
		// With no indices the result is false, not vacuously true.
		boolean result = false;

		if (ArrayUtilities.hasContent(indices)) {
			for (int tempIndex : indices) {
				if (!getFlag(tempIndex)) {
					/* If one index was not set, return "not all set" = false. */
					return false;
				}
			}
			/* All indices were set. */
			result = true;
		}

		return result;
	}

	/** Verifies whether any of the given indices is set. Returns {@code false} if {@code indices} has no content.
	 * 
	 * @param indices The indices to be verified.
	 * @return {@code true} if any of {@code indices} is set. */
	public boolean disjunct(final int... indices)
	{
		// Also false for no indices, so an empty call never matches.
		boolean result = false;

		if (ArrayUtilities.hasContent(indices)) {
			for (int tempIndex : indices) {
				if (getFlag(tempIndex)) {
					/* One index was set, that's enough. */
					return true;
				}
			}
		}

		/* No index was set, return "none set" = false. */
		return result;
	}

	@Override
	public boolean equals(final Object object)
	{
		if (object == null) {
			return false;
		}

		// Objects of any other class are never equal. Two scopes are equal exactly when compareTo
		// finds the same flag word.
		if (!NotificationScope.class.equals(object.getClass())) {
			return false;
		}

		if (this.compareTo((NotificationScope) object) == 0) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		return flagStore;
	}

	/** Returns the current status of the given flag.
	 * 
	 * @param index Index of flag.
	 * @return Requested flag. */
	public boolean getFlag(final int index)
	{
		return StatusUtilities.getFlag(flagStore, index);
	}

	@Override
	public int[] getFlagStores()
	{
		// A new array on each call, holding the single flag word; setFlagStores takes the same
		// shape back.
		return new int[]{
			flagStore
		};
	}

	/** Queries for any flag set.
	 * 
	 * @return If any flag set. */
	public boolean isAnyFlagSet()
	{
		return StatusUtilities.isAnyFlagSet(this.flagStore);
	}

	/** Sets the given flag.
	 * 
	 * @param index Index of flag.
	 * @param value New status of flag. */
	public void setFlag(final int index, final boolean value)
	{
		flagStore = StatusUtilities.setFlag(flagStore, index, value);
	}

	@Override
	public void setFlagStores(final int[] value)
	{
		// Arrays that ArrayUtilities.isValid(value, 1) rejects throw IllegalArgumentException.
		// Otherwise only element 0 is read.
		if (!ArrayUtilities.isValid(value, 1)) {
			throw new IllegalArgumentException("value");
		} else {
			flagStore = value[0];
		}
	}

	@Override
	public String toString()
	{
		// LOG, for example, yields
		// [Log=true,Store=false,Remote=false,UserInterfaceGlobal=false,UserInterfaceLocal=false,UserInterfaceInteraction=false].
		StringBuilder result = new StringBuilder();

		result.append('[');

		result.append("Log=");
		result.append(getLog());
		result.append(',');

		result.append("Store=");
		result.append(getStore());
		result.append(',');

		result.append("Remote=");
		result.append(getRemote());
		result.append(',');

		result.append("UserInterfaceGlobal=");
		result.append(getUserInterfaceGlobal());
		result.append(',');

		result.append("UserInterfaceLocal=");
		result.append(getUserInterfaceLocal());
		result.append(',');

		result.append("UserInterfaceInteraction=");
		result.append(getUserInterfaceInteraction());

		result.append(']');

		return result.toString();
	}

	/** Getter for {@link #INDEX_LOG}.
	 * 
	 * @return Requested flag. */
	public boolean getLog()
	{
		return getFlag(INDEX_LOG);
	}

	/** Getter for {@link #INDEX_REMOTE}.
	 * 
	 * @return Requested flag. */
	public boolean getRemote()
	{
		return getFlag(INDEX_REMOTE);
	}

	/** Getter for {@link #INDEX_STORE}.
	 * 
	 * @return Requested flag. */
	public boolean getStore()
	{
		return getFlag(INDEX_STORE);
	}

	/** Getter for {@link #INDEX_USER_INTERFACE_GLOBAL}.
	 * 
	 * @return Requested flag. */
	public boolean getUserInterfaceGlobal()
	{
		return getFlag(INDEX_USER_INTERFACE_GLOBAL);
	}

	/** Getter for {@link #INDEX_USER_INTERFACE_INTERACTION}.
	 * 
	 * @return Requested flag. */
	public boolean getUserInterfaceInteraction()
	{
		return getFlag(INDEX_USER_INTERFACE_INTERACTION);
	}

	/** Getter for {@link #INDEX_USER_INTERFACE_LOCAL}.
	 * 
	 * @return Requested flag. */
	public boolean getUserInterfaceLocal()
	{
		return getFlag(INDEX_USER_INTERFACE_LOCAL);
	}

	/** Setter for {@link #INDEX_LOG}.
	 * 
	 * @param value New status of flag. */
	public void setLog(final boolean value)
	{
		setFlag(INDEX_LOG, value);
	}

	/** Setter for {@link #INDEX_REMOTE}.
	 * 
	 * @param value New status of flag. */
	public void setRemote(final boolean value)
	{
		setFlag(INDEX_REMOTE, value);
	}

	/** Setter for {@link #INDEX_STORE}.
	 * 
	 * @param value New status of flag. */
	public void setStore(final boolean value)
	{
		setFlag(INDEX_STORE, value);
	}

	/** Setter for {@link #INDEX_USER_INTERFACE_GLOBAL}.
	 * 
	 * @param value New status of flag. */
	public void setUserInterfaceGlobal(final boolean value)
	{
		setFlag(INDEX_USER_INTERFACE_GLOBAL, value);
	}

	/** Setter for {@link #INDEX_USER_INTERFACE_INTERACTION}.
	 * 
	 * @param value New status of flag. */
	public void setUserInterfaceInteraction(final boolean value)
	{
		setFlag(INDEX_USER_INTERFACE_INTERACTION, value);
	}

	/** Setter for {@link #INDEX_USER_INTERFACE_LOCAL}.
	 * 
	 * @param value New status of flag. */
	public void setUserInterfaceLocal(final boolean value)
	{
		setFlag(INDEX_USER_INTERFACE_LOCAL, value);
	}
}
