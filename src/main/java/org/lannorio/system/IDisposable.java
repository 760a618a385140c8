/*
 * Declares a single parameterless dispose operation for implementors to define.
 */
package org.lannorio.system;

public interface IDisposable {

    void dispose();
}
