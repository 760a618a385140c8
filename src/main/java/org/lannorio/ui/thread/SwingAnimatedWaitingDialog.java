/*
 * An empty, deprecated class with no members or behavior.
 */
package org.lannorio.ui.thread;

@Deprecated
public final class	SwingAnimatedWaitingDialog
{
}
