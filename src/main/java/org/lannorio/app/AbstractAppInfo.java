/*
 * Base for application info types; getType reports the instance's runtime class, cast to an
 * AbstractAppInfo subtype.
 */
package org.lannorio.app;

import org.lannorio.component.AbstractComponentInfo;

public abstract class AbstractAppInfo extends AbstractComponentInfo {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	public final Class<? extends AbstractAppInfo> getType() {
		return (Class<? extends AbstractAppInfo>) getClass();
	}
}
