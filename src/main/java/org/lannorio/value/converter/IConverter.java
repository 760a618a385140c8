package org.lannorio.value.converter;

import java.io.Serializable;

/**
 * <p>The <strong><i>public interface</i></strong> {@code IConverter} defines a <strong>{@code Serializable}</strong>
 * object that can be used to parse or produce text or values, as appropriate for the implementation.</p>
 * 
 */
public interface IConverter extends Serializable
{
}
