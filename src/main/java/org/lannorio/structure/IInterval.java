package org.lannorio.structure;

import java.io.Serializable;

/**
 * The {@link IInterval} is used to define an interval between a start and an end value.
 * 
 * @param   C                 The type of the interval value.
 */
public interface IInterval<C extends Comparable<?>> extends Serializable {

  /**
   * The property "end".
   * 
   */
  public static final String PROPERTY_END = "end";

  /**
   * The property "start".
   * 
   */
  public static final String PROPERTY_START = "start";

  /**
   * Method that returns the end of the interval.
   * 
   * @return    The end of the interval.
   */
  public C getEnd();

  /**
   * Method that returns the start of the interval.
   * 
   * @return    The start of the interval.
   */
  public C getStart();
}
