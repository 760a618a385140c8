/*
 * Runtime notification exception raised when a data source can't be created. It carries the data
 * source name as the CSL attribute dataSource, which its notification template inserts into the
 * message. The constructors chain down to the two-argument one, so every instance gets that
 * attribute, even when the name is null.
 */
package org.lannorio.app.client.context.datasource;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@I18N
public final class CantCreateDataSourceException
extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;



	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CantCreateDataSourceException.class, "Can't create data source${(dataSource != null) && (dataSource != '') ? ' ' + dataSource : ''}!");



	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public CantCreateDataSourceException() {

		this(null);

	}

	public CantCreateDataSourceException(final String dataSource) {

		this(dataSource, null);

	}

	public CantCreateDataSourceException(final String dataSource, final Throwable cause) {

		super(null, NOTIFICATION_TEMPLATE, cause);

		// The attribute is added even for a null name, so the template's null check has a defined
		// value to test.
		addAttribute(new CslAttribute("dataSource", dataSource));

	}

}
