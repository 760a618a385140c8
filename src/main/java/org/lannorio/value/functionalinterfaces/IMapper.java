/*
 * Functional interface that turns one input value into one output value.
 */
package org.lannorio.value.functionalinterfaces;

@FunctionalInterface
public interface IMapper<I,O>
{
	public abstract O map(I input);
}
