package org.lannorio.i18n.language.en;

import org.lannorio.i18n.IGrammaticalNumberBuilder;
import org.lannorio.i18n.language.Language;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The grammatical number builder for english language.
 */
public final class GrammaticalNumberBuilder_en implements IGrammaticalNumberBuilder {
    /** The unique instance of this object. */
    private static final GrammaticalNumberBuilder_en INSTANCE = new GrammaticalNumberBuilder_en();

    /**
     * Constructor - Builds a new instance of {@link GrammaticalNumberBuilder_en}.
     * 
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
    private GrammaticalNumberBuilder_en() {
    }

    /**
     * Convert the given value to plural form.<BR>
     * <BR>
     * For example:<br>
     * <ul>
     * <li><code>part</code> -&gt; <code>parts</code></li>
     * <li><code>answer</code> -&gt; <code>answers</code></li>
     * <li><code>inventory</code> -&gt; <code>inventories</code></li>
     * </ul>
     * 
     * 
     * @param singularForm The value to convert.
     * @return The plural form, or the given value itself if it has no content.
     */
    @Override
    public String toPlural(String singularForm) {
        String result;
        // Null or content-less input is returned as is, so null stays null.
        if (!StringUtilities.hasContent(singularForm)) {
            result = singularForm;
        } else if (singularForm.endsWith("y")) {
            // Only the final "y" is replaced: "inventory" (9 chars) keeps its first 8 chars and
            // gets "ies", giving "inventories".
            result = singularForm.substring(0, singularForm.length() - 1) + "ies";
        } else if (singularForm.endsWith("Y")) {
            // The upper-case branch keeps the case of the word: "INVENTORY" gives "INVENTORIES".
            result = singularForm.substring(0, singularForm.length() - 1) + "IES";
        } else {
            // Every other ending just gets "s", in lower case even for upper-case words.
            result = singularForm + "s";
        }

        // Return the computed value
        return result;
    }

    /**
     * Convert the given value to singular form.<BR>
     * <BR>
     * For example:<br>
     * <ul>
     * <li><code>parts</code> -&gt; <code>part</code></li>
     * <li><code>answers</code> -&gt; <code>answer</code></li>
     * <li><code>inventories</code> -&gt; <code>inventory</code></li>
     * </ul>
     * 
     * 
     * @param pluralForm The value to convert.
     * @return The singular form of the given value, or the given value itself if it has no content.
     */
    @Override
    public String toSingular(String pluralForm) {
        String result;
        if (!StringUtilities.hasContent(pluralForm)) {
            result = pluralForm;
        } else if (pluralForm.endsWith("ies")) {
            // This must be tested before the plain "s" rule, otherwise "inventories" would only
            // lose its "s" and become "inventorie". Here it drops 3 chars and gets "y".
            result = pluralForm.substring(0, pluralForm.length() - 3) + "y";
        } else if (pluralForm.endsWith("IES")) {
            // Upper-case counterpart: "INVENTORIES" gives "INVENTORY".
            result = pluralForm.substring(0, pluralForm.length() - 3) + "Y";
        } else if (pluralForm.endsWith("s")) {
            result = pluralForm.substring(0, pluralForm.length() - 1);
        } else if (pluralForm.endsWith("S")) {
            // The "S" is removed without touching the case of the rest of the word.
            result = pluralForm.substring(0, pluralForm.length() - 1);
        } else {
            // Words with no plural ending are returned unchanged.
            result = pluralForm;
        }
        return result;
    }

    /**
     * Getter of the unique instance of {@link GrammaticalNumberBuilder_en}.
     * 
     * 
     * @return The unique instance of {@link GrammaticalNumberBuilder_en} and doesn't return <code>null</code> value.
     */
    public static GrammaticalNumberBuilder_en getInstance() {
        return INSTANCE;
    }

    /**
     * @see IGrammaticalNumberBuilder#getKey()
     */
    @Override
    public Language getKey() {
        return Language.en;
    }
}
