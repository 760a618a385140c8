/*
 * Names five logical operators; the enum carries no evaluation behaviour of its own.
 */
package org.lannorio.system;

public enum LogicalOperation {

    AND,
    NAND,
    NOR,
    OR,
    XOR;
}
