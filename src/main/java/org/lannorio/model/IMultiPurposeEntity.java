/*
 * Groups the data access, data transfer and entity contracts into one type.
 */
package org.lannorio.model;

public interface IMultiPurposeEntity extends IDataAccessObject, IDataTransferObject, IEntity {
}
