/*
 * Listener for finished imports. eventOccurred has an empty default, so implementers only need to
 * write importFinished.
 */
package org.lannorio.service.core.adapter.importer;

import org.lannorio.service.core.event.IServiceEventListener;
import org.lannorio.service.core.event.ServiceEvent;

public interface IImportListener extends IServiceEventListener {

	public void importFinished(final ImportFinishedEvent anEvent);

	@Override
	public default void eventOccurred(final ServiceEvent aEvent) {
	}

}
