/*
 * Combines the single-error and warnings contracts into one type.
 */
package org.lannorio.system;

public interface ITroubleOverviewProvider extends IErrorProvider, IWarningsProvider {
}
