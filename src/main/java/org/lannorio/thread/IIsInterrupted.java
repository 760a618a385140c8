package org.lannorio.thread;

/**
 * Common banner interface for all classes, which provide an interrupted information.
 * 
 * <p>This banner interface is used to mark a class as having or providing an interrupted information (indicator).</p>
 */
public interface IIsInterrupted {

   /**
    * Returns the interrupted information.
    * 
    * @return Mark for the interrupted information.
    */
   boolean isInterrupted();

}
