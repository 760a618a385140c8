package org.lannorio.io;

/** Reader of documents of a described type. */
public interface IDocumentReader {

	/** @return the human-readable description of the document type */
	String getDocumentDescription();

	/** @return the described document type */
	MediaType getDocumentType();

}
