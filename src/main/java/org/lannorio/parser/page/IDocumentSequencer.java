/*
 * A runnable whose reset() puts it back at its starting position before a run.
 */
package org.lannorio.parser.page;

public interface IDocumentSequencer extends Runnable {

	public void reset();

}
