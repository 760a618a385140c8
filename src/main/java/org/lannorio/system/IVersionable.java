package org.lannorio.system;

/**
 * Exposes an Integer version together with the constant that names that property.
 */
public interface IVersionable {

    String PROPERTY_VERSION = "version";

    Integer getVersion();
}
