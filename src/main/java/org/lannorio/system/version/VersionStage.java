package org.lannorio.system.version;

/**
 * Release stage of an application.
 */
public enum VersionStage {

	/**
	 * Declaration order sets ordinal() and compareTo(), so reordering changes both.
	 */
	Development,
	Production,
	Test

}
