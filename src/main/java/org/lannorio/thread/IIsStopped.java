package org.lannorio.thread;

/**
 * Common banner interface for all classes, which provide a stopped information.
 * 
 * <p>This banner interface is used to mark a class as having or providing a stopped information (indicator).</p>
 */
public interface IIsStopped {

   /**
    * Returns the stopped information.
    * 
    * @return Mark for the stopped information.
    */
   boolean isStopped();

}
