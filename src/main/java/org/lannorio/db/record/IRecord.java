/*
 * Base record contract: an entity identified by a comparable id of type I, with a settable id and
 * modification timestamp and property names for the creation and modification dates.
 */
package org.lannorio.db.record;

import java.sql.Timestamp;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.model.IEntity;

public interface IRecord<I extends Comparable<I>> extends IEntity, IIdentifiable<I> {

    public static final String PROPERTY_CREATION_DATE = "creationDate"; //$NON-NLS-1$
    public static final String PROPERTY_MODIFICATION_DATE = "modificationDate"; //$NON-NLS-1$

    public Timestamp getModificationDate();

    public void setId(I value);

    public void setModificationDate(Timestamp value);

}
