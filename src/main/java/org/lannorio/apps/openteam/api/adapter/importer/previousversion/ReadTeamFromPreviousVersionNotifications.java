package org.lannorio.apps.openteam.api.adapter.importer.previousversion;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;

/**
 * Enumeration of notifications for reading a team from a previous version.
 */
@I18N
public enum ReadTeamFromPreviousVersionNotifications
	implements INotificationTemplateOwner
{
	/** A team attribute has been revealed to be incorrect by the model and set to a default value */
	AttributeValueSetToDefault(
		"The attribute '${attribute}' of '${entity}' has been set to the default value '${default}' to ensure data consistency."
		+ " The value may need to be adjusted."
	);
	
	/**
	 * Parsed once per constant from the English source; the text uses the placeholders attribute,
	 * entity and default.
	 */
	private CslTemplate template;
	
	/**
	 * Constructor of the enumeration with an english notification template source.
	 * @param notificationTemplateSource The source code to parse to obtain an instance of {@link CslTemplate}
	 */
	private ReadTeamFromPreviousVersionNotifications(final String notificationTemplateSource)
	{
		// The constant itself is passed as owner of the template it gets.
		this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
	}//ReadTeamFromPreviousVersionNotifications()
	
	@Override
	public final CslTemplate getNotificationTemplate()
	{
		return this.template;
	}//getNotificationTemplate()
	
}//ReadTeamFromPreviousVersionNotifications
