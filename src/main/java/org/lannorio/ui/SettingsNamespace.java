package org.lannorio.ui;

import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.KnownModelSupplement;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Namespace for settings of this core.
 */
@Namespace()
public final class SettingsNamespace
	extends AbstractComponentInfoNamespace {

	// constants
	private static final long serialVersionUID = 1L;
	/** Singleton INSTANCE. */
	public static final SettingsNamespace INSTANCE = new SettingsNamespace();

	/**
	 * Constructor.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private SettingsNamespace() {
		// Registers this namespace for the CoreUi core module. It is not a support library, has no
		// required or optional dependencies, and supplies only settings.
		super(
			ComponentClassification.CoreModule,  // classification
			CoreUi.class,                        // provider
			false,                               // component is support library?
			null, // no dependencies
			null, // no optional dependencies
			KnownModelSupplement.Settings, // always delivers only settings
			DEFAULT_VERSION
		);
	}
}
