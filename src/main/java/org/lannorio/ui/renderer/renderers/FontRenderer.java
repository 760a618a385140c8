package org.lannorio.ui.renderer.renderers;

/**
 * Renderer for {@link java.awt.Font}s.
 */
public final class FontRenderer {
}
