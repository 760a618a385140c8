/*
 * Extends the read-only owner contract with a setter for the owner.
 */
package org.lannorio.system;

public interface IOwnerChild<O> extends IReadOnlyOwnerChild<O> {

    void setOwner(O owner);
}
