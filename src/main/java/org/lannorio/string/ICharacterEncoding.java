/*
 * Joins key ownership and character-cluster queries into one type and adds no members of its own.
 */
package org.lannorio.string;

import org.lannorio.string.charactercluster.ICharacterCluster;
import org.lannorio.value.key.IKeyOwner;

public interface ICharacterEncoding extends IKeyOwner<String>, ICharacterCluster {

}
