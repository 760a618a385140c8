package org.lannorio.ui.faces;

/**
 * Base interface for all faces elements
 */
public interface IFacesElement {
}
