package org.lannorio.filesystem;

/**
 * Kinds of URI path. Only the two Local constants count as local.
 */
public enum UriPathType {

	//
	// VALUES
	//

		/**
		 * A specific destination on the Internet.
		 * The best known Internet locator is a URL.
		 */
		InterNet,
		
		/**
		 * A specific destination on a Local Area Network.
		 */
		IntraNet,
		
		/**
		 * A specific destination on a standalone Windows workstation.
		 */
		LocalMicrosoft,
		
		/**
		 * A specific destination on a standalone Mac OS or Linux workstation.
		 */
		LocalUnix,
		
		/**
		 * Relative path.
		 */
		Relative;
	
	//
	// PUBLIC
	//

		/**
		 * Check if it is local.
		 * @return Whether the type is local.
		 */
		public boolean isLocal() {
			
			switch(this) {
				case LocalMicrosoft: return true;
				case LocalUnix:      return true;
				// InterNet, IntraNet and Relative are not local. A new local constant needs its
				// own case here.
				default:             return false;
			}
			
		}

}
