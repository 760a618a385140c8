package org.lannorio.models.velocity;

import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Defaults for "velocity" module
 */
public final class VelocityDefaults {

	/**
	 * The {@link FileType} for Velocity template files.
	 */
	public static final FileType FILE_TYPE = new FileType("vm", "^[Vv][Mm]$");

	/**
	 * Constructor. You <b>MUST NOT</b> create an instance of this class.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
	private VelocityDefaults() { }
}
