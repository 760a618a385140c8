package org.lannorio.apps.openteam.service.core;

import org.lannorio.app.AbstractAppInfo;
import org.lannorio.app.AppInfo;

/**
 * Application Information about the OpenTeam Service.
 */
@AppInfo(
		company = "OpenTeam|https://www.vendor.example",
		copyrightYear = 2025,
		key = OpenTeamInfo.COMPONENT_KEY,
		license = "Apache License Version 2.0|https://www.apache.org/licenses/LICENSE-2.0.txt",
		name = "OpenTeam",
		shortKey = "team",
		uri = "https://www.vendor.example",
		version = "10.0.0")
public final class OpenTeamInfo extends AbstractAppInfo {

	/**
	 * This is the fixed serialization version. Changing it makes instances serialized earlier fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/** {@linkplain String Key} of {@linkplain OpenTeamInfo}. */
	public static final String COMPONENT_KEY = "open-team";

	/**
	 * Creates a new {@linkplain OpenTeamInfo} object.
	 */
	public OpenTeamInfo() {
		// Do nothing
	}
}
