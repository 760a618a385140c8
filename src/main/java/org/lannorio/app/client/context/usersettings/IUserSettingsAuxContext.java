/*
 * Reads and writes user settings addressed by XPath, as single attribute values, whole entities or
 * composition nodes. Each pair of methods splits the work the same way: an abstract
 * WithoutExceptionHandling method does the access and lets IOException through, and a default
 * wrapper calls it. The wrapper catches that IOException, reports it through the context's
 * notification handler as a warning, and returns null or simply returns. Callers that must know
 * about failures call the abstract variant directly.
 */
package org.lannorio.app.client.context.usersettings;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.lannorio.app.context.IAuxContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.settings.UnsupportedSettingsException;
import org.lannorio.xml.xpath.XPath;

/**
 * Information about the user settings.
 * 
 */
public interface IUserSettingsAuxContext
extends IAuxContext {

	public boolean hasUserSettings();

	/**
	 * No wrapper exists for this method, so an IOException from applying the modifications always
	 * reaches the caller.
	 */
	public void modifyUserSettings(final List<IModelModification> modifications)
	throws IOException;
	
	/**
	 * A failed read is reported as a warning and turned into null, so a null result does not by
	 * itself show that the read succeeded.
	 */
	public default <V extends Serializable> V getUserSetting(final XPath xpath, final String attribute)
	throws IllegalArgumentException, UnsupportedSettingsException {
		V result;
		try {
			result = this.getUserSettingWithoutExceptionHandling(xpath, attribute);
		}
		catch (final IOException exception) {
			result = null;
			this.getContext().getNotificationHandler().warnExc(this, exception, true);
		}
		return result;
	}
	
	/**
	 * Same lookup as getUserSetting, but an IOException reaches the caller instead of becoming a
	 * warning.
	 */
	public <V extends Serializable> V getUserSettingWithoutExceptionHandling(final XPath xpath, final String attribute)
	throws IllegalArgumentException, IOException, UnsupportedSettingsException;
	
	/**
	 * Returns the whole settings entity at the XPath; a failed read is warned about and gives
	 * null.
	 */
	default public <S extends IEntity> S getUserSettings(final XPath xpath)
	throws IllegalArgumentException, UnsupportedSettingsException {
		S result;
		try {
			result = this.getUserSettingsWithoutExceptionHandling(xpath);
		}
		catch (final IOException exception) {
			result = null;
			this.getContext().getNotificationHandler().warnExc(this, exception, true);
		}
		return result;
	}
	
	/**
	 * Returns the composition node at the XPath rather than its entity, with the same
	 * null-on-IOException handling as the other getters.
	 */
	default public <S extends IEntity> CompositionNode<S> getUserSettingsNode(final XPath xpath)
	throws IllegalArgumentException, UnsupportedSettingsException {
		CompositionNode<S> result;
		try {
			result = this.getUserSettingsNodeWithoutExceptionHandling(xpath);
		}
		catch (final IOException exception) {
			result = null;
			this.getContext().getNotificationHandler().warnExc(this, exception, true);
		}
		return result;
	}
	
	public <S extends IEntity> CompositionNode<S> getUserSettingsNodeWithoutExceptionHandling(final XPath xpath)
	throws IllegalArgumentException, IOException, UnsupportedSettingsException;
	
	public <S extends IEntity> S getUserSettingsWithoutExceptionHandling(final XPath xpath)
	throws IllegalArgumentException, IOException, UnsupportedSettingsException;
	
	/**
	 * A failed write is only warned about, and the caller receives no other sign that the value
	 * was not stored.
	 */
	public default <V extends Serializable> void setUserSetting(
		final XPath xpath,
		final String attribute,
		final V value
	)
	throws IllegalArgumentException, UnsupportedSettingsException {
		try {
			this.setUserSettingWithoutExceptionHandling(xpath, attribute, value);
		}
		catch (final IOException exception) {
			this.getContext().getNotificationHandler().warnExc(this, exception, true);
		}
	}
	
	public <V extends Serializable> void setUserSettingWithoutExceptionHandling(
		final XPath xpath,
		final String attribute,
		final V value
	)
	throws IllegalArgumentException, IOException, UnsupportedSettingsException;

	/**
	 * Stores a whole settings entity at the XPath; an IOException is handled the same way as in
	 * setUserSetting.
	 */
	public default <S extends IEntity> void setUserSettings(final XPath xpath, final S settings)
	throws IllegalArgumentException, UnsupportedSettingsException {
		try {
			this.setUserSettingsWithoutExceptionHandling(xpath, settings);
		}
		catch (final IOException exception) {
			this.getContext().getNotificationHandler().warnExc(this, exception, true);
		}
	}
	
	public <S extends IEntity> void setUserSettingsWithoutExceptionHandling(final XPath xpath, final S settings)
	throws IllegalArgumentException, IOException, UnsupportedSettingsException;
	
}
