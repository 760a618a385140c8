/*
 * Contract for importers that produce data of type D from a source of their own choosing, directly
 * or through an escort strategy.
 */
package org.lannorio.io.data;

import java.io.IOException;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.thread.escort.IEscortStrategy;

public interface IImporter<D> extends IIOStrategy<D>
{

	/**
	 * In the base implementation this is the same as passing a null escort strategy.
	 */
	public D read() throws IOException;

	// ###########################################################

	public D read( IEscortStrategy escortStrategy ) throws IOException, OperationCanceledByUserException;
	
	// ###########################################################

}
