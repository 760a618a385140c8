package org.lannorio.system;

/**
 * Lets an object report whether it has an owner, and return that owner.
 */
public interface IReadOnlyOwnerChild<O> {

    boolean hasOwner();

    O getOwner();
}
