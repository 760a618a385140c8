/*
 * Deprecated abstract record that adds only the IRecord marker to AbstractServiceEntity.
 */
package org.lannorio.service.model.repository.model;

@Deprecated
public abstract class AbstractRecord extends AbstractServiceEntity implements IRecord
{
	private final static long serialVersionUID = 1L;
}
