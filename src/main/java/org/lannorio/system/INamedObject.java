/*
 * Exposes a name together with the constant that names that property.
 */
package org.lannorio.system;

public interface INamedObject {

    String PROPERTY_NAME = "name";

    String getName();
}
