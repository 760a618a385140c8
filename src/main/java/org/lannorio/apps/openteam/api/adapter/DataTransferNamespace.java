/*
 * Declares the single namespace that classifies the data transfer objects of an app API component.
 * One constructor call hands the base namespace class its classification, component info class,
 * distribution and service layers, model supplement and the inherited default version.
 */
package org.lannorio.apps.openteam.api.adapter;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.DistributionLayer;
import org.lannorio.component.naming.KnownModelSupplement;
import org.lannorio.component.naming.ServiceComponentLayer;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class DataTransferNamespace extends AbstractComponentInfoNamespace {
	
	private static final long		serialVersionUID	= 1L;
	
	/**
	 * Created eagerly, and since the constructor is private this field is the only way to obtain
	 * the namespace.
	 */
	public static final DataTransferNamespace	INSTANCE		= new DataTransferNamespace();
	
	
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private DataTransferNamespace() {
		super(ComponentClassification.App, OpenTeamInfo.class, false, DistributionLayer.Service, ServiceComponentLayer.Api, KnownModelSupplement.DataTransferObject, DEFAULT_VERSION);
	}
	
}
