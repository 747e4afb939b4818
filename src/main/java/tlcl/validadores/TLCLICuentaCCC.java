package tlcl.validadores;

/**
 * Accessors for a CCC account split into banco, oficina, DC, cuenta and DS.
 * TLCLValidadorFormateadorCCC has matching methods for all but DS.
 */
public interface TLCLICuentaCCC {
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
	 * Gets the dC
	 * @return Returns a String
	 */
	String getDC();
	/**
	 * Gets the dS
	 * @return Returns a String
	 */
	String getDS();
	/**
	 * Gets the oficina
	 * @return Returns a String
	 */
	String getOficina();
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
	 * Sets the dC
	 * @param dC The dC to set
	 */
	void setDC(String dC);
	/**
	 * Sets the dS
	 * @param dS The dS to set
	 */
	void setDS(String dS);
	/**
	 * Sets the oficina
	 * @param oficina The oficina to set
	 */
	void setOficina(String oficina);

}
