/*
 * Common view of every I/O strategy: its context, its run state, and its warnings.
 */
package org.lannorio.io.data;

import org.lannorio.app.context.IContextProvider;
import org.lannorio.system.IWarningsProvider;
import org.lannorio.thread.IIsInterrupted;
import org.lannorio.thread.IIsStarted;
import org.lannorio.thread.IIsStopped;

public interface IIOStrategy<D> extends IContextProvider, IIsInterrupted, IIsStarted, IIsStopped, IWarningsProvider
{

	
}
