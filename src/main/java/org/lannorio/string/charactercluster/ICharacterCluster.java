/*
 * Contract for an unmodifiable, serializable character cluster that tests emptiness and single
 * characters and returns alphabetic, alphanumeric and numeric class strings.
 */
package org.lannorio.string.charactercluster;

import java.io.Serializable;

import org.lannorio.system.type.IUnmodifiable;

public interface ICharacterCluster
    extends IUnmodifiable,
            Serializable
{
    boolean isEmpty();

    boolean isValidCharacter(
        char testCharacter);

    String getAlphabeticCharacterClass();

    String getAlphanumericCharacterClass();

    String getNumericCharacterClass();
}
