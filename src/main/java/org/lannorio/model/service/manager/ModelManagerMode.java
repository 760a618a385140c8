/*
 * Names seven model manager modes, from Build to Write, plus Unspecified.
 */
package org.lannorio.model.service.manager;

public enum ModelManagerMode {
    Build,
    Close,
    Create,
    Export,
    Import,
    Read,
    Write,
    Unspecified
    ;
}
