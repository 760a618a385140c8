/*
 * Declares an empty class in the content viewer package, with no fields or methods.
 */
package org.lannorio.ui.swing.contentviewer;

public class ContentViewer {}
