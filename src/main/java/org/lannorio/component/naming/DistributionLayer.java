package org.lannorio.component.naming;

/**
 * The layers an application is distributed to.
 * @see IPackageNamingInfo#getDistributionLayer()
 */
public enum DistributionLayer {

    /** The client, run by the user. */
    Client,

    /** The service, accessed by the clients. */
    Service

}
