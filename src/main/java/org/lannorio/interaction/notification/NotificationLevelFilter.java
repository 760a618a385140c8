package org.lannorio.interaction.notification;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/** Filter accepting {@link NotificationAndContext}s for specific levels. */
public final class NotificationLevelFilter
implements
IFilter<NotificationAndContext>
{
	/** Entry matches {@link NotificationLevel#ordinal()} and indicates if the corresponding level shall be accepted. */
	private boolean[] acceptanceIndex;

	/** Constructor with set of accepted levels.
	 * 
	 * @param acceptedLevels The accepted levels. */
	public NotificationLevelFilter(final NotificationLevel... acceptedLevels)
	{
		/* Instantiate. */
		acceptanceIndex = new boolean[NotificationLevel.values().length];

		/* Mark accepted levels. */
		if (ArrayUtilities.hasContent(acceptedLevels)) {
			// The table is indexed by ordinal and covers every level. With no levels given, every
			// notification is rejected, and duplicate levels are harmless.
			for (NotificationLevel acceptedLevel : acceptedLevels) {
				acceptanceIndex[acceptedLevel.ordinal()] = true;
			}
		}
	}

	@Override
	public boolean accept(final NotificationAndContext value)
	{
		/* If value is null, reject. */
		if (value == null) {
			// A null notification is rejected whatever levels are accepted.
			return false;
		}
		/* Else check index. */
		return acceptanceIndex[value.getLevel().ordinal()];
	}
}
