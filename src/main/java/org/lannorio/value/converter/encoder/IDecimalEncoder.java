package org.lannorio.value.converter.encoder;

import org.lannorio.value.converter.IDecimalConverter;

/**
 * Decimal encoder converter implementation.
 */

public interface IDecimalEncoder<V extends Number> extends IEncoder<V>, IDecimalConverter{

}
