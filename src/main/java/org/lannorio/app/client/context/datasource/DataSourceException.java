/*
 * Checked IO notification exception whose message template comes from the given owner, for example
 * a DataSourceNotifications constant, filled with the given CSL attributes. The two constructors
 * differ only in carrying a cause.
 */
package org.lannorio.app.client.context.datasource;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisIOException;

@I18N
public final class DataSourceException
extends OasisIOException {

	private static final long serialVersionUID = 1L;



	public DataSourceException(
		final INotificationTemplateOwner notificationTemplateOwner,
		final CslAttribute... attributes) throws NullPointerException {

		// A null owner fails here with the declared NullPointerException before the superclass
		// gets a template.
		super(null, notificationTemplateOwner.getNotificationTemplate(), null, attributes);

	}

	public DataSourceException(
		final INotificationTemplateOwner notificationTemplateOwner,
		final Throwable cause,
		final CslAttribute... attributes) throws NullPointerException {

		super(null, notificationTemplateOwner.getNotificationTemplate(), cause, attributes);

	}

}
