package org.lannorio.io.data;

import java.io.IOException;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.thread.escort.IEscortStrategy;

/**
 * Writes data to some output.
 * 
 * @param <D> the type of data that is written
 * @param <L> the type of location information that identifies the location where the data is written
 */
public interface IWriter<D, L> extends IIOStrategy<D> {

  /**
   * Writes an object to some output.
   * 
   * @param document the object to write
   * @param location specifies the target
   * 
   * @throws IllegalArgumentException if one or more of the parameters is {@code null}, or invalid
   * @throws IOException if the method did not complete successfully, or has been canceled
   */
  void write(D document, L location) throws IOException;

  /**
   * Writes an object to some output.
   * 
   * @param document the object to write
   * @param location specifies the target
   * @param escort the escort strategy to observe the operation
   * 
   * @throws IllegalArgumentException if one or more of the parameters is {@code null}, or invalid
   * @throws IOException if the method did not complete successfully
   * @throws OperationCanceledByUserException if the operation was canceled by the user
   */
  void write(D document, L location, IEscortStrategy escort) throws IOException, OperationCanceledByUserException;
}
