/*
 * Maps a source to a result with an extra argument, and may throw I/O errors.
 */
package org.lannorio.value.functionalinterfaces;

import java.io.IOException;

@FunctionalInterface
public interface IParameterizableMapper<S,D,P>
{
	public abstract D map(S input, P user)
		throws IllegalArgumentException, IOException;
}
