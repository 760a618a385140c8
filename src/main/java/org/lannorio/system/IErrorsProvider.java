/*
 * Exposes a list of errors of type E, a presence check and a property-name constant.
 */
package org.lannorio.system;

import java.util.List;

public interface IErrorsProvider<E extends Throwable> {

    String PROPERTY_ERRORS = "errors";

    boolean hasErrors();

    List<E> getErrors();

}
