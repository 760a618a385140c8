/*
 * Runnable parser contract; after run, getResult returns the parsed value of type R.
 */
package org.lannorio.parser.multiline.deprecated;

@Deprecated
public interface IParser<R> extends Runnable
{
	R getResult();
}
