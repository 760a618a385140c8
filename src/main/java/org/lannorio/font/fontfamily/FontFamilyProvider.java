/*
 * Supplies one FontFamily entity for each family name reported by
 * FontUtilities.getAvailableFamilyNames. findAll builds that list on first use and caches it, so
 * later calls return the same list object. Each entity comes from the type definition's
 * createInstance before its name is set.
 */
package org.lannorio.font.fontfamily;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.font.FontUtilities;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

public final class FontFamilyProvider extends AbstractEntitiesProvider<FontFamily> {
    
    /**
     * Transient, so a deserialized provider starts with null and rebuilds the list on its next
     * findAll.
     */
    private transient IIndexedList<IKey, FontFamily> fontFamilies = null;
    
    public FontFamilyProvider(final IContext context) throws IllegalArgumentException {
        super(context, FontFamily.class);
    }
    
    @Override
    public IIndexedList<IKey, FontFamily> findAll(final FetchType fetchType) {
        Assertions.assertNotNull("fetchType", fetchType);
        // The list is rebuilt whenever the cache is null or empty, so when no family names are
        // found the lookup repeats on every call. fetchType is only checked for null.
        if (!CollectionUtilities.hasContent(this.fontFamilies)) {
            final IIndexedList<IKey, FontFamily> tempFontFamilies = new IndexedList<IKey, FontFamily>();
            final List<String> tempFontFamilyNames = FontUtilities.getAvailableFamilyNames();
            if (CollectionUtilities.hasContent(tempFontFamilyNames)) {
                for (final String tempFontFamilyName : tempFontFamilyNames) {
                    final FontFamily tempFontFamily = this.typeDefinition.createInstance(true, true);
                    tempFontFamily.setName(tempFontFamilyName);
                    tempFontFamilies.add(tempFontFamily);
                }
            }
            this.fontFamilies = tempFontFamilies;
        }
        return this.fontFamilies;
    }

}
