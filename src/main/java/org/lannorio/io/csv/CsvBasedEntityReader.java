/*
 * Reads a whole CSV string into entities of one type definition. read splits the input at
 * entitySeparator, skips the first offset parts and passes each remaining part to readEntity.
 * readEntity splits the part at attributeSeparator, creates an instance and fills each attribute
 * through readAttribute. readAttribute sends relation attributes to readRelation and the rest to
 * readValue. Column positions come from matching attribute names against attributeNames and are
 * cached in index on first use. preFilterEntity sees the raw cells and postFilterEntity sees the
 * built entity; subclasses can override either to drop entities.
 */
package org.lannorio.io.csv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.lannorio.io.IDocumentReader;
import org.lannorio.io.MediaType;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * This class is not thread-safe!
 */
@Deprecated
public class CsvBasedEntityReader<E extends IEntity>
    implements IDocumentReader
{

    /**
     * Kept apart from -1, which means "column not found", so that a lookup with no match is also
     * cached and not repeated.
     */
    protected static final int UNKNOWN_INDEX = -2;

    /**
     * Column names in CSV order; the position of a name is the cell index used for that column.
     */
    private String[] attributeNames;

    private char attributeSeparator;

    private char entitySeparator;

    /**
     * Holds one slot per attribute of the type definition, caching that attribute's column
     * position or UNKNOWN_INDEX if it has not been looked up yet.
     */
    private int[] index;

    protected TypeDefinition<E> typeDefinition;

    public CsvBasedEntityReader(TypeDefinition<E> typeDefinition, String[] attributeNames)
        throws IllegalArgumentException
    {
        // Uses the same defaults as ICsvSerializerProperties: a newline between entities and a
        // semicolon between attributes.
        this(typeDefinition, attributeNames, '\n', ';');
    }

    public CsvBasedEntityReader(TypeDefinition<E> typeDefinition, String[] attributeNames,
                                char entitySeparator, char attributeSeparator)
        throws IllegalArgumentException
    {
        super();
        Assertions.assertNotNull("typeDefinition", typeDefinition);
        Assertions.assertHasContent("attributeNames", attributeNames);
        this.attributeNames = attributeNames;
        this.attributeSeparator = attributeSeparator;
        this.entitySeparator = entitySeparator;
        this.typeDefinition = typeDefinition;
        // Sized by the attribute count, so indexOf(int) accepts only 0 to count-1 and throws
        // ArrayIndexOutOfBoundsException for other values.
        index = new int[typeDefinition.getAttributeCount()];
        for (int i = 0; i < index.length; i++)
        {
            index[i] = UNKNOWN_INDEX;
        }
    }

    /**
     * On the first call it resolves the attribute's name through indexOf(String) and stores the
     * result. For example, with attributeNames {"id","name"} and attribute 1 named "name", it
     * caches 1.
     */
    public final int indexOf(int attribute)
    {
        int result = index[attribute];
        if (result == UNKNOWN_INDEX)
        {
            result = indexOf(typeDefinition.getAttributeDefinition(attribute).getName());
            index[attribute] = result;
        }
        return result;
    }

    /**
     * @return Der Index in den Attributwerten im CSV-Teilstring oder -1, wenn das CSV-Attribut
     *         nicht gefunden wurde.
     */
    public final int indexOf(String csvAttribute)
        throws IllegalArgumentException
    {
        if (!StringUtilities.hasContent(csvAttribute))
            throw new IllegalArgumentException("csvAttribute");

        for (int i = 0; i < attributeNames.length; i++)
        {
            // Matching is exact and case-sensitive; if a name appears twice, the first position
            // wins.
            if (csvAttribute.equals(attributeNames[i]))
            {
                return i;
            }
        }
        return -1;
    }

    protected boolean postFilterEntity(E entity)
    {
        return true;
    }

    protected boolean preFilterEntity(String[] attributesAsString)
    {
        return true;
    }

    private void readAttribute(E entity, int attribute, String[] attributesAsString)
        throws IOException
    {
        if (typeDefinition.getAttributeDefinition(attribute) instanceof IRelationDefinition)
        {
            readRelation(entity, attribute, attributesAsString);
        }
        else
        {
            readValue(entity, attribute, attributesAsString);
        }
    }

    /**
     * @return Never <code>null</code>.
     */
    public final List<E> read(String input, int offset)
        throws IllegalArgumentException, IOException
    {
        // A negative offset is rejected before any splitting is done.
        if (offset < 0)
            throw new IllegalArgumentException("offset", new ValueOutOfRangeException("offset", offset, 0, Integer.MAX_VALUE));
        List<E> result;
        if (StringUtilities.hasContent(input))
        {
            // The separator is matched literally, and String.split drops trailing empty
            // strings. A final separator therefore adds no entity.
            String[] tempEntities = input.split(Pattern.quote(String.valueOf(entitySeparator)));
            // With input "a\nb\nc" and offset 1 there are three parts, so the loop runs twice over
            // indexes 1 and 2. An offset of 5 gives 0 through Math.max, so the result is an empty
            // list.
            int tempEntityCount = Math.max(0, tempEntities.length - offset);
            result = new ArrayList<>();
            for (int i = 0; i < tempEntityCount; i++)
            {
                E tempEntity = readEntity(offset + i, tempEntities[offset + i]);
                // readEntity returns null for a blank part or a part that preFilterEntity
                // rejected; such parts are skipped.
                if ((tempEntity != null) && postFilterEntity(tempEntity))
                {
                    result.add(tempEntity);
                }
            }
        }
        else
        {
            // This empty list cannot be modified, while a non-blank input gives a modifiable
            // ArrayList.
            result = Collections.emptyList();
        }
        return result;
    }

    private E readEntity(int index, String entityAsString)
        throws IOException
    {
        E result = null;
        if (StringUtilities.hasContent(entityAsString))
        {
            int attributeCount = typeDefinition.getAttributeCount();
            // Trailing empty cells are dropped, so "1;;" gives one cell; readValue's bounds check
            // leaves the missing attributes untouched.
            String[] attributes = entityAsString.split(Pattern.quote(String.valueOf(attributeSeparator)));
            if (preFilterEntity(attributes))
            {
                result = typeDefinition.createInstance(true, false);
                for (int i = 0; i < attributeCount; i++)
                {
                    // Every attribute of the type is visited, relations included, so a type with a
                    // relation attribute fails here unless readRelation is overridden.
                    readAttribute(result, i, attributes);
                }
            }
        }
        return result;
    }

    /**
     * Subclass hook for relation attributes; without an override it throws
     * UnsupportedOperationException.
     */
    protected Object readRelation(E entity, int attribute, String[] attributesAsString)
        throws IOException
    {
        throw new UnsupportedOperationException();
    }

    protected void readValue(E entity, int attribute, String[] attributesAsString)
        throws InvalidDocumentException
    {
        int index = indexOf(attribute);
        // When the column is unknown or lies beyond the split cells, the attribute keeps the value
        // it got from createInstance.
        if ((index != -1) && (index < attributesAsString.length))
        {
            try
            {
                typeDefinition.getValueDefinition(attribute).setValueAsString(entity, attributesAsString[index].trim());
            }
            catch (InvalidFormatException exception)
            {
                // Format errors are rewrapped with this reader's media type and its null
                // description.
                throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(),
                                                   (Throwable) exception);
            }
        }
    }

    @Override
    public String getDocumentDescription()
    {
        return null;
    }

    @Override
    public MediaType getDocumentType()
    {
        return MediaType.ApplicationCsv;
    }
}
