/*
 * Chooses the singular or plural form of a word, keyed by Language, by delegating to the
 * implementor's toSingular and toPlural.
 */
package org.lannorio.i18n;

import org.lannorio.i18n.language.Language;
import org.lannorio.value.key.IKeyOwner;

public interface IGrammaticalNumberBuilder extends IKeyOwner<Language> {

  @Override
  default boolean hasKey() {
    // Implementors always report a key.
    return true;
  }

  default String toGrammaticalNumber(String value, boolean plural) {
    if (plural) {
      return toPlural(value);
    }
    else {
      return toSingular(value);
    }
  }

  default String toGrammaticalNumber(String value, int multiplicity) {
    // Only exactly 1 gives the singular; 0, 2 or a negative count calls toPlural.
    if (multiplicity == 1) {
      return toSingular(value);
    }
    else {
      return toPlural(value);
    }
  }

  String toPlural(String value);

  String toSingular(String value);
}
