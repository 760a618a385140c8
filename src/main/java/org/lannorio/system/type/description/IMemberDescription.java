package org.lannorio.system.type.description;

/**
 * The <code>IMemberDescription</code> interface is the base interface for the description
 * of members.
 */
public interface IMemberDescription extends ITypeElementDescription
{}
