/*
 * Declares what a session knows about its signed-in user: the user object, whether user settings
 * exist, and attributes and settings entities that are read and written by an XPath plus an
 * attribute name.
 */
package org.lannorio.app.client.context.session;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.auth.User;
import org.lannorio.model.IModel;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.xml.xpath.XPath;

/**
 * Information about the user in the current session.
 * 
 */
public interface IUserSession
extends IAuxContext {

	public boolean hasUserSettings();
	public User getUser();
	public Object getUserAttribute(final XPath xpath, String attribute);
	public IUuidIdentifiedEntity getUserSetting(XPath xpath);

	public IModel getUserSettingsService();

	public void setUserAttribute(final XPath xpath, String attribute, Object value);
}
