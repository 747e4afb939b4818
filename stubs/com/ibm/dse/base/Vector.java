/*
 * Stand-in for the framework's vector (com.ibm.dse.base.Vector), a java.util.Vector.
 */
package com.ibm.dse.base;

public class Vector extends java.util.Vector
{
}
