package org.lannorio.system;

import java.util.List;

/**
 * Exposes a list of warnings and a check for whether any exist.
 */
public interface IWarningsProvider {

    boolean hasWarnings();

    List<Throwable> getWarnings();
}
