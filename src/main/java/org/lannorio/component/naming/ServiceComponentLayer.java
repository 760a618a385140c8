package org.lannorio.component.naming;

/**
 * The layers of a service component.
 * @see IPackageNamingInfo#getServiceComponentLayer()
 */
public enum ServiceComponentLayer {

    /** The API, the interfaces and data-transfer-objects provided to others. */
    Api,

    /** The model, the data the service component manages. */
    Model

}
