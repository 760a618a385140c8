/*
 * Fixed set of data source error messages. Each is turned into a notification template once, when
 * its constant is created, and handed out through INotificationTemplateOwner, for example to
 * DataSourceException. Every template uses the dataSource attribute;
 * MaxKeyGenerationAttemptsExceeded also uses maxAttempts, and SqlException also uses cause.
 */
package org.lannorio.app.client.context.datasource;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;

@I18N
public enum DataSourceNotifications
implements INotificationTemplateOwner {
	AlreadyStartedTransaction("'${dataSource}': The transaction is already started!"),
	ClosedDatabaseConnection("'${dataSource}': The database-connection is closed!"),
	DisposedDatabase("'${dataSource}': The database is disposed!"),
	MaxKeyGenerationAttemptsExceeded("'${dataSource}': The maximum number '${maxAttempts}' of key generation attempts is exceeded!"),
	MissingDatabaseConnection("'${dataSource}': The database-connection is missing'!"),
	SqlException("'${dataSource}': A SQL exception occured! ${cause}"),
	TransactionNotStarted("'${dataSource}': There is no started transaction!");



	private CslTemplate template;



	private DataSourceNotifications(final String notificationTemplateSource) {

		// Passing this makes the constant the owner of its template; getNotificationTemplate
		// returns the same instance each time.
		template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);

	}



	@Override
	public CslTemplate getNotificationTemplate() {

		return template;

	}

}
