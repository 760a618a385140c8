package org.lannorio.app.activation;

public enum ActivationKeyType {
	
	HostName(0), Ip4Address(1), Ip6Address(2), MacAddress(3);
	
	/**
	 * Returns the activation key type related to its code.
	 * 
	 * @param pCode An identifying code of the activation key type
	 * @return The activation key type related to its code
	 * @throws IllegalArgumentException If the provided code is 
	 * 		unsupported/undefined
	 */
	public static ActivationKeyType fromCode(int pCode) throws IllegalArgumentException {
		
		ActivationKeyType result;
		
		switch(pCode) {
		
			case 0: result = HostName; break;
			case 1: result = Ip4Address; break;
			case 2: result = Ip6Address; break;
			case 3: result = MacAddress; break;
			
			default: throw new IllegalArgumentException("code");
		}
		
		return result;
	}
	
	private int code;
	
	/**
	 * Constructor of the activation key type.
	 * 
	 * @param pCode An identifying code of the activation key type
	 */
	private ActivationKeyType(int pCode) {
		
		code = pCode;
	}
	
	/**
	 * Returns the identifying code of the activation key type.
	 * 
	 * @return the identifying code of the activation key type
	 */
	public int getCode() {
		
		return code;
	}
}
