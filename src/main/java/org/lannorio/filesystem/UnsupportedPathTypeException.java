/*
 * Builds a runtime notification that a UriPathType is not supported, storing the constant's name
 * in the template's type attribute. A null type leaves the attribute null, and the template then
 * leaves the type out of the message.
 */
package org.lannorio.filesystem;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Application of an invalid path-type was detected.
 */
@I18N
public final class UnsupportedPathTypeException
extends OasisRuntimeException {
	
	//
	// CONSTANTS
	//
	
		private static final long serialVersionUID = 1L;
		
		/**
		 * Notification template.
		 */
		@I18N_NotificationTemplate
		public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			UnsupportedPathTypeException.class, "the path type${(type != null) && (type != '') ? ' ' + type : ''} is not supported!"
		);
		
	//
	// PUBLIC
	//

		/**
		 * Create unsupported path-type exception.
		 * @param pType Invalid path-type.
		 */
		public UnsupportedPathTypeException(final UriPathType pType) {
			
			super(null, NOTIFICATION_TEMPLATE);
			
			// Null is kept as the attribute value, because calling name() on it would throw.
			if(pType == null) {
				addAttribute(new CslAttribute("type", null));
			}
			else {
				// name() gives the constant's declared identifier, for example LocalUnix, and an
				// enum cannot override it.
				addAttribute(new CslAttribute("type", pType.name()));
			}
			
		}
		
}
