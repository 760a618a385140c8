package org.lannorio.model.entity;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.model.IEntity;
import org.lannorio.value.Assertions;

@I18N
public final class MissingUniqueKeyValueException
	extends OasisRuntimeException {
	private static final long serialVersionUID = 1L;
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingUniqueKeyValueException.class,"'${entityType}' has no unique key value!");
	
	/**
	 * Initializes the exception.
	 * 
	 * @param entityType the type of the entity which should be unique keyed.
	 */
	public MissingUniqueKeyValueException(Class<? extends IEntity> entityType) {
		// A null type throws a NullPointerException at getName(), before the String constructor
		// can raise its IllegalArgumentException.
		this(entityType.getName());
	}
	
	/**
	 * Initializes the exception.
	 * 
	 * @param entityType the type of the entity which should be unique keyed.
	 * @throws IllegalArgumentException in case of any argument is 'null' or invalid
	 */
	public MissingUniqueKeyValueException(String entityType) throws IllegalArgumentException {
		super(null,NOTIFICATION_TEMPLATE);
		// Checked after super(), because Java requires the superclass call first. The name must
		// have content to fill the template.
		Assertions.assertHasContent("entityType",entityType);
		this.addAttribute(new CslAttribute("entityType",entityType));
	}
}
