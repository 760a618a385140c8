package org.lannorio.app.client;

/**
 *  A console application is a pure text-based application that is run on a specific console infrastructure (e.g. teletype device) that supports stdin and stdout kind data passes.
 *  The {@link IClientApp client part}.
 *
 * 
 */
public interface IConsoleApp<C extends ClientAppProperties> extends IClientApp<C> {
  
}
