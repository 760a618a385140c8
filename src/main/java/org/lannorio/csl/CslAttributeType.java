/*
 * The kinds of value a CslAttribute can carry.
 */
package org.lannorio.csl;

public enum CslAttributeType {
    Boolean,
    Number,
    String
}
