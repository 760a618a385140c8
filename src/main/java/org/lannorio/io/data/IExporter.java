/*
 * Contract for exporters that write data of type D to a target of their own choosing. The caller
 * either runs the export directly or passes an escort strategy for a worker thread.
 */
package org.lannorio.io.data;

import java.io.IOException;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.thread.escort.IEscortStrategy;

/**
 * The single-argument write behaves like passing a null escort strategy in the implementations
 * here.
 */
public interface IExporter<D> extends IIOStrategy<D>
{

	/**
	 * Exports the data represented by the input data.
	 */
	public void write( D inputData ) throws IOException;

	// ###########################################################

	public void write( D inputData, IEscortStrategy escortStrategy ) throws IOException, OperationCanceledByUserException;

	// ###########################################################

}
