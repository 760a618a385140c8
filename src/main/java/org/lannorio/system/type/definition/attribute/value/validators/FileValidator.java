package org.lannorio.system.type.definition.attribute.value.validators;

import java.io.File;

import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.path.DirectoryNotFoundException;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.filesystem.path.PathNotFoundException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.FileValueDefinition;

/**
 * FileValidator is the validator for a File value.
 * It checks if the value is consistent with the File parameters.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class FileValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is accepted by the File
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// This cast runs before the null test, so the definition must be a FileValueDefinition
		// even when the value is null.
		final FileValueDefinition<T> fileValueDefinition = (FileValueDefinition<T>) attributeDefinition;

		// The file system is consulted only when the definition demands existence. A null value
		// always passes.
		if (value != null && fileValueDefinition.mustExist()) {
			switch (fileValueDefinition.getAllowedPathType()) {
				// Both accepts either a file or a directory, so only existence is tested.
				case Both:
					if (!((File) value).exists())
						result = new PathNotFoundException((File) value, attributeDefinition.getName());
					break;
				// isDirectory is also false for a missing path. A missing path and an existing
				// plain file both give DirectoryNotFoundException.
				case Directory:
					if (!((File) value).isDirectory())
						result = new DirectoryNotFoundException((File) value, attributeDefinition.getName());
					break;
				// isFile is also false for directories and missing paths; both give
				// FileNotFoundException.
				case File:
					if (!((File) value).isFile())
						result = new FileNotFoundException((File) value, attributeDefinition.getName());
					break;
			}
		}

		return result;
	}
}
