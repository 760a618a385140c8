package org.lannorio.app.client.context.session;

import org.lannorio.command.ICommandProvider;
import org.lannorio.system.IDisposable;

/**
 * Manages the login and logoff of the user session.
 * 
 */
public interface ISessionManager
extends ICommandProvider, IDisposable {
	
	/**
	 * Command names for logging the user session in and off.
	 */
	public static final String COMMAND_LOGIN = "login";
	public static final String COMMAND_LOGOFF = "logoff";

	public void login();
	public void logoff();
	
}
