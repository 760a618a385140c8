/*
 * Extends the record contract with the users who created and last modified a record, exposed under
 * the property names creator and modifier.
 */
package org.lannorio.db.record;

import org.lannorio.auth.IUser;

public interface IPrivilegeRecord<I extends Comparable<I>> extends IRecord<I> {

    public static final String PROPERTY_CREATOR = "creator"; //$NON-NLS-1$
    public static final String PROPERTY_MODIFIER = "modifier"; //$NON-NLS-1$

    public IUser getCreator();

    public void setCreator(IUser value);

    public IUser getModifier();

    public void setModifier(IUser value);

}
