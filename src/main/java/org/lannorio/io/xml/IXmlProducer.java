/*
 * Output producer that writes its input through an XmlWriter, with a default root tag name.
 */
package org.lannorio.io.xml;

import org.lannorio.io.IOutputProducer;

public interface IXmlProducer<I> extends IOutputProducer<XmlWriter, I> {
	public static final String DEFAULT_ROOT_TAG_NAME = "data";
}
