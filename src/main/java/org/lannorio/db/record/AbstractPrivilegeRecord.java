/*
 * Abstract base with no members, state or behaviour of its own.
 */
package org.lannorio.db.record;

public abstract class AbstractPrivilegeRecord {

}
