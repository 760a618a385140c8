package org.lannorio.models.jira.v9;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.jira.Jira;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * JIRA ObjectModel (version 9)
 */
@Namespace
public final class JiraV9Namespace extends AbstractModelsNamespace {

	/** The serial version UID. */
	private static final long serialVersionUID = 1;

	/**
	 * The single instance of this class. Do <b>NOT</b> instantiate this class.
	 */
	public static final JiraV9Namespace INSTANCE = new JiraV9Namespace();

	/**
	 * Constructor.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private JiraV9Namespace() {
		// Binds this namespace to the Jira module at version 9, the number matching the v9
		// package; the two change together.
		super(Jira.class, 9);
	}
}
