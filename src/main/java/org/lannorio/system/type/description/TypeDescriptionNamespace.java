/*
 * Provides one shared namespace for the type description model, created once as INSTANCE because
 * the constructor is private.
 */
package org.lannorio.system.type.description;

import org.lannorio.Core;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.ModelSupplement;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class TypeDescriptionNamespace extends AbstractComponentInfoNamespace {

	private static final long serialVersionUID = 1;
	public static final TypeDescriptionNamespace INSTANCE = new TypeDescriptionNamespace();


	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private TypeDescriptionNamespace ()
	{
		// Registers as a CoreModule component tied to Core, with model supplement "type" and the
		// namespace's default version; the remaining arguments are passed as false and null.
		super(ComponentClassification.CoreModule, Core.class, false, null, null,
				new ModelSupplement("type"), org.lannorio.model.namespace.AbstractComponentInfoNamespace.DEFAULT_VERSION);
	}

}
