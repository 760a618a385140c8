/*
 * Declares a single query that reports whether the implementor is initialized.
 */
package org.lannorio.system;

public interface IIsInit {

    boolean isInit();
}
