package tlcl.validadores;

/**
 * Accessors for an account given as TP, plaza, banco and cuenta, the parts listed for the
 * C.L.A.B.E. format in TLCLFormatoAsuntoIDC.
 */
public interface TLCLICuentaBancaria {
	/**
	 * Gets the banco
	 * @return Returns a String
	 */
	String getBanco();
	/**
	 * Gets the cuenta
	 * @return Returns a String
	 */
	String getCuenta();
	/**
	 * Gets the plaza
	 * @return Returns a String
	 */
	String getPlaza();
	/**
	 * Gets the tP
	 * @return Returns a String
	 */
	String getTP();
	/**
	 * Sets the banco
	 * @param banco The banco to set
	 */
	void setBanco(String banco);
	/**
	 * Sets the cuenta
	 * @param cuenta The cuenta to set
	 */
	void setCuenta(String cuenta);
	/**
	 * Sets the plaza
	 * @param plaza The plaza to set
	 */
	void setPlaza(String plaza);
	/**
	 * Sets the tP
	 * @param tP The tP to set
	 */
	void setTP(String tP);

}
