package org.lannorio.xml.tag;

/**
 * The way a written XML start tag is terminated.
 */
public enum XmlTagTermination
{

	/**
	 * The start tag is closed by '&gt;', so content and a separate end tag follow it
	 * (e.g. <code>&lt;name&gt;...&lt;/name&gt;</code>).
	 */
	ForceEndTag,

	/**
	 * The tag terminates itself immediately and has no content
	 * (e.g. <code>&lt;name /&gt;</code>).
	 */
	ForceImmetiateTermination

}
