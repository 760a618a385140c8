package org.lannorio.service.infrastructure;

import org.lannorio.app.AppProperties;
import org.lannorio.service.adapter.IAdapterServiceApp;

/**
 * Applications that represents a service infrastructural application. In server development, infrastructural components are inter-process communications system processes
 * which enable connections between different communication standards and can provide this way an interoperability between different, distinct systems.</br>
 * Most appliances that pass information from one communication form to another do not connect at an infrastructural level, but they gain access to a the
 * information system at the business service level. An exemption from this rule are grid appliances, where a common federated infrastructure is accessed.
 * <p>
 * These managed applications should be regarded as state-less applications from the outside as well as having the option to run as a pool of identical clones to share the
 * workload.
 *
 * @param <C> the type that represents the configuration for this applications
 */
public interface IInfrastructureServiceApp<C extends AppProperties>
        extends IAdapterServiceApp<C> {
}
