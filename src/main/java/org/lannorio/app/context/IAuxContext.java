package org.lannorio.app.context;

import java.io.Serializable;

import org.lannorio.system.IDisposable;

/**
 * Hilfskontext.
 */
public interface IAuxContext extends IContextProvider, IDisposable, Serializable {
}
