package org.lannorio.thread;

/**
 * Common banner interface for all classes, which provide a started information.
 * 
 * <p>This banner interface is used to mark a class as having or providing a started information (indicator).</p>
 */
public interface IIsStarted {

   /**
    * Returns the started information.
    * 
    * @return Mark for the started information.
    */
   boolean isStarted();

}
