/*
 * Marks array definitions whose items are primitives: isPrimitiveItemType answers true here, while
 * comparison, cloning, encoding and item editing are left to concrete subclasses.
 */
package org.lannorio.system.type.definition.attribute.array;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;

public abstract class AbstractPrimitiveArrayDefinition<T, A, I extends Serializable> extends AbstractArrayDefinition<T, A, I> {

	private static final long serialVersionUID = 1L;

	protected AbstractPrimitiveArrayDefinition(TypeDefinition<T> typeDefinition, Field attribute, Class<A> arrayType, boolean suspendInit)
					throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDefinition, attribute, arrayType, suspendInit);
	}

	@Override
	public final boolean isPrimitiveItemType() {
		return true;
	}

}
