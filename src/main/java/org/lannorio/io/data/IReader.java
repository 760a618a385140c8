package org.lannorio.io.data;

import java.io.IOException;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.thread.escort.IEscortStrategy;

/**
 * Populates an object with data from some source.
 * 
 * @param <D> the type of data the reader processes
 * @param <L> the type of location information that identifies the source the reader processes
 */
public interface IReader<D, L> extends IIOStrategy<D> {

  /**
   * Populates an object with data from some source.
   * 
   * @param location specifies the source
   * @return the read object
   * 
   * @throws IllegalArgumentException if one or more of the parameters is {@code null}, or invalid
   * @throws IOException if the method did not complete successfully, or has been canceled
   */
  D read(L location) throws IOException;

  /**
   * Populates an object with data from some source.
   * 
   * @param location specifies the source
   * @param escort the escort strategy to observe the operation
   * @return the read object
   * 
   * @throws IllegalArgumentException if one or more of the parameters is {@code null}, or invalid
   * @throws IOException if the method did not complete successfully
   * @throws OperationCanceledByUserException if the operation was canceled by the user
   */
  D read(L location, IEscortStrategy escort) throws IOException, OperationCanceledByUserException;
}
