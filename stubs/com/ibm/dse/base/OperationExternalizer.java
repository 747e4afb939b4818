/*
 * Stand-in for the framework's operation externalizer (com.ibm.dse.base.OperationExternalizer):
 * operations are built from their definitions in dse.ini ([operation NAME])
 * by DSEOperation.readObject, so it has no state of its own to set up.
 */
package com.ibm.dse.base;

public class OperationExternalizer
{
	public static void inicializar()
	{
	}
}
