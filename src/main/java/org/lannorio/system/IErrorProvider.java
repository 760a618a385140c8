/*
 * Exposes one error, a check for its presence and a property-name constant.
 */
package org.lannorio.system;

public interface IErrorProvider {

    String PROPERTY_ERROR = "error";

    boolean hasError();

    Throwable getError();
}
