package org.lannorio.parser.multiline.compiler;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Supplies a special kind of exception that is thrown by an analyzer.
 */
@I18N
public final class AnalyzerException
	extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates the exception.
	 *
	 * @param notificationTemplateOwner: Refers to the failure source.
	 * @param attributes: Optionally passes attributes that are linked to
	 *  the NOTIFICATION_TEMPLATE.
	 */
	public AnalyzerException(
		INotificationTemplateOwner notificationTemplateOwner,
		CslAttribute... attributes) {

		// The message template comes from the owner, so each failure source supplies its own text.
		// A null owner fails here with a NullPointerException.
		super(null, notificationTemplateOwner.getNotificationTemplate(),
			null, attributes);
	}

	/**
	 * Instantiates the exception.
	 *
	 * @param notificationTemplateOwner: Refers to the failure source.
	 * @param cause: Refers to the primary exception that caused this
	 *  exception.
	 * @param attributes: Optionally passes attributes that are linked to
	 *  the NOTIFICATION_TEMPLATE.
	 */
	public AnalyzerException(
		INotificationTemplateOwner notificationTemplateOwner,
		Throwable cause,
		CslAttribute... attributes) {

		// The attributes fill the placeholders of the owner's template, and the cause is kept for
		// chaining.
		super(null, notificationTemplateOwner.getNotificationTemplate(),
			cause, attributes);
	}
}
