package org.lannorio.app.client.context;

import org.lannorio.app.client.context.datasource.IDataSourceAuxContext;
import org.lannorio.app.client.context.usersettings.IUserSettingsAuxContext;
import org.lannorio.app.context.IContext;

/**
 * Gives access to the data source and user settings contexts. Whether the settings file lives in
 * the user's home directory also decides where data source settings are looked up.
 */
public interface IClientAppContext extends IContext {
	/**
	 * Returns whether the settings of the current application are stored in the user's home directory.
	 * 
	 * @return {@code true}, if the application settings are stored in the user's home directory; otherwise {@code false}.
	 */
	boolean areUserSettingsStoredInHomeDirectory();
	
	boolean hasDataSourceSettings();
	
	boolean hasUserSettings();
	
	IDataSourceAuxContext getDataSourceContext();
	
	IUserSettingsAuxContext getUserSettingsContext();
}
